/*
 * Starts MainActivity without a login and waits for the home content. For the message tab and then
 * the person tab, it taps the tab and checks that LoginActivity was started and that home stays
 * selected.
 */
package com.qualavia.healthcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;

import com.qualavia.healthcard.module_login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: MainActivity opens on the home tab; the message and person tabs need a login. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final AppServer app = new AppServer();

    @Test
    public void opensOnHomeAndSendsLoggedOutUserToLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        app.idleUntil(() -> AppServer.screen(main).contains("健康头条"));
        assertEquals(R.id.nav_home, navigation.getSelectedItemId());

        for (int tab : new int[] {R.id.nav_message, R.id.nav_person}) {
            main.findViewById(tab).performClick();
            // The tap's work is run on the looper before the started intent is read.
            app.idleUntil(() -> true);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            // The selection does not move to the tapped tab; home stays selected while login is
            // shown.
            assertEquals(R.id.nav_home, navigation.getSelectedItemId());
        }
    }
}
