package com.drabefen.manager.model;

/**
 * Listener types of UserModel, and the kinds of user state change (one bit each; a listener's mask
 * is the sum of the kinds it wants).
 */
public class UserHelper {

    public static final int STATE_USER_ENTER = 1;
    public static final int STATE_USER_EXIT = 4;
    public static final int STATE_VIDEO_DEVICE = 8;
    public static final int STATE_SPEECH = 16;
    public static final int STATE_VIDEO = 32;
    public static final int STATE_MAIN_SPEAKER = 64;
    public static final int STATE_NICK_NAME = 1024;

    /** Told of the user state changes its mask names, on the thread its mode names. */
    public abstract static class UserStateUpdateListener {

        public enum ThreadMode {
            /** The main (UI) thread. */
            MAIN,
            /** The engine's thread that reported the change. */
            POSTING
        }

        final int kindMask;
        final ThreadMode threadMode;

        public UserStateUpdateListener(int kindMask, ThreadMode threadMode) {
            this.kindMask = kindMask;
            this.threadMode = threadMode;
        }

        /**
         * @param kind the kind of change
         * @param src the user whose state changed
         * @param dstArray the users the change concerns besides src (may be empty)
         */
        public abstract void onUserStateUpdate(int kind, BaseUser src, BaseUser[] dstArray);
    }

    /** Told of the number of users online, on the main thread. */
    public interface UserCountChangedListener {
        void onUserCountChanged(int userCount);
    }
}
