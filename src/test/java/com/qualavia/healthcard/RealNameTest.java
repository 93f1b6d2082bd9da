package com.qualavia.healthcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.qualavia.healthcard.module_personal.userinfo.AuthSelectActivity;
import com.qualavia.healthcard.module_personal.userinfo.AuthSuccessActivity;
import com.qualavia.healthcard.module_personal.userinfo.FaceAuthActivity;
import com.qualavia.healthcard.module_personal.userinfo.PersonInfoActivity;
import com.qualavia.healthcard.module_personal.userinfo.BankCardAuthActivity;
import com.qualavia.healthcard.module_personal.userinfo.fragment.AuthSuccessFragment;
import com.qualavia.healthcard.module_personal.userinfo.fragment.BankAddFragment;
import com.qualavia.healthcard.module_personal.userinfo.fragment.BankCheckFragment;
import com.qualavia.healthcard.module_personal.userinfo.fragment.BankVerifiedFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppState;

/** Real-name authentication from the me tab's "not real-named" prompt, each way against the server. */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    @Rule
    public final AppServer app = new AppServer();

    @Test
    public void byBankCard() throws Exception {
        MainActivity main = MeTab.open(app, "13700000001", "赵一", "110105198001010016", false);
        Accounts.tap(app, main.findViewById(R.id.layout_person_security));
        Screens.tapDialog(app, R.id.btn_ok);
        AuthSelectActivity select = Screens.next(app, main, AuthSelectActivity.class);
        Accounts.tap(app, select.findViewById(R.id.layout_auth_bank));
        BankCardAuthActivity auth = Screens.next(app, select, BankCardAuthActivity.class);

        View add = Accounts.fragment(auth, BankAddFragment.class).getView();
        Screens.type(add, R.id.et_card_number, "6222021234567000001");
        Accounts.tap(app, add.findViewById(R.id.btn_add_next));
        Screens.awaitToast(app, "不支持该银行卡，请核对卡号");
        Screens.type(add, R.id.et_card_number, "6222021234567000009");
        Accounts.tap(app, add.findViewById(R.id.btn_add_next));
        app.idleUntil(() -> !Accounts.fragment(auth, BankVerifiedFragment.class).isHidden());

        View verify = Accounts.fragment(auth, BankVerifiedFragment.class).getView();
        assertTrue(AppServer.screen(auth).contains("中国工商银行储蓄卡"));
        // back steps back to the card number, and on again
        auth.onBackPressed();
        app.idleUntil(() -> !Accounts.fragment(auth, BankAddFragment.class).isHidden());
        assertFalse(auth.isFinishing());
        Accounts.tap(app, add.findViewById(R.id.btn_add_next));
        app.idleUntil(() -> !Accounts.fragment(auth, BankVerifiedFragment.class).isHidden());
        Screens.type(verify, R.id.et_card_phone, "13600000001");
        Accounts.tap(app, verify.findViewById(R.id.btn_agree_protocol));
        app.idleUntil(() -> !Accounts.fragment(auth, BankCheckFragment.class).isHidden());

        View check = Accounts.fragment(auth, BankCheckFragment.class).getView();
        assertTrue(AppServer.screen(auth).contains("136******01"));
        Screens.type(check, R.id.et_bank_yzm, app.server.smsCode("13600000001"));
        Accounts.tap(app, check.findViewById(R.id.btn_bank_next));
        app.idleUntil(() -> !Accounts.fragment(auth, AuthSuccessFragment.class).isHidden());
        assertEquals("0", AppState.selectedMemberId);

        Accounts.tap(app, Accounts.fragment(auth, AuthSuccessFragment.class).getView().findViewById(R.id.btn_activate_back));
        MainActivity back = Screens.next(app, auth, MainActivity.class);
        Accounts.tap(app, back.findViewById(R.id.nav_person));
        Screens.awaitText(app, back, "已实名");
        assertFalse(AppServer.screen(back).contains("未实名"));
    }

    @Test
    public void byFaceFromPersonalInfo() throws Exception {
        MainActivity main = MeTab.open(app, "13700000002", "钱二", "110105198001010024", false);
        Accounts.tap(app, main.findViewById(R.id.iv_person_pic));
        PersonInfoActivity info = Screens.next(app, main, PersonInfoActivity.class);
        Screens.awaitText(app, info, "1****************4");
        assertTrue(AppServer.screen(info).contains("未实名"));
        Accounts.tap(app, info.findViewById(R.id.rl_info_auth));
        AuthSelectActivity select = Screens.next(app, info, AuthSelectActivity.class);
        Accounts.tap(app, select.findViewById(R.id.layout_auth_name));

        FaceAuthActivity face = Screens.next(app, select, FaceAuthActivity.class);
        app.idleUntil(face::isFinishing);
        AuthSuccessActivity success = Screens.next(app, face, AuthSuccessActivity.class);
        assertTrue(AppServer.screen(success).contains(success.getString(R.string.face_auth_success)));
        Accounts.tap(app, success.findViewById(R.id.iv_back));
        PersonInfoActivity again = Screens.next(app, success, PersonInfoActivity.class);
        Screens.awaitText(app, again, "已实名");
        // verified: the real-name row takes no more taps
        assertFalse(again.findViewById(R.id.rl_info_auth).isEnabled());
    }
}
