/*
 * Tests the electronic health card screens with the test server. The first test applies for a card
 * with an SMS code and an issuing organisation. The second has the certificate screen switch from
 * its not-opened fragment to the card list once the server's audit passes. The third covers the
 * payment screen's QR code, member switch and bar code. Server state such as organisations, sent
 * codes and audit results is set or read through app.server. The waits use idleUntil because the
 * screens fill in after asynchronous calls.
 */
package com.qualavia.healthcard.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;

import com.qualavia.healthcard.Accounts;
import com.qualavia.healthcard.AppServer;
import com.qualavia.healthcard.MainActivity;
import com.qualavia.healthcard.R;
import com.qualavia.healthcard.Screens;
import com.qualavia.healthcard.model.ResultMemberEntity;
import com.qualavia.healthcard.module_home.jkk.AddHealthcardActivity;
import com.qualavia.healthcard.module_home.jkk.BarCodeActivity;
import com.qualavia.healthcard.module_home.jkk.ElectronicCertActivity;
import com.qualavia.healthcard.module_home.jkk.HealthCardActivity;
import com.qualavia.healthcard.module_home.jkk.PaymentActivity;
import com.qualavia.healthcard.module_home.jkk.fragment.ElectFragment;
import com.qualavia.healthcard.module_home.jkk.fragment.NotElectFragment;
import com.qualavia.healthcard.module_personal.userinfo.AuthSelectActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppState;

/** The electronic health card: opening it by SMS, the certificate screen, the payment code. */
@RunWith(RobolectricTestRunner.class)
public class HealthCardTest {

    @Rule
    public final AppServer app = new AppServer();

