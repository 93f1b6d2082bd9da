package com.qualavia.healthcard;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): runs the app under Robolectric, its host here, with the replacement server
 * up: creates BaseApplication, launches MainActivity and prints what its screen shows.
 * Not a test (Surefire runs it only when asked for by name).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Rule
    public final AppServer app = new AppServer();

    @Test
    public void start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        app.settle();
        System.out.println("---- " + main.getClass().getSimpleName() + " shows:\n" + AppServer.screen(main) + "----");
    }
}
