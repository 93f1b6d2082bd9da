package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * 缓存cookie
 * 先进行request获取，才进行cookie缓存
 */
public class HealthCookieJar implements agj {
    public static HashMap<HttpUrl, List<agi>> cookieStore = new HashMap<>();
    private HttpUrl lastUrl;

    @Override
    public void a(HttpUrl url, List<agi> cookies) {
        // Only responses from URLs containing "RandomStr.xhtml" are stored, and lastUrl moves to
        // that URL.
        if (url.toString().contains("RandomStr.xhtml")) {
            cookieStore.put(url, cookies);
            lastUrl = url;
        }

    }

    @Override
    public List<agi> a(HttpUrl url) {
        // Every request gets the cookies of the last stored URL, whatever its own URL; otherwise
        // AppState.cookies, else an empty list.
        List<agi> cookies = cookieStore.get(lastUrl);
        if(cookies != null){
            AppState.cookies = cookies;
        }else if(AppState.cookies != null){
            return AppState.cookies;
        }
        return cookies == null ? new ArrayList<agi>() : cookies;
    }
}
