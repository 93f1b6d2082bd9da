/*
 * Runs the video-consultation screens end to end against the app server's video service. Each test
 * logs in and adds the two doctors, WANG and LI, then books, queues, calls, refunds or evaluates
 * through the real screens. The helpers must be called in order: login before anything that talks
 * to the server, and doctors before the home list shows anyone. detail and book open a doctor's
 * page and pay; call and ringing take an order to the outgoing or incoming call screen. Doctor
 * states are set on the server with setStatus, and a doctor's call comes back from callNext as
 * JPush notification extras, which ringing opens.
 */
package com.qualavia.healthcard.modulevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.fastmeetingcloud.activity.MeetingActivity;
import com.qualavia.healthcard.Accounts;
import com.qualavia.healthcard.AppServer;
import com.qualavia.healthcard.MainActivity;
import com.qualavia.healthcard.R;
import com.qualavia.healthcard.Screens;
import com.qualavia.healthcard.module_login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;

import cn.jpush.android.api.JPushInterface;
import unnamed.AppState;

/** Video consultation from the home tab's entry: doctors, booking, queue, calls, orders, refund, evaluation. */
@RunWith(RobolectricTestRunner.class)
public class VideoConsultationTest {

    /**
     * Server ids of the two doctors. The home list shows WANG in row 0 and LI in row 1, and the
     * tests' row indexes depend on this.
     */
    private static final String WANG = "doc-wang", LI = "doc-li";

    @Rule
    public final AppServer app = new AppServer();

