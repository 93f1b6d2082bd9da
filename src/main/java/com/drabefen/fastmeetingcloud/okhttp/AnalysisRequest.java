/*
 * Sends the app's analysis, update-check and config-center HTTP POSTs through OkHttp and passes
 * each result to an HttpCallback. Each public request method stores its callback in the shared
 * httpCallback field, builds a request with a JSON or form body and an endpoint-specific connect
 * timeout, and hands it to startRequest. startRequest tags the request with that callback and
 * enqueues it. One shared OkHttp Callback turns the asynchronous result into success or an integer
 * error code for the tagged callback. For private servers, getServerAddress must run first,
 * because it stores the base address that the update and config requests later prefix.
 */
package com.drabefen.fastmeetingcloud.okhttp;

import com.google.gson.Gson;
import com.drabefen.fastmeetingcloud.domain.AudioEchoInfo;
import com.drabefen.fastmeetingcloud.domain.BaseResponse;
import com.drabefen.fastmeetingcloud.domain.DeviceInfo;
import com.drabefen.fastmeetingcloud.domain.DeviceInfoRequestDto;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigLocalRequestDto;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigNetRequestDto;
import com.drabefen.fastmeetingcloud.model.configCenter.ServerAddressRequestDto;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateRequestDto;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.BaseApplication;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.manager.util.IoUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Callback;

public class AnalysisRequest {

    private static final String TAG = "AnalysisRequest";
    private static final String HTTP_REQUEST_CHECK_UPDATE = "/checkUpdate";
    private static final String AUDIO_ECHO = "/analysis/v1/clients/echo-delay";

    private static final String UPLOAD_DEVICE_INFO = "/clients/devices";
    /**
     * Resolved when the class loads, so BaseApplication must already have a context the first time
     * this class is used. The file holds the last device info the server accepted.
     */
    private static final String DEVICE_INFO_FILE = BaseApplication.getContext().getFilesDir().getAbsolutePath() +
            File.separator + "DeviceInfo.obj";
    private static final String NET_CONFIG = "/v1/features/net";
    private static final String LOCAL_CONFIG = "/v1/features/local";
    private static final String CONFIG_SERVER_ADDRESS_PUBLIC = "/conf/v2/servers/addresses";
    private static final String CONFIG_SERVER_ADDRESS_PRIVATE = "/fmapi/servers/addresses";

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Built lazily on first use. Each request derives its own client from it through newBuilder,
     * which in OkHttp shares the connection pool and dispatcher.
     */
    OkHttpClient okHttpClient = null;
    /**
     * Callback of the latest request. startRequest copies it into the request tag, and while it is
     * null the response handlers deliver nothing, so cancelCallback and uploadAudioEcho both
     * silence every call still in flight on this instance.
     */
    private HttpCallback httpCallback;

    /**
     * Sends the request asynchronously with a connect timeout given in seconds. A null request is
     * dropped and no callback is told.
     */
    private void startRequest(Request request, int timeout) {
        if (null == request) {
            return;
        }
        if (null == okHttpClient) {
            okHttpClient = new OkHttpClient.Builder()
                    .build();
        }

        OkHttpClient newHttpClient;
        // Private servers use the custom SSL socket factory and hostname verifier
        if (!ServerManager.getInstance().isCurFMServer()) {
            newHttpClient = okHttpClient.newBuilder()
                    .connectTimeout(timeout, TimeUnit.SECONDS)
                    .sslSocketFactory(SSLSocketClient.getSSLSocketFactory())
                    .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                    .build();
        } else {
            newHttpClient = okHttpClient.newBuilder()
                    .connectTimeout(timeout, TimeUnit.SECONDS)
                    .build();
        }
        // The tag pins the callback that was current at send time, so a later request that
        // replaces the field does not redirect this response.
        Call call = newHttpClient.newCall(request.newBuilder().tag(httpCallback).build());
        call.enqueue(callback);

    }