    @Test
    public void cardOpenedWithAnSmsCodeShowsWithItsQrCode() throws Exception {
        // Adds one organisation so the picker dialog has a row to choose; its name is then awaited
        // on the form.
        app.server.home.addOrg("440100", "市卫生健康委员会");
        Accounts.register(app, "13900006666", "周八", "110105197504040060");
        AddHealthcardActivity apply = Robolectric.buildActivity(AddHealthcardActivity.class).setup().get();
        Screens.type(apply.getWindow().getDecorView(), R.id.edt_phone, "13900006666");
        Accounts.tap(app, apply.findViewById(R.id.btn_getyzm));
        // Waits until the server has recorded a code for this phone; the test reads that code
        // later instead of assuming it.
        app.idleUntil(() -> app.server.smsCode("13900006666") != null);
        Accounts.tap(app, apply.findViewById(R.id.tv_jg));
        // The picker is recognised by its lv_family_ties list, the same list id the payment
        // screen's member dialog uses.
        app.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.lv_family_ties) != null);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_family_ties)).performItemClick(null, 0, 0);
        Screens.awaitText(app, apply, "市卫生健康委员会");

        String code = app.server.smsCode("13900006666");
        // Types a code that always differs from the real one: "111111" when the server sent
        // "000000", otherwise "000000". It must be rejected with the toast before the real code is
        // submitted.
        Screens.type(apply.getWindow().getDecorView(), R.id.edt_yzm, code.equals("000000") ? "111111" : "000000");
        Accounts.tap(app, apply.findViewById(R.id.btn_submit));
        Screens.awaitToast(app, "验证码错误或已失效");
        Screens.type(apply.getWindow().getDecorView(), R.id.edt_yzm, code);
        Accounts.tap(app, apply.findViewById(R.id.btn_submit));

        HealthCardActivity card = Screens.next(app, apply, HealthCardActivity.class);
        String screen = AppServer.screen(card);
        // The screen text doubles as the failure message. "性别：女" follows the ID's 17th digit,
        // which is '6' here and even, hence female under the national ID number standard. The (?s)
        // pattern passes when a run of 20 digits appears anywhere in the multi-line text.
        assertTrue(screen, screen.contains("姓名：周八") && screen.contains("性别：女") && screen.matches("(?s).*\\d{20}.*"));
        assertNotNull(((ImageView) card.findViewById(R.id.iv_payment_code)).getDrawable());
    }

    @Test
    public void certificateScreenShowsTheCardsOnceRealNameIsVerified() throws Exception {
        Accounts.register(app, "13900007777", "吴九", "110105199003030058");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Accounts.tap(app, main.findViewById(R.id.rl_elect));
        // The certificate screen is built from the intent the main screen started, through a
        // controller kept so the test can pause and resume it later.
        ActivityController<ElectronicCertActivity> controller =
                Robolectric.buildActivity(ElectronicCertActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ElectronicCertActivity cert = controller.get();
        // Before any verification, the not-opened fragment is the one shown.
        assertTrue(Accounts.fragment(cert, NotElectFragment.class).isVisible());

        // not verified yet: opening leads to real-name authentication
        Accounts.tap(app, cert.findViewById(R.id.btn_elect_open));
        Screens.tapDialog(app, R.id.btn_ok);
        Screens.next(app, cert, AuthSelectActivity.class);

        // verified meanwhile; the me tab reads the new state, and the certificate screen comes back
        controller.pause();
        // The screen is paused while the server marks the audit passed and the me tab refreshes
        // AppState.realNameFlag. On resume it must read the new state and switch to ElectFragment.
        app.server.audit("13900007777", true);
        Accounts.tap(app, main.findViewById(R.id.nav_person));
        // Waits until the flag reads "0"; the certificate screen is only resumed after that.
        app.idleUntil(() -> "0".equals(AppState.realNameFlag));
        controller.resume();
        app.idleUntil(() -> Accounts.fragment(cert, ElectFragment.class).isVisible());
        RecyclerView cards = cert.findViewById(R.id.rv_cert_card);
        app.idleUntil(() -> cards.getAdapter().getItemCount() == 1);
        // Row 0 is bound first so its text reaches the screen text the two waits below search.
        Accounts.row(cards, 0);
        Screens.awaitText(app, cert, "您已添加1张电子健康卡");
        Screens.awaitText(app, cert, "吴九");
    }

    @Test
    public void paymentCodeShowsAsQrAndBarCode() throws Exception {
        Accounts.register(app, "13900008888", "郑十", "110105198001010032");
        // the intent the home tab's payment-code entry sends
        ResultMemberEntity self = new ResultMemberEntity();
        // Only the ID number is set on the member entity, matching the registered user's ID.
        self.setUsr_cer_no("110105198001010032");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtra("ACTIVITY_TRAN_SERIALIZABLE", self);
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, open).setup().get();
        ImageView qr = payment.findViewById(R.id.iv_payment_code);
        // The QR image arrives asynchronously, so the test waits for it; the bar image is then
        // expected to be present as well.
        app.idleUntil(() -> qr.getDrawable() != null);
        assertNotNull(((ImageView) payment.findViewById(R.id.iv_cert_bar)).getDrawable());

        Accounts.tap(app, payment.findViewById(R.id.tv_cert_switch));
        app.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.lv_family_ties) != null);
        ListView members = ShadowDialog.getLatestDialog().findViewById(R.id.lv_family_ties);
        // The member dialog's adapter holds names as plain strings, with the registered user
        // first.
        assertEquals("郑十", members.getAdapter().getItem(0));
        members.performItemClick(null, 0, 0);

        Accounts.tap(app, payment.findViewById(R.id.layout_payment_bar));
        BarCodeActivity barCode = Screens.next(app, payment, BarCodeActivity.class);
        // The code handed to BarCodeActivity must be "28" followed by 16 digits, 18 characters in
        // all.
        assertTrue(barCode.getIntent().getStringExtra("code").matches("28\\d{16}"));
        assertNotNull(((ImageView) barCode.findViewById(R.id.img_code)).getDrawable());
    }
}
