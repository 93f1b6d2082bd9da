/*
 * Builds JSON or form POST requests for update checks, config-center queries, server-address
 * lookup, device-info upload and room info, and sends them through the inherited httpRequest. Each
 * instance method registers the caller's HttpResult with setHttpResult before it builds its
 * request, and a null callback returns at once without sending anything. When
 * ServerManager.isCurFMServer() is true, the address mostly comes from ServerConfig keys;
 * otherwise the caller's configSvrAddress is put in front of the path. A URL that does not parse
 * is reported through onFailure with code -1 and an empty message, and no request is sent.
 * uploadDeviceInfoIfNeed wraps uploadDeviceInfo with a file-backed record, so device info that has
 * not changed is not sent again.
 */
package com.drabefen.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drabefen.http.base.BaseHttpRequest;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.BaseApplication;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigLocalRequestDto;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigNetRequestDto;
import com.drabefen.fastmeetingcloud.domain.DeviceInfo;
import com.drabefen.fastmeetingcloud.domain.DeviceInfoRequestDto;
import com.drabefen.fastmeetingcloud.model.configCenter.ServerAddressRequestDto;
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateRequestDto;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.manager.util.IoUtils;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class AnalyticHttpRequest extends BaseHttpRequest {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * This value is resolved once, at class load, from the application context, so
     * BaseApplication.getContext() must already return a context when this class is first used.
     * The file holds the last DeviceInfo that the server accepted.
     */
    private static final String DEVICE_INFO_FILE = BaseApplication.getContext()
            .getFilesDir().getAbsolutePath() + File.separator + "DeviceInfo.obj";
    private static final String CONFIG_SERVER_ADDRESS_PRIVATE = "/fmapi/servers/addresses";
    private static final String CONFIG_SERVER_ADDRESS_PUBLIC = "/conf/v2/servers/addresses";

    /**
     * 获取升级信息
     */
    public void getUpdateRequest(HttpResult httpResult, UpdateRequestDto dto, String configSvrAddress) {
        if (null == httpResult) {
            return;
        }
        setHttpResult(httpResult);

        // A null dto returns after the callback is registered, so no request is sent and this
        // method never calls the callback.
        if (null == dto) {
            return;
        }

        final Gson gson = new Gson();
        RequestBody requestBody;
        String url;
        // The two branches differ in body shape and address. Here the whole DTO JSON goes as one
        // form field named content, to a ServerConfig address; the else branch posts raw JSON to a
        // path under configSvrAddress.
        if (ServerManager.getInstance().isCurFMServer()) {
            final FormBody.Builder formBuilder = new FormBody.Builder();
            formBuilder.add("content", gson.toJson(dto));
            requestBody = formBuilder.build();
            url = ServerConfig.getAddress("ANALYSIS_CHECK_UPDATE");
        } else {
            final String content = gson.toJson(dto);
            requestBody = RequestBody.create(JSON, content);
            url = configSvrAddress + ServerConfig.getAddress("PRIVATE_CONFIG_CHECKUPDATE");
        }
        final Request.Builder builder = new Request.Builder();
        // OkHttp rejects a malformed URL with IllegalArgumentException. The catch turns it into
        // onFailure with code -1, so the caller gets a callback instead of the exception.
        try {
            builder.url(url);
        } catch (IllegalArgumentException e) {
            httpResult.onFailure(url, -1, new String());
            return;
        }
        builder.header("connection", "close");
        builder.post(requestBody);
        // 3000 is the same second argument the config-center and server-address calls pass; the
        // device upload passes 15000 and the room-info request passes 2000.
        httpRequest(builder.build(), 3000);
    }

    /**
     * 上传设备信息
     *
     * @param dto        需要上传的信息
     * @param httpResult 请求结果
     */
    public void uploadDeviceInfo(DeviceInfoRequestDto dto, HttpResult httpResult) {
        // Both null checks run before setHttpResult, so either null leaves the callback
        // unregistered and nothing is sent.
        if (dto == null || httpResult == null) {
            return;
        }
        setHttpResult(httpResult);

        // 设置数据
        final Gson gson = new Gson();
        final String json = gson.toJson(dto);
        Logger.debug("BaseHttpNet", json);

        // The address always comes from ServerConfig, whatever isCurFMServer() returns.
        String url = ServerConfig.getAddress("ANALYSIS_POST_DEVICES");
        // header
        final Request.Builder builder = new Request.Builder();
        try {
            builder.url(url);
        } catch (IllegalArgumentException e) {
            httpResult.onFailure(url, -1, new String());
            return;
        }
        builder.header("Accept", "application/json");
        builder.header("Content-Type", "application/json");
        builder.header("connection", "close");

        // post
        final RequestBody requestBody = RequestBody.create(JSON, json);
        builder.post(requestBody);
        httpRequest(builder.build(), 15000);
    }

    public void getNetConfigFromConfigCenter(HttpResult httpResult, ConfigNetRequestDto dto, String configSvrAddress) {
        if (null == httpResult) {
            return;
        }
        setHttpResult(httpResult);

        if (null == dto) {
            return;
        }

        String url = null;
        // configSvrAddress is used only in the else branch; in this branch the whole address comes
        // from ServerConfig.
        if (ServerManager.getInstance().isCurFMServer()) {
            url = ServerConfig.getAddress("CONFIG_QUERY_NETFEATURES");
        } else {
            url = configSvrAddress + ServerConfig.getAddress("PRIVATE_CONFIG_NETFEATURES");
        }
        // header
        final Request.Builder builder = new Request.Builder();
        try {
            builder.url(url);
        } catch (IllegalArgumentException e) {
            httpResult.onFailure(url, -1, new String());
            return;
        }
        builder.header("Accept", "application/json");
        builder.header("Content-Type", "application/json");
        builder.header("connection", "close");

        // post
        final Gson gson = new Gson();
        final String content = gson.toJson(dto);
        builder.post(RequestBody.create(JSON, content));
        httpRequest(builder.build(), 3000);
    }

    public void getLocalConfigFromConfigCenter(HttpResult httpResult, ConfigLocalRequestDto dto, String configSvrAddress) {
        if (null == httpResult) {
            return;
        }
        setHttpResult(httpResult);

        if (null == dto) {
            return;
        }

        String url = null;
        // The address is chosen the same way as in getNetConfigFromConfigCenter, but with the
        // local-features keys.
        if (ServerManager.getInstance().isCurFMServer()) {
            url = ServerConfig.getAddress("CONFIG_QUERY_LOCALFEATURES");
        } else {
            url = configSvrAddress + ServerConfig.getAddress("PRIVATE_CONFIG_LOCALFEATURES");
        }
        // header
        final Request.Builder builder = new Request.Builder();
        try {
            builder.url(url);
        } catch (IllegalArgumentException e) {
            httpResult.onFailure(url, -1, new String());
            return;
        }
        builder.header("Accept", "application/json");
        builder.header("Content-Type", "application/json");
        builder.header("connection", "close");

        // post
        final Gson gson = new Gson();
        final String content = gson.toJson(dto);
        builder.post(RequestBody.create(JSON, content));
        httpRequest(builder.build(), 3000);
    }

    public void getServerAddress(HttpResult httpResult, ServerAddressRequestDto dto, String configSvrAddress) {
        if (null == httpResult) {
            return;
        }
        setHttpResult(httpResult);

        if (null == dto) {
            return;
        }

        String url = null;
        // Both branches put configSvrAddress first and differ only in the path. For an address X,
        // this branch gives X/conf/v2/servers/addresses and the other gives
        // X/fmapi/servers/addresses.
        if (ServerManager.getInstance().isCurFMServer()) {
            url = configSvrAddress + CONFIG_SERVER_ADDRESS_PUBLIC;
        } else {
            url = configSvrAddress + CONFIG_SERVER_ADDRESS_PRIVATE;
        }
        // header
        final Request.Builder builder = new Request.Builder();
        try {
            builder.url(url);
        } catch (IllegalArgumentException e) {
            httpResult.onFailure(url, -1, new String());
            return;
        }
        builder.header("Accept", "application/json");
        builder.header("Content-Type", "application/json");
        builder.header("connection", "close");

        // post
        final Gson gson = new Gson();
        final String content = gson.toJson(dto);
        builder.post(RequestBody.create(JSON, content));
        httpRequest(builder.build(), 3000);
    }

    /**
     * 如果需要，上传设备信息
     */
    public static void uploadDeviceInfoIfNeed(final long userId) {
        // A new DeviceInfo describes the device now; it is compared with the copy saved after the
        // last accepted upload.
        final DeviceInfo deviceInfo = new DeviceInfo();
        Logger.debug("BaseHttpNet", deviceInfo.toString());
        final Object object = IoUtils.readObject(new File(DEVICE_INFO_FILE));
        // A missing file, or a stored object of another type, gives null, which then goes into the
        // equals check like any other saved value.
        final DeviceInfo savedDeviceInfo = object instanceof DeviceInfo ?
                (DeviceInfo) object : null;
        if (deviceInfo.equals(savedDeviceInfo)) {
            Logger.debug("BaseHttpNet", "old and new info equal, return");
            return;
        } else {
            Logger.debug(
                    "BaseHttpNet",
                    savedDeviceInfo != null ? savedDeviceInfo.toString() : "savedDeviceInfo is null");
        }

        // A new instance runs the upload, so this static method needs no existing request object.
        AnalyticHttpRequest request = new AnalyticHttpRequest();
        final DeviceInfoRequestDto dto = new DeviceInfoRequestDto(userId);
        request.uploadDeviceInfo(dto, new HttpResult() {
            @Override
            public void onSuccess(String url, String responseContent) {
                final Gson gson = new Gson();
                try {
                    Logger.debug("BaseHttpNet", "responseContent = " + responseContent);
                    final Map<String, String> model = gson.fromJson(responseContent,
                            new TypeToken<Map<String, String>>() {
                            }.getType());
                    // Only a reply whose code field is the string 0 saves the new info. Any other
                    // reply, a parse error or onFailure leaves the old file in place, so the next
                    // call compares against it and uploads again.
                    if (model != null && model.get("code") != null
                            && model.get("code").equals("0")) {
                        Logger.info("BaseHttpNet", "upload device info success");
                        // 将新的deviceInfo保存
                        IoUtils.writeObject(deviceInfo, new File(DEVICE_INFO_FILE));
                    }
                } catch (Exception e) {
                    Logger.error("BaseHttpNet", e);
                }
            }

            @Override
            public void onFailure(String url, int code, String message) {
                Logger.info("BaseHttpNet", "upload is error = " + code);
            }
        });
    }

    public void getRoomInfo(HttpResult httpResult, String roomCode) {
        if (null == httpResult) {
            return;
        }
        setHttpResult(httpResult);

        final FormBody.Builder bodyBuilder = new FormBody.Builder();
        bodyBuilder.add("roomId", roomCode);

        String url = ServerConfig.getAddress("INTERFACE_QUERY_MEETINGROOMINFO_NEW");
        // header
        final Request.Builder builder1 = new Request.Builder();
        // builder1 only checks whether the URL parses. The request is built on a second builder,
        // whose url call cannot throw for the same string.
        try {
            builder1.url(url);
        } catch (IllegalArgumentException e) {
            httpResult.onFailure(url, -1, new String());
            return;
        }

        final Request.Builder builder = new Request.Builder();
        builder.url(url);

        final FormBody body = bodyBuilder.build();
        if (body != null) {
            builder.post(body);
        }

        // The Authorization header is built by getHeader from the URL. Unlike the other requests
        // in this class, this one sets no connection: close header.
        builder.header("Authorization", getHeader(url));
        httpRequest(builder.build(), 2000);
    }


}
