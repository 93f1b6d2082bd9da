// Stand-in for JPush (cn.jpush.android.api.TagAliasCallback): the answer to setting alias and tags.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /** responseCode 0 is success. */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
