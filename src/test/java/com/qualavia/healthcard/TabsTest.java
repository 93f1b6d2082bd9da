package com.qualavia.healthcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.qualavia.healthcard.module_message.MessageDetailsActivity;
import com.qualavia.healthcard.module_message.MessageFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A logged-in user's message tab (the server's messages, opening one type) and person tab. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    @Rule
    public final AppServer app = new AppServer();

    @Test
    public void messageAndPersonTabsShowTheUsersData() throws Exception {
        Accounts.register(app, "13900002222", "李四", "110105194912310038");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Accounts.tap(app, main.findViewById(R.id.nav_person));
        app.idleUntil(() -> AppServer.screen(main).contains("李四"));

        Accounts.tap(app, main.findViewById(R.id.nav_message));
        RecyclerView list = Accounts.fragment(main, MessageFragment.class).getView().findViewById(R.id.recyclerView);
        app.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageDetailsActivity.class.getName(), open.getComponent().getClassName());

        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, open).setup().get();
        RecyclerView messages = details.findViewById(R.id.recyclerView);
        app.idleUntil(() -> messages.getAdapter().getItemCount() > 0);
        messages.measure(0, 0);
        messages.layout(0, 0, 1000, 2000);
        assertTrue(AppServer.screen(details).contains("注册成功"));
    }
}
