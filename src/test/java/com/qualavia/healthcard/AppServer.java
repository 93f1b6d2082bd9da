package com.qualavia.healthcard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import backend.HealthServer;
import meeting.MeetingServer;
import unnamed.AppState;

/**
 * The wiring that the start and the tests share: the replacement server up on the address of the
 * app's R.string.base_url setting (127.0.0.1), a logged-out app, and the main looper idled until
 * the screen shows what a test waits for.
 */
public class AppServer extends ExternalResource {

    public HealthServer server;
    /** The meeting module's server, at the address of R.string.meeting_server_url. */
    public MeetingServer meetingServer;

    @Override
    protected void before() throws Exception {
        Uri base = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url));
        // other builds on this machine may hold the port for a while: wait for it
        long end = System.currentTimeMillis() + 300000;
        while (server == null) {
            try {
                server = HealthServer.start(base.getPort());
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(200);
            }
        }
        Context context = RuntimeEnvironment.getApplication();
        while (meetingServer == null) {
            try {
                meetingServer = MeetingServer.start(Uri.parse(context.getString(R.string.meeting_server_url)).getPort(),
                        context.getString(R.string.meeting_oauth_client_id), context.getString(R.string.meeting_oauth_client_secret));
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(200);
            }
        }
        AppState.loggedIn = false;
        // the app's statics outlive a test: no headlines from the last test's server
        AppState.headlines.clear();
    }

    @Override
    protected void after() {
        server.stop();
        // the loading dialog is the app's one static dialog: a test that ends mid-call leaves it up
        unnamed.LoadingDialog2.dismiss();
        // so is its one countdown (screens are never destroyed here): a success page's would go on
        // to navigate and close the next test's loading dialog
        unnamed.CountdownHelper.cancel();
        meetingServer.stop();
    }

    /** Idles the main looper, letting the app's io-thread calls answer, until the condition holds. */
    public void idleUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the screen did not show what was awaited");
            }
            Thread.sleep(20);
        }
    }

    /** Lets calls that a screen makes on its own when shown (such as the key handshake) answer. */
    public void settle() throws Exception {
        idleUntil(() -> true);
        Thread.sleep(300);
        idleUntil(() -> true);
    }

    /** The texts the activity's window shows, one visible text view (or empty field's hint) a line. */
    public static String screen(Activity activity) {
        return screen(activity.getWindow().getDecorView());
    }

    /** The texts this view and the views in it show. */
    public static String screen(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() == 0 && text instanceof EditText ? text.getHint() : text.getText();
            if (shown != null && shown.length() > 0) {
                out.append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