    private Callback callback = new Callback() {
        @Override
        public void onFailure(Call call, final IOException e) {
            Logger.error(TAG, "catch exception");
            HttpCallback current = AnalysisRequest.this.httpCallback;
            // The tag is used only while the field is non-null; a cleared field acts as a switch
            // that mutes every pending call.
            final HttpCallback httpCallback = current == null ? null : (HttpCallback) call.request().tag();

            if (null != httpCallback) {
                // 2001 marks a transport failure, such as a timeout or an unreachable host, as
                // opposed to an HTTP error status.
                httpCallback.fail(call, 2001);
            }
            call.cancel();
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            HttpCallback current = AnalysisRequest.this.httpCallback;
            final HttpCallback httpCallback = current == null ? null : (HttpCallback) call.request().tag();
            int responseCode = response.code();
            // Only 200 counts as success. 502, 400 and 403 are passed on as their own codes, and
            // every other status becomes 2000, including other 2xx codes such as 204.
            switch (responseCode) {
                case 200:
                    if (null != httpCallback) {
                        httpCallback.success(call, response);
                    }
                    break;
                case 502:
                    if (null != httpCallback) {
                        httpCallback.fail(call, 502);
                    }
                    break;
                case 400:
                    if (null != httpCallback) {
                        httpCallback.fail(call, 400);
                    }
                    break;
                case 403:
                    if (null != httpCallback) {
                        httpCallback.fail(call, 403);
                    }
                    break;
                default:
                    if (null != httpCallback) {
                        httpCallback.fail(call, 2000);
                    }
                    break;
            }
            // The body is closed once the handler returns, so a success implementation must read
            // the body synchronously inside success.
            response.body().close();
            call.cancel();

        }
    };

    /**
     * Stops delivery for this instance's pending calls but does not cancel the network requests.
     * The next method that sets a callback turns delivery back on, including for older calls still
     * in flight.
     */
    public void cancelCallback() {
        httpCallback = null;
    }

    public void getUpdateRequest(HttpCallback httpCallback, UpdateRequestDto updateRequestDto) {

        if (null == httpCallback) {
            return;
        }
        // The callback is set before the DTO check. With a null DTO, no request is sent and no
        // callback runs, yet the stored callback is still replaced.
        this.httpCallback = httpCallback;

        if (null == updateRequestDto) {
            return;
        }

        RequestBody requestBody = null;
        String address = null;
        Gson gson = new Gson();
        // The public server gets the JSON inside a form field named content. A private server gets
        // the raw JSON at its stored base address.
        if (ServerManager.getInstance().isCurFMServer()) {
            FormBody.Builder formBuilder = new FormBody.Builder();

            formBuilder.add("content", gson.toJson(updateRequestDto));
            requestBody = formBuilder.build();
            address = ServerConfig.getAddress("ANALYSIS_CHECK_UPDATE");
        } else {
            String json = gson.toJson(updateRequestDto);
            requestBody = RequestBody.create(JSON, json);
            address = GlobalData.getPrivateAddress() + ServerConfig.getAddress("PRIVATE_CONFIG_CHECKUPDATE");
        }


        Request.Builder requestBuilder = new Request.Builder();
        // OkHttp rejects a malformed URL with IllegalArgumentException. That case is reported
        // synchronously as 2333 with a null Call, so fail handlers must accept a null call.
        try {
            requestBuilder
                    .url(address);
        } catch (IllegalArgumentException e) {
            httpCallback.fail(null, 2333);
            return;
        }

        requestBuilder.header("connection", "close");
        requestBuilder.post(requestBody);
        Request request = requestBuilder.build();
        startRequest(request, 2);
    }

    /**
     * Always posts to the public analysis address, whatever the server type, with a 15-second
     * connect timeout. Only the TLS setup in startRequest still follows the server type.
     */
    public void uploadDeviceInfo(DeviceInfoRequestDto info, HttpCallback httpCallback) {
        if (null == info || null == httpCallback) {
            return;
        }
        this.httpCallback = httpCallback;
        Gson gson = new Gson();
        String json = gson.toJson(info);
        Logger.debug(TAG, json);
        String address = ServerConfig.getAddress("ANALYSIS_POST_DEVICES");


        Request.Builder requestBuilder = new Request.Builder();
        try {
            requestBuilder
                    .url(address);
        } catch (IllegalArgumentException e) {
            httpCallback.fail(null, 2333);
            return;
        }

        requestBuilder.header("Accept", "application/json");
        requestBuilder.header("Content-Type", "application/json");
        requestBuilder.header("connection", "close");
        requestBuilder.post(RequestBody.create(JSON, json));

        Request request = requestBuilder.build();
        startRequest(request, 15);
    }

