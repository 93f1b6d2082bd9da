/*
 * Tests the card manager screens against the replacement health server. Visit and medical cards
 * are added through forms that open other screens for a result. The tests hand those results back
 * themselves with receiveResult, using the request intent they peeked at when the screen was
 * started. Before each test, @Before registers a fresh user and adds two hospitals. openCardType
 * and pickArea hold the shared steps: tapping a row in the manager's list, and picking an area in
 * the address dialog.
 */
package com.qualavia.healthcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.qualavia.healthcard.model.ResultHospEntity;
import com.qualavia.healthcard.module_personal.cardmanager.CardManagerActivity;
import com.qualavia.healthcard.module_personal.cardmanager.CardMedicalActivity;
import com.qualavia.healthcard.module_personal.cardmanager.CardMedicalAddActivity;
import com.qualavia.healthcard.module_personal.cardmanager.CardUserActivity;
import com.qualavia.healthcard.module_personal.cardmanager.CardVistActivity;
import com.qualavia.healthcard.module_personal.cardmanager.CardVistAddActivity;
import com.qualavia.healthcard.module_personal.cardmanager.FaceMedicalActivity;
import com.qualavia.healthcard.module_personal.cardmanager.MechanismSelectActivity;
import com.qualavia.healthcard.module_personal.cardmanager.fragment.CardMedicalInfoFragment;
import com.qualavia.healthcard.module_personal.cardmanager.fragment.CardSuccessFragment;
import com.qualavia.healthcard.module_personal.cardmanager.fragment.CardVistAddFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The card manager: medical cards (with the face check), visit cards, the institution select and the card user. */
@RunWith(RobolectricTestRunner.class)
public class CardManagerTest {

    @Rule
    public final AppServer app = new AppServer();

    @Before
    public void user() throws Exception {
        Accounts.register(app, "13900006666", "周八", "110105197507070054");
        // Two hospitals for the institution select: the area pick finds the second one, and only
        // the name search finds the first.
        app.server.addHospital("640000", "640100", "640104", "H640104001", "银川市第一人民医院");
        app.server.addHospital("640000", "640100", "640105", "H640105001", "西夏区中医医院");
    }

    /**
     * In the manager's list, row 0 opens the visit cards and row 1 the medical cards, as the tests
     * use it; Screens.next returns the screen that the tap opened.
     */
    private <T extends Activity> T openCardType(int position, Class<T> screen) throws Exception {
        CardManagerActivity manager = Robolectric.buildActivity(CardManagerActivity.class).setup().get();
        Screens.tapRow(app, manager.findViewById(R.id.rv_card_manager), position, R.id.item_card);
        return Screens.next(app, manager, screen);
    }

    /** Picks the first city, then the town at this position, in the address dialog shown last. */
    private void pickArea(int town) throws Exception {
        ListView areas = ShadowDialog.getLatestDialog().findViewById(R.id.lv_area);
        // The area list fills asynchronously, so the first tap waits for rows to appear.
        app.idleUntil(() -> areas.getAdapter() != null && areas.getAdapter().getCount() > 0);
        areas.performItemClick(null, 0, 0);
        // After the city row is tapped, idling lets the list refill before the town at index town
        // is tapped, so the town index counts within that city's list.
        app.idleUntil(() -> true);
        areas.performItemClick(null, town, 0);
        Screens.tapDialog(app, R.id.tv_city_ok);
    }

