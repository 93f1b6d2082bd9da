package com.drabefen.manager.model;

/**
 * What the meeting room shows: its layout and, outside the video layout, the active data.
 */
public class MeetingInfo {
    public MeetingModel.LayoutType layoutType = MeetingModel.LayoutType.VIDEO_LAYOUT;
    public MeetingModel.DataActive dataActive = MeetingModel.DataActive.DATA_DEFAULT;
}
