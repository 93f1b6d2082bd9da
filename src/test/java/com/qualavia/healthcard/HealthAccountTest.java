/*
 * Runs the recharge and withdraw flows from HealthAccountActivity. Recharge checks amount
 * validation, then the confirmation dialog and its payment types, then the pay-password dialog
 * that leads to the result screen. Withdraw goes through the same pay-password dialog to its
 * detail page and back. enterPayPassword is shared by both flows and expects the pay-password
 * dialog to be the last dialog shown.
 */
package com.qualavia.healthcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.qualavia.healthcard.module_personal.account.HealthAccountActivity;
import com.qualavia.healthcard.module_personal.account.RechargeAccountActivity;
import com.qualavia.healthcard.module_personal.account.RechargeFailureFragment;
import com.qualavia.healthcard.module_personal.account.RechargeResultActivity;
import com.qualavia.healthcard.module_personal.account.WithdrawAccountActivity;
import com.qualavia.healthcard.module_personal.account.WithdrawDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PayPasswordDialog;

/** The health account (no server calls): recharge through the pay-password dialog, withdraw and its details. */
@RunWith(RobolectricTestRunner.class)
public class HealthAccountTest {

    @Rule
    public final AppServer app = new AppServer();

    /** Types six digits into the pay-password dialog shown last. */
    private void enterPayPassword() throws Exception {
        // Takes the latest dialog, so it has to be called right after the step that shows the
        // pay-password dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PayPasswordDialog && dialog.isShowing());
        // Six digits are typed at once. The wait then checks that the dialog closes by itself,
        // with no confirm tap.
        Screens.type(dialog.getWindow().getDecorView(), R.id.pwdEdit_edit, "135790");
        app.idleUntil(() -> !dialog.isShowing());
    }

    @Test
    public void rechargeAndWithdraw() throws Exception {
        HealthAccountActivity account = Robolectric.buildActivity(HealthAccountActivity.class).setup().get();
        Accounts.tap(app, account.findViewById(R.id.layout_recharge));
        RechargeAccountActivity recharge = Screens.next(app, account, RechargeAccountActivity.class);
        Accounts.tap(app, recharge.findViewById(R.id.btn_recharge_next));
        // An empty amount opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        // A lone "." is refused as well, so no dialog appears after the second tap either.
        Screens.type(recharge.getWindow().getDecorView(), R.id.et_recharge_number, ".");
        Accounts.tap(app, recharge.findViewById(R.id.btn_recharge_next));
        assertNull(ShadowDialog.getLatestDialog());

        Screens.type(recharge.getWindow().getDecorView(), R.id.et_recharge_number, "50");
        Accounts.tap(app, recharge.findViewById(R.id.btn_recharge_next));
        TextView amount = ShadowDialog.getLatestDialog().findViewById(R.id.tv_recharge_number);
        // The typed "50" comes back as "50.0", a parsed number formatted again rather than the raw
        // text.
        assertEquals("50.0", amount.getText().toString());
        Screens.tapDialog(app, R.id.layout_payment_type);
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.rv_payment);
        // Four payment types are listed; iv_back closes the type list before btn_to_payment is
        // tapped.
        assertEquals(4, types.getAdapter().getItemCount());
        Screens.tapDialog(app, R.id.iv_back);
        Screens.tapDialog(app, R.id.btn_to_payment);
        enterPayPassword();
        // The recharge ends on the result screen with its failure fragment showing, and the
        // recharge screen finishes.
        RechargeResultActivity result = Screens.next(app, recharge, RechargeResultActivity.class);
        assertTrue(recharge.isFinishing());
        assertTrue(Accounts.fragment(result, RechargeFailureFragment.class).isVisible());

        // account is still the first activity, and the withdraw flow starts from it.
        Accounts.tap(app, account.findViewById(R.id.layout_withdraw));
        WithdrawAccountActivity withdraw = Screens.next(app, account, WithdrawAccountActivity.class);
        Accounts.tap(app, withdraw.findViewById(R.id.btn_withdraw));
        enterPayPassword();
        WithdrawDetailActivity detail = Screens.next(app, withdraw, WithdrawDetailActivity.class);
        // The detail text holds "前到账", the wording for the time by which the payout arrives.
        assertTrue(AppServer.screen(detail).contains("前到账"));
        Accounts.tap(app, detail.findViewById(R.id.btn_return));
        // Returning from the detail page starts HealthAccountActivity.
        Screens.next(app, detail, HealthAccountActivity.class);
    }
}
