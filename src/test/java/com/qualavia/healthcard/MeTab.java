package com.qualavia.healthcard;

import org.robolectric.Robolectric;

/** The start of the me-tab tests: a registered user's me tab. */
public class MeTab {

    /** Registers a user (whose real name the back office has verified, if so asked) and shows the me tab. */
    public static MainActivity open(AppServer app, String phone, String name, String idNumber, boolean realNamed) throws Exception {
        Accounts.register(app, phone, name, idNumber);
        if (realNamed) {
            app.server.audit(phone, true);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Accounts.tap(app, main.findViewById(R.id.nav_person));
        Screens.awaitText(app, main, realNamed ? "已实名" : "未实名");
        return main;
    }
}
