/*
 * Tests the bank-card screens against the replacement health server. A registered user adds a card
 * through the three steps of BankAddActivity, opens it from the list in the manager screen,
 * unbinds it, and then sees the list empty again. addCard holds the adding flow: it expects a
 * logged-in user with no cards, because it waits for the empty state and taps its add button. It
 * also reads the SMS code for the given phone from the server.
 */
package com.qualavia.healthcard;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qualavia.healthcard.module_personal.bank.BankAddActivity;
import com.qualavia.healthcard.module_personal.bank.BankAddCheckFragment;
import com.qualavia.healthcard.module_personal.bank.BankAddVerifiedFragment;
import com.qualavia.healthcard.module_personal.bank.BankListActivity;
import com.qualavia.healthcard.module_personal.bank.BankManagerActivity;
import com.qualavia.healthcard.module_personal.userinfo.fragment.AuthSuccessFragment;
import com.qualavia.healthcard.module_personal.userinfo.fragment.BankAddFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Bank cards: the list, adding one (card number, reserved phone, SMS code), managing and unbinding it. */
@RunWith(RobolectricTestRunner.class)
public class BankCardsTest {

    @Rule
    public final AppServer app = new AppServer();

    /**
     * The number that the add steps accept; its last four digits, 0128, are what the list and
     * manager screens show.
     */
    static final String CARD = "6222021234567890128";

    /** Adds the ICBC card from the bank list through the three steps; ends on the list again. */
    static BankListActivity addCard(AppServer app, String phone) throws Exception {
        BankListActivity list = Robolectric.buildActivity(BankListActivity.class).setup().get();
        // The list hides its list layout when the user has no cards, so this wait ends only after
        // the load has answered with none.
        app.idleUntil(() -> list.findViewById(R.id.layout_list).getVisibility() == View.GONE);
        Accounts.tap(app, list.findViewById(R.id.btn_add_empty));
        BankAddActivity add = Screens.next(app, list, BankAddActivity.class);

        View step = Accounts.fragment(add, BankAddFragment.class).getView();
        Screens.type(step, R.id.et_card_number, "6222021234567890123");
        Accounts.tap(app, step.findViewById(R.id.btn_add_next));
        // A number that differs only in its last digit is refused with this toast, and the flow
        // stays on the first step.
        Screens.awaitToast(app, "不支持该银行卡，请核对卡号");
        Screens.type(step, R.id.et_card_number, CARD);
        Accounts.tap(app, step.findViewById(R.id.btn_add_next));

        app.idleUntil(() -> !Accounts.fragment(add, BankAddVerifiedFragment.class).isHidden());
        // the back icon steps back to the card number, which goes on again
        Accounts.tap(app, add.findViewById(R.id.iv_back));
        // Back from the second step must show the first step without finishing the activity, so
        // both are checked in one wait.
        app.idleUntil(() -> !Accounts.fragment(add, BankAddFragment.class).isHidden() && !add.isFinishing());
        // step still holds the first fragment's view, and its field still holds CARD, so next can
        // be tapped again straight away.
        Accounts.tap(app, step.findViewById(R.id.btn_add_next));
        app.idleUntil(() -> !Accounts.fragment(add, BankAddVerifiedFragment.class).isHidden());
        // Each step is a separate fragment with its own view, so step is fetched again for each
        // one.
        step = Accounts.fragment(add, BankAddVerifiedFragment.class).getView();
        assertTrue(AppServer.screen(add).contains("中国工商银行储蓄卡"));
        Screens.type(step, R.id.et_card_phone, phone);
        // Tapping agree accepts the protocol and also moves on to the code step.
        Accounts.tap(app, step.findViewById(R.id.btn_agree_protocol));

        app.idleUntil(() -> !Accounts.fragment(add, BankAddCheckFragment.class).isHidden());
        step = Accounts.fragment(add, BankAddCheckFragment.class).getView();
        // The replacement server keeps the code it sent to each phone, so the test can type it in
        // without an SMS.
        Screens.type(step, R.id.et_bank_yzm, app.server.smsCode(phone));
        Accounts.tap(app, step.findViewById(R.id.btn_bank_next));

        app.idleUntil(() -> !Accounts.fragment(add, AuthSuccessFragment.class).isHidden());
        // the flow is over: back leaves it instead of going back to the code
        add.onBackPressed();
        assertTrue(add.isFinishing());
        // The success page's button opens a new list screen, which Screens.next returns.
        Accounts.tap(app, Accounts.fragment(add, AuthSuccessFragment.class).getView().findViewById(R.id.btn_activate_back));
        return Screens.next(app, add, BankListActivity.class);
    }

    @Test
    public void addManageAndUnbindACard() throws Exception {
        Accounts.register(app, "13900003333", "王五", "110105198001010016");
        BankListActivity list = addCard(app, "13900003333");
        // The card is listed with everything masked except its last four digits.
        Screens.awaitText(app, list, "**** **** **** 0128");

        Screens.tapRow(app, list.findViewById(R.id.rv_bank_list), 0, R.id.item_bank_card);
        BankManagerActivity manager = Screens.next(app, list, BankManagerActivity.class);
        assertTrue(AppServer.screen(manager).contains("中国工商银行(尾号0128)"));
        Accounts.tap(app, manager.findViewById(R.id.tv_bank_unbind));
        // Confirming in the dialog sends the unbind request; the manager finishes only after the
        // server has answered.
        Screens.tapDialog(app, R.id.tv_activate);
        app.idleUntil(manager::isFinishing);

        // A newly built list loads from the server again, so its empty state shows the card is
        // gone on the server and not only on the closed screen.
        BankListActivity after = Robolectric.buildActivity(BankListActivity.class).setup().get();
        app.idleUntil(() -> after.findViewById(R.id.layout_list).getVisibility() == View.GONE);
    }
}
