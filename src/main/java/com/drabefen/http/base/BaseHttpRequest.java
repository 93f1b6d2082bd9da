/*
 * Sends OkHttp requests to a backend and delivers the parsed result to a caller's HttpResult on
 * the main thread. setNetConfig (from an XML asset) or setHttpInfo fills the static endpoint
 * addresses and client credentials, and the static loginInfo holds the current access and refresh
 * tokens. httpGet, httpPost, httpPut and httpDelete first record the listener and the shape of the
 * request through saveRequest, then enqueue it, and every reply is routed through handleMessage.
 * On a 403 with a refresh token available, a refresh-token grant is posted to the login path, and
 * when a new token arrives the saved request is rebuilt and sent again. Each instance holds one
 * listener and one saved request, so a later call on the same instance replaces both.
 */
package com.drabefen.http.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.drabefen.http.model.BaseResponse;
import com.drabefen.http.model.ResLoginInfo;
import com.drabefen.fastmeetingcloud.okhttp.SSLSocketClient;
import com.drabefen.log.Logger;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import android.util.Base64;

public class BaseHttpRequest {
    public static final String TAG = "BaseHttpNet";

    /**
     * Type, body and path of the last non-login request, kept so it can be rebuilt with a new
     * token after a refresh.
     */
    private int oldType = 0;
    private FormBody oldBody = null;
    private String oldMethodPath = null;
    /**
     * Listener for the current call; the refresh post and the replayed request report to it as
     * well.
     */
    private HttpResult httpResult = null;
    /**
     * Shared by all instances: set by a successful login or refresh, and cleared by setHttpInfo.
     */
    public static ResLoginInfo loginInfo;

    /**
     * Non-null only while a refresh is in flight; it tells handleMessage to treat the next
     * login-path reply as the refresh answer.
     */
    private Request refreshRequest = null;

    /**
     * Reported for transport errors, for statuses other than 200 and 403, and for a failed refresh
     * or a 403 with no refresh token.
     */
    public static final int ERROR_NET = -47;

    /**
     * Reported instead of ERROR_NET when the failure is an SSLHandshakeException.
     */
    public static final int ERROR_HAND_SHAKE_CERT = 2002;

    private static final int HTTP_REQUEST_GET = 1;
    private static final int HTTP_REQUEST_POST = 2;
    private static final int HTTP_REQUEST_PUT = 3;
    private static final int HTTP_REQUEST_DELETE = 4;

    public static final String METHOD_REQUEST_CONF_FEATURES = "/conf/v1/features/net";

    public static final String METHOD_REGISTER_USER_A2 = "/open/users/A2";
    public static final String METHOD_LOGIN = "/oauth2/token";
    public static final String METHOD_REQUEST_CHECK_UPDATE = "/checkUpdate";

    protected static final String AUTHORIZATION_HEAD = "Authorization";

    private OnBaseResponseListener baseResponseListener;

    public interface HttpResult {
        void onSuccess(String methodPath, String message);

        void onFailure(String methodPath, int code, String message);
    }

    public void setOnBaseResponse(OnBaseResponseListener baseResponseListener) {
        this.baseResponseListener = baseResponseListener;
    }

    public interface OnBaseResponseListener {
        void onBaseResponse(BaseResponse baseResponse);
    }

    /**
     * Milliseconds, applied separately to connect, read and write.
     */
    private static final int DEFAULT_TIMEOUT = 30 * 1000;

    /**
     * Static and shared by every instance; setNetConfig fills them from the asset, and setHttpInfo
     * overrides the first four.
     */
    private static String serveroauth;
    private static String serverinterface;
    private static String oauthid;
    private static String oauthvalue;
    private static String configCenterUrl;
    private static String acceptLanguage;
    private static String hstAnalysis;

    /**
     * Dropping loginInfo means protected calls go out with an empty Authorization value until the
     * next login.
     */
    public void setHttpInfo(String serveroauth, String serverinterface, String oauthid, String oauthvalue) {
        BaseHttpRequest.serveroauth = serveroauth;
        BaseHttpRequest.serverinterface = serverinterface;
        BaseHttpRequest.oauthid = oauthid;
        BaseHttpRequest.oauthvalue = oauthvalue;

        loginInfo = null;
    }

    public static void setLanguage(String language) {
        BaseHttpRequest.acceptLanguage = language;
    }

