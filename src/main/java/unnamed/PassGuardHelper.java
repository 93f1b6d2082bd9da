package unnamed;

import cn.passguard.PassGuardEdit;

/**
 * 密码控件设置：setKeys存下服务端握手得到的随机串，initLoginEdit/initPayEdit按密码类型设置控件并用随机串加密
 */
public class PassGuardHelper {

    /** 登录密码：8~16位数字与字母组合 */
    private static final String LOGIN_REGEX = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$";
    /** 支付密码：6位数字 */
    private static final String PAY_REGEX = "^[0-9]{6}$";

    private static String randomStr;

    /**
     * The edits need only randomStr: the ciphertext is keyed with it, and the server decrypts
     * with its session's random_str. accessKey (pass_contr_access_key) is not used by the edit.
     */
    public static void setKeys(String random, String accessKey) {
        randomStr = random;
    }

    public static void initLoginEdit(PassGuardEdit edit) {
        initEdit(edit, 16, "[0-9A-Za-z]", LOGIN_REGEX, false);
    }

    public static void initPayEdit(PassGuardEdit edit) {
        initEdit(edit, 6, "[0-9]", PAY_REGEX, true);
    }

    /**
     * 登录密码控件并立即弹出键盘
     */
    public static void showKeyboard(PassGuardEdit edit) {
        initLoginEdit(edit);
        edit.StartPassGuardKeyBoard();
    }

    private static void initEdit(PassGuardEdit edit, int maxLength, String inputRegex, String matchRegex, boolean numberPad) {
        edit.setCipherKey(randomStr);
        edit.setEncrypt(true);
        edit.setMaxLength(maxLength);
        edit.setInputRegex(inputRegex);
        edit.setMatchRegex(matchRegex);
        edit.useNumberPad(numberPad);
        edit.initPassGuardKeyBoard();
    }
}