    public void getNetConfigFromConfigCenter(HttpCallback httpCallback, ConfigNetRequestDto configNetRequestDto) {
        if (null == httpCallback) {
            return;
        }
        this.httpCallback = httpCallback;

        if (null == configNetRequestDto) {
            return;
        }

        String address = null;
        // A private server prefixes the base stored by getServerAddress. If no base was stored,
        // the joined string may fail URL parsing and end in 2333.
        if (ServerManager.getInstance().isCurFMServer()) {
            // 标准版
            address = ServerConfig.getAddress("CONFIG_QUERY_NETFEATURES");
        } else {
            // 定制版
            address = GlobalData.getPrivateAddress() + ServerConfig.getAddress("PRIVATE_CONFIG_NETFEATURES");
        }

        Request.Builder requestBuilder = new Request.Builder();
        try {
            requestBuilder
                    .url(address);
        } catch (IllegalArgumentException e) {
            httpCallback.fail(null, 2333);
            return;
        }

        requestBuilder.header("Accept", "application/json");
        requestBuilder.header("Content-Type", "application/json");
        requestBuilder.header("connection", "close");
        String json = new Gson().toJson(configNetRequestDto);
        requestBuilder.post(RequestBody.create(JSON, json));


        Request request = requestBuilder.build();
        startRequest(request, 2);
    }


    /**
     * Same flow as the net-feature query, but with a 3-second connect timeout.
     */
    public void getLocalConfigFromConfigCenter(HttpCallback httpCallback, ConfigLocalRequestDto configLocalRequestDto) {
        if (null == httpCallback) {
            return;
        }
        this.httpCallback = httpCallback;

        if (null == configLocalRequestDto) {
            return;
        }

        String address = null;
        if (ServerManager.getInstance().isCurFMServer()) {
            // 标准版
            address = ServerConfig.getAddress("CONFIG_QUERY_LOCALFEATURES");
        } else {
            // 定制版
            address = GlobalData.getPrivateAddress() + ServerConfig.getAddress("PRIVATE_CONFIG_LOCALFEATURES");
        }
        Request.Builder requestBuilder = new Request.Builder();
        try {
            requestBuilder
                    .url(address);
        } catch (IllegalArgumentException e) {
            httpCallback.fail(null, 2333);
            return;
        }

        requestBuilder.header("Accept", "application/json");
        requestBuilder.header("Content-Type", "application/json");
        requestBuilder.header("connection", "close");
        String json = new Gson().toJson(configLocalRequestDto);
        requestBuilder.post(RequestBody.create(JSON, json));


        Request request = requestBuilder.build();
        startRequest(request, 3);

    }

    /**
     * Fire-and-forget upload of echo-delay data. No caller learns the outcome, and a bad URL is
     * only logged.
     */
    public void uploadAudioEcho(AudioEchoInfo audioEchoInfo) {
        if (audioEchoInfo == null) {
            return;
        }

        // Clearing the field leaves this request untagged. It also mutes responses for any other
        // call still pending on this instance.
        httpCallback = null;

        String json = new Gson().toJson(audioEchoInfo);
        String address = ServerConfig.getAddress("ANALYSIS_POST_ECHODELAY");

        Request.Builder requestBuilder = new Request.Builder();
        try {
            requestBuilder
                    .url(address);
        } catch (IllegalArgumentException e) {
            Logger.warn(TAG, e);
            return;
        }

        RequestBody body = RequestBody.create(JSON, json);
        requestBuilder.header("Accept", "application/json");
        requestBuilder.header("Content-Type", "application/json");
        requestBuilder.header("connection", "close");
        requestBuilder.post(body);

        // 请求
        Request httpRequest = requestBuilder.build();
        startRequest(httpRequest, 3);
    }

