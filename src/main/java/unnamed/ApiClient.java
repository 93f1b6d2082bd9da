package unnamed;

import android.util.Log;

import com.qualavia.healthcard.BaseApplication;
import com.qualavia.healthcard.R;
import com.qualavia.healthcard.modulevideo.entity.RequestToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求客户端：OkHttp（HealthCookieJar 保持会话）+ Gson + RxJava2，服务地址取自 base_url
 */
public class ApiClient {

    /**
     * The app id, the first argument of every video call.
     */
    public static final String appId = "healthcard";

    private static ApiClient instance;

    private final ApiService service;

    private ApiClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new HealthCookieJar())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BaseApplication.instance.getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        service = retrofit.create(ApiService.class);
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public ApiService getService() {
        return service;
    }

    /**
     * Asks for the access token of the video calls once the user is logged in; the calls send it
     * from AppState.videoToken as their second argument.
     */
    public static void requestVideoToken() {
        getInstance().service.getToken(new RequestToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> AppState.videoToken = result.getAccess_token(),
                        error -> Log.e("ApiClient", "video token request failed", error));
    }
}
