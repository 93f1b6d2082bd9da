package com.qualavia.healthcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.qualavia.healthcard.module_login.LoginActivity;
import com.qualavia.healthcard.module_login.common.SuccessFragment;
import com.qualavia.healthcard.module_login.register.RegisterActivity;
import com.qualavia.healthcard.module_login.register.fragment.InputIDFragment;
import com.qualavia.healthcard.module_login.register.fragment.PhoneVerifyFragment;
import com.qualavia.healthcard.module_login.register.fragment.ResetPwdFragment;

import org.robolectric.Robolectric;

import unnamed.AppState;

/** A user as a person makes one: through the login screen's register link and its three steps. */
public class Accounts {

    public static final String PASSWORD = "abc12345";

    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    public static void tap(AppServer app, View view) throws Exception {
        view.performClick();
        app.idleUntil(() -> true);
    }

    /** Registers phone with PASSWORD and the given ID number, ending logged in on the success page. */
    public static RegisterActivity register(AppServer app, String phone, String name, String idNumber) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(app, login.findViewById(R.id.tv_register));
        Intent next = shadowOf(login).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        app.idleUntil(() -> true);

        View step = fragment(register, PhoneVerifyFragment.class).getView();
        ((EditText) step.findViewById(R.id.et_common_phone)).setText(phone);
        tap(app, step.findViewById(R.id.btn_getyzm));
        app.idleUntil(() -> app.server.smsCode(phone) != null);
        ((EditText) step.findViewById(R.id.et_common_pwd)).setText(app.server.smsCode(phone));
        tap(app, step.findViewById(R.id.btn_common_phone));

        app.idleUntil(() -> !fragment(register, InputIDFragment.class).isHidden());
        step = fragment(register, InputIDFragment.class).getView();
        ((EditText) step.findViewById(R.id.et_common_name)).setText(name);
        ((EditText) step.findViewById(R.id.et_common_zjh)).setText(idNumber);
        tap(app, step.findViewById(R.id.btn_common_idcard));

        app.idleUntil(() -> !fragment(register, ResetPwdFragment.class).isHidden());
        step = fragment(register, ResetPwdFragment.class).getView();
        app.settle();
        ((EditText) step.findViewById(R.id.et_common_pwd)).setText(PASSWORD);
        ((EditText) step.findViewById(R.id.et_common_apwd)).setText(PASSWORD);
        tap(app, step.findViewById(R.id.btn_common_reset));
        app.idleUntil(() -> fragment(register, SuccessFragment.class) != null
                && fragment(register, SuccessFragment.class).getView() != null);
        assertEquals(true, AppState.loggedIn);
        return register;
    }
}