    @Test
    public void homeListsTheDoctorsOrSaysThereAreNone() throws Exception {
        MainActivity loggedOut = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 3 of the home grid is the video entry; when logged out it sends the user to the
        // login screen instead.
        Accounts.tap(app, Accounts.row(loggedOut.findViewById(R.id.rv_home_grid), 3));
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

        login();
        // Before any doctor is added, the list is empty and the screen says so.
        VideoAskHomeActivity empty = home();
        Screens.awaitText(app, empty, "暂无可问诊的医生");
        doctors();
        VideoAskHomeActivity home = home();
        RecyclerView list = home.findViewById(R.id.rv_doctor);
        app.idleUntil(() -> Accounts.row(list, 1) != null);
        assertTrue(AppServer.screen(home).contains("王医生") && AppServer.screen(home).contains("在线"));
        DoctorDetailActivity detail = detail(home, 1);
        // Row 1 opens LI's page.
        assertEquals("李医生", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void doctorDetailsPageTheCommentsAndShowTheDoctorsStatus() throws Exception {
        login();
        doctors();
        // Forty-five comments on WANG, numbered 1 to 45, enough to fill several pages.
        for (int i = 1; i <= 45; i++) {
            app.server.video.addComment(WANG, "患者" + i, "4", "医生很耐心" + i);
        }
        // A paid booking with WANG makes his page show an order as paid.
        book(0);
        DoctorDetailActivity detail = detail(home(), 0);
        RecyclerView comments = detail.findViewById(R.id.rl_comment);
        // Comments are shown newest first, so row i holds comment 45 − i: row 19 shows 26 and row
        // 44 shows 1. Row 44 is reached only after the later pages have loaded.
        app.idleUntil(() -> comment(comments, 19).equals("医生很耐心26"));
        app.idleUntil(() -> comment(comments, 44).equals("医生很耐心1"));
        // page 3 was the last; each comment's time shows as the orders' times do
        app.idleUntil(() -> {
            comments.scrollToPosition(45);
            View footer = Accounts.row(comments, 45);
            return footer != null && "没有更多数据了".equals(((TextView) footer).getText().toString());
        });
        String time = ((TextView) Accounts.row(comments, 44).findViewById(R.id.tv_time)).getText().toString();
        // Matches the yyyy-MM-dd HH:mm:ss form, with nothing before or after it.
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(AppServer.screen(detail).contains("已支付"));
        // Lets the page's loading finish before the status changes, so the next tap reads the new
        // status.
        app.settle();
        // With status NZB, the video button answers with the offline dialog and the status label
        // changes to 离线.
        app.server.video.setStatus(WANG, "NZB");
        Accounts.tap(app, detail.findViewById(R.id.tv_video));
        Screens.awaitDialog(app, "医生暂不在线，请稍后再试");
        assertEquals("离线", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // With status JZ, the user is offered a queue with nobody ahead; cancelling the dialog
        // leads back to the doctor list.
        app.server.video.setStatus(WANG, "JZ");
        Accounts.tap(app, detail.findViewById(R.id.tv_video));
        Screens.awaitDialog(app, "当前排队0人，预计等待15分钟");
        Screens.tapDialog(app, R.id.btn_cancel);
        Screens.next(app, detail, VideoAskHomeActivity.class);
    }

    @Test
    public void bookingPaysTheDoctorAndShowsTheOrder() throws Exception {
        login();
        doctors();
        // With NJZ, paying on the doctor's page is refused by a toast; after ZB, the same tap goes
        // on to the paid order.
        app.server.video.setStatus(WANG, "NJZ");
        DoctorDetailActivity detail = detail(home(), 0);
        Accounts.tap(app, detail.findViewById(R.id.tv_pay));
        Screens.awaitToast(app, "医生已暂停接诊，请选择其他医生");
        app.server.video.setStatus(WANG, "ZB");
        Accounts.tap(app, detail.findViewById(R.id.tv_pay));
        DocOrderDetailActivity order = Screens.next(app, detail, DocOrderDetailActivity.class);
        Screens.awaitText(app, order, "医生在线，可立即发起视频问诊");
        assertTrue(AppServer.screen(order).contains("已支付"));
        // The order's name line ends with the doctor's name.
        assertTrue(((TextView) order.findViewById(R.id.tv_ordername)).getText().toString().endsWith("王医生"));
    }

    @Test
    public void queueingForABusyDoctorAndCancellingThePlace() throws Exception {
        login();
        doctors();
        DocOrderDetailActivity order = book(0);
        // JZ after booking: the video button offers the queue, and joining it makes the user the
        // one person waiting.
        app.server.video.setStatus(WANG, "JZ");
        Accounts.tap(app, order.findViewById(R.id.tv_video));
        Screens.awaitDialog(app, "当前排队0人，预计等待15分钟");
        Screens.tapDialog(app, R.id.btn_ok);
        QueueActivity queue = Screens.next(app, order, QueueActivity.class);
        Screens.awaitText(app, queue, "当前排队1人，预计等待15分钟");

        VideoOrdersActivity orders = orders();
        // Row 0 of my orders is this booking; opening it shows the user's place in the queue.
        Accounts.tap(app, Accounts.row(orders.recyclerView, 0));
        OrderQueueActivity place = Screens.next(app, orders, OrderQueueActivity.class);
        Screens.awaitText(app, place, "当前排队1人");
        Accounts.tap(app, place.findViewById(R.id.tv_cancel));
        Screens.awaitToast(app, "取消成功");
        // Cancelling closes that screen once the toast has shown.
        assertTrue(place.isFinishing());
        // the place is gone: cancelling it again from the first queue screen is refused
        Accounts.tap(app, queue.findViewById(R.id.tv_cancel));
        Screens.awaitToast(app, "您已不在排队中");
        assertFalse(queue.isFinishing());
    }

    @Test
    public void callingTheDoctorRingsUntilTheUserHangsUp() throws Exception {
        login();
        doctors();
        DocOrderDetailActivity order = book(0);
        // NJZ on the order's page answers with a dialog rather than the toast that the doctor's
        // page gives.
        app.server.video.setStatus(WANG, "NJZ");
        Accounts.tap(app, order.findViewById(R.id.tv_video));
        Screens.awaitDialog(app, "医生已暂停接诊，请选择其他医生");
        ShadowDialog.getLatestDialog().dismiss();
        app.server.video.setStatus(WANG, "ZB");
        // With ZB, calling starts and shows that the doctor is being rung. The answer button is
        // hidden because the user is the caller.
        AskVideoActivity call = call(order);
        app.settle();
        assertTrue(AppServer.screen(call).contains("正在呼叫医生，请稍候…"));
        assertFalse(call.isFinishing());
        assertEquals(View.GONE, call.findViewById(R.id.tv_answer).getVisibility());
        // Hanging up closes the call screen.
        Accounts.tap(app, call.findViewById(R.id.tv_cancel));
        app.idleUntil(call::isFinishing);
        // hung up, the user waits in no queue: the doctor has nobody to call
        assertNull(app.server.video.callNext(WANG));
    }

    @Test
    public void aDoctorsCallRingsFromThePushAndItsAnswerEntersTheRoom() throws Exception {
        login();
        doctors();
        // Calling a free doctor puts the user in that doctor's queue, so callNext has someone to
        // call and returns the push extras.
        call(book(0));
        String push = app.server.video.callNext(WANG);
        AskVideoActivity ringing = ringing(push);
        assertTrue(AppServer.screen(ringing).contains("医生邀请您进行视频问诊"));
        // Declining closes the ringing screen.
        Accounts.tap(app, ringing.findViewById(R.id.tv_cancel));
        app.idleUntil(ringing::isFinishing);
        // the declined call's notification, opened again, is answered in vain
        AskVideoActivity stale = ringing(push);
        Accounts.tap(app, stale.findViewById(R.id.tv_answer));
        Screens.awaitToast(app, "请等候医生呼叫");
        assertTrue(stale.isFinishing());

        // The doctor's second call gives a new push, and answering it opens the meeting's loading
        // screen.
        AskVideoActivity again = ringing(app.server.video.callNext(WANG));
        Accounts.tap(app, again.findViewById(R.id.tv_answer));
        LoadingActivity loading = Screens.next(app, again, LoadingActivity.class);
        // The room the loading screen starts is only recorded, so the room is built from its
        // intent.
        app.idleUntil(() -> shadowOf(loading).peekNextStartedActivity() != null);
        ActivityController<MeetingActivity> room = Robolectric.buildActivity(MeetingActivity.class,
                shadowOf(loading).getNextStartedActivity()).setup();
        // The room counts as ready when its screen shows 3001(1); the ringing screen that was
        // answered has closed by then.
        app.idleUntil(() -> AppServer.screen(room.get()).contains("3001(1)"));
        assertTrue(again.isFinishing());
        // The room is taken through the rest of its lifecycle so it does not outlive the test.
        room.pause().stop().destroy();
    }

    @Test
    public void myOrdersFilterByTypeAndDays() throws Exception {
        login();
        doctors();
        book(0);
        // Two orders: WANG's first, then LI's.
        book(1);
        VideoOrdersActivity orders = orders();
        app.idleUntil(() -> orders.orderList.size() == 2);
        tab(orders, "订单类型");
        // The refund type matches neither order, so the list empties and a toast says so.
        Accounts.tap(app, orders.findViewById(R.id.rb_refund));
        Accounts.tap(app, orders.findViewById(R.id.tv_filter));
        Screens.awaitToast(app, "没有符合条件的订单信息");
        assertTrue(orders.orderList.isEmpty());

        tab(orders, "订单时间");
        // An end day of yesterday falls before the start day, and the filter refuses it.
        pickDay(orders, R.id.tv_date_end, -1);
        Accounts.tap(app, orders.findViewById(R.id.tv_filter));
        Screens.awaitToast(app, "终止时间不能小于起始时间!");
        // An end day of today and the rb_unask type match both orders again.
        pickDay(orders, R.id.tv_date_end, 0);
        tab(orders, "订单类型");
        Accounts.tap(app, orders.findViewById(R.id.rb_unask));
        Accounts.tap(app, orders.findViewById(R.id.tv_filter));
        app.idleUntil(() -> orders.orderList.size() == 2);
        Accounts.tap(app, Accounts.row(orders.recyclerView, 0));
        DocOrderDetailActivity detail = Screens.next(app, orders, DocOrderDetailActivity.class);
        // Row 0 is LI's order, the later booking, so the list puts the newest first.
        assertEquals("李医生", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        Screens.awaitText(app, detail, "已支付");
    }

    @Test
    public void refundTakesAReasonAndTheOrderShowsIt() throws Exception {
        login();
        doctors();
        DocOrderDetailActivity order = book(0);
        Accounts.tap(app, order.findViewById(R.id.tv_refund));
        // The refund screen is recorded, not run, so it is built from this intent; the intent is
        // kept to open a second refund screen.
        Intent open = shadowOf(order).getNextStartedActivity();
        RefundOrderActivity refund = Robolectric.buildActivity(RefundOrderActivity.class, open).setup().get();
        // the first reason shows chosen, as it is the one sent without a choice
        assertTrue(((RadioButton) refund.findViewById(R.id.rb_reason1)).isChecked());
        // Reason 3 is picked in place of the preselected first reason.
        Accounts.tap(app, refund.findViewById(R.id.rb_reason3));
        Accounts.tap(app, refund.findViewById(R.id.tv_refund));
        app.idleUntil(() -> refund.findViewById(R.id.ll_refund_success).getVisibility() == View.VISIBLE);
        // the same order refunded again, from a second screen, is refused
        RefundOrderActivity again = Robolectric.buildActivity(RefundOrderActivity.class, open).setup().get();
        Accounts.tap(app, again.findViewById(R.id.tv_refund));
        Screens.awaitToast(app, "该订单已退款");

        VideoOrdersActivity orders = orders();
        Accounts.tap(app, Accounts.row(orders.recyclerView, 0));
        DocOrderDetailActivity refunded = Screens.next(app, orders, DocOrderDetailActivity.class);
        // Row 0's detail shows the refund and the text of the chosen reason.
        assertTrue(AppServer.screen(refunded).contains("已退款"));
        assertTrue(AppServer.screen(refunded).contains("预约信息填写错误"));
    }

    @Test
    public void evaluationGivesTheDoctorStarsAndText() throws Exception {
        login();
        doctors();
        call(book(0));
        AskVideoActivity ringing = ringing(app.server.video.callNext(WANG));
        // Answering the doctor's call closes the ringing screen; the order can then be evaluated.
        Accounts.tap(app, ringing.findViewById(R.id.tv_answer));
        app.idleUntil(ringing::isFinishing);

        VideoOrdersActivity orders = orders();
        Accounts.tap(app, Accounts.row(orders.recyclerView, 0));
        DocOrderDetailActivity order = Screens.next(app, orders, DocOrderDetailActivity.class);
        // Child 3 of the star group is the fourth star.
        Accounts.tap(app, ((ViewGroup) order.findViewById(R.id.rb_stars)).getChildAt(3));
        // Stars alone are refused, because the comment text is required.
        Accounts.tap(app, order.findViewById(R.id.btn_submit));
        Screens.awaitToast(app, "请填写评价内容");
        Screens.type(order.getWindow().getDecorView(), R.id.et_comment, "讲解清楚，很有帮助");
        Accounts.tap(app, order.findViewById(R.id.btn_submit));
        Screens.awaitToast(app, "评价成功!");
        assertTrue(order.isFinishing());

        VideoOrdersActivity after = orders();
        Accounts.tap(app, Accounts.row(after.recyclerView, 0));
        DocOrderDetailActivity commented = Screens.next(app, after, DocOrderDetailActivity.class);
        // Reopened, the order shows the rating's word and the comment text.
        assertTrue(AppServer.screen(commented).contains("满意"));
        assertTrue(AppServer.screen(commented).contains("讲解清楚，很有帮助"));
    }

    /** Registers and logs in; the login asks for the video calls' token. */
    private void login() throws Exception {
        // Cleared first so the wait below sees the token this login fetched, not one left in the
        // static AppState by an earlier test.
        AppState.videoToken = null;
        Accounts.register(app, "13900006666", "周六", "110105198001010032");
        app.idleUntil(() -> AppState.videoToken != null);
    }

    private void doctors() {
        // Added in this order, WANG first and LI second, which matches rows 0 and 1 on the home
        // list.
        app.server.video.addDoctor(WANG, "王医生", "30", "高血压、糖尿病", "主任医师，从医二十年");
        app.server.video.addDoctor(LI, "李医生", "20", "儿科常见病", "副主任医师");
    }

    /** The screen that the home tab's video consultation entry opens. */
    private VideoAskHomeActivity home() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each call builds a new main screen and opens the video entry from it, so earlier screens
        // are left as they were.
        Accounts.tap(app, Accounts.row(main.findViewById(R.id.rv_home_grid), 3));
        return Screens.next(app, main, VideoAskHomeActivity.class);
    }

    /** The doctor's page, opened from row i of the doctor list. */
    private DoctorDetailActivity detail(VideoAskHomeActivity home, int i) throws Exception {
        RecyclerView list = home.findViewById(R.id.rv_doctor);
        // Waits for row i to be laid out, because the list fills from the server after the screen
        // starts.
        app.idleUntil(() -> Accounts.row(list, i) != null);
        // The row's btn_pay opens the doctor's page, not an order.
        Screens.tapRow(app, list, i, R.id.btn_pay);
        return Screens.next(app, home, DoctorDetailActivity.class);
    }

    /** Books and pays the doctor of row i from the home list: the order details that follow. */
    private DocOrderDetailActivity book(int i) throws Exception {
        DoctorDetailActivity detail = detail(home(), i);
        // Paying books the doctor and goes to the order. Without a setStatus call this works, as
        // book(0) shows in several tests, but a paused doctor is refused.
        Accounts.tap(app, detail.findViewById(R.id.tv_pay));
        DocOrderDetailActivity order = Screens.next(app, detail, DocOrderDetailActivity.class);
        Screens.awaitText(app, order, "医生在线，可立即发起视频问诊");
        return order;
    }

    /** The order's video button with the doctor on duty: the calling screen. */
    private AskVideoActivity call(DocOrderDetailActivity order) throws Exception {
        // The doctor must be free; a busy or paused doctor brings up a dialog instead of the call
        // screen.
        Accounts.tap(app, order.findViewById(R.id.tv_video));
        return Screens.next(app, order, AskVideoActivity.class);
    }

    /** Opens the push's notification: the screen that the JPush receiver starts. */
    private AskVideoActivity ringing(String push) throws Exception {
        // The broadcast goes to the app's receiver, which starts the ringing screen; that start is
        // recorded and its intent taken below.
        JPushInterface.openNotification(RuntimeEnvironment.getApplication(), push);
        app.idleUntil(() -> true);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AskVideoActivity.class.getName(), open.getComponent().getClassName());
        AskVideoActivity ringing = Robolectric.buildActivity(AskVideoActivity.class, open).setup().get();
        // Incoming calls show the answer button, which outgoing calls hide.
        assertEquals(View.VISIBLE, ringing.findViewById(R.id.tv_answer).getVisibility());
        return ringing;
    }

    /** My video orders: nothing in the app starts this screen, so it opens from its intent. */
    private VideoOrdersActivity orders() throws Exception {
        // Waits for at least one order, so the caller must have booked first.
        VideoOrdersActivity orders = Robolectric.buildActivity(VideoOrdersActivity.class).setup().get();
        app.idleUntil(() -> !orders.orderList.isEmpty());
        return orders;
    }

    private void tab(VideoOrdersActivity orders, String title) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        // Finds the tab by its title text inside the filter menu and taps the first view that has
        // that text.
        orders.findViewById(R.id.ddmFilter).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        Accounts.tap(app, found.get(0));
    }

    /** Picks today plus days in the date field's picker. */
    private void pickDay(VideoOrdersActivity orders, int field, int days) throws Exception {
        Accounts.tap(app, orders.findViewById(field));
        Calendar day = Calendar.getInstance();
        // days may be negative, so −1 gives yesterday. Calendar months start at 0, as
        // DatePickerDialog.updateDate expects, so the month passes through unchanged.
        day.add(Calendar.DAY_OF_MONTH, days);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The positive button sets the picked day into the field.
        Accounts.tap(app, picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The text of comment row i, scrolled into view. */
    private static String comment(RecyclerView comments, int i) {
        // Scrolling makes the list lay out row i so that the row can be read.
        comments.scrollToPosition(i);
        View row = Accounts.row(comments, i);
        // Returns an empty string while the row is not laid out, so idleUntil keeps polling
        // instead of failing on a null row.
        return row == null ? "" : ((TextView) row.findViewById(R.id.tv_comment)).getText().toString();
    }
}
