/*
 * Drives the meeting room's chat and attendee panels under Robolectric. Each test enters its own
 * numbered room through the Rooms helpers and feeds remote events through Rooms.engine(). It reads
 * what is on screen with AppServer.screen and waits with app.idleUntil wherever the UI updates
 * after an event rather than at once. Each test ends the activity's lifecycle itself, and the
 * @After hook then leaves the room.
 */
package com.drabefen.fastmeetingcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.drabefen.fastmeetingcloud.activity.MeetingActivity;
import com.drabefen.fastmeetingcloud.fragment.ChatFragment;
import com.drabefen.fastmeetingcloud.fragment.UserFragment;
import com.drabefen.manager.model.UserModel;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.qualavia.healthcard.AppServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The meeting room's chat and attendee panels, opened from the bottom toolbar. */
@RunWith(RobolectricTestRunner.class)
public class ChatAndAttendeesTest {

    @Rule
    public final AppServer app = new AppServer();

    /**
     * JUnit runs this after every test, even a failing one, so an open room does not carry over
     * into the next test.
     */
    @After
    public void leave() {
        Rooms.leave();
    }

    @Test
    public void chatSendsReceivesEmotionsAndObeysTheChair() throws Exception {
        ActivityController<MeetingActivity> controller = Rooms.enter(app, "3101");
        MeetingActivity room = controller.get();
        // The remote attendee must exist before any chat event, because receiveChatMsg is
        // addressed by its userID.
        RoomUserInfo lisi = Rooms.engine().addRemoteUser("lisi");
        // a message while the chat is closed shows on the chat button's badge
        Rooms.engine().receiveChatMsg(lisi.userID, 0, "hi [smile]");
        // The unread badge is looked for as the text 1 anywhere in the bottom toolbar, so this
        // waits until one unread message is counted.
        app.idleUntil(() -> AppServer.screen(room.findViewById(R.id.bottom_toolbar)).contains("1"));
        Rooms.tap(app, room.findViewById(R.id.meeting_chat_textview));
        View chat = Rooms.shown(room, ChatFragment.class).getView();
        // The bracketed tag in the received text is expected on screen as a surrogate-pair
        // character, not as raw brackets.
        assertTrue(AppServer.screen(chat).contains("hi \uD83D\uDE42"));
        // Opening the chat clears the unread count, so the 1 must be gone from the toolbar.
        assertFalse(AppServer.screen(room.findViewById(R.id.bottom_toolbar)).contains("1"));

        // spaces alone are not sent
        EditText input = chat.findViewById(R.id.msg_edittext);
        input.setText("   ");
        // Whitespace-only input keeps the send button disabled, so nothing can be sent.
        assertFalse(chat.findViewById(R.id.send_msg_imagebutton).isEnabled());

        // an emotion from the panel goes into the message, which reaches the room
        input.setText("hello ");
        Rooms.tap(app, chat.findViewById(R.id.chat_emoji_switcher));
        // The emoji layout's first child is a page of emotions; its child at index 3, the fourth,
        // is the one whose tag is asserted below.
        ViewGroup emotions = (ViewGroup) ((ViewGroup) chat.findViewById(R.id.emoji_layout)).getChildAt(0);
        // Putting the cursor at the end makes the tap insert the tag after the typed text, which
        // gives the exact string asserted next.
        input.setSelection(input.length());
        Rooms.tap(app, emotions.getChildAt(3));
        assertEquals("hello [sad]", input.getText().toString());
        Rooms.tap(app, chat.findViewById(R.id.send_msg_imagebutton));
        app.idleUntil(() -> AppServer.screen(chat).contains("hello \uD83D\uDE41"));
        assertEquals("", input.getText().toString());
        // After sending, the list holds 2 rows: the message received earlier and the one just
        // sent.
        assertEquals(2, ((ListView) chat.findViewById(R.id.msg_listview)).getCount());

        // the chair forbids the chat: no more typing until allowed again
        Rooms.engine().forbidChat(true);
        // Forbidding arrives as an engine event, so the test waits for the input to turn disabled
        // instead of checking at once.
        app.idleUntil(() -> !input.isEnabled());
        assertEquals(room.getString(R.string.chat_all_forbid), input.getHint().toString());
        Rooms.engine().forbidChat(false);
        app.idleUntil(input::isEnabled);

        // a message read in the open chat leaves no badge; back closes the chat
        Rooms.engine().receiveChatMsg(lisi.userID, 0, "seen");
        // This message arrives while the chat is open, so it is read at once and no badge should
        // remain after the chat closes.
        app.idleUntil(() -> AppServer.screen(chat).contains("seen"));
        Rooms.tap(app, chat.findViewById(R.id.back_imageview));
        assertNull(Rooms.shown(room, ChatFragment.class));
        assertFalse(AppServer.screen(room.findViewById(R.id.bottom_toolbar)).contains("1"));
        // Ends the meeting screen's lifecycle here, before the @After hook leaves the room.
        controller.pause().stop().destroy();
    }

