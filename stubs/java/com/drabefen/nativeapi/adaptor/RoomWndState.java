// Stand-in for the meeting vendor's native engine API (not served; a plain stand-in, no native code).
package com.drabefen.nativeapi.adaptor;

/**
 * The room's window layout: the layout (0 standard, 1 cultivate, 2 video), the active data
 * (a DataType ordinal), the shown video blocks and the block shown full screen.
 */
public class RoomWndState {
    public int layoutType = 2;
    public int activeDataType;
    public DataBlock[] videoBlocks = new DataBlock[0];
    public DataBlock fullDataBlock = new DataBlock();

    public enum SplitStyle {
        SPLIT_STYLE_4
    }

    /**
     * The kinds of data a block shows. VideoModel writes 6 for its video blocks and
     * DATA_TYPE_VIDEO.ordinal() for the full-screen block, so video stands at 6.
     */
    public enum DataType {
        DATA_TYPE_NONE,
        DATA_TYPE_WHITEBOARD,
        DATA_TYPE_SCREENSHARE,
        DATA_TYPE_MEDIASHARE,
        DATA_TYPE_DOCUMENT,
        DATA_TYPE_MARKBOARD,
        DATA_TYPE_VIDEO
    }

    /** One shown block; blocks sort by their position. */
    public static class DataBlock implements Comparable<DataBlock> {
        public long dataID;
        public int userData;
        public byte pos;
        public int dataType;

        @Override
        public int compareTo(DataBlock other) {
            return pos - other.pos;
        }
    }
}
