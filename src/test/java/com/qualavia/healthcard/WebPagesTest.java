/*
 * Tests the app's web screens. Each builds a WebView activity and checks, through Robolectric's
 * ShadowWebView, the URL it loaded and that CookieManager holds a JSESSIONID cookie for that URL.
 * It then calls the page's "Android" JavaScript interface by reflection and checks the script the
 * app evaluated back. Every test first registers the same user, whose name, ID and phone the
 * expected JSON carries. The tests also pin two limits: a page of another host gets no cookie and
 * no data, and a page the view navigated on to cannot log the user out.
 */
package com.qualavia.healthcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ListView;

import com.qualavia.healthcard.module_home.jkk.SelectPayTypeActivity;
import com.qualavia.healthcard.module_login.LoginActivity;
import com.qualavia.healthcard.module_personal.MedicalRecordActivity;
import com.qualavia.healthcard.module_personal.ReservationActivity;
import com.qualavia.healthcard.module_personal.ReservationOrderActivity;
import com.qualavia.healthcard.module_personal.ReservationOrderDetailsActivity;
import com.qualavia.healthcard.module_personal.TranRecordActivity;
import com.qualavia.healthcard.module_personal.WebViewActivity;
import com.qualavia.healthcard.module_personal.account.HealthAccountActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import unnamed.AppState;

