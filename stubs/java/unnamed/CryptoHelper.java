// Stands in for an Alipay SDK internal (its value cipher, under an obfuscated name in the SDK),
// which com.alipay.apmobilesecuritysdk.f.a imports as unnamed.CryptoHelper. Only the members
// a.java calls: AES over a key derived from the app's own package name, so that a.java reads back
// what it wrote.
package unnamed;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHelper {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * The running app's package name (from the process's ActivityThread); the cipher key is made
     * from it.
     */
    public static String getKey() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object app = activityThread.getMethod("currentApplication").invoke(null);
            if (app != null) {
                return ((android.content.Context) app).getPackageName();
            }
            Object name = activityThread.getMethod("currentPackageName").invoke(null);
            if (name != null) {
                return (String) name;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running app", e);
        }
        throw new IllegalStateException("no running app");
    }

    /** AES (ECB, PKCS5 padding) of the UTF-8 text, as Base64 text. */
    public static String encrypt(String key, String text) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String key, String cipherText) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key));
        return new String(cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP)), UTF_8);
    }

    /** AES-128 key: the first 16 bytes of the SHA-256 of the key text. */
    private static SecretKeySpec secretKey(String key) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(UTF_8));
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }
}
