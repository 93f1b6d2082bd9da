/*
 * Returns Glide's request manager for a Context or a FragmentActivity, cast to RequestManagerImpl.
 * The cast succeeds only when Glide.with returns a RequestManagerImpl; otherwise it throws
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Glide
 */
public final class GlideUtil {
    @NonNull
    public static RequestManagerImpl with(@NonNull Context context) {
        return (RequestManagerImpl) Glide.with(context);
    }

    @NonNull
    public static RequestManagerImpl with(@NonNull FragmentActivity activity) {
        return (RequestManagerImpl) Glide.with(activity);
    }
}
