package com.drabefen.fastmeetingcloud;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.fastmeetingcloud.wxapi.WXEntryActivity;
import com.qualavia.healthcard.AppServer;
import com.qualavia.healthcard.Screens;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the WeChat app does for the meeting module: answers its login request. */
public class WeChat {

    /** WeChat's answer to the login request, sent to the app's WXEntryActivity, which is shown. */
    public static WXEntryActivity answer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = args.targetPkgName + ".wxapi.WXEntryActivity";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        return Robolectric.buildActivity(WXEntryActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    /** A WeChat login with this code, up to the loading screen that logs in to the meeting server. */
    public static LoadingActivity login(AppServer app, String code) throws Exception {
        return Screens.next(app, answer(0, code), LoadingActivity.class);
    }
}
