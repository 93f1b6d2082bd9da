package com.drabefen.manager.share;

import com.drabefen.nativeapi.adaptor.FileListItem;
import com.drabefen.nativeapi.interfaces.ConfLogin;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's shared documents, a tree of folders and files under the root folder.
 */
public class DocManager {

    private static final String ROOT_DIR_GUID = "00000000,0000,0000,00,00,00,00,00,00,00,00";

    public static String getRootDirGuid() {
        return ROOT_DIR_GUID;
    }

    private static List<FileListItem> getDocuments() {
        MeetingRoomConfState room = ConfLogin.getInstance().getCurrentRoom();
        return room == null ? new ArrayList<FileListItem>() : room.getDocuments();
    }

    /** The folders and files in a folder. */
    public static ArrayList<FileListItem> getCurDocList(String dirGuid) {
        ArrayList<FileListItem> list = new ArrayList<>();
        for (FileListItem item : getDocuments()) {
            if (dirGuid.equals(item.guidParent)) {
                list.add(item);
            }
        }
        return list;
    }

    public static FileListItem getFileListItem(String guid) {
        for (FileListItem item : getDocuments()) {
            if (item.guid.equals(guid)) {
                return item;
            }
        }
        return null;
    }

    /** Puts a local file into the room's root folder; its guid, null when not in a room. */
    public static String uploadDocument(String path) {
        MeetingRoomConfState room = ConfLogin.getInstance().getCurrentRoom();
        return room == null ? null : room.uploadDocument(path, ROOT_DIR_GUID);
    }
}
