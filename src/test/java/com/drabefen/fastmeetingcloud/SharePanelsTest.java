/*
 * Enters meeting rooms through Rooms, then plays the meeting engine's side through Rooms.engine():
 * folders, documents, white boards and a remote user's media. The tests check which fragment or
 * dialog the meeting room shows after each step. Sharing from this side needs the main speaker's
 * place, so becomeMainSpeaker has to run before share opens the menu. Each test uses its own room
 * number, and the @After step destroys a room that a failed test left open.
 */
package com.drabefen.fastmeetingcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import com.drabefen.fastmeetingcloud.activity.MeetingActivity;
import com.drabefen.fastmeetingcloud.fragment.FileListFragment;
import com.drabefen.fastmeetingcloud.fragment.MarkWhiteBoardFragment;
import com.drabefen.fastmeetingcloud.fragment.MediaShareFragment;
import com.drabefen.fastmeetingcloud.fragment.MoreFragment;
import com.drabefen.fastmeetingcloud.fragment.SwitchWhiteBoardFragment;
import com.drabefen.fastmeetingcloud.fragment.WhiteBoardFragment;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.share.DocManager;
import com.drabefen.manager.share.WhiteBoardManager;
import com.drabefen.manager.share.WhiteBoardModel;
import com.drabefen.nativeapi.adaptor.FileListItem;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.qualavia.healthcard.AppServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** What the meeting shares: documents, white boards, a media file, a picture from the phone. */
@RunWith(RobolectricTestRunner.class)
public class SharePanelsTest {

    @Rule
    public final AppServer app = new AppServer();

    @After
    public void leave() {
        // Runs after every test, even a failed one, so an open room never carries over.
        Rooms.leave();
    }

    /** Sharing needs the main speaker's place: the share button first says so, "more" gets it. */
    private void becomeMainSpeaker(MeetingActivity room) throws Exception {
        Rooms.tap(app, room.findViewById(R.id.meeting_share_textview));
        // The dialog text is matched against the string resource rather than a literal.
        assertTrue(Rooms.dialogText().contains(room.getString(R.string.wb_wbnoapplicationforpermissiontoattendSpeaker)));
        // Its right button only closes the dialog; the place itself is then asked for through the
        // "more" panel.
        Rooms.tap(app, Rooms.dialog().findViewById(R.id.right_button));
        Rooms.tap(app, room.findViewById(R.id.meeting_more_textview));
        View more = Rooms.shown(room, MoreFragment.class).getView();
        Rooms.tap(app, more.findViewById(R.id.layout_main));
        // The tap only asks for the place; the wait lasts until the local user holds it.
        app.idleUntil(() -> UserModel.getInstance().getLocalUser().isMainSpeakerDone());
        Rooms.tap(app, more.findViewById(R.id.back_imageview));
    }

    /** Taps an entry of the share menu. */
    private void share(MeetingActivity room, int entry) throws Exception {
        Rooms.tap(app, room.findViewById(R.id.meeting_share_textview));
        // The menu is a dialog; its entry is found in it by id.
        Rooms.tap(app, Rooms.dialog().findViewById(entry));
    }

