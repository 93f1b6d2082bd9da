package unnamed;

import com.qualavia.healthcard.module_home.entity.HealthHeadlineEntity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

/**
 * 应用状态
 */
public class AppState {

    /**
     * Plain static fields, not saved here: every value is lost when the process restarts.
     */
    public static List<HealthHeadlineEntity> headlines = new ArrayList<>();
    /**
     * Set by HealthCookieJar, which returns these when its store has no cookies for the last URL.
     */
    public static List<Cookie> cookies;
    /* --Vars-- */
    // 登录判断
    public static boolean loggedIn = false;
    public static boolean isFirstLaunch = false;
    public static boolean isNewVersion = false;
    //路由地址
    public static String lastRequestUrl = "";
    //绑定卡
    public static String selectedCardId = "-1";
    public static String cardNumber = "";
    public static String idCardNumber ;
    public static String userName;
    //选定联系人
    public static String selectedMemberId = "-1";
    // 是否实名验证
    public static boolean isRealNameVerified = false;
    //  是否人脸识别验证
    public static boolean isFaceVerified = false;

    //最后一次同步时间
    public static long lastSyncTime;
    public static String photoPath;
    public static String avatarUrl;
    public static String imagePath;

}
