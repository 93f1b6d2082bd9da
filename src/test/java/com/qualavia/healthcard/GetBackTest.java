/*
 * Covers the three password get-back ways reached from the login screen. They are: phone code then
 * name and ID; name and ID then the face check; and a phone check plus licence upload that ends
 * under audit. getBack builds each screen by hand from the intent the previous one started,
 * because Robolectric records started activities without launching them. The first two ways end at
 * the password reset step. The first also logs in afterwards to show the old password fails and
 * the new one works.
 */
package com.qualavia.healthcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualavia.healthcard.module_login.FaceLivenessExpActivity;
import com.qualavia.healthcard.module_login.GetBackActivity;
import com.qualavia.healthcard.module_login.LoginActivity;
import com.qualavia.healthcard.module_login.common.SuccessFragment;
import com.qualavia.healthcard.module_login.getback.FaceDetectFragment;
import com.qualavia.healthcard.module_login.getback.GetBackContentActivity;
import com.qualavia.healthcard.module_login.getback.SubAuditFragment;
import com.qualavia.healthcard.module_login.getback.UploadLicenseFragment;
import com.qualavia.healthcard.module_login.register.fragment.InputIDFragment;
import com.qualavia.healthcard.module_login.register.fragment.PhoneVerifyFragment;
import com.qualavia.healthcard.module_login.register.fragment.ResetPwdFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.AppState;
import unnamed.VerifiedDialog;

/** Password get-back from the login screen, each of its three ways, against the server. */
@RunWith(RobolectricTestRunner.class)
public class GetBackTest {

    /**
     * One person is shared by all three tests; NEW_PASSWORD has to differ from Accounts.PASSWORD
     * for the login check at the end of the first test to mean anything.
     */
    private static final String NAME = "赵六", ID = "11010519491231002X", PHONE = "13800004444", NEW_PASSWORD = "xyz98765";

    @Rule
    public final AppServer app = new AppServer();