    @Test
    public void bindAMedicalCardAfterTheFaceCheck() throws Exception {
        CardMedicalActivity medical = openCardType(1, CardMedicalActivity.class);
        // A user with no medical cards is shown this empty layout and its add button.
        app.idleUntil(() -> medical.findViewById(R.id.layout_not_visitcard).getVisibility() == View.VISIBLE);
        Accounts.tap(app, medical.findViewById(R.id.btn_add));
        CardMedicalAddActivity add = Screens.next(app, medical, CardMedicalAddActivity.class);
        View form = Accounts.fragment(add, CardMedicalInfoFragment.class).getView();
        Accounts.tap(app, form.findViewById(R.id.btn_submit));
        // A form submitted with no insured area is refused with this toast before any other field
        // is checked.
        Screens.awaitToast(app, "请选择参保地");

        Accounts.tap(app, form.findViewById(R.id.layout_insured));
        pickArea(0);
        Accounts.tap(app, form.findViewById(R.id.layout_time));
        // The time dialog's OK accepts whatever date the picker is showing.
        Screens.tapDialog(app, R.id.btn_ok);
        Screens.type(form, R.id.et_card, "A64010412345");
        Accounts.tap(app, form.findViewById(R.id.btn_submit));
        // Peeking leaves the started intent queued for Screens.next and keeps the request that
        // receiveResult must match later.
        Intent check = shadowOf(add).peekNextStartedActivityForResult().intent;
        FaceMedicalActivity face = Screens.next(app, add, FaceMedicalActivity.class);
        Screens.awaitDialog(app, "人脸识别成功！");
        Screens.tapDialog(app, R.id.btn_ok);
        // The face screen reports success in a dialog and sets result code 1001 when that dialog
        // is closed.
        assertEquals(1001, shadowOf(face).getResultCode());
        // Handing 1001 back to the add screen is what moves it on to the success fragment.
        shadowOf(add).receiveResult(check, 1001, null);

        app.idleUntil(() -> !Accounts.fragment(add, CardSuccessFragment.class).isHidden());
        Accounts.tap(app, Accounts.fragment(add, CardSuccessFragment.class).getView().findViewById(R.id.btn_modify_return));
        CardMedicalActivity after = Screens.next(app, add, CardMedicalActivity.class);
        Screens.awaitText(app, after, "卡号：A64010412345");
        // The holder's name is masked except for its last character.
        assertTrue(AppServer.screen(after).contains("姓名：*八"));
    }

