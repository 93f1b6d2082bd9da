/*
 * Encrypts and decrypts session payloads with one of three ciphers chosen by a version string: "1"
 * uses ByteCipher, "2" uses DES, and anything else uses 3DES. Each encrypt builds a new key of 30
 * random digits followed by the version, pads or cuts it to 32 characters, and keeps the unpadded
 * key for getKey. To decrypt, the caller passes that key; its last character selects the cipher.
 * Cipher failures are printed and give an empty string.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

/**
 * 会话加解密
 */
public class SessionCipher {
    private String key = "";


    /**
     * 生成随机密钥并转换为32位
     *
     * @param key 版本号,拼接在随机数字之后
     * @return 32位密钥
     */
    public String generateSessionKey(String key) {
        key = RandomStringUtil.randomDigits(30) + key;
        // With version "2" the key has 31 characters, so the padded key is those plus "|". A
        // version of three or more characters is cut at 32, while the stored key keeps them all.
        String padKey = (key + "|FFFFFFFFFFFFFFFFFFFFFFFFFFFFFF").substring(0, 32);
        setKey(key);
        return padKey;
    }
    /**
     * 将密钥转换为32位
     *
     * @param key 生成密钥
     * @return 32位密钥
     */
    public String padKey(String key) {
        // Same padding as generateSessionKey; a key of 32 or more characters is only truncated.
        return (key + "|FFFFFFFFFFFFFFFFFFFFFFFFFFFFFF").substring(0, 32);
    }


    /**
     * 生成1-3的随机数
     *
     * @return version
     */
    public String randomVersion() {

        // Math.random() is in [0,1), so floor(3*r) is 0, 1 or 2 and the result is "1", "2" or "3".
        return String.valueOf((int) Math.floor(3 * Math.random()) + 1);
    }

    /**
     * 加密
     *
     * @param content 内容
     * @param version 版本号
     * @return 加密后内容
     */
    public String encrypt(String content, String version) {
        String result = "";
        try {
            if (TextUtils.equals(version, "1")) {

                // Each encrypt replaces the stored key, so getKey has to be read after every call
                // to decrypt that result.
                result = Base64.encodeToString(ByteCipher.encrypt(content.getBytes("gbk"), generateSessionKey(version).getBytes()), Base64.NO_WRAP).replace(" ", "") ;

            } else if (TextUtils.equals(version, "2")) {
                result = DesCipher.encryptDes(content, generateSessionKey(version));
            } else {
                result = TripleDesCipher.encrypt(content, generateSessionKey(version));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 解密
     *
     * @param content 内容
     * @param version 密钥,最后一位为版本号
     * @return 解密后内容
     */
    public String decrypt(String content, String version) {
        String result = "";
        // An empty key throws StringIndexOutOfBoundsException here, outside the try block.
        String cipher = version.substring(version.length() - 1, version.length());
        String padKey = padKey(version);
        try {
            if (TextUtils.equals(cipher, "1")) {

                // Newlines, backslashes and spaces are removed before Base64 decoding, the same
                // way in all three branches.
                result = new String(ByteCipher.decrypt(Base64.decode(content.replace("\n", "").replace("\\", "").replace(" ", ""), Base64.DEFAULT), padKey.getBytes()), "utf-8");

            } else if (TextUtils.equals(cipher, "2")) {

                result = DesCipher.decryptDes(content.replace("\n", "").replace("\\", "").replace(" ", ""), padKey);
            } else {
                result = TripleDesCipher.decrypt(content.replace("\n", "").replace("\\", "").replace(" ", ""), padKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

}
