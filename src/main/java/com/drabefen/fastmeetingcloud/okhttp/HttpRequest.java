/*
 * Sends the app's HTTP calls to its account and meeting-room server with OkHttp, plus one
 * third-party token call, and hands each reply to a caller-supplied HttpCallback. Each public
 * method checks its arguments, builds a form body, and looks up the endpoint with
 * ServerConfig.getAddress. It then builds the request through getRequest (bearer token) or
 * getBasicRequest (Basic client credentials) and enqueues it with startRequest. Every reply goes
 * through the shared callback field, which sorts results by status code and, on 403, refreshes the
 * token and replays the last request. The instance keeps the last callback in httpCallback and the
 * last request builder in builder, so a second call on the same instance redirects the results of
 * the first.
 */
package com.drabefen.fastmeetingcloud.okhttp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.GsonCommon;
import com.drabefen.fastmeetingcloud.domain.HttpLoginInfo;
import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;
import com.drabefen.fastmeetingcloud.domain.RoomParameter;
import com.drabefen.fastmeetingcloud.receiver.HstApplication;
import com.drabefen.log.Logger;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.manager.util.AppUtils;
import com.drabefen.manager.util.NetworkXML;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;

import android.util.Base64;
import okhttp3.Callback;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequest {

    /**
     * Log tag for every Logger call in this class, including those made from the anonymous
     * callbacks.
     */
    private static final String TAG = "HttpRequest";

    private static final String HTTP_REQUEST_HEAD_AUTHORIZATION = "Authorization";
    private static final String HTTP_REQUEST_HEAD_LANGUAGE = "Accept-Language";

    /**
     * Values the caller passes as grantType to loginRequest; it sends the chosen one unchanged as
     * the grant_type form field.
     */
    public static final String GRANT_TYPE_ACCOUNT_PWD = "password";
    public static final String GRANT_TYPE_WX = "third_party_wx";
    public static final String GRANT_TYPE_QQ = "third_party_qq";

    /**
     * Values the caller passes as bindingType to bindingAccount; it sends the chosen one as a
     * decimal string, so BINDING_TYPE_QQ goes out as "4".
     */
    public static final int BINDING_TYPE_PHONE = 1;
    public static final int BINDING_TYPE_EMAIL = 2;
    public static final int BINDING_TYPE_WX = 3;
    public static final int BINDING_TYPE_QQ = 4;


    /**
     * Receives the outcome of the most recent request started on this instance. Every public
     * request method overwrites it before sending, and the shared callback and the token refresh
     * read it only when a reply arrives.
     */
    private HttpCallback httpCallback;

    /**
     * Builder of the last request prepared on this instance. The token refresh rebuilds it to
     * replay that request, and requestWXTokent edits it after getRequest has filled it.
     */
    private Request.Builder builder;

    /**
     * Builds the HTTP Basic credential from the client ID and secret. For example, ID "a" and
     * secret "b" give "a:b", which encodes to "YTpi" and yields "Basic YTpi". NO_WRAP keeps line
     * breaks out of the header value.
     */
    private String getAuthorization() {
        StringBuilder builder = new StringBuilder();
        // 拼接 clientID:clientSecret
        byte[] strAllBytes = builder.append(OUTH_ID).append(":").append(OUTH_VALUE).toString().getBytes();
        // Base64编码
        byte[] base64 = Base64.encode(strAllBytes, Base64.NO_WRAP);
        return "Basic ".concat(new String(base64));
    }

    private String getAcceptLanguage() {
        return AppUtils.getAcceptLanguageForHttpHeader();
    }

    /**
     * Gives "Bearer" followed by a space and the stored access token. When no login info or no
     * token exists, it gives the bare word "Bearer", so the header is still sent.
     */
    private String getAccessToken() {
        HttpLoginInfo httpLoginInfo = GlobalData.getHttpLoginInfo();
        if (httpLoginInfo == null) {
            return "Bearer";
        }
        String accessToken = httpLoginInfo.getAccessToken();
        if (TextUtils.isEmpty(accessToken)) {
            return "Bearer";
        }
        return "Bearer".concat(" ").concat(accessToken);
    }

    /**
     * Client credentials read by getAuthorization. Both constructors overwrite them from
     * NetworkXML, and because they are static, the latest construction applies to every instance.
     */
    private static String OUTH_ID = "YOUR_OAUTH_CLIENT_ID";
    private static String OUTH_VALUE = "YOUR_OAUTH_CLIENT_SECRET";

    /**
     * A null activity leaves the static credentials at whatever value they already hold.
     */
    public HttpRequest(Activity activity) {
        if (activity == null) {
            return;
        }
        OUTH_ID = NetworkXML.getOuthID(activity);
        OUTH_VALUE = NetworkXML.getOuthValue(activity);
    }

    /**
     * Reads the credentials through the application context, for callers that have no Activity at
     * hand.
     */
    public HttpRequest() {
        Context appContext = HstApplication.getContext();
        OUTH_ID = NetworkXML.getOuthID(appContext);
        OUTH_VALUE = NetworkXML.getOuthValue(appContext);
    }

    /**
     * Prepares a request that carries the user's bearer token and the app language and asks the
     * server to close the connection. A non-null body makes it a POST, and a null body leaves
     * OkHttp's default GET. An empty URL gives null, and startRequest then sends nothing and never
     * calls the callback. The builder is kept in the field so a 403 can replay it.
     */
    private Request getRequest(String url, FormBody formBody) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        builder = new Request.Builder();
        builder.url(url);
        builder.header(HTTP_REQUEST_HEAD_AUTHORIZATION, getAccessToken());
        builder.header(HTTP_REQUEST_HEAD_LANGUAGE, getAcceptLanguage());
        builder.header("connection","close");
        if (formBody != null) {
            builder.post(formBody);
        }
        return builder.build();
    }

    /**
     * Same as getRequest, but it authenticates with the client's Basic credentials instead of a
     * user token and sets no connection header. The calls that use it run before or without a user
     * login.
     */
    private Request getBasicRequest(String url, FormBody formBody) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        builder = new Request.Builder();
        builder.url(url);
        builder.header(HTTP_REQUEST_HEAD_AUTHORIZATION, getAuthorization());
        builder.header(HTTP_REQUEST_HEAD_LANGUAGE, getAcceptLanguage());
        if (formBody != null) {
            builder.post(formBody);
        }
        return builder.build();
    }

    /**
     * Uses a fresh client for each call with a 15-second connect timeout. The reply is delivered
     * on OkHttp's background thread through the shared callback.
     */
    private void startRequest(Request request) {
        if (request == null) {
            return;
        }
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(15, TimeUnit.SECONDS);
        Call call = clientBuilder.build().newCall(request);
        call.enqueue(callback);
    }

    /**
     * Same as the method above, with a connect timeout chosen by the caller in seconds.
     */
    private void startRequest(Request request,int time) {
        if (request == null) {
            return;
        }
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(time ,TimeUnit.SECONDS);
        Call call = clientBuilder.build().newCall(request);
        call.enqueue(callback);
    }

    /**
     * 刷新token
     */
    private void refreshTokenRequest() {

        // Trades the stored refresh token for a new login, then replays the last request built on
        // this instance through the shared callback, using the new bearer token. The last request
        // is whatever the builder field holds. With no login info or no refresh token it reports
        // 2000 to httpCallback. Only a 200 reply is acted on; any other status, or an empty
        // body, or one that is not JSON, reports 2000 to httpCallback.
        HttpLoginInfo httpLoginInfo = GlobalData.getHttpLoginInfo();
        // The refresh runs only after a 403, so an earlier request has already set httpCallback.
        if (httpLoginInfo == null) {
            httpCallback.fail(null, 2000);
            return;
        }
        String refreshToken = httpLoginInfo.getRefreshToken();
        if (TextUtils.isEmpty(refreshToken)) {
            httpCallback.fail(null, 2000);
            return;
        }
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        formBodyBuilder.add("grant_type", "refresh_token");
        formBodyBuilder.add("refresh_token", refreshToken);
        FormBody formBody = formBodyBuilder.build();
        Request.Builder builder = new Request.Builder();
        // Request.Builder.url throws IllegalArgumentException for an address it cannot parse, and
        // this class reports that case as 2333 throughout.
        try {
            builder.url(ServerConfig.getAddress("OAUTH_GET_TOKEN"));
        } catch (IllegalArgumentException e) {
            httpCallback.fail(null, 2333);
            return;
        }
        // The token endpoint authenticates the client with Basic credentials, as in loginRequest.
        builder.header(HTTP_REQUEST_HEAD_AUTHORIZATION, getAuthorization());
        builder.post(formBody);
        Request request = builder.build();
        // Uses a client with OkHttp's default timeouts, not the 15 seconds of startRequest. The
        // same holds for the replayed request below.
        Call call = new OkHttpClient().newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Logger.debug(TAG, "refresh token is response, the code = " + response.code());
                if (response.code() == 200) {
                    // The body is read in full here, so the response needs no separate close on
                    // this path.
                    String result = response.body().string();
                    if (TextUtils.isEmpty(result)) {
                        httpCallback.fail(call, 2000);
                        return;
                    }
                    Logger.info(TAG, "refresh token success");
                    HttpLoginInfo httpLoginInfo;
                    try {
                        httpLoginInfo = new Gson().fromJson(result, HttpLoginInfo.class);
                    } catch (JsonSyntaxException e) {
                        httpCallback.fail(call, 2000);
                        return;
                    }
                    // Stored before the replay, because getAccessToken reads the new token from
                    // GlobalData.
                    GlobalData.setHttpLoginInfo(httpLoginInfo);
                    // 刷新token后再次请求
                    if (HttpRequest.this.builder == null) {
                        return;
                    }
                    // The Authorization header is replaced by the new bearer form whatever the
                    // original request carried. The body and URL of the saved builder are reused
                    // as they were.
                    HttpRequest.this.builder.removeHeader(HTTP_REQUEST_HEAD_AUTHORIZATION);
                    HttpRequest.this.builder.header(HTTP_REQUEST_HEAD_AUTHORIZATION, getAccessToken());
                    Request request = HttpRequest.this.builder.build();
                    Call call1 = new OkHttpClient().newCall(request);
                    // The replay goes through the shared callback, so a second 403 starts another
                    // refresh.
                    call1.enqueue(callback);
                } else {
                    // Only the body is closed here, because a non-200 reply is not read.
                    response.body().close();
                    httpCallback.fail(call, 2000);
                }
            }

            @Override
            public void onFailure(Call call, IOException exception) {
                Logger.error(TAG,"refresh token fail",exception);
                httpCallback.fail(call, 2001);//fail
            }
        });
    }

    /**
     * 登录请求
     */
    public void loginRequest(String userName, String password,String grantType, HttpCallback httpCallback) {

        // A null callback ends the call at once, because there would be nowhere to report.
        if (httpCallback == null) {
            return;
        }
        // The callback is stored before the argument check, so an empty user name, password or
        // grant type ends silently without a report.
        this.httpCallback = httpCallback;
        if(TextUtils.isEmpty(userName) || TextUtils.isEmpty(password) ||TextUtils.isEmpty(grantType)){
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("grant_type", grantType);
        builder.add("username", userName);
        builder.add("password", password);
        // The request builder is kept in the field, which means a 403 on login would replay this
        // token request after a refresh.
        this.builder = new Request.Builder();
        try {
            this.builder.url(ServerConfig.getAddress("OAUTH_GET_TOKEN"));
        } catch (IllegalArgumentException e) {
            httpCallback.fail(null,2333);
            return;
        }
        // Login uses the client's Basic credentials, since no user token exists yet.
        this.builder.header(HTTP_REQUEST_HEAD_AUTHORIZATION, getAuthorization());
        this.builder.header("connection","close");
        FormBody formBody = builder.build();
        this.builder.post(formBody);
        Request request = this.builder.build();
        startRequest(request);
    }

    /**
     * 根据meetingRoomId 查课堂信息
     */
    public void getRoomInfo(HttpCallback httpCallback,String meetingRoomId) {
        if (httpCallback == null) {
            return;
        }
        this.httpCallback = httpCallback;
        // A null meetingRoomId is handed to FormBody.Builder as it is.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("roomId", meetingRoomId);
        FormBody formBody = builder.build();
        String url;
        url = ServerConfig.getAddress("INTERFACE_QUERY_MEETINGROOMINFO_NEW");

        Request request ;
        try {
            // Only building the request is guarded. An unparsable address from getBasicRequest is
            // reported as 2333.
            request = getBasicRequest(url, formBody);
        } catch (IllegalArgumentException e) {
            httpCallback.fail(null,2333);
            return;
        }
        // This lookup uses a 2-second connect timeout instead of 15, so an unreachable server
        // fails fast with 2001.
        startRequest(request,2);
    }

    /**
     * 房间列表请求
     *
     * @param httpCallback
     */
    public void getRoomListRequest(HttpCallback httpCallback, String roomName, int pageNumber) {
        if (httpCallback == null) {
            return;
        }
        this.httpCallback = httpCallback;
        FormBody.Builder builder = new FormBody.Builder();
        // The room name filter is sent only when non-empty, so an empty name lists all rooms. The
        // page number always goes as text, e.g. 3 becomes "3".
        if (!TextUtils.isEmpty(roomName)) {
            builder.add("roomName", roomName);
        }
        builder.add("curPage", "" + pageNumber);
        FormBody formBody = builder.build();
        String url;
        url = ServerConfig.getAddress("INTERFACE_QUERY_ALLMEETINGROOM");
        Request request ;
        try {
            request = getRequest(url, formBody);
        } catch (IllegalArgumentException e) {
            httpCallback.fail(null,2333);
            return;
        }
        startRequest(request);
    }

    /**
     * 获取当前用户信息
     *
     * @param httpCallback
     */
    public void getCurrentUserInfoRequest(HttpCallback httpCallback) {
        if (httpCallback == null) {
            return;
        }
        this.httpCallback = httpCallback;
        // A null body makes this a GET with the bearer token.
        String url = ServerConfig.getAddress("INTERFACE_QUERY_USERINFO");

        Request request ;
        request = getRequest(url, null);
        startRequest(request);
    }

    /**
     * 请求过期产品提示
     *
     * @param httpCallback
     */
    public void requestExpiredProductRemind(HttpCallback httpCallback) {
        if (httpCallback == null) {
            return;
        }
        this.httpCallback = httpCallback;
        // An empty form still makes this a POST, unlike getCurrentUserInfoRequest, which sends a
        // GET.
        FormBody.Builder builder = new FormBody.Builder();
        FormBody formBody = builder.build();
        String url;
        url = ServerConfig.getAddress("INTERFACE_QUERY_REMINDMESSAGE");
        Request request ;
        try {
            request = getRequest(url, formBody);
        } catch (IllegalArgumentException e) {
            httpCallback.fail(null,2333);
            return;
        }
        startRequest(request);
    }

    /**
     * 获取我的课堂列表
     *
     * @param pageSize
     */
    public void myRoomListRequest(HttpCallback httpCallback, int pageSize) {
        if (httpCallback == null) {
            return;
        }
        this.httpCallback = httpCallback;
        FormBody.Builder builder = new FormBody.Builder();
        // The page size goes as a decimal string, e.g. 20 becomes "20".
        builder.add("pageSize", "" + pageSize);
        FormBody formBody = builder.build();
        String url;
        url = ServerConfig.getAddress("INTERFACE_QUERY_ALLMANAGERMEEINGROOM");
        Request request ;
        try {
            request = getRequest(url, formBody);
        } catch (IllegalArgumentException e) {
            httpCallback.fail(null,2333);
            return;
        }
        startRequest(request);
    }

    /**
     * 获取房间信息
     *
     * @param httpCallback
     * @param roomId
     */
    public void roomInfoRequest(long roomId, HttpCallback httpCallback) {
        if (httpCallback == null) {
            return;
        }
        this.httpCallback = httpCallback;
        FormBody.Builder builder = new FormBody.Builder();
        // The numeric room ID is sent as text, e.g. 1024 becomes "1024".
        builder.add("roomId", "" + roomId);
        FormBody formBody = builder.build();
        String url;
        url = ServerConfig.getAddress("INTERFACE_QUERY_MEETINGROOMINFO");
        Request request ;
        try {
            request = getRequest(url, formBody);
        } catch (IllegalArgumentException e) {
            httpCallback.fail(null,2333);
            return;
        }
        startRequest(request);
    }

    /**
     * 创建或编辑课堂
     *
     * @param actionType 1: 创建, 2: 编辑
     * @param roomParameter
     * @param httpCallback
     */
    public void createOrEditRoomRequest(int actionType, RoomParameter roomParameter, HttpCallback httpCallback) {
        // Null arguments end the call without a report. So do an empty room name and a login type
        // of 0 below, though in those cases httpCallback has already been replaced.
        if (httpCallback == null || roomParameter == null) {
            return;
        }
        this.httpCallback = httpCallback;
        String roomName = roomParameter.getRoomName();
        if (TextUtils.isEmpty(roomName)) {
            return;
        }
        int verifyMode = roomParameter.getLoginType();
        if (verifyMode == 0) {
            return;
        }

        int maxUserCount = roomParameter.getMaxUserCount();

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("roomName", roomName);
        builder.add("verifyMode", "" + verifyMode);
        builder.add("maxUserCount", "" + maxUserCount);

        // When a password is enabled but empty, neither the flag nor the password is sent. A
        // disabled password sends only flag "0".
        if (roomParameter.isEnableChairPassword()) {
            String chairPassword = roomParameter.getChairPassword();
            if (!TextUtils.isEmpty(chairPassword)) {
                builder.add("ifChairPwd", "1");
                builder.add("chairPassword", chairPassword);
            }
        } else {
            builder.add("ifChairPwd", "0");
        }
        if (roomParameter.isEnableMeetingPassword()) {
            String markPassword = roomParameter.getRoomPassword();
            if (!TextUtils.isEmpty(markPassword)) {
                builder.add("ifRoomPwd", "1");
                builder.add("password", markPassword);
            }
        } else {
            builder.add("ifRoomPwd", "0");
        }

        // An actionType other than 1 or 2 leaves url null, so getRequest returns null and nothing
        // is sent or reported.
        String url = null;
        if (actionType == 1) {
            url = ServerConfig.getAddress("INTERFACE_CREATE_MEETINGROOM");
        } else if (actionType == 2) {
            url = ServerConfig.getAddress("INTERFACE_EDIT_MEETINGROOM");
            // Editing needs the room's ID. Without it the call ends before anything is sent.
            String roomId = roomParameter.getRoomId();
            if (TextUtils.isEmpty(roomId)) {
                return;
            }
            builder.add("roomId", roomId);
        }

        FormBody formBody = builder.build();
        Request request ;
        try {
            request = getRequest(url, formBody);
        } catch (IllegalArgumentException e) {
            httpCallback.fail(null,2333);
            return;
        }
        startRequest(request);
    }

    /**
     * Requests a mobile code using the fixed "password" content template, with Basic credentials,
     * because the user may not be logged in.
     */
    public void getVerifyCodeRequest(HttpCallback httpCallback, String userPhone) {
        if (httpCallback == null || TextUtils.isEmpty(userPhone)) {
            return;
        }
        this.httpCallback = httpCallback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("mobile", userPhone);
        builder.add("contentTemplate", "password");
        FormBody formBody = builder.build();
        String url;
        url = ServerConfig.getAddress("INTERFACE_QUERY_MOBILECODE");
        Request request ;
        try {
            request = getBasicRequest(url, formBody);
        } catch (IllegalArgumentException e) {
            httpCallback.fail(null,2333);
            return;
        }
        startRequest(request);
    }

    /**
     * HTTP 注册用户请求
     */
    public void registerRequest(HttpCallback httpCallback, String userPhone, String verifyCode) {
        if (httpCallback == null || TextUtils.isEmpty(userPhone) || TextUtils.isEmpty(verifyCode)) {
            return;
        }
        this.httpCallback = httpCallback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("mobile", userPhone);
        builder.add("verifyCode", verifyCode);
        // The client source is a fixed label that identifies self-registration from this app.
        builder.add("clientSource", "Android自注册");
        FormBody formBody = builder.build();
        String url;
        url = ServerConfig.getAddress("INTERFACE_CREATE_USER_V2");
        Request request ;
        try {
            request = getBasicRequest(url, formBody);
        } catch (IllegalArgumentException e) {
            httpCallback.fail(null,2333);
            return;
        }
        startRequest(request);
    }

    /**
     * Removes the room with the given numeric ID, sent as text, using the user's bearer token.
     */
    public void deleteRoom(long roomId, HttpCallback httpCallback) {
        if (httpCallback == null) {
            return;
        }
        this.httpCallback = httpCallback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("roomId", "" + roomId);
        FormBody formBody = builder.build();
        String url;
        url = ServerConfig.getAddress("INTERFACE_REMOVE_MEETINGROOM");
        Request request ;
        try {
            request = getRequest(url, formBody);
        } catch (IllegalArgumentException e) {
            httpCallback.fail(null,2333);
            return;
        }
        startRequest(request);
    }


    /**
     * Links the account to a phone, email or third-party identity chosen by bindingType. All three
     * strings must be non-empty, or the call ends silently.
     */
    public void bindingAccount(String fmsUserID, String bindingValue, String thirdPartyToken,
                               int bindingType, HttpCallback httpCallback) {
        if (httpCallback == null || TextUtils.isEmpty(fmsUserID) || TextUtils.isEmpty(bindingValue)
                || TextUtils.isEmpty(thirdPartyToken)) {
            return;
        }
        this.httpCallback = httpCallback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("bindingValue", bindingValue);
        builder.add("thirdPartyToken", thirdPartyToken);
        builder.add("bindingType", "" + bindingType);
        FormBody formBody = builder.build();
        String url;
        // The user ID is appended straight to the configured address, with no separator added
        // between them.
        url = ServerConfig.getAddress("INTERFACE_CREATE_BINDINFO") + fmsUserID;
        Request request;
        try {
            request = getRequest(url, formBody);
        } catch (IllegalArgumentException e) {
            httpCallback.fail(null,2333);
            return;
        }
        startRequest(request);
    }

    /**
     * Asks the WeChat token endpoint, taken from a string resource, to exchange a login code for
     * an access token. The query values are appended as they are, without URL encoding.
     */
    public void requestWXTokent(String appID, String appSecret, String code, HttpCallback httpCallback) {
        if (httpCallback == null || TextUtils.isEmpty(appID) || TextUtils.isEmpty(appSecret)
                || TextUtils.isEmpty(code)) {
            return;
        }
        this.httpCallback = httpCallback;
        StringBuffer urlBuffer = new StringBuffer(HstApplication.getContext().getString(R.string.wx_access_token_url));
        String appId = "?appid=" + appID;
        String secret = "&secret=" + appSecret;
        String codeForWXLogin = "&code=" + code;
        String grantType = "&grant_type=authorization_code";
        urlBuffer.append(appId).append(secret).append(codeForWXLogin).append(grantType);
        String urlString = urlBuffer.toString();
        Request request ;
        // getRequest fills the builder field, and the next two lines strip the bearer header from
        // it. The third-party endpoint thus receives only the language and connection headers, as
        // a GET.
        request = getRequest(urlString, null);
        builder.removeHeader(HTTP_REQUEST_HEAD_AUTHORIZATION);
        request = builder.build();
        startRequest(request);
    }

    /**
     * Shared reply handler for every request started on this instance. It runs on OkHttp's thread
     * and forwards through whatever httpCallback holds at that moment.
     */
    private Callback callback = new Callback() {

        @Override
        public void onResponse(Call arg0, Response arg1) throws IOException {
            int statusCode = arg1.code();
            switch (statusCode) {
                case 200: {
                    if (httpCallback != null) {
                        // The body is closed right after success returns, so a callback must read
                        // it inside success and not keep the Response for later.
                        httpCallback.success(arg0, arg1);
                    }
                }
                break;
                case 400: {
                    if (httpCallback != null) {
                        httpCallback.fail(arg0, 400);
                    }
                }
                break;
                case 403: {// token error
                    Logger.debug(TAG, "the token is out of day, so fresh token");
                    // A 403 is not passed to httpCallback. The refresh either replays the request,
                    // which reports later through this handler, or reports its own failure.
                    refreshTokenRequest();
                }
                break;
                case 502: {
                    if (httpCallback != null) {
                        httpCallback.fail(arg0, 502);
                    }
                }
                break;
                // Any other status, 401 and 500 among them, is reported as 2000, and the real code
                // is not passed on.
                default:
                    if (httpCallback != null) {
                        httpCallback.fail(arg0, 2000);
                    }
                    break;
            }
            arg1.body().close();
            arg0.cancel();
        }

        @Override
        public void onFailure(Call arg0, IOException arg1) {
            arg1.printStackTrace();
            if (httpCallback != null) {
                // A failed TLS handshake is reported as 2002 and every other I/O failure as 2001,
                // so callers can tell certificate problems from network errors.
                if (arg1 instanceof SSLHandshakeException) {
                    httpCallback.fail(arg0, 2002);
                } else {
                    httpCallback.fail(arg0, 2001);
                }
            }
            arg0.cancel();
        }
    };

    /**
     * Fetches a room by ID and stores its info in GlobalData. Empty replies, parse errors, missing
     * room info and all failures are ignored, and no result reaches the caller.
     */
    public static void getRoomInfoFromBoss(long roomID, Activity activity) {
		HttpRequest request = new HttpRequest(activity);
		request.roomInfoRequest(roomID, new HttpCallback() {

			@Override
			public void success(Call call, Response response) {
				try {
					// Read here in success, because the shared callback closes the body once
					// success returns.
					String result = response.body().string();
					if (TextUtils.isEmpty(result)) {
						return;
					}
					// A body that is not the GsonCommon shape throws and is caught below, leaving
					// GlobalData unchanged.
					GsonCommon common = new Gson().fromJson(result, GsonCommon.class);
					MeetingRoomInfo roomInfo = common.getRoomInfo();
					if(roomInfo != null){
						GlobalData.setRoomInfo(roomInfo);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void fail(Call call, int HttpCode) {
			}
		});
	}
}