    /**
     * Queries the config server at temporaryUrl for server addresses and records the base address
     * that later private-server requests use.
     */
    public void getServerAddress(HttpCallback httpCallback, ServerAddressRequestDto serverAddressRequestDto,
                                 String temporaryUrl) {
        if (null == httpCallback) {
            return;
        }
        this.httpCallback = httpCallback;

        if (null == serverAddressRequestDto) {
            return;
        }

        String address = null;
        if (ServerManager.getInstance().isCurFMServer()) {
            address = temporaryUrl + CONFIG_SERVER_ADDRESS_PUBLIC;
            GlobalData.setPrivateAddress(null);
        } else {
            // For example, with a private server and base T, this posts to T +
            // "/fmapi/servers/addresses". Later net-config queries then go to T followed by the
            // PRIVATE_CONFIG_NETFEATURES path.
            address = temporaryUrl + CONFIG_SERVER_ADDRESS_PRIVATE;
            // The base is stored before the URL is validated, so a malformed temporaryUrl is still
            // kept and reused by later private-server requests.
            GlobalData.setPrivateAddress(temporaryUrl);
        }

        Request.Builder requestBuilder = new Request.Builder();
        try {
            requestBuilder
                    .url(address);
        } catch (IllegalArgumentException e) {
            httpCallback.fail(null, 2333);
            return;
        }

        requestBuilder.header("Accept", "application/json");
        requestBuilder.header("Content-Type", "application/json");
        requestBuilder.header("connection", "close");
        String json = new Gson().toJson(serverAddressRequestDto);
        requestBuilder.post(RequestBody.create(JSON, json));

        Request request = requestBuilder.build();
        startRequest(request, 5);
    }

    /**
     * Uploads device info only when it differs from the copy saved after the last accepted upload.
     * The new copy is saved once the server confirms.
     */
    public static void uploadDeviceInfoIfNeed() {
        DeviceInfo deviceInfo = new DeviceInfo();
        Logger.debug(TAG, deviceInfo.toString());
        Object obj = IoUtils.readObject(new File(DEVICE_INFO_FILE));

        DeviceInfo savedDeviceInfo = null;
        // If the file is unreadable or holds another type, savedDeviceInfo stays null, and the
        // decision rests on DeviceInfo.equals(null).
        if (obj != null && obj instanceof DeviceInfo) {
            savedDeviceInfo = (DeviceInfo) obj;
        }

        if (deviceInfo.equals(savedDeviceInfo)) {
            Logger.debug(TAG, "old and new info equal, return");
            return;
        }

        Logger.debug(TAG, savedDeviceInfo != null ? savedDeviceInfo.toString() : "savedDeviceInfo is null");
        // A fresh instance keeps this upload's callback field apart from any other
        // AnalysisRequest.
        AnalysisRequest analysisRequest = new AnalysisRequest();
        // The posted body is a newly constructed DeviceInfoRequestDto, built separately from the
        // deviceInfo compared above.
        analysisRequest.uploadDeviceInfo(new DeviceInfoRequestDto(), new HttpCallback() {
            @Override
            public void success(Call call, Response response) {
                try {
                    Gson gson = new Gson();
                    String responseContent = response.body().string();
                    Logger.debug(TAG, "responseContent = " + responseContent);
                    BaseResponse baseResponse = gson.fromJson(responseContent, BaseResponse.class);
                    // Only a parsed body with code 0 saves deviceInfo. Any other code, HTTP error
                    // or exception leaves the file unchanged, so the next call uploads again.
                    if (baseResponse != null && baseResponse.getCode() == 0) {
                        Logger.info(TAG, "upload device info success");
                        IoUtils.writeObject(deviceInfo, new File(DEVICE_INFO_FILE));
                    }
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }
            }

            @Override
            public void fail(Call call, int error) {
                Logger.info(TAG, "upload is error = " + error);
            }
        });
    }
}
