/*
 * Registers a user, opens the message tab while it is empty, then adds messages on the server and
 * pulls to refresh so that two type rows appear. Opening type "1" lists its messages ten at a
 * time, and pulling up loads the rest. A push of type "2" then opens that type's list. drag turns
 * a finger movement into touch events, then lets the main looper run for a second so the refresh
 * and load work completes.
 */
package com.qualavia.healthcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.qualavia.healthcard.module_message.MessageDetailsActivity;
import com.qualavia.healthcard.module_message.MessageFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

/** The message tab (empty, then refreshed), a type's messages page by page, and a push opening its type. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    private static final String PHONE = "13900002222";

    @Rule
    public final AppServer app = new AppServer();

    @Test
    public void listsMessagesByTypePagesThemAndOpensAPush() throws Exception {
        Accounts.register(app, PHONE, "李四", "110105194912310038");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Accounts.tap(app, main.findViewById(R.id.nav_message));
        View tab = Accounts.fragment(main, MessageFragment.class).getView();
        app.idleUntil(() -> tab.findViewById(R.id.layout_not_message).getVisibility() == View.VISIBLE);

        // Twelve type "1" messages, two more than the first page of ten that the details screen
        // loads.
        for (int i = 1; i <= 12; i++) {
            app.server.addMessage(PHONE, "1", "缴费成功", "挂号费" + i + "元,第一人民医院");
        }
        app.server.addMessage(PHONE, "2", "系统通知", "系统将于今晚维护");
        drag(tab.findViewById(R.id.srl_message), 400);
        RecyclerView types = tab.findViewById(R.id.recyclerView);
        // Two rows, one for each message type; the check below shows that row 1 is type "1".
        app.idleUntil(() -> types.getAdapter().getItemCount() == 2 && types.getVisibility() == View.VISIBLE);
        Accounts.tap(app, Accounts.row(types, 1));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("1", open.getStringExtra("type"));

        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, open).setup().get();
        RecyclerView messages = details.findViewById(R.id.recyclerView);
        app.idleUntil(() -> messages.getAdapter().getItemCount() == 10);
        Accounts.row(messages, 0);
        // A negative dy drags upward, which loads the next page and brings the count to twelve.
        drag(details.findViewById(R.id.srl_detail), -400);
        app.idleUntil(() -> messages.getAdapter().getItemCount() == 12);
        // past the last page a pull brings nothing more
        drag(details.findViewById(R.id.srl_detail), -400);
        // settle lets any load started by the second pull finish before the count is checked
        // again.
        app.settle();
        assertEquals(12, messages.getAdapter().getItemCount());
        assertTrue(AppServer.screen(details).contains("交易消息"));

        // A push with msgType "2" starts its activity from the application, not from main.
        JPushInterface.openNotification(RuntimeEnvironment.getApplication(), "{\"msgType\":\"2\"}");
        app.idleUntil(() -> true);
        Intent pushed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MessageDetailsActivity fromPush = Robolectric.buildActivity(MessageDetailsActivity.class, pushed).setup().get();
        RecyclerView system = fromPush.findViewById(R.id.recyclerView);
        app.idleUntil(() -> system.getAdapter().getItemCount() == 1);
        Accounts.row(system, 0);
        assertTrue(AppServer.screen(fromPush).contains("系统消息"));
        assertTrue(AppServer.screen(fromPush).contains("系统将于今晚维护"));
    }

    /** A finger drawn dy pixels down (up when negative) across the view, then the frames it sets off. */
    private static void drag(View view, int dy) {
        // All events share one down time. Move i comes at start + i*10 ms with y = 500 + dy*i/10;
        // for example, dy = 400 gives 540, 580 and so on up to 900, and the up event at start +
        // 110 ms ends at 900.
        long start = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 10, 500, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, MotionEvent.ACTION_MOVE, 10, 500 + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, 10, 500 + dy, 0));
        // One second of looper time lets the refresh or load-more run its animation and callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