    @Test
    public void addVisitCardsAtAnInstitutionAndPage() throws Exception {
        CardVistActivity visits = openCardType(0, CardVistActivity.class);
        app.idleUntil(() -> visits.findViewById(R.id.layout_not_visitcard).getVisibility() == View.VISIBLE);
        Accounts.tap(app, visits.findViewById(R.id.btn_add_cert));
        CardVistAddActivity add = Screens.next(app, visits, CardVistAddActivity.class);
        View form = Accounts.fragment(add, CardVistAddFragment.class).getView();
        Accounts.tap(app, form.findViewById(R.id.btn_mechanism));
        // Submitting before an institution is chosen is refused with this toast.
        Screens.awaitToast(app, "请选择医疗机构名称");

        // the institution select: the user's area has none; a picked area and a search list theirs
        Accounts.tap(app, form.findViewById(R.id.layout_mechanism));
        // The request intent is kept so that the picked hospital can be handed back to the add
        // screen.
        Intent select = shadowOf(add).peekNextStartedActivityForResult().intent;
        MechanismSelectActivity mechanisms = Screens.next(app, add, MechanismSelectActivity.class);
        // The registered user's own area has no hospitals, so the list starts empty.
        Screens.awaitText(app, mechanisms, "你所在区域暂未搜索到数据");
        Accounts.tap(app, mechanisms.findViewById(R.id.layout_location));
        // Picking the second town of the first city lists the hospital added with the third code
        // 640105.
        pickArea(1);
        Screens.awaitText(app, mechanisms, "西夏区中医医院");
        Screens.type(mechanisms.getWindow().getDecorView(), R.id.set_disease, "人民");
        // With 人民 typed into the search field, tapping the cancel link leaves the list showing the
        // hospital whose name contains it.
        Accounts.tap(app, mechanisms.findViewById(R.id.tv_set_cancel));
        Screens.awaitText(app, mechanisms, "银川市第一人民医院");
        Screens.tapRow(app, mechanisms.findViewById(R.id.rv_hospital), 0, R.id.layout_hospital);
        // Tapping the row sets the result intent, with the hospital under hosp_item, and it is
        // returned as RESULT_OK.
        Intent picked = shadowOf(mechanisms).getResultIntent();
        shadowOf(add).receiveResult(select, Activity.RESULT_OK, picked);

        Screens.type(form, R.id.et_card_number, "V0001");
        Accounts.tap(app, form.findViewById(R.id.btn_mechanism));
        app.idleUntil(() -> !Accounts.fragment(add, CardSuccessFragment.class).isHidden());
        Accounts.tap(app, Accounts.fragment(add, CardSuccessFragment.class).getView().findViewById(R.id.btn_modify_return));
        CardVistActivity after = Screens.next(app, add, CardVistActivity.class);
        // The visit list shows each card number after the NO. prefix.
        Screens.awaitText(app, after, "NO.V0001");

        // ten more cards: the list shows a page of ten and loads the rest at its end
        ResultHospEntity.HospEntity hospital = (ResultHospEntity.HospEntity) picked.getSerializableExtra("hosp_item");
        // With i running from 2 to 11, ten cards are added, V0002 to V0011, for eleven cards in
        // all.
        for (int i = 2; i <= 11; i++) {
            CardVistAddActivity more = Robolectric.buildActivity(CardVistAddActivity.class).setup().get();
            Intent request = new Intent(more, MechanismSelectActivity.class);
            // The request is started through the fragment, so the activity passes the result on to
            // the fragment's own handler.
            Accounts.fragment(more, CardVistAddFragment.class).startActivityForResult(request, 123);
            shadowOf(more).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("hosp_item", hospital));
            View moreForm = Accounts.fragment(more, CardVistAddFragment.class).getView();
            Screens.type(moreForm, R.id.et_card_number, String.format("V%04d", i));
            Accounts.tap(app, moreForm.findViewById(R.id.btn_mechanism));
            app.idleUntil(() -> !Accounts.fragment(more, CardSuccessFragment.class).isHidden());
        }
        CardVistActivity paged = Robolectric.buildActivity(CardVistActivity.class).setup().get();
        RecyclerView list = paged.findViewById(R.id.rv_has_visitcard);
        // The first page holds ten of the eleven cards.
        app.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        // An exact size of 1000 by 500 lets the list lay out its rows, and a scroll far past the
        // end reaches the last row, which loads the next page and raises the count to 11.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 500);
        list.scrollBy(0, 100000);
        app.idleUntil(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void cardUserPicksWhoseCardsShow() throws Exception {
        CardVistActivity visits = openCardType(0, CardVistActivity.class);
        Intent choose = new Intent(visits, CardUserActivity.class);
        // The test starts the user screen for a result itself, with request code 4098, so that it
        // can hand the pick back.
        visits.startActivityForResult(choose, 4098);
        CardUserActivity users = Screens.next(app, visits, CardUserActivity.class);
        RecyclerView list = users.findViewById(R.id.rv_cert_card);
        // The only member listed is the registered user, and the header counts one.
        app.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(AppServer.screen(users).contains("共有1位就诊人"));
        Screens.tapRow(app, list, 0, R.id.layout_item_family);
        // Tapping a member finishes the screen, with that member's name in the result.
        assertTrue(users.isFinishing());
        assertEquals("周八", shadowOf(users).getResultIntent().getStringExtra("name"));
        shadowOf(visits).receiveResult(choose, Activity.RESULT_OK, shadowOf(users).getResultIntent());
        // Once the result is handed back, the visit screen's title names the chosen member.
        Screens.awaitText(app, visits, "周八的就诊卡");

        // the switch-user dialog offers the same members
        Accounts.tap(app, visits.findViewById(R.id.layout_switch_user));
        Screens.awaitDialog(app, "周八");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView members = dialog.findViewById(R.id.lv_family_ties);
        members.performItemClick(null, 0, 0);
        // Tapping a member in the switch-user dialog closes the dialog.
        assertTrue(!dialog.isShowing());
    }
}
