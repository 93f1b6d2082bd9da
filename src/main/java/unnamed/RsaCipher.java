/*
 * Encrypts text with an RSA public key given as Base64 X.509 bytes and returns the ciphertext as
 * uppercase hex. encryptRsaHex parses the key, encrypts the string's platform-default bytes and
 * hex-encodes the result.
 */
package unnamed;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 工具
 * 
 */
public class RsaCipher {

	/**
	 * 加密
	 * 
	 * @param data
	 * @param publicKey
	 * @return
	 * @throws Exception
	 */
	public static byte[] encryptWithKey(byte[] data, PublicKey publicKey) throws Exception {
		// PKCS#1 padding limits input to the key size in bytes minus 11; longer data makes doFinal
		// throw.
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);

		return cipher.doFinal(data);
	}

	public static String toHexString(byte[] b) {
		StringBuffer buffer = new StringBuffer(b.length);
		String temp = "";
		for (int i = 0; i < b.length; i++) {
			// Masking with 0xFF maps negative bytes to 0..255. For example, byte -1 gives ff and
			// becomes FF, and 0x0A gives a, which is padded to 0A.
			temp = Integer.toHexString(b[i] & 0xFF);
			if (temp.length() < 2)
				buffer.append(0);
			buffer.append(temp.toUpperCase());
		}
		return buffer.toString();
	}

	/**
	 * 转换字符串为RSA公钥
	 * 
	 * @param keyBase64
	 * @return
	 * @throws Exception
	 */
	public static PublicKey parsePublicKey(String keyBase64) throws Exception {

		byte[] xx509EncodedKeySpec = Base64.decode(keyBase64.getBytes(), Base64.DEFAULT);

		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(xx509EncodedKeySpec);

		return KeyFactory.getInstance("RSA").generatePublic(keySpec);
	}

	/**
	 * 加密字符串
	 * 
	 * @param data
	 * @param keyBase64
	 * @return
	 * @throws Exception
	 */
	public static String encryptRsaHex(String data, String keyBase64) throws Exception {
		byte[] dataBT = data.getBytes();
		return toHexString(encryptWithKey(dataBT, parsePublicKey(keyBase64)));
	}

}
