package com.drabefen.fastmeetingcloud.model;

import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;

import java.util.Comparator;

/**
 * Orders rooms: those with users online first, then by name.
 */
public class RoomComparator implements Comparator<MeetingRoomInfo> {

    @Override
    public int compare(MeetingRoomInfo a, MeetingRoomInfo b) {
        boolean aOnline = a.getCurUserCount() > 0;
        boolean bOnline = b.getCurUserCount() > 0;
        if (aOnline != bOnline) {
            return aOnline ? -1 : 1;
        }
        return String.valueOf(a.getRoomName()).compareTo(String.valueOf(b.getRoomName()));
    }
}
