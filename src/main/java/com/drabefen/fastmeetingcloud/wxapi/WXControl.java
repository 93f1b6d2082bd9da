/*
 * Lazily builds one shared holder of the WeChat app id, secret and API. On first use it reads both
 * settings from resources and registers the API under the id. Later calls return that holder
 * whatever context they pass.
 */
package com.drabefen.fastmeetingcloud.wxapi;

import android.content.Context;

import com.drabefen.fastmeetingcloud.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The meeting module's WeChat app: its id and secret (settings) and the WeChat API registered for
 * it.
 */
public class WXControl {

    private static WXControl instance;

    private final IWXAPI api;
    private final String appId;
    private final String appSecret;

    private WXControl(Context context) {
        appId = context.getString(R.string.meeting_wx_app_id);
        appSecret = context.getString(R.string.meeting_wx_app_secret);
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        api.registerApp(appId);
    }

    public static synchronized WXControl getInstance(Context context) {
        // The method is synchronized, so concurrent first calls still create and register only one
        // instance.
        if (instance == null) {
            instance = new WXControl(context);
        }
        return instance;
    }

    public IWXAPI getAPI() {
        return api;
    }

    public String getAPPID() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }
}
