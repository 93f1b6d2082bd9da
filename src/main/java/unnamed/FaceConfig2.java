package unnamed;

/**
 * 人脸识别服务参数，请在开通相关服务后填写
 */

public class FaceConfig2 {

    /**
     * TODO API_KEY;
     */
    public static String apiKey = "替换为你的apiKey(ak)";

    /**
     * TODO SECRET_KEY
     */
    public static String secretKey = "替换为你的secretKey(sk)";

    /**
     * TODO APP_ID
     */
    public static String appId = "YOUR_APP_ID";

    /**
     * TODO LICENSE_ID
     */
    public static String licenseId = "idl-license.face-android";
    
    /**
     * TODO GROUP_ID
     */
    public static String groupId = "替换为你的人脸组groupID";
}
