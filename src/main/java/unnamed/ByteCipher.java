/*
 * Turns bytes into AES ciphertext and back, building a fresh Cipher on every call so no cipher
 * state is shared between threads; decrypt undoes encrypt only with the same key.
 */
package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The version-1 session cipher: AES-256 (ECB, PKCS5 padding) with the 32-byte session key.
 */
public class ByteCipher {

    /**
     * Output is the input length rounded up to the next multiple of 16; a 16-byte input gains a
     * full padding block, giving 32.
     */
    public static byte[] encrypt(byte[] data, byte[] key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }

    public static byte[] decrypt(byte[] data, byte[] key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }
}
