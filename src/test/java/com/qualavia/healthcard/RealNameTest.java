/*
 * Drives the three real-name routes the me tab offers, bank card, face and ID-photo upload,
 * through the real activities and fragments under Robolectric, against the server that the
 * AppServer rule provides. Each test opens the me tab with a fresh phone number and reaches
 * AuthSelectActivity, then follows the chosen screen step by step. Multi-step screens switch
 * fragments by hiding and showing them, so each step waits with app.idleUntil until the next
 * fragment is no longer hidden before reading its view. Results are checked both on the rendered
 * text and on the shared static AppState.realNameFlag, then once more on the screen reached by the
 * flow's back button.
 */
package com.qualavia.healthcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.qualavia.healthcard.module_personal.userinfo.AuthSelectActivity;
import com.qualavia.healthcard.module_personal.userinfo.AuthSuccessActivity;
import com.qualavia.healthcard.module_personal.userinfo.BankCardAuthActivity;
import com.qualavia.healthcard.module_personal.userinfo.FaceAuthActivity;
import com.qualavia.healthcard.module_personal.userinfo.PersonInfoActivity;
import com.qualavia.healthcard.module_personal.userinfo.UploadAuthActivity;
import com.qualavia.healthcard.module_personal.userinfo.fragment.AuthSubAuditFragment;
import com.qualavia.healthcard.module_personal.userinfo.fragment.AuthSuccessFragment;
import com.qualavia.healthcard.module_personal.userinfo.fragment.BankAddFragment;
import com.qualavia.healthcard.module_personal.userinfo.fragment.BankCheckFragment;
import com.qualavia.healthcard.module_personal.userinfo.fragment.BankVerifiedFragment;
import com.qualavia.healthcard.module_personal.userinfo.fragment.UploadAuthFragment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppState;

