/*
 * Encrypts and decrypts strings with 3DES in ECB mode with PKCS5 padding, and carries the
 * ciphertext as Base64. Plaintext is encoded as GBK when encrypting and decoded as UTF-8 when
 * decrypting.
 */
package unnamed;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 3DES加解密
 * 
 */
public class TripleDesCipher {

	public static String defaultIv = "01234567";// 默认向量

	/**
	 * 加密
	 * 
	 * @param plainText 明文
	 * @param key 密钥,长度不能小于24位
	 * 
	 * @return 加密后的内容
	 */
	public static String encrypt(String plainText, String key) throws Exception {
		// 三位Des
		DESedeKeySpec spec = new DESedeKeySpec(key.getBytes("UTF-8"));
		// The spec above throws InvalidKeyException when the key has fewer than 24 UTF-8 bytes;
		// only the first 24 bytes are used.
		SecretKey secretKey = SecretKeyFactory.getInstance("DESede").generateSecret(spec);
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, secretKey);
		byte[] encrypt = cipher.doFinal(plainText.getBytes("gbk"));
		// The line breaks that Base64.DEFAULT inserts are removed, so the result is a single line.
		return Base64.encodeToString(encrypt, Base64.DEFAULT).replaceAll("\r", "").replaceAll("\n", "");
	}

	/**
	 * 解密
	 * 
	 * @param encryptText
	 *            加密过的密文
	 * @param key
	 *            密钥,长度不能小于24位
	 * @return 解密后的内容,utf-8编码
	 */
	public static String decrypt(String encryptText, String key) throws Exception {
		byte[] byteMi = Base64.decode(encryptText.getBytes(), Base64.DEFAULT);
		DESedeKeySpec spec = new DESedeKeySpec(key.getBytes("UTF-8"));
		SecretKey secretKey = SecretKeyFactory.getInstance("DESede").generateSecret(spec);
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, secretKey);
		byte[] byteMing = cipher.doFinal(byteMi);
		return new String(byteMing, "utf-8");
	}

}
