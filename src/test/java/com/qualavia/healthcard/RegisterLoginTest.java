package com.qualavia.healthcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.qualavia.healthcard.module_login.LoginActivity;
import com.qualavia.healthcard.module_login.PhoneLoginActivity;
import com.qualavia.healthcard.module_login.common.SuccessFragment;
import com.qualavia.healthcard.module_login.register.RegisterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppState;

/** Registration, then login by password (a wrong one refused) and by SMS code, against the server. */
@RunWith(RobolectricTestRunner.class)
public class RegisterLoginTest {

    @Rule
    public final AppServer app = new AppServer();

    @Test
    public void registersThenLogsInByPasswordAndBySms() throws Exception {
        String phone = "13800001111";
        RegisterActivity register = Accounts.register(app, phone, "张三", "11010519491231002X");
        Accounts.tap(app, Accounts.fragment(register, SuccessFragment.class).getView().findViewById(R.id.btn_success));
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());

        AppState.loggedIn = false;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        app.settle();
        ((EditText) login.findViewById(R.id.et_pwd)).setText("wrong999");
        Accounts.tap(app, login.findViewById(R.id.btn_login));
        app.settle();
        assertFalse(AppState.loggedIn);
        assertNull(shadowOf(login).getNextStartedActivity());

        ((EditText) login.findViewById(R.id.et_pwd)).setText(Accounts.PASSWORD);
        Accounts.tap(app, login.findViewById(R.id.btn_login));
        app.idleUntil(() -> AppState.loggedIn);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        AppState.loggedIn = false;
        PhoneLoginActivity sms = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) sms.findViewById(R.id.et_common_phone)).setText(phone);
        Accounts.tap(app, sms.findViewById(R.id.btn_getyzm));
        app.idleUntil(() -> ((TextView) sms.findViewById(R.id.btn_getyzm)).getText().toString().endsWith(" s"));
        ((EditText) sms.findViewById(R.id.et_common_pwd)).setText(app.server.smsCode(phone));
        Accounts.tap(app, sms.findViewById(R.id.btn_common_phone));
        app.idleUntil(() -> AppState.loggedIn);
        assertEquals(MainActivity.class.getName(), shadowOf(sms).getNextStartedActivity().getComponent().getClassName());
        assertTrue(sms.isFinishing());
    }
}
