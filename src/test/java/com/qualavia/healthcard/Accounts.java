package com.qualavia.healthcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qualavia.healthcard.module_login.LoginActivity;
import com.qualavia.healthcard.module_login.common.SuccessFragment;
import com.qualavia.healthcard.module_login.register.RegisterActivity;
import com.qualavia.healthcard.module_login.register.fragment.InputIDFragment;
import com.qualavia.healthcard.module_login.register.fragment.PhoneVerifyFragment;
import com.qualavia.healthcard.module_login.register.fragment.ResetPwdFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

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
        verifyPhone(app, register, phone);
        enterIdentity(app, register, name, idNumber, ResetPwdFragment.class);
        setPassword(app, register, PASSWORD);
        assertEquals(true, AppState.loggedIn);
        return register;
    }

    /** The phone step of a flow: the SMS code asked for, then typed in. */
    public static void verifyPhone(AppServer app, FragmentActivity flow, String phone) throws Exception {
        askCode(app, flow, phone);
        enterCode(app, flow, app.server.smsCode(phone));
        app.idleUntil(() -> fragment(flow, PhoneVerifyFragment.class).isHidden());
    }

    /**
     * Asks for the phone step's SMS code until the app has the answer: its countdown runs. (The
     * answer stores the phone and a token, so a code typed before it is taken loses its token.)
     */
    public static void askCode(AppServer app, FragmentActivity flow, String phone) throws Exception {
        View step = fragment(flow, PhoneVerifyFragment.class).getView();
        ((EditText) step.findViewById(R.id.et_common_phone)).setText(phone);
        tap(app, step.findViewById(R.id.btn_getyzm));
        app.idleUntil(() -> ((TextView) step.findViewById(R.id.btn_getyzm)).getText().toString().endsWith(" s"));
    }

    /** Types the code into the phone step and taps next. */
    public static void enterCode(AppServer app, FragmentActivity flow, String code) throws Exception {
        View step = fragment(flow, PhoneVerifyFragment.class).getView();
        ((EditText) step.findViewById(R.id.et_common_pwd)).setText(code);
        tap(app, step.findViewById(R.id.btn_common_phone));
    }

    /** The name and ID step of a flow, until the step that follows it shows. */
    public static void enterIdentity(AppServer app, FragmentActivity flow, String name, String idNumber,
                                     Class<? extends Fragment> next) throws Exception {
        app.idleUntil(() -> !fragment(flow, InputIDFragment.class).isHidden());
        View step = fragment(flow, InputIDFragment.class).getView();
        ((EditText) step.findViewById(R.id.et_common_name)).setText(name);
        ((EditText) step.findViewById(R.id.et_common_zjh)).setText(idNumber);
        tap(app, step.findViewById(R.id.btn_common_idcard));
        app.idleUntil(() -> fragment(flow, next) != null && !fragment(flow, next).isHidden());
    }

    /** The password step of a flow, until its success page shows. */
    public static void setPassword(AppServer app, FragmentActivity flow, String password) throws Exception {
        View step = fragment(flow, ResetPwdFragment.class).getView();
        handshake(app);
        ((EditText) step.findViewById(R.id.et_common_pwd)).setText(password);
        ((EditText) step.findViewById(R.id.et_common_apwd)).setText(password);
        tap(app, step.findViewById(R.id.btn_common_reset));
        app.idleUntil(() -> fragment(flow, SuccessFragment.class) != null
                && fragment(flow, SuccessFragment.class).getView() != null);
    }

    /** Waits for the key handshake that a password screen makes when shown (under its loading dialog). */
    public static void handshake(AppServer app) throws Exception {
        app.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The list's row at this position, once the list is laid out as on a screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getLayoutManager().findViewByPosition(position);
    }
}
