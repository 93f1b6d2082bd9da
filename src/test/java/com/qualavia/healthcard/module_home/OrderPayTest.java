/*
 * Drives order payment in an app run under Robolectric, with the AppServer rule as its back end.
 * An order is issued on the server and opened from the intent a scan sends. It then goes through
 * the pay-type screen to Alipay or WeChat. The helpers chain together: payByAlipay opens
 * payTypeScreen, which builds the order screen from scanned, so each payment starts from an order
 * number the server issued. The Alipay test changes PayTask's static result status and clears it
 * in a finally block. The WeChat test hands the pay result screen a message built the way WeChat's
 * SDK delivers one.
 */
package com.qualavia.healthcard.module_home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.qualavia.healthcard.Accounts;
import com.qualavia.healthcard.AppServer;
import com.qualavia.healthcard.MainActivity;
import com.qualavia.healthcard.R;
import com.qualavia.healthcard.Screens;
import com.qualavia.healthcard.module_home.jkk.MyOrderActivity;
import com.qualavia.healthcard.module_home.jkk.PayErrorActivity;
import com.qualavia.healthcard.module_home.jkk.PaySuccessActivity;
import com.qualavia.healthcard.module_home.jkk.SelectPayTypeActivity;
import com.qualavia.healthcard.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import unnamed.AppState;

/** A hospital's order, found by the number its QR code holds, paid through Alipay or WeChat. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

    /**
     * Each test registers accounts and issues orders through this rule's server (app.server), and
     * uses its idle and wait helpers to let the app's work finish.
     */
    @Rule
    public final AppServer app = new AppServer();

    @Test
    public void scannedOrderIsPaidWithAlipay() throws Exception {
        Accounts.register(app, "13900004444", "赵六", "110105198502020044");
        // issueOrder returns the order number the server gave; scanned adds the ord_no= prefix to
        // it before the order screen sees it.
        String order = app.server.home.issueOrder("13900004444", "第二人民医院", "儿科", "钱医生", "主任医师", "专家门诊", "自费", "48.50");
        // This order number was never issued, so the order screen answers with its no-such-order
        // toast and goes no further.
        Robolectric.buildActivity(MyOrderActivity.class, scanned("20990101000000")).setup();
        Screens.awaitToast(app, "订单不存在");

        // Alipay's stand-in answers unpaid
        PayErrorActivity error = Screens.next(app, payByAlipay(order), PayErrorActivity.class);
        Screens.awaitText(app, error, "网络异常或其它原因导致失败");
        // OK on the error screen leads back to the main screen.
        Accounts.tap(app, error.findViewById(R.id.btn_ok));
        Screens.next(app, error, MainActivity.class);

        // PayTask's result status is set to 9000 through reflection. With it, the same order, paid
        // again from a new order screen, lands on the success screen showing its amount and
        // hospital.
        ReflectionHelpers.callStaticMethod(PayTask.class, "setResultStatusForTest", ClassParameter.from(String.class, "9000"));
        try {
            PaySuccessActivity success = Screens.next(app, payByAlipay(order), PaySuccessActivity.class);
            Screens.awaitText(app, success, "48.50");
            Screens.awaitText(app, success, "第二人民医院");
        } finally {
            // Cleared in finally, so a failed check above still does not leave the status set on
            // PayTask's static state.
            ReflectionHelpers.callStaticMethod(PayTask.class, "setResultStatusForTest", ClassParameter.from(String.class, null));
        }
    }

    @Test
    public void weChatAnswersOnThePayResultScreen() throws Exception {
        Accounts.register(app, "13900005555", "孙七", "110105199003030058");
        SelectPayTypeActivity payType = payTypeScreen(app.server.home.issueOrder("13900005555", "中医医院", "针灸科", "李医生", "主任医师", "专家门诊", "医保", "60.00"));
        // The pay-type screen shows the order's payment kind, here 医保, in front of the price sign.
        Screens.awaitText(app, payType, "医保￥");
        // The yinlian option is refused with a toast and the screen stays open, so WeChat can
        // still be chosen on it next.
        payType.findViewById(R.id.rb_full_yinlian).performClick();
        Accounts.tap(app, payType.findViewById(R.id.btn_to_pay));
        Screens.awaitToast(app, "暂不支持银联支付");
        payType.findViewById(R.id.rb_full_weixin).performClick();
        Accounts.tap(app, payType.findViewById(R.id.btn_to_pay));
        // Paying with WeChat stores the amount in AppState.payAmount. The wait ends once it holds
        // the order's 60.00, which the result screen shows later.
        app.idleUntil(() -> "60.00".equals(AppState.payAmount));

        // WeChat's answer, the payment made, sent to the app's WXPayEntryActivity
        PayResp answer = new PayResp();
        // The checks below expect the result screen to treat an errCode of 0 as paid.
        answer.errCode = 0;
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The message is addressed by package and class name to this app's WXPayEntryActivity;
        // MMessageActV2.send starts that activity from these names.
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = new Bundle();
        // toBundle writes the response's fields into the bundle that the activity reads.
        answer.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // Under Robolectric a started activity is only recorded, so its intent is taken here and
        // the activity is built from it.
        Intent fromWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).setup().get();
        Screens.awaitText(app, result, "支付成功");
        Screens.awaitText(app, result, "中医医院");
        Screens.awaitText(app, result, "60.00");
        // OK on the result screen returns to the main screen.
        Accounts.tap(app, result.findViewById(R.id.btn_ok));
        Screens.next(app, result, MainActivity.class);
    }

    /** The intent the scanner sends for an order code. */
    private static Intent scanned(String order) {
        // The ord_no= prefix is the same text that a scanned order code holds, as ScanTest draws
        // it.
        return new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("orderId", "ord_no=" + order);
    }

    /** The order's screen, then its next step (the phone permissions it asks for granted). */
    private SelectPayTypeActivity payTypeScreen(String order) throws Exception {
        // Granted before the order screen is built, so the screen does not stop on permission
        // requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyOrderActivity orderScreen = Robolectric.buildActivity(MyOrderActivity.class, scanned(order)).setup().get();
        RecyclerView rows = orderScreen.findViewById(R.id.rv_order_info);
        // The rows come from the server after the screen starts, so waiting for the first row
        // keeps the text checks below from running too early.
        app.idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        // the doctor's level and the clinic type that the hospital's order holds
        Screens.awaitText(app, orderScreen, "主任医师");
        Screens.awaitText(app, orderScreen, "专家门诊");
        // Next leads from the order screen to the pay-type screen.
        Accounts.tap(app, orderScreen.findViewById(R.id.btn_order_next));
        return Screens.next(app, orderScreen, SelectPayTypeActivity.class);
    }

    /** Pays the order with Alipay, checked at first: the screen that pays. */
    private Activity payByAlipay(String order) throws Exception {
        // No method is chosen, so the pay button uses the one checked at first. The pay-type
        // screen is returned because Screens.next waits for the activity that this screen starts.
        SelectPayTypeActivity payType = payTypeScreen(order);
        Accounts.tap(app, payType.findViewById(R.id.btn_to_pay));
        return payType;
    }
}
