/*
 * Receives the WeChat SDK's callback after a login authorization, turns the returned code into an
 * access token and passes that token on to the loading screen. onCreate and onNewIntent hand the
 * incoming intent to the SDK, which calls back onReq or onResp on this activity. onResp finishes
 * the activity on the listed failure codes and, on success, calls doAccessSuccess. doAccessSuccess
 * posts the code with the app id and secret, and wxCallback parses the reply, stores a WeChat
 * LoginResponse in GlobalData and starts LoadingActivity. Every path through wxCallback ends in
 * finish().
 */
package com.drabefen.fastmeetingcloud.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.LoginResponse;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.fastmeetingcloud.okhttp.HttpRequest;
import com.drabefen.log.Logger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK reads the intent and dispatches it to onReq or onResp, with this activity as the
        // handler; without this call no result is processed.
        WXControl.getInstance(this).getAPI().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A result can arrive while this instance already exists, in which case Android delivers
        // the intent here rather than to onCreate, so it is dispatched the same way.
        WXControl.getInstance(this).getAPI().handleIntent(intent, this);
    }

    @Override // 微信发送的请求将回调到onReq()方法
    public void onReq(BaseReq req) {
        Logger.info(TAG, "onReq()");
    }

    @Override // 第三方应用发送到微信的请求处理后的响应结果，会回调到onResp()方法
    public void onResp(BaseResp resp) {
        // A user cancel, denial, ban or error finishes this activity, as does the end of the token
        // request.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED: // 用户拒绝授权
                Logger.info(TAG, "onResp() ERR_AUTH_DENIED");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL: // 用户取消
                finish();
                break;
            case BaseResp.ErrCode.ERR_COMM: // 一般错误码
                Logger.info(TAG, "onResp() ERR_COMM");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK: // 正确返回
                // Only the success code leads to the token request, and the response is read as an
                // authorization response to get its code.
                doAccessSuccess((SendAuth.Resp) resp);
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED: // 发送失败
                Logger.info(TAG, "onResp() ERR_SENT_FAILED");
                finish();
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT: // 微信不支持
                Logger.info(TAG, "onResp() ERR_UNSUPPORT");
                finish();
                break;
            // -6 has no named constant here and is handled like the other failures: it is logged
            // and the activity finishes.
            case -6: // 被封禁
                Logger.info(TAG, "onResp() ERR_BAN");
                finish();
                break;
        }
    }

    /**
     * 授权登陆成功后获取用户的access_token
     */
    private void doAccessSuccess(SendAuth.Resp resp) {
        // The app id and secret come from the WXControl singleton and the code from the
        // authorization response; all three go to requestWXTokent, whose reply lands in
        // wxCallback.
        String appid = WXControl.getInstance(this).getAPPID();
        String appSecret = WXControl.getInstance(this).getAppSecret();
        String code = resp.code;
        HttpRequest request = new HttpRequest(this);
        request.requestWXTokent(appid, appSecret, code, wxCallback);
    }

    /**
     * Both outcomes close this activity; only a reply that carries both access_token and openid
     * leads on to LoadingActivity.
     */
    private HttpCallback wxCallback = new HttpCallback() {
        @Override
        public void success(Call call, Response response) {
            try {
                String result = response.body().string();
                JSONObject object = new JSONObject(result);
                // getString throws when a key is missing, and the catch below turns that into a
                // plain finish with no navigation.
                String token = object.getString("access_token");
                String openId = object.getString("openid");

                LoginResponse loginResponse = new LoginResponse();
                loginResponse.setToken(token);
                loginResponse.setOpenId(openId);
                loginResponse.setType(LoginResponse.LoginType.WeChat);
                // The token is stored globally before LoadingActivity starts, because the intent
                // itself carries only an action and no extras.
                GlobalData.setBindingLoginResponse(loginResponse);

                Intent intent = new Intent(WXEntryActivity.this, LoadingActivity.class);
                intent.setAction("INTENT_QQ_WX_LOGIN");
                startActivity(intent);
                overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }

        @Override
        public void fail(Call call, int errCode) {
            finish();
        }
    };
}
