// Stands in for an Alipay SDK internal (its string helper, under an obfuscated name in the SDK),
// which com.alipay.apmobilesecuritysdk.f.a imports as unnamed.TextUtil. Only the members a.java
// calls.
package unnamed;

public class TextUtil {

    /** Null, empty or only whitespace. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean isNotBlank(String text) {
        return !isBlank(text);
    }
}
