/*
 * Holds app-wide session values as mutable static fields that any code reads and writes directly,
 * with no synchronization. HealthCookieJar writes the cookie list here and reads it back when its
 * own store has nothing for the last saved url.
 */
package unnamed;

import com.qualavia.healthcard.module_home.entity.HealthHeadlineEntity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

/**
 * 应用状态
 */
public class AppState {

    public static List<HealthHeadlineEntity> headlines = new ArrayList<>();
    /**
     * Stays null until HealthCookieJar.loadForRequest finds cookies in its store. From then on it
     * serves as the fallback list.
     */
    public static List<Cookie> cookies;
    /* --Vars-- */
    // 登录判断
    public static boolean loggedIn = false;
    // 认证成功后回到首页时切到"我的"
    public static boolean openPersonTab = false;
    // 电子健康卡已开通
    public static boolean healthCardOpened = false;
    // 微信支付的 appid
    public static String weChatAppId = "";
    // 补充信息标志
    public static String addInfoFlag = "-1";
    public static String userPhone = "";
    // 所在地区的编码和名称
    public static String areaCode;
    public static String areaName;
    // 实名标志
    public static String realNameFlag = "-1";
    // 已设置登录密码
    public static boolean hasLoginPassword = false;
    // 已设置支付密码
    public static boolean hasPayPassword = false;

    // 最后一次验证身份的时间
    public static long lastAuthTime;
    // 支付结果页显示的地点和金额
    public static String payPlace;
    public static String payAmount;
    // 视频问诊接口的 access token
    public static String videoToken;

}