/** The web screens: the page each loads with the session's cookie, and the page's calls into the app. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Rule
    public final AppServer app = new AppServer();

    /**
     * The ID number registered in every test; assertions look for it inside the JSON the app hands
     * to the pages.
     */
    private static final String ID = "640104199003150030";

    /**
     * Unwraps the WebView with the given id into its shadow, which records the last loaded URL,
     * the last evaluated script, the chrome client and the registered JavaScript interfaces.
     */
    private static ShadowWebView web(Activity activity, int id) {
        return shadowOf((WebView) activity.findViewById(id));
    }

    /** Calls the page's way into the app: a method of the "Android" object. */
    private void page(Activity activity, int id, String method, String... args) throws Exception {
        // The object the activity registered under the name "Android"; calling it by reflection
        // stands in for the page's own script call.
        Object bridge = web(activity, id).getJavascriptInterface("Android");
        // The lookup uses one String parameter per argument, so only bridge methods whose
        // parameters are all Strings can be reached this way. getMethod throws
        // NoSuchMethodException when no public method matches.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method call = bridge.getClass().getMethod(method, types);
        // Without setAccessible, invoke throws IllegalAccessException when the bridge's class is
        // not public, even though the method is.
        call.setAccessible(true);
        call.invoke(bridge, (Object[]) args);
        // The condition is true at once; the call is there to let the app settle, so any script
        // the bridge posts back is evaluated before the caller asserts.
        app.idleUntil(() -> true);
    }

    /**
     * Pins both the exact URL loaded and that a JSESSIONID cookie was stored for that URL before
     * the page ran.
     */
    private static void assertPage(Activity activity, int id, String url) {
        assertEquals(url, web(activity, id).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(url).contains("JSESSIONID="));
    }

    /**
     * An exact comparison with the most recent script only; earlier evaluations are not checked.
     */
    private static void assertScript(Activity activity, int id, String script) {
        assertEquals(script, web(activity, id).getLastEvaluatedJavascript());
    }

    @Test
    public void medicalAndTransactionRecords() throws Exception {
        Accounts.register(app, "13900005555", "孙七", ID);
        Intent visit = new Intent(RuntimeEnvironment.getApplication(), MedicalRecordActivity.class)
                .putExtra("ACTIVITY_WEBVIEW_URL", "https://www.portal.example/medical.html#/");
        MedicalRecordActivity records = Robolectric.buildActivity(MedicalRecordActivity.class, visit).setup().get();
        // The intent passes a URL ending in "#/", but the page loaded ends in "#/realTime", so the
        // screen sets its own route before loading.
        assertPage(records, R.id.x5wb, "https://www.portal.example/medical.html#/realTime");
        page(records, R.id.x5wb, "initH5Data");
        // For this user the medical page is handed an empty JSON object rather than user fields.
        assertScript(records, R.id.x5wb, "javascript:showInfoFromJava('{}')");
        // Page titles drive the filter button: the title "详情" must hide it. The title goes back to
        // "就诊记录" before the tap, and the tap then asks the page to run openModel().
        web(records, R.id.x5wb).getWebChromeClient().onReceivedTitle(null, "详情");
        assertEquals(View.GONE, records.findViewById(R.id.layout_tran_filter).getVisibility());
        web(records, R.id.x5wb).getWebChromeClient().onReceivedTitle(null, "就诊记录");
        Accounts.tap(app, records.findViewById(R.id.layout_tran_filter));
        assertScript(records, R.id.x5wb, "javascript:openModel()");

        TranRecordActivity trade = Robolectric.buildActivity(TranRecordActivity.class).setup().get();
        assertPage(trade, R.id.x5wb, "https://www.portal.example/tranRecord.html#/");
        page(trade, R.id.x5wb, "initH5Data");
        // The transaction page receives the ID under the key "usr_no"; contains is used so the
        // other fields stay unpinned.
        assertTrue(web(trade, R.id.x5wb).getLastEvaluatedJavascript().contains("\"usr_no\":\"" + ID + "\""));
        // An outLogin call from the page's own host clears AppState.loggedIn and starts
        // LoginActivity.
        page(trade, R.id.x5wb, "outLogin");
        assertFalse(AppState.loggedIn);
        assertEquals(LoginActivity.class.getName(), shadowOf(trade).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void webAppPagesGetTheUsersData() throws Exception {
        Accounts.register(app, "13900005555", "孙七", ID);
        HealthAccountActivity account = Robolectric.buildActivity(HealthAccountActivity.class).setup().get();
        Accounts.tap(app, account.findViewById(R.id.tv_account_detail));
        WebViewActivity expenses = Screens.next(app, account, WebViewActivity.class);
        assertTrue(AppServer.screen(expenses).contains("消费记录"));
        // The expenses page lives on a host other than the portal pages, yet it still gets the
        // session cookie and, below, the user's ID.
        assertPage(expenses, R.id.x5wv_media, "https://www.webapp.example/expenses.html#/");
        page(expenses, R.id.x5wv_media, "initH5Data");
        assertTrue(web(expenses, R.id.x5wv_media).getLastEvaluatedJavascript().contains("\"idcard\":\"" + ID + "\""));

        // a page of another host gets neither the session's cookie nor the user's data
        String privacy = "https://www.portal.example/protocol.html#/privacy";
        // The privacy page is loaded exactly as given. CookieManager holds no cookie for it, and
        // initH5Data evaluates no script, so a null last script is expected.
        Intent protocol = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("ACTIVITY_WEBVIEW_URL", privacy);
        WebViewActivity other = Robolectric.buildActivity(WebViewActivity.class, protocol).setup().get();
        assertEquals(privacy, web(other, R.id.x5wv_media).getLastLoadedUrl());
        assertNull(CookieManager.getInstance().getCookie(privacy));
        page(other, R.id.x5wv_media, "initH5Data");
        assertNull(web(other, R.id.x5wv_media).getLastEvaluatedJavascript());
    }

    @Test
    public void reservationPickAMemberAndPay() throws Exception {
        Accounts.register(app, "13900005555", "孙七", ID);
        ReservationActivity booking = Robolectric.buildActivity(ReservationActivity.class).setup().get();
        assertPage(booking, R.id.x5wb, "https://app.example/reservation.html#/");
        page(booking, R.id.x5wb, "initH5Data");
        // The expected JSON has the fields in the order username, idcard, usertel, with no spaces;
        // assertScript compares whole strings, so both the order and the spacing matter.
        String user = "{\"username\":\"孙七\",\"idcard\":\"" + ID + "\",\"usertel\":\"13900005555\"}";
        assertScript(booking, R.id.x5wb, "javascript:showInfoFromJava('" + user + "')");

        // changeUser opens the member dialog twice. The first time only checks that cancel closes
        // it. The second time picks the only member, and the page gets the same user JSON through
        // getuser.
        page(booking, R.id.x5wb, "changeUser");
        Screens.awaitDialog(app, "孙七");
        Screens.tapDialog(app, R.id.tv_ties_cancel);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        page(booking, R.id.x5wb, "changeUser");
        Screens.awaitDialog(app, "孙七");
        ListView members = ShadowDialog.getLatestDialog().findViewById(R.id.lv_family_ties);
        assertEquals(1, members.getAdapter().getCount());
        // performItemClick is handed a row view built from the adapter, because the dialog's list
        // has not been laid out.
        members.performItemClick(members.getAdapter().getView(0, null, members), 0, 0);
        assertScript(booking, R.id.x5wb, "javascript:getuser('" + user + "')");

        // sendmsg("R20240001", "T20240001") must put its first argument into the extra "orderNo"
        // and its second into "orderId", with the channel "yygh", when it opens
        // SelectPayTypeActivity.
        page(booking, R.id.x5wb, "sendmsg", "R20240001", "T20240001");
        Intent pay = shadowOf(booking).getNextStartedActivity();
        assertEquals(SelectPayTypeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("T20240001", pay.getStringExtra("orderId"));
        assertEquals("R20240001", pay.getStringExtra("orderNo"));
        assertEquals("yygh", pay.getStringExtra("cnl"));
    }

    @Test
    public void reservationOrderDetailsAndOrders() throws Exception {
        Accounts.register(app, "13900005555", "孙七", ID);
        // The order number "R'1" holds a single quote. The expected script shows it escaped as \'
        // inside the single-quoted argument, so the value cannot end the JavaScript string early.
        Intent paid = new Intent(RuntimeEnvironment.getApplication(), ReservationOrderDetailsActivity.class).putExtra("orderNo", "R'1");
        ReservationOrderDetailsActivity details = Robolectric.buildActivity(ReservationOrderDetailsActivity.class, paid).setup().get();
        assertPage(details, R.id.x5wb, "https://www.portal.example/reservation.html#/order");
        page(details, R.id.x5wb, "initH5Data");
        assertScript(details, R.id.x5wb, "javascript:showInfoFromAndroid('R\\'1')");
        // A volume key is not the back key, so this key press must start no activity.
        details.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertNull(shadowOf(details).getNextStartedActivity());

        // The back icon both finishes the details screen and opens the order list.
        Accounts.tap(app, details.findViewById(R.id.iv_back));
        assertTrue(details.isFinishing());
        ReservationOrderActivity orders = Screens.next(app, details, ReservationOrderActivity.class);
        assertPage(orders, R.id.x5wb, "https://www.portal.example/reservation.html#/orderList");
        page(orders, R.id.x5wb, "initH5Data");
        assertTrue(web(orders, R.id.x5wb).getLastEvaluatedJavascript().contains("\"username\":\"孙七\""));
        // a site that the view goes on to cannot log the user out
        ((WebView) orders.findViewById(R.id.x5wb)).loadUrl("https://other.example/page.html");
        // After loading other.example, the view's current page is on another host. outLogin must
        // then leave AppState.loggedIn true and start nothing.
        page(orders, R.id.x5wb, "outLogin");
        assertTrue(AppState.loggedIn);
        assertNull(shadowOf(orders).getNextStartedActivity());
    }
}
