/*
 * Stores values in the private "session" preferences file. put chooses the setter by the value's
 * runtime type, and get chooses the getter by the default's type, so a key must be read with a
 * default of the same type it was written with. Writes use apply, which returns before the disk
 * write ends.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 会话数据（SharedPreferences），按默认值的类型存取
 */
public class SessionUtils {

    private static final String FILE_NAME = "session";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, such as Double or String, is stored as its toString text. A null
            // value stores a null string, which the preferences API treats as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultValue instanceof Integer) {
            // Reading a key stored as another type throws ClassCastException.
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // String, null and every other default read back as a String; for example, a Double
        // default returns the stored text, not a number.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /**
     * 清除会话（退出登录）
     */
    public static void clear(Context context) {
        // Removes every key in this file only.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