    @Test
    public void documentsAndWhiteBoards() throws Exception {
        // Rooms.enter waits until the meeting room shows this number, so the engine's room exists
        // below.
        ActivityController<MeetingActivity> controller = Rooms.enter(app, "3301");
        MeetingActivity room = controller.get();
        // createFolder returns the new folder's guid, used as the parent for plan.pdf; the root
        // then holds the folder and agenda.pdf, which gives the count of 2 below.
        String reports = Rooms.engine().createFolder("Reports", DocManager.getRootDirGuid());
        Rooms.engine().uploadDocument("/sdcard/plan.pdf", reports);
        Rooms.engine().uploadDocument("/sdcard/agenda.pdf", DocManager.getRootDirGuid());
        becomeMainSpeaker(room);

        // the documents: a folder opens and back leaves it; a document opens on a new board
        share(room, R.id.doc_textview);
        View files = Rooms.shown(room, FileListFragment.class).getView();
        ListView list = files.findViewById(R.id.file_list);
        assertEquals(2, list.getCount());
        Rooms.tapItem(app, list, "Reports");
        // Opening the folder refills the same ListView with its single document.
        assertEquals(1, list.getCount());
        assertTrue(AppServer.screen(Rooms.row(list, 0)).contains("plan.pdf"));
        Rooms.tap(app, files.findViewById(R.id.file_list_back_btn));
        assertEquals(2, list.getCount());
        Rooms.tapItem(app, list, "agenda.pdf");
        assertEquals("agenda.pdf", ShadowToast.getTextOfLatestToast());
        assertNull(Rooms.shown(room, FileListFragment.class));
        // The first board is titled after the document it opened; a board made without a document
        // is numbered, here 2.
        String board1 = room.getString(R.string.white_board) + " agenda.pdf";
        String board2 = room.getString(R.string.white_board) + " 2";
        app.idleUntil(() -> Rooms.shown(room, WhiteBoardFragment.class) != null);
        assertTrue(AppServer.screen(Rooms.shown(room, WhiteBoardFragment.class).getView()).contains(board1));
        // a second board, opened in the room
        Rooms.engine().createWhiteBoard(null);
        app.idleUntil(() -> AppServer.screen(Rooms.shown(room, WhiteBoardFragment.class).getView()).contains(board2));

        // switching: board 1 again; then board 2 closes by its mark
        Rooms.tap(app, room.findViewById(R.id.tool_switch_button));
        View switcher = Rooms.shown(room, SwitchWhiteBoardFragment.class).getView();
        GridView boards = switcher.findViewById(R.id.gv_list);
        assertEquals(2, boards.getCount());
        // Cell 0 is the board opened from agenda.pdf.
        boards.performItemClick(Rooms.cell(boards, 0), 0, 0);
        app.idleUntil(() -> AppServer.screen(Rooms.shown(room, WhiteBoardFragment.class).getView()).contains(board1));
        // the room turned to the board: the list closed with it
        assertNull(Rooms.shown(room, SwitchWhiteBoardFragment.class));
        Rooms.tap(app, room.findViewById(R.id.tool_switch_button));
        // Cell 1 is board 2; its close mark removes it, so the grid falls to one cell.
        Rooms.tap(app, Rooms.cell(boards, 1).findViewById(R.id.share_close_imageview));
        app.idleUntil(() -> boards.getCount() == 1);
        Rooms.tap(app, switcher.findViewById(R.id.btn_complete));
        assertNull(Rooms.shown(room, SwitchWhiteBoardFragment.class));

        // marking: a colour takes the pencil, the eraser puts it down
        Rooms.tap(app, room.findViewById(R.id.tool_mark_button));
        View mark = Rooms.shown(room, MarkWhiteBoardFragment.class).getView();
        // The eraser and the pencil exclude each other.
        Rooms.tap(app, mark.findViewById(R.id.cb_eraser));
        assertFalse(((CheckBox) mark.findViewById(R.id.cb_pencil)).isChecked());
        Rooms.tap(app, mark.findViewById(R.id.rb_red));
        assertTrue(((CheckBox) mark.findViewById(R.id.cb_pencil)).isChecked());
        Rooms.tap(app, mark.findViewById(R.id.btn_complete));
        assertNull(Rooms.shown(room, MarkWhiteBoardFragment.class));

        // stopping the share asks whether to save: saved among the documents and closed, the meeting goes on
        Rooms.tap(app, room.findViewById(R.id.meeting_share_textview));
        assertTrue(Rooms.dialogText().contains(room.getString(R.string.save_wb_or_not)));
        Rooms.tap(app, Rooms.dialog().findViewById(R.id.right_button));
        app.idleUntil(WhiteBoardManager::isEmpty);
        // The root held the folder and agenda.pdf; the saved board makes a third document.
        assertEquals(3, DocManager.getCurDocList(DocManager.getRootDirGuid()).size());
        assertFalse(room.isFinishing());

        // with nothing shared, the share button offers its menu again: a new white board
        share(room, R.id.new_white_board_textview);
        app.idleUntil(() -> !WhiteBoardManager.isEmpty());
        // Destroying the room must leave no screen observing the white board model.
        controller.pause().stop().destroy();
        // the room's screens no longer listen to its white boards
        assertEquals(0, WhiteBoardModel.getInstance().countObservers());
    }

    @Test
    public void mediaShareAndAPictureFromThePhone() throws Exception {
        ActivityController<MeetingActivity> controller = Rooms.enter(app, "3302");
        MeetingActivity room = controller.get();
        // The returned user's userID is what the engine's share calls take.
        RoomUserInfo lisi = Rooms.engine().addRemoteUser("lisi");

        // lisi plays a video: a tap pauses it here and a second plays it again
        Rooms.engine().shareMedia(lisi.userID, (byte) 0, false, true);
        app.idleUntil(() -> Rooms.shown(room, MediaShareFragment.class) != null);
        View media = Rooms.shown(room, MediaShareFragment.class).getView();
        View paused = media.findViewById(R.id.pause_image_view);
        assertFalse(paused.isShown());
        // tapOnce waits 500 ms after the tap, so two calls are not read as one double tap.
        Rooms.tapOnce(app, media);
        assertTrue(paused.isShown());
        Rooms.tapOnce(app, media);
        assertFalse(paused.isShown());
        // lisi pauses, then stops: the room shows its white boards again
        Rooms.engine().shareMedia(lisi.userID, (byte) 0, true, true);
        app.idleUntil(paused::isShown);
        Rooms.engine().shareMedia(lisi.userID, (byte) 0, false, false);
        app.idleUntil(() -> Rooms.shown(room, WhiteBoardFragment.class) != null);

        // a picture from the phone: picking none shares nothing, a picked one opens on a board
        becomeMainSpeaker(room);
        share(room, R.id.picture_textview);
        // Picking a picture starts a document-open intent; its result is fed back below with
        // receiveResult.
        Intent pick = shadowOf(room).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        // A cancel with null data must leave the document list empty.
        shadowOf(room).receiveResult(pick, Activity.RESULT_CANCELED, null);
        Rooms.pass(app, 0);
        assertTrue(DocManager.getCurDocList(DocManager.getRootDirGuid()).isEmpty());

        // A real 40 by 30 PNG in the cache directory, so that the returned URI points to a file
        // that can be read.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ward.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        share(room, R.id.picture_textview);
        shadowOf(room).receiveResult(shadowOf(room).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        app.idleUntil(() -> !DocManager.getCurDocList(DocManager.getRootDirGuid()).isEmpty());
        // The root was empty before, so the first document is the picture.
        FileListItem shared = DocManager.getCurDocList(DocManager.getRootDirGuid()).get(0);
        assertEquals("ward.png", shared.fileDisplayName);
        app.idleUntil(() -> !WhiteBoardManager.isEmpty());
        app.idleUntil(() -> AppServer.screen(Rooms.shown(room, WhiteBoardFragment.class).getView()).contains("ward.png"));
        // The room is destroyed directly, without hanging up.
        controller.pause().stop().destroy();
    }
}
