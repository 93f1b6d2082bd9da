package com.qualavia.healthcard;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A logged-in user's person tab shows the user's data from the server. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    @Rule
    public final AppServer app = new AppServer();

    @Test
    public void personTabShowsTheUsersData() throws Exception {
        Accounts.register(app, "13900002222", "李四", "110105194912310038");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Accounts.tap(app, main.findViewById(R.id.nav_person));
        app.idleUntil(() -> AppServer.screen(main).contains("李四"));
    }
}
