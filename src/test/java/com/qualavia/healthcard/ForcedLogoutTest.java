/*
 * Logs the same account in from a second HTTP client, then checks that the app, on its next
 * request, shows a notice and falls back to the login screen. The second client keeps its own
 * cookies in otherPhoneCookies, so its session is separate from the app's. post sends JSON to a
 * named server endpoint through that client. The test calls it in this order: random string, SMS
 * code send, code check for a token, then SMS login.
 */
package com.qualavia.healthcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qualavia.healthcard.module_login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import unnamed.AppState;

/** When the account logs in on another phone, this one is told and sent back to login. */
@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest {

    @Rule
    public final AppServer app = new AppServer();

    /**
     * Every cookie the server sets for the second client; all of them are sent back on every
     * request, whatever the URL.
     */
    private final List<Cookie> otherPhoneCookies = new ArrayList<>();
    private final OkHttpClient otherPhone = new OkHttpClient.Builder().cookieJar(new CookieJar() {
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            otherPhoneCookies.addAll(cookies);
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            return otherPhoneCookies;
        }
    }).build();

    private JsonObject post(String name, String json) throws Exception {
        // The endpoint URL is the app's base_url string resource followed by the name and
        // ".xhtml", for example base_url + "LoginBySms.xhtml".
        String url = RuntimeEnvironment.getApplication().getString(R.string.base_url) + name + ".xhtml";
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        // Runs the call synchronously and parses the whole response body as one JSON object.
        return new JsonParser().parse(otherPhone.newCall(request).execute().body().string()).getAsJsonObject();
    }

    @Test
    public void anotherLoginSignsThisPhoneOut() throws Exception {
        String phone = "13700003333";
        Accounts.register(app, phone, "王五", "11010519491231002X");

        post("RandomStr", "{}");
        post("SendSmsCode", "{\"usr_opr_mbl\":\"" + phone + "\",\"msg_typ\":\"1\"}");
        // LoginBySms takes the token returned by the code check; "MCA00000" is the return code the
        // test requires from that login.
        String token = post("VerifySmsCode", "{\"usr_opr_mbl\":\"" + phone + "\",\"chk_typ\":\"1\",\"verify_code\":\""
                + app.server.smsCode(phone) + "\"}").get("usr_token").getAsString();
        assertEquals("MCA00000", post("LoginBySms", "{\"usr_opr_mbl\":\"" + phone + "\",\"usr_token\":\"" + token + "\"}")
                .get("returnCode").getAsString());

        // Opening the person tab makes the app contact the server with its replaced session. The
        // dialog shown in response is the notice, and its OK clears AppState.loggedIn and starts
        // LoginActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Accounts.tap(app, main.findViewById(R.id.nav_person));
        app.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog notice = ShadowDialog.getLatestDialog();
        Accounts.tap(app, notice.findViewById(R.id.btn_ok));
        assertFalse(AppState.loggedIn);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
