package com.drabefen.fastmeetingcloud.EventDto;

/**
 * The small-video strip changed (event 107): 0 collapsed, 1 two rows, 2 one row.
 */
public class VideoScrollViewEvent extends BaseDto {

    public VideoScrollViewEvent(int type, int state) {
        super(type, state);
    }
}
