/*
 * Builds random strings by drawing each character independently and uniformly from a given set
 * with SecureRandom; randomDigits draws from the ten decimal digits.
 */
package unnamed;

import android.text.TextUtils;

import java.security.SecureRandom;
import java.util.Random;

/**
 * 随机字符串工具
 */
public class RandomStringUtil {

	/**
	 * 随机数字串
	 * 
	 * @param length
	 * @return
	 */
	public static String randomDigits(int length) {
		return randomFromChars("0123456789", length);
	}

	/**
	 * 从字符串随机获取字符
	 * 
	 * @param chars
	 * @param length
	 * @return
	 */
	public static String randomFromChars(String chars, int length) {
		// A null or empty set returns null, not an empty string.
		if (TextUtils.isEmpty(chars)) {
			return null;
		}

		return randomFromCharArray(chars.toCharArray(), length);
	}

	/**
	 * 从字符数组随机获取字符
	 * 
	 * @param chars
	 * @param length
	 * @return
	 */
	public static String randomFromCharArray(char[] chars, int length) {
		// Length 0 gives an empty string; a negative length or an empty array gives null.
		if (null == chars || 0 == chars.length || length < 0) {
			return null;
		}

		StringBuilder sb = new StringBuilder(length);
		Random random = new SecureRandom();

		for (int i = 0; i < length; i++) {
			// Characters can repeat, and a character listed twice in chars is twice as likely to
			// be drawn.
			sb.append(chars[random.nextInt(chars.length)]);
		}

		return sb.toString();
	}

}