    /**
     * ERROR_NET shows the caller's string resource, and any other code shows the raw message.
     */
    public void handlerError(Context context, int code, String message, int stringId) {
        if (code == ERROR_NET) {
            Toast.makeText(context, stringId, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a Basic header from the client id and secret, for example "a" and "b" give "a:b",
     * then "YTpi", then "Basic YTpi"; NO_WRAP keeps the encoding on one line so the header
     * contains no newline.
     */
    private String getAuthorization() {
        String result = oauthid.concat(":").concat(oauthvalue);
        byte[] encodes = Base64.encode(result.getBytes(), Base64.NO_WRAP);
        String authorize = new String(encodes);
        authorize = "Basic ".concat(authorize);

        return authorize;
    }

    /**
     * Returns an empty string rather than null when there is no token, so getBuilder can still set
     * the header.
     */
    private String getAccessToken() {
        if ((loginInfo != null) && (loginInfo.getAccessToken() != null)) {
            return "Bearer ".concat(loginInfo.getAccessToken());
        }

        return "";
    }

    /**
     * Checks run in order: a full URL ("http" also matches "https") is used as is, the login path
     * goes to the address from ServerConfig, two paths use their own base, and every other path is
     * appended to serverinterface, e.g. "/x" becomes serverinterface + "/x".
     */
    protected String getUrl(String path) {
        String url;

        if (path.startsWith("http")) {
            url = path;
        } else if (path.equals(METHOD_LOGIN)) {
            url = ServerConfig.getAddress("OAUTH_GET_TOKEN");
        } else if (path.equals(METHOD_REQUEST_CONF_FEATURES)) {
            url = configCenterUrl + path;
        } else if (path.equals(METHOD_REQUEST_CHECK_UPDATE)) {
            url = hstAnalysis + path;
        } else {
            url = serverinterface + path;
        }

        return url;
    }

    /**
     * The login path and any path containing "/open/" (such as METHOD_REGISTER_USER_A2) use client
     * Basic credentials, and everything else uses the user's Bearer token.
     */
    protected String getHeader(String path) {
        String header;
        if (path.equals(METHOD_LOGIN)) {
            header = getAuthorization();
        } else if (path.contains("/open/")) {
            header = getAuthorization();
        } else {
            header = getAccessToken();
        }

        return header;
    }

    private Request.Builder getBuilder(String path) {
        Request.Builder builder = new Request.Builder();
        builder.url(getUrl(path));

        // The update check gets only an Accept header, with no Authorization or Accept-Language.
        if (path.equals(METHOD_REQUEST_CHECK_UPDATE)) {
            builder.header("Accept", "application/json");
        } else {
            builder.header(AUTHORIZATION_HEAD, getHeader(path));
            if (acceptLanguage != null) {
                builder.header("Accept-Language", acceptLanguage);
            }
        }

        // Set on every request, asking the server not to keep the connection open.
        builder.header("connection", "close");

        return builder;
    }

    private void runOnUiThread(Runnable runnable) {
        // Lets callbacks that arrive on OkHttp's worker thread reach listeners on the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * The caller must check that loginInfo and its refresh token are non-null first. Because this
     * goes through httpPost with the login path, saveRequest keeps the saved request that is
     * waiting to be replayed.
     */
    private void refreshToken() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("grant_type", "refresh_token");
        builder.add("refresh_token", loginInfo.getRefreshToken());

        httpPost(httpResult, METHOD_LOGIN, builder.build());
    }

    /**
     * Each recognised start tag stores its text in the matching static field; unknown tags are
     * skipped and missing tags leave earlier values. A parse or IO error is printed and ends the
     * loop, keeping the fields read so far.
     */
    public static void setNetConfig(Context context, String assetsPath) {
        XmlPullParserFactory parserFactory;
        InputStream inputStream = null;
        try {
            parserFactory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlPullParser = parserFactory.newPullParser();
            inputStream = context.getAssets().open(assetsPath);
            xmlPullParser.setInput(inputStream, "utf-8");

            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String nodeName = xmlPullParser.getName();
                        // The break inside each branch leaves the switch; nextText has already
                        // moved the parser to the matching end tag.
                        if (nodeName.equals("serverOauth")) {
                            serveroauth = xmlPullParser.nextText();
                            break;
                        } else if (nodeName.equals("serverInterface")) {
                            serverinterface = xmlPullParser.nextText();
                            break;
                        } else if (nodeName.equals("oauthId")) {
                            oauthid = xmlPullParser.nextText();
                            break;
                        } else if (nodeName.equals("oauthValue")) {
                            oauthvalue = xmlPullParser.nextText();
                            break;
                        } else if (nodeName.equals("configCenterUrl")) {
                            configCenterUrl = xmlPullParser.nextText();
                            break;
                        } else if (nodeName.equals("hstAnalysis")) {
                            hstAnalysis = xmlPullParser.nextText();
                            break;
                        }

                }
                eventType = xmlPullParser.next();
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * optString and optInt give "" and 0 for missing keys, and malformed JSON returns an object
     * with no fields set; callers check the access token with TextUtils.isEmpty, which treats both
     * null and "" as missing.
     */
    private ResLoginInfo parseLogin(String message) {
        ResLoginInfo loginInfo = new ResLoginInfo();
        try {
            JSONObject jsonObj = new JSONObject(message);
            loginInfo.setScope(jsonObj.optString("scope"));
            loginInfo.setAccessToken(jsonObj.optString("access_token"));
            loginInfo.setTokenType(jsonObj.optString("token_type"));
            loginInfo.setExpiresIn(jsonObj.optInt("expires_in"));
            loginInfo.setRefreshToken(jsonObj.optString("refresh_token"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return loginInfo;
    }

    /**
     * Known keys fill their own fields, and the value of every other key goes to setResult, so
     * with several extra keys the last one iterated wins. A non-numeric resCode or totalCount
     * throws and ends parsing, leaving later keys unset.
     */
    private BaseResponse parseResult(String message) {
        BaseResponse baseResponse = new BaseResponse();
        try {
            JSONObject jsonObj = new JSONObject(message);
            Iterator<String> it = jsonObj.keys();
            while (it.hasNext()) {
                String key = it.next();
                if (key.equals("resCode")) {
                    baseResponse.setResCode(jsonObj.getInt(key));
                } else if (key.equals("resMessage")) {
                    baseResponse.setResMessage(jsonObj.getString(key));
                } else if (key.equals("totalCount")) {
                    baseResponse.setTotalCount(jsonObj.getInt(key));
                } else if (key.equals("errorInfo")) {
                    baseResponse.setErrorInfo(jsonObj.optString(key).toString());
                } else {
                    baseResponse.setResult(jsonObj.opt(key).toString());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return baseResponse;
    }

    /**
     * Does nothing, not even notifying the base listener, when no HttpResult is set. The base
     * listener sees every parsed response first. resCode 1 passes only the result payload, 0
     * passes the whole raw body, and any other code becomes a failure carrying resCode and
     * resMessage.
     */
    private void handlerSuccess(String methodPath, String message) {
        if (httpResult != null) {
            BaseResponse baseResponse = parseResult(message);
            if (baseResponseListener != null) {
                baseResponseListener.onBaseResponse(baseResponse);
            }

            if (baseResponse.getResCode() == 1) {
                httpResult.onSuccess(methodPath, baseResponse.getResult());
            } else if (baseResponse.getResCode() == 0) {
                httpResult.onSuccess(methodPath, message);
            } else {
                handlerFail(methodPath, baseResponse.getResCode(), baseResponse.getResMessage());
            }
        }
    }

    private void handlerFail(String methodPath, int code, String message) {
        if (httpResult != null) {
            httpResult.onFailure(methodPath, code, message);
        }
    }

    /**
     * Builds a new client for each request; the custom SSL factory and hostname verifier apply
     * only when ServerManager.isCurFMServer() returns false.
     */
    private OkHttpClient getOkHttpClient(int timeOut) {
        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();
        httpClient.connectTimeout(timeOut, TimeUnit.MILLISECONDS);
        httpClient.readTimeout(timeOut, TimeUnit.MILLISECONDS);
        httpClient.writeTimeout(timeOut, TimeUnit.MILLISECONDS);
        if (!ServerManager.getInstance().isCurFMServer()) {
            httpClient.sslSocketFactory(SSLSocketClient.getSSLSocketFactory());
            httpClient.hostnameVerifier(SSLSocketClient.getHostnameVerifier());
        }

        return httpClient.build();
    }

    /**
     * Runs on the main thread. Branch order matters: a pending refresh is handled before ordinary
     * login replies, and token-shaped replies are handled before the status code is checked.
     */
    private void handleMessage(final Request request, final int code, final String result) {
        String methodPath = request.url().toString();
        // token responses carry credentials, so their body is not logged
        Logger.info(TAG, "code : " + code + ", " + (methodPath.contains(METHOD_LOGIN) ? "" : result));

        // response to a token refresh: store the new token and repeat the saved request
        if ((refreshRequest != null) && methodPath.contains(METHOD_LOGIN)) {
            loginInfo = parseLogin(result);
            if (TextUtils.isEmpty(loginInfo.getAccessToken())) {
                handlerFail(methodPath, ERROR_NET, null);
            } else {
                // Replays the saved request through getBuilder, which now reads the new token from
                // loginInfo.
                httpRequest();
            }

            // Cleared on both outcomes, so the next login-path reply is treated as an ordinary
            // login.
            refreshRequest = null;
            return;
        }

        // Any body containing "error_description" is handled as a token reply; without an
        // access_token it reaches onFailure with the raw HTTP status and body.
        if (methodPath.contains(METHOD_LOGIN) || result.contains("error_description")) {
            ResLoginInfo loginInfo = parseLogin(result);
            if (httpResult != null) {
                if (!TextUtils.isEmpty(loginInfo.getAccessToken())) {
                    this.loginInfo = loginInfo;
                    httpResult.onSuccess(methodPath, result);
                } else {
                    handlerFail(methodPath, code, result);
                }
            }
        } else if (code == 200) {
            handlerSuccess(methodPath, result);
        } else if (code == 403) {
            if ((loginInfo != null) && (loginInfo.getRefreshToken() != null)) {
                Logger.info(TAG, "refresh token");
                refreshRequest = request;
                refreshToken();
            } else {
                handlerFail(methodPath, ERROR_NET, null);
            }
        } else {
            handlerFail(methodPath, ERROR_NET, null);
        }
    }

    protected void httpRequest(final Request request){
     httpRequest(request, DEFAULT_TIMEOUT);
    }

    /**
     * The call runs on OkHttp's dispatcher thread; the body is read there, and only the handling
     * is posted to the main thread.
     */
    protected  void httpRequest(final Request request, int timeOut){
        Logger.info(TAG, "start http request");

        OkHttpClient okHttpClient = getOkHttpClient(timeOut);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                final int code = response.code();
                // string() reads the whole body before it is closed below, so the posted lambda
                // only needs the copied text.
                final String result = response.body().string();
                Logger.info(TAG, "code : " + code);
                Logger.info(TAG, "result : " + (request.url().toString().contains(METHOD_LOGIN) ? "" : result));

                runOnUiThread (() -> {
                       handleMessage(request, code, result);
                });

                response.body().close();
                if(!call.isCanceled()){
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call call, final IOException e) {
                String error = e.getMessage();
                Logger.debug(TAG, "exception : " + e.toString());
                Logger.info(TAG, "错误信息 : " + error);

                runOnUiThread(() -> {
                    if (e instanceof SSLHandshakeException) {
                        handlerFail(request.url().toString(), ERROR_HAND_SHAKE_CERT, error);
                    } else {
                        handlerFail(request.url().toString(), ERROR_NET, error);
                    }
                });

                if(!call.isCanceled()){
                    call.cancel();
                }
            }
        });
    }

    /**
     * Rebuilds from the old* fields. If oldType is still 0 because nothing was saved, no case
     * matches and nothing is sent.
     */
    private void httpRequest() {
        switch (oldType) {
            case HTTP_REQUEST_GET:
                httpRequest(getBuilder(oldMethodPath).get().build());
                break;

            case HTTP_REQUEST_POST:
                httpRequest(getBuilder(oldMethodPath).post(oldBody).build());
                break;

            case HTTP_REQUEST_PUT:
                httpRequest(getBuilder(oldMethodPath).put(oldBody).build());
                break;

            case HTTP_REQUEST_DELETE:
                httpRequest(getBuilder(oldMethodPath).delete().build());
                break;
        }
    }

    /**
     * Login calls replace the listener but not the saved request, so a refresh does not overwrite
     * the request it must replay.
     */
    private void saveRequest(HttpResult httpResult, String methodPath, FormBody body, int type) {
        this.httpResult = httpResult;

        if (!methodPath.equals(METHOD_LOGIN)) {
            this.oldType = type;
            this.oldBody = body;
            this.oldMethodPath = methodPath;
        }
    }

    public void setHttpResult(HttpResult httpResult) {
        this.httpResult = httpResult;
    }

    protected void httpPut(HttpResult httpResult, String methodPath, FormBody body) {
        saveRequest(httpResult, methodPath, body, HTTP_REQUEST_PUT);
        httpRequest(getBuilder(methodPath).put(body).build());
    }

    protected void httpPost(HttpResult httpResult, String methodPath, FormBody body) {
        httpPost(httpResult ,methodPath, body, DEFAULT_TIMEOUT);
    }

    /**
     * The timeout applies to connect, read and write alike.
     */
    protected void httpPost(HttpResult httpResult, String methodPath, FormBody body, int timeOut) {
        saveRequest(httpResult, methodPath, body, HTTP_REQUEST_POST);
        httpRequest(getBuilder(methodPath).post(body).build(), timeOut);
    }

    /**
     * Saved with a null body, because GET and DELETE replays send none.
     */
    protected void httpGet(HttpResult httpResult, String methodPath) {
        saveRequest(httpResult, methodPath, null, HTTP_REQUEST_GET);
        httpRequest(getBuilder(methodPath).get().build());
    }

    protected void httpDelete(HttpResult httpResult, String methodPath) {
        saveRequest(httpResult, methodPath, null, HTTP_REQUEST_DELETE);
        httpRequest(getBuilder(methodPath).delete().build());
    }
}
