// Stands in for an Alipay SDK internal (its SharedPreferences helper, under an obfuscated name in
// the SDK), which com.alipay.apmobilesecuritysdk.f.a imports as unnamed.PreferenceStore. Only the
// members a.java calls.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class PreferenceStore {

    public static String getString(Context context, String storeName, String key, String defValue) {
        return context.getSharedPreferences(storeName, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putAll(Context context, String storeName, Map<String, String> values) {
        SharedPreferences.Editor editor = context.getSharedPreferences(storeName, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.commit();
    }
}
