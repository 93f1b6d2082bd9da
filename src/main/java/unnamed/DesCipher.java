package unnamed;

import android.util.Base64;

import java.io.IOException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Des加密 解密
 */
public class DesCipher {

    /**
     * 加密字符串
     *
     * @param content 源字符
     * @param key     密钥 可自定义,必须是8位数,所有加密解密的密钥不能有乱码不然解不了密!
     * @return 加密后的字符串
     * @throws Exception
     */
    public static String encryptDes(String content, String key) throws Exception {

        return Base64.encodeToString(encryptBytes(content.getBytes("gbk"), key.getBytes()), Base64.DEFAULT);
    }

    /**
     * 解密字符串
     *
     * @param content 加密过的字符
     * @param key     密钥 可自定义,必须是8位数,所有加密解密的密钥不能有乱码不然解不了密!
     * @return 解密后的字符串,content为null时返回null
     * @throws IOException
     * @throws Exception
     */
    public static String decryptDes(String content, String key) throws IOException, Exception {
        if (null == content) {
            return null;
        }
        byte[] decryptBytes = decryptBytes(Base64.decode(content.getBytes(), Base64.DEFAULT), key.getBytes());
        return new String(decryptBytes, "utf-8");
    }

    /**
     * 加密 byte
     * @param data byte[]
     * @param key 密钥
     * @return 加密后的byte[]
     * @throws Exception
     */
    public static byte[] encryptBytes(byte[] data, byte[] key) throws Exception {
        SecureRandom random = new SecureRandom();
        // 创建一个DESKeySpec对象
        DESKeySpec desKey = new DESKeySpec(key);
        // 创建一个密匙工厂
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(desKey);
        // Cipher对象实际完成加密操作
        Cipher cipher = Cipher.getInstance("DES");

        cipher.init(Cipher.ENCRYPT_MODE, secretKey, random);

        return cipher.doFinal(data);

    }

    /**
     * 解密 byte
     * @param data byte[]
     * @param key 密钥
     * @return byte[]
     * @throws Exception
     */
    public static byte[] decryptBytes(byte[] data, byte[] key) throws Exception {
        SecureRandom random = new SecureRandom();
        // 创建一个DESKeySpec对象
        DESKeySpec desKey = new DESKeySpec(key);
        // 创建一个密匙工厂
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(desKey);
        // Cipher对象实际完成解密操作
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, random);
        return cipher.doFinal(data);
    }


}