    /** A registered, logged-out user on the get-back screen of the chosen way. */
    private GetBackContentActivity getBack(int way) throws Exception {
        Accounts.register(app, PHONE, NAME, ID);
        // Cleared so the login screen starts as it would for a logged-out user.
        AppState.loggedIn = false;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Accounts.tap(app, login.findViewById(R.id.tv_forget));
        // The intent LoginActivity started is built into GetBackActivity; the menu's intent for
        // the chosen way is handled the same way below.
        GetBackActivity menu = Robolectric.buildActivity(GetBackActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // way is the id of a menu row, such as R.id.layout_auth_phone, and it decides which flow
        // the content activity shows.
        Accounts.tap(app, menu.findViewById(way));
        GetBackContentActivity flow = Robolectric.buildActivity(GetBackContentActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        app.idleUntil(() -> true);
        return flow;
    }

    @Test
    public void byPhoneThenNameAndIdSetsTheNewPassword() throws Exception {
        GetBackContentActivity flow = getBack(R.id.layout_auth_phone);
        Accounts.askCode(app, flow, PHONE);
        // Picks a code that cannot match: if the real code is "000000" the test types "111111",
        // otherwise it types "000000".
        Accounts.enterCode(app, flow, app.server.smsCode(PHONE).equals("000000") ? "111111" : "000000");
        app.idleUntil(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        // The identity step is still hidden, so the wrong code did not move the flow on.
        assertTrue(Accounts.fragment(flow, InputIDFragment.class).isHidden());

        // the code still holds (its button counts down): typed right, it passes
        Accounts.enterCode(app, flow, app.server.smsCode(PHONE));
        app.idleUntil(() -> Accounts.fragment(flow, PhoneVerifyFragment.class).isHidden());
        Accounts.enterIdentity(app, flow, NAME, ID, ResetPwdFragment.class);
        Accounts.setPassword(app, flow, NEW_PASSWORD);
        Accounts.tap(app, Accounts.fragment(flow, SuccessFragment.class).getView().findViewById(R.id.btn_success));
        Intent back = shadowOf(flow).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());

        // the old password no longer logs in, the new one does
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        // Accounts.handshake runs before the login attempts, the same order HealthFileTest uses
        // before its password gate.
        Accounts.handshake(app);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(Accounts.PASSWORD);
        Accounts.tap(app, login.findViewById(R.id.btn_login));
        // A failed login with the old password shows up as a VerifiedDialog, and the logged-in
        // flag stays false.
        app.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof VerifiedDialog);
        assertFalse(AppState.loggedIn);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(NEW_PASSWORD);
        Accounts.tap(app, login.findViewById(R.id.btn_login));
        app.idleUntil(() -> AppState.loggedIn);
    }

    @Test
    public void byNameAndIdThenTheFaceSetsTheNewPassword() throws Exception {
        GetBackContentActivity flow = getBack(R.id.layout_auth_name);
        // A wrong name with the right ID keeps the flow on InputIDFragment and shows the mismatch
        // toast; the right pair then moves on to the face step.
        Accounts.enterIdentity(app, flow, "钱七", ID, InputIDFragment.class);
        app.idleUntil(() -> "姓名与身份证号不匹配".equals(ShadowToast.getTextOfLatestToast()));
        Accounts.enterIdentity(app, flow, NAME, ID, FaceDetectFragment.class);

        Accounts.tap(app, Accounts.fragment(flow, FaceDetectFragment.class).getView().findViewById(R.id.layout_face));
        ShadowActivity.IntentForResult check = shadowOf(flow).getNextStartedActivityForResult();
        // The face activity is built from the intent started for a result and is left to run until
        // it finishes itself.
        FaceLivenessExpActivity face = Robolectric.buildActivity(FaceLivenessExpActivity.class, check.intent).setup().get();
        app.idleUntil(face::isFinishing);
        // Android hands back the result set before finish()
        shadowOf(flow).receiveResult(check.intent, Activity.RESULT_OK, null);
        app.idleUntil(() -> !Accounts.fragment(flow, ResetPwdFragment.class).isHidden());

        Accounts.setPassword(app, flow, NEW_PASSWORD);
    }

    @Test
    public void byUploadingALicenceLeavesTheRequestUnderAudit() throws Exception {
        String newPhone = "13900005555";
        GetBackContentActivity flow = getBack(R.id.layout_upload);
        // A phone other than the registered one is verified here, and the audit text later names
        // its tail.
        Accounts.verifyPhone(app, flow, newPhone);
        Accounts.enterIdentity(app, flow, NAME, ID, UploadLicenseFragment.class);

        View step = Accounts.fragment(flow, UploadLicenseFragment.class).getView();
        Accounts.tap(app, step.findViewById(R.id.btn_upload_license));
        // Uploading without a picture is refused with the select-a-picture toast.
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Accounts.tap(app, step.findViewById(R.id.layout_select_pic));
        ShadowActivity.IntentForResult pick = shadowOf(flow).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The picker is not run; a file URI pointing to a copy of a bundled drawable is returned
        // as its result.
        shadowOf(flow).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        ImageView preview = step.findViewById(R.id.iv_czz);
        app.idleUntil(() -> preview.getDrawable() != null);
        Accounts.tap(app, step.findViewById(R.id.btn_upload_license));

        // The audit fragment may not exist yet right after the upload, so both the fragment and
        // its view are checked before its view is read.
        app.idleUntil(() -> Accounts.fragment(flow, SubAuditFragment.class) != null
                && Accounts.fragment(flow, SubAuditFragment.class).getView() != null);
        View audit = Accounts.fragment(flow, SubAuditFragment.class).getView();
        // "5555" is the tail of newPhone, the phone verified in this flow.
        assertTrue(((TextView) audit.findViewById(R.id.tv_audit_prompt)).getText().toString().contains("5555"));
        // The audit page's button ends the flow by finishing the get-back activity.
        Accounts.tap(app, audit.findViewById(R.id.btn_upload_license));
        assertTrue(flow.isFinishing());
    }

    /** A photo in the phone's storage (the face placeholder's PNG). */
    private static File photo() throws Exception {
        // Written in the cache directory; an existing file of the same name is overwritten.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.png");
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.drawable.face_placeholder);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1 at the end of the stream; a
            // zero-length read would also end the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
