/*
 * OkHttp cookie jar that stores cookies only from responses whose url contains "RandomStr.xhtml".
 * Every request is sent the most recently saved list, whatever its url. cookieStore is static, but
 * lastUrl belongs to each instance, so a new jar looks up null and falls back to AppState.cookies.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 缓存cookie
 * 先进行request获取，才进行cookie缓存
 */
public class HealthCookieJar implements CookieJar {
    public static HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<>();
    private HttpUrl lastUrl;

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (url.toString().contains("RandomStr.xhtml")) {
            cookieStore.put(url, cookies);
            lastUrl = url;
        }

    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = cookieStore.get(lastUrl);
        if(cookies != null){
            AppState.cookies = cookies;
        }else if(AppState.cookies != null){
            return AppState.cookies;
        }
        // Returns an empty list rather than null when neither source has cookies.
        return cookies == null ? new ArrayList<Cookie>() : cookies;
    }
}