/** Real-name authentication from the me tab's "not real-named" prompt, each way against the server. */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    /**
     * A fresh rule per test; every helper call below receives it so it can idle the app until a
     * condition holds.
     */
    @Rule
    public final AppServer app = new AppServer();

    /** A new user taps a guarded entry of the me tab, takes the offer to get real-named and picks a way. */
    private <T extends Activity> T offeredByTheMeTab(String phone, String name, String idNumber, int entry, int way, Class<T> screen)
            throws Exception {
        // The real-name tests all pass false here, and with it the account shows as not
        // real-named, which is what makes the guarded entry offer the dialog confirmed next.
        MainActivity main = MeTab.open(app, phone, name, idNumber, false);
        Accounts.tap(app, main.findViewById(entry));
        // Screens.tapDialog acts on whichever dialog was shown last, so this confirms the
        // real-name offer that the entry tap just raised.
        Screens.tapDialog(app, R.id.btn_ok);
        // Screens.next waits until main has started an activity, asserts its class, then builds
        // and sets it up from that same intent.
        AuthSelectActivity select = Screens.next(app, main, AuthSelectActivity.class);
        Accounts.tap(app, select.findViewById(way));
        // The chosen way's screen is returned already set up, so callers can read its fragments at
        // once.
        return Screens.next(app, select, screen);
    }

    @Test
    public void byBankCard() throws Exception {
        BankCardAuthActivity auth = offeredByTheMeTab("13700000001", "赵一", "110105198001010016",
                R.id.layout_person_security, R.id.layout_auth_bank, BankCardAuthActivity.class);

        // The fragment views are read once and reused after later steps, because the fragments are
        // only hidden and shown, never replaced.
        View add = Accounts.fragment(auth, BankAddFragment.class).getView();
        Screens.type(add, R.id.et_card_number, "6222021234567000001");
        Accounts.tap(app, add.findViewById(R.id.btn_add_next));
        // The number ending in 1 is refused with this toast and the flow stays on the card-number
        // step; only the one ending in 9, typed next, moves on.
        Screens.awaitToast(app, "不支持该银行卡，请核对卡号");
        Screens.type(add, R.id.et_card_number, "6222021234567000009");
        Accounts.tap(app, add.findViewById(R.id.btn_add_next));
        app.idleUntil(() -> !Accounts.fragment(auth, BankVerifiedFragment.class).isHidden());

        View verify = Accounts.fragment(auth, BankVerifiedFragment.class).getView();
        // The bank and card type are shown on the verification step for the accepted number.
        assertTrue(AppServer.screen(auth).contains("中国工商银行储蓄卡"));
        // back steps back to the card number, and on again
        auth.onBackPressed();
        app.idleUntil(() -> !Accounts.fragment(auth, BankAddFragment.class).isHidden());
        // Back here moves between fragments instead of closing the activity, so the same auth
        // instance must still be running.
        assertFalse(auth.isFinishing());
        // The card number typed earlier is still in the reused view, so tapping next again returns
        // straight to verification.
        Accounts.tap(app, add.findViewById(R.id.btn_add_next));
        app.idleUntil(() -> !Accounts.fragment(auth, BankVerifiedFragment.class).isHidden());
        Screens.type(verify, R.id.et_card_phone, "13600000001");
        Accounts.tap(app, verify.findViewById(R.id.btn_agree_protocol));
        app.idleUntil(() -> !Accounts.fragment(auth, BankCheckFragment.class).isHidden());

        View check = Accounts.fragment(auth, BankCheckFragment.class).getView();
        // The phone is shown masked, keeping the first three and last two digits: 13600000001
        // becomes 136******01.
        assertTrue(AppServer.screen(auth).contains("136******01"));
        // The SMS code is read back from the server for that number instead of being typed by
        // hand.
        Screens.type(check, R.id.et_bank_yzm, app.server.smsCode("13600000001"));
        Accounts.tap(app, check.findViewById(R.id.btn_bank_next));
        app.idleUntil(() -> !Accounts.fragment(auth, AuthSuccessFragment.class).isHidden());
        // "0" is the flag value this test expects once the bank-card check has passed.
        assertEquals("0", AppState.realNameFlag);

        Accounts.tap(app, Accounts.fragment(auth, AuthSuccessFragment.class).getView().findViewById(R.id.btn_activate_back));
        MainActivity back = Screens.next(app, auth, MainActivity.class);
        // The me tab is tapped again on the new MainActivity so it shows the status read after
        // verification.
        Accounts.tap(app, back.findViewById(R.id.nav_person));
        Screens.awaitText(app, back, "已实名");
        assertFalse(AppServer.screen(back).contains("未实名"));
    }

    @Test
    public void byFaceFromPersonalInfo() throws Exception {
        MainActivity main = MeTab.open(app, "13700000002", "钱二", "110105198001010024", false);
        Accounts.tap(app, main.findViewById(R.id.iv_person_pic));
        PersonInfoActivity info = Screens.next(app, main, PersonInfoActivity.class);
        // The ID number is masked to its first and last characters with 16 stars between, so
        // 110105198001010024 shows as 1****************4.
        Screens.awaitText(app, info, "1****************4");
        assertTrue(AppServer.screen(info).contains("未实名"));
        Accounts.tap(app, info.findViewById(R.id.rl_info_auth));
        AuthSelectActivity select = Screens.next(app, info, AuthSelectActivity.class);
        Accounts.tap(app, select.findViewById(R.id.layout_auth_name));

        FaceAuthActivity face = Screens.next(app, select, FaceAuthActivity.class);
        // The face screen finishes by itself; waiting for that first ensures the success activity
        // it started is the next intent.
        app.idleUntil(face::isFinishing);
        AuthSuccessActivity success = Screens.next(app, face, AuthSuccessActivity.class);
        assertTrue(AppServer.screen(success).contains(success.getString(R.string.face_auth_success)));
        Accounts.tap(app, success.findViewById(R.id.iv_back));
        PersonInfoActivity again = Screens.next(app, success, PersonInfoActivity.class);
        Screens.awaitText(app, again, "已实名");
        // verified: the real-name row takes no more taps
        assertFalse(again.findViewById(R.id.rl_info_auth).isEnabled());
    }

    @Test
    public void byUploadingTheIdPhotoThenTheAudit() throws Exception {
        // This route enters through the files entry of the me tab rather than the security one.
        UploadAuthActivity upload = offeredByTheMeTab("13700000008", "王八", "110105198001010083",
                R.id.layout_person_files, R.id.layout_upload, UploadAuthActivity.class);
        View step = Accounts.fragment(upload, UploadAuthFragment.class).getView();
        Accounts.tap(app, step.findViewById(R.id.btn_upload_license));
        // Submitting before a picture is chosen only raises this toast; the fragment stays in
        // place.
        Screens.awaitToast(app, "请先选择图片");

        // the picker answers with a photo
        shadowOf(upload.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The select tap starts the picker activity whose intent is answered below.
        Accounts.tap(app, step.findViewById(R.id.layout_select_pic));
        File photo = new File(upload.getCacheDir(), "id.png");
        try (InputStream in = upload.getResources().openRawResource(R.drawable.face_placeholder)) {
            // A drawable resource is copied into the cache directory so the picker result can
            // point at a real file.
            Files.copy(in, photo.toPath());
        }
        // Answers the picker activity the upload screen started with RESULT_OK and the file's URI,
        // as a picker would.
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ImageView picture = step.findViewById(R.id.iv_czz);
        // The empty picture is recognised by its constant state, so the wait passes only once the
        // image view shows another drawable.
        Drawable.ConstantState empty = upload.getResources().getDrawable(R.drawable.czz_icon).getConstantState();
        app.idleUntil(() -> picture.getDrawable() != null && picture.getDrawable().getCurrent().getConstantState() != empty);
        Accounts.tap(app, step.findViewById(R.id.btn_upload_license));
        app.idleUntil(() -> !Accounts.fragment(upload, AuthSubAuditFragment.class).isHidden());
        // "2" is the flag value this test expects while the uploaded photo waits for the audit.
        assertEquals("2", AppState.realNameFlag);
        // The audit screen shows 0008, the last four digits of the phone number used here.
        assertTrue(AppServer.screen(upload).contains("0008"));

        // The audit fragment's button reuses the btn_upload_license id; here it leads back to the
        // main screen.
        Accounts.tap(app, Accounts.fragment(upload, AuthSubAuditFragment.class).getView().findViewById(R.id.btn_upload_license));
        MainActivity back = Screens.next(app, upload, MainActivity.class);
        Accounts.tap(app, back.findViewById(R.id.nav_person));
        Screens.awaitText(app, back, "审核中");
        // The server approves the audit for this number only after the pending state has been
        // seen.
        app.server.audit("13700000008", true);
        Accounts.tap(app, back.findViewById(R.id.nav_home));
        // Leaving the me tab for home and coming back makes it show the status after the audit.
        Accounts.tap(app, back.findViewById(R.id.nav_person));
        Screens.awaitText(app, back, "已实名");
    }
}
