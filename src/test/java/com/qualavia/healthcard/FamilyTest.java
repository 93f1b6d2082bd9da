/*
 * Drives the family-member screens end to end against the test server held by the AppServer rule.
 * fillAndGetCode is the shared path: it opens the add form from the family list, checks that a
 * name is required, picks the first relation, requests a fresh SMS code and submits. The first
 * test adds a registered person and removes them again, checking the list count after each step.
 * The second test adds a person with no account, which leads to the proof upload and its audit
 * page. Each wait goes through app.idleUntil, so the server's replies are handled before the next
 * check.
 */
package com.qualavia.healthcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.qualavia.healthcard.module_personal.family.FamilyAddActivity;
import com.qualavia.healthcard.module_personal.family.FamilyAddFragment;
import com.qualavia.healthcard.module_personal.family.FamilyMemberActivity;
import com.qualavia.healthcard.module_personal.family.FamilySubAuditFragment;
import com.qualavia.healthcard.module_personal.family.UploadFamilyActivity;
import com.qualavia.healthcard.module_personal.family.UploadFamilyFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

/** Family members: the list, adding one (relation, SMS code), the family proof with its audit page, unbinding. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest {

    /**
     * A new AppServer rule for each test, so accounts, SMS codes and messages from one test do not
     * carry into another.
     */
    @Rule
    public final AppServer app = new AppServer();

    /**
     * Base64 text that the second test decodes and writes to a cache file, which is then handed
     * back as the picked proof picture.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    /**
     * The family list's RecyclerView; its adapter count is what every wait on the number of
     * members reads.
     */
    private RecyclerView members(Activity family) {
        return family.findViewById(R.id.rv_cert_card);
    }

    /** Fills the add form for this person as a parent and sends the SMS code to the person's phone. */
    private FamilyAddActivity fillAndGetCode(Activity family, String name, String id, String phone) throws Exception {
        Accounts.tap(app, family.findViewById(R.id.btn_add_cert));
        FamilyAddActivity add = Screens.next(app, family, FamilyAddActivity.class);
        View form = Accounts.fragment(add, FamilyAddFragment.class).getView();
        // The ID and phone go in before the name, so the first code request is refused with the
        // toast asking for a name.
        Screens.type(form, R.id.et_ties_idcard, id);
        Screens.type(form, R.id.et_ties_phone, phone);
        Accounts.tap(app, form.findViewById(R.id.btn_get_yzm));
        Screens.awaitToast(app, "请输入姓名");

        Screens.type(form, R.id.et_ties_name, name);
        Accounts.tap(app, form.findViewById(R.id.layout_family_ties));
        // The relation dialog is the latest dialog shown, and position 0 is chosen by clicking its
        // ListView directly.
        ListView ties = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.lv_family_ties);
        ties.performItemClick(null, 0, 0);
        // The code held before this request, which is null if the phone never had one, or else its
        // registration code. The wait below needs a code that differs from it, so a stale code is
        // never typed.
        String registered = app.server.smsCode(phone);
        Accounts.tap(app, form.findViewById(R.id.btn_get_yzm));
        app.idleUntil(() -> app.server.smsCode(phone) != null && !app.server.smsCode(phone).equals(registered));
        Screens.type(form, R.id.et_ties_yzm, app.server.smsCode(phone));
        // Returns right after the submit tap. Callers then wait on its result: a success dialog
        // for an existing account, or the upload screen otherwise.
        Accounts.tap(app, form.findViewById(R.id.btn_family_next));
        return add;
    }

    @Test
    public void addAMemberWithAnAccountThenUnbind() throws Exception {
        // Two accounts are registered. The family list then opens with one row showing the second
        // person's name, and the first account is the one added as a member.
        Accounts.register(app, "13900007777", "吴九", "640104201506010048");
        Accounts.register(app, "13900008888", "郑十", "110105198001010016");
        ActivityController<FamilyMemberActivity> controller = Robolectric.buildActivity(FamilyMemberActivity.class).setup();
        FamilyMemberActivity family = controller.get();
        app.idleUntil(() -> members(family).getAdapter().getItemCount() == 1);
        Screens.awaitText(app, family, "郑十");

        FamilyAddActivity add = fillAndGetCode(family, "吴九", "640104201506010048", "13900007777");
        Screens.awaitDialog(app, "家庭成员添加成功！");
        Screens.tapDialog(app, R.id.btn_ok);
        assertTrue(add.isFinishing());
        // The activity is paused and resumed before the wait for two rows, so the list is expected
        // to reload on resume rather than on closing the dialog.
        controller.pause().resume();
        app.idleUntil(() -> members(family).getAdapter().getItemCount() == 2);
        Screens.awaitText(app, family, "吴九");

        // Row 1 is the added member; tapping its remove view and confirming brings the count back
        // to one.
        Screens.tapRow(app, members(family), 1, R.id.tv_remove);
        Screens.tapDialog(app, R.id.btn_ok);
        app.idleUntil(() -> members(family).getAdapter().getItemCount() == 1);
    }

    @Test
    public void memberWithoutAccountNeedsTheFamilyProof() throws Exception {
        Accounts.register(app, "13900008888", "郑十", "110105198001010016");
        FamilyMemberActivity family = Robolectric.buildActivity(FamilyMemberActivity.class).setup().get();
        // This phone belongs to no registered account, so submitting leads to UploadFamilyActivity
        // instead of the success dialog.
        FamilyAddActivity add = fillAndGetCode(family, "郑小十", "640104201506010048", "13900009999");
        UploadFamilyActivity upload = Screens.next(app, add, UploadFamilyActivity.class);
        View step = Accounts.fragment(upload, UploadFamilyFragment.class).getView();
        // Uploading before a picture is chosen only raises the toast asking to select a picture
        // first.
        Accounts.tap(app, step.findViewById(R.id.btn_upload_license));
        Screens.awaitToast(app, "请先选择图片");

        // Camera and storage permissions are granted before the picker tap; the intent it starts
        // is checked right after.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Accounts.tap(app, step.findViewById(R.id.layout_select_pic));
        Intent pick = shadowOf(upload).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File proof = new File(RuntimeEnvironment.getApplication().getCacheDir(), "proof.png");
        try (FileOutputStream out = new FileOutputStream(proof)) {
            out.write(Base64.decode(PNG, Base64.DEFAULT));
        }
        // Robolectric does not run the picker, so the test hands back RESULT_OK with a file URI to
        // the written proof. The preview getting a drawable shows the picture was loaded.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(proof)));
        ImageView preview = step.findViewById(R.id.iv_czz);
        app.idleUntil(() -> preview.getDrawable() != null);
        Accounts.tap(app, step.findViewById(R.id.btn_upload_license));

        app.idleUntil(() -> !Accounts.fragment(upload, FamilySubAuditFragment.class).isHidden());
        // The audit text names the tail of the logged-in user's phone, not the new member's phone.
        assertTrue(AppServer.screen(upload).contains("审核结果将以短信发送至尾号为8888的手机"));
        Accounts.tap(app, Accounts.fragment(upload, FamilySubAuditFragment.class).getView().findViewById(R.id.btn_upload_license));
        FamilyMemberActivity after = Screens.next(app, upload, FamilyMemberActivity.class);
        assertTrue(upload.isFinishing());
        // The list still holds one row after the audit step, because the new member is waiting on
        // the audit.
        app.idleUntil(() -> members(after).getAdapter().getItemCount() == 1);
    }
}