    @Test
    public void attendeesMenuRenameAndSearch() throws Exception {
        ActivityController<MeetingActivity> controller = Rooms.enter(app, "3102");
        MeetingActivity room = controller.get();
        // With the local user this makes two attendees, the count the panel title is checked
        // against below.
        Rooms.engine().addRemoteUser("lisi");
        Rooms.tap(app, room.findViewById(R.id.meeting_users_textview));
        View users = Rooms.shown(room, UserFragment.class).getView();
        app.idleUntil(() -> AppServer.screen(users).contains("lisi"));
        assertTrue(AppServer.screen(users).contains("zhangsan"));
        assertTrue(AppServer.screen(users).contains(room.getString(R.string.attendee_title, 2)));

        // another attendee's menu offers nothing to one who neither chairs nor speaks
        ListView list = users.findViewById(R.id.attender_listview);
        Rooms.tapItem(app, list, "lisi");
        // The rename item is in the menu dialog but is not shown for another attendee's row.
        assertFalse(Rooms.dialog().findViewById(R.id.layout_menu_item_rename).isShown());
        // Dismissing this menu lets the next row tap open a fresh one.
        Rooms.dialog().dismiss();

        // one's own menu renames, and asks for the main speaker's place
        Rooms.tapItem(app, list, "zhangsan");
        Rooms.tap(app, Rooms.dialog().findViewById(R.id.layout_menu_item_rename));
        ((EditText) Rooms.dialog().findViewById(R.id.rename_edit)).setText("zhang3");
        Rooms.tap(app, Rooms.dialog().findViewById(R.id.rename_ok));
        // The rename reaches the list only after an update, so wait for the new name.
        app.idleUntil(() -> AppServer.screen(users).contains("zhang3"));
        // From here on, the local user's row is found by its new name.
        Rooms.tapItem(app, list, "zhang3");
        Rooms.tap(app, Rooms.dialog().findViewById(R.id.layout_menu_item_speaker));
        // The request's success is read from the local user's model, not from the screen.
        app.idleUntil(() -> UserModel.getInstance().getLocalUser().isMainSpeakerDone());

        // search: a name matches, a stranger's does not
        Rooms.tap(app, users.findViewById(R.id.right_one_imageview));
        // The same view id opens the search dialog on the attendee panel and starts the search
        // inside that dialog.
        View search = Rooms.dialog().getWindow().getDecorView();
        ((EditText) search.findViewById(R.id.search_keyword_edittext)).setText("wangwu");
        Rooms.tap(app, search.findViewById(R.id.right_one_imageview));
        // A name that no attendee has gives only this toast.
        assertEquals(room.getString(R.string.search_user_unfit), ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.search_keyword_edittext)).setText("LI");
        // Upper-case LI still finds the remote attendee, so the match ignores case. The renamed
        // local user contains no li and is left out, which gives a count of 1.
        Rooms.tap(app, search.findViewById(R.id.right_one_imageview));
        ListView found = search.findViewById(R.id.attend_listview);
        assertEquals(1, found.getCount());
        assertTrue(AppServer.screen(Rooms.row(found, 0)).contains("lisi"));
        controller.pause().stop().destroy();
    }
}
