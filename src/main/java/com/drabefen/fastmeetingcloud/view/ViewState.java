/*
 * Maps a user's speech, video, share and main-speaker status onto enum states that carry the UI
 * resources for it: toolbar text colour, icon and toast text. The getters read flags from the
 * BaseUser and from global sources such as ReceiveDataRules and ShareBeanManager. The speech and
 * main-speaker getters also remember the last reported state in static fields, so a drop back to
 * none can be told apart by what came before. That memory is shared by every call in the process
 * whatever user object is passed, so calls for different users mix their histories.
 */
package com.drabefen.fastmeetingcloud.view;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.share.ShareBeanManager;

public class ViewState {

    /**
     * Only WAIT, DONE or NONE are ever stored here; the field is null until the first wait or done
     * result.
     */
    private static SpeechState lastSpeechState;
    private static MainSpeakerState lastMainSpeakerState;

    /**
     * Throwing, not just hiding the constructor, also blocks instantiation by reflection.
     */
    private ViewState() {
        throw new RuntimeException("This class could not create instance");
    }

    /**
     * Implemented by VideoState, ShareState and SpeechState so a toolbar item can be styled from
     * any of them; MainSpeakerState does not implement it.
     */
    interface BasicState {
        int getStateTextColorId();

        int getStateDrawableResId();
    }


    /**
     * The two transition checks come before the plain ones, so a user who is now none is reported
     * once as DONE_TO_NONE or WAIT_TO_NONE, then as NONE. Example: calls seeing done, none, none
     * return DONE, DONE_TO_NONE, NONE. Any status that is neither none nor wait counts as DONE.
     */
    public static SpeechState getLocalSpeechState(BaseUser user) {
        if (user.isSpeechNone() && lastSpeechState == SpeechState.DONE) {
            lastSpeechState = SpeechState.NONE;
            return SpeechState.DONE_TO_NONE;
        }

        if (user.isSpeechNone() && lastSpeechState == SpeechState.WAIT) {
            lastSpeechState = SpeechState.NONE;
            return SpeechState.WAIT_TO_NONE;
        }

        if (user.isSpeechWait()) {
            lastSpeechState = SpeechState.WAIT;
            return SpeechState.WAIT;
        }

        // Plain NONE leaves the stored state untouched; by this point it is already NONE or still
        // null.
        if (user.isSpeechNone()) {
            return SpeechState.NONE;
        } else {
            lastSpeechState = SpeechState.DONE;
            return SpeechState.DONE;
        }

    }

    public static VideoState getLocalVideoState(BaseUser user) {
        // Video is DONE only when the user's video is on and receiving video is enabled, otherwise
        // NONE; DISABLE and LOCAL_WATCH are never produced here.
        return !user.isVideoNone() && ReceiveDataRules.isReceiveVideoEnable() ? VideoState.DONE : VideoState.NONE;
    }

    /**
     * 获取本地共享的状态
     *
     * @param user 本端用户对象
     * @return 共享状态枚举，NONE 和 DONE。WAIT 不存在
     */
    public static ShareState getLocalShareState(BaseUser user) {
        // Sharing is reported only for a user holding the main-speaker role, and only while
        // ShareBeanManager is not empty.
        return (user.isMainSpeakerDone() && !ShareBeanManager.isEmpty()) ? ShareState.DONE : ShareState.NONE;
    }

    /**
     * 获取本地主讲人状态
     *
     * @param user 本端用户对象
     * @return 主讲人状态枚举
     */
    public static MainSpeakerState getLocalMainSpeakerState(BaseUser user) {
        // Same transition logic as getLocalSpeechState with its own stored state; for example,
        // wait then none then none yields WAIT, WAIT_TO_NONE, NONE.
        if (user.isMainSpeakerNone() && lastMainSpeakerState == MainSpeakerState.DONE) {
            lastMainSpeakerState = MainSpeakerState.NONE;
            return MainSpeakerState.DONE_TO_NONE;
        }

        if (user.isMainSpeakerNone() && lastMainSpeakerState == MainSpeakerState.WAIT) {
            lastMainSpeakerState = MainSpeakerState.NONE;
            return MainSpeakerState.WAIT_TO_NONE;
        }

        if (user.isMainSpeakerWait()) {
            lastMainSpeakerState = MainSpeakerState.WAIT;
            return MainSpeakerState.WAIT;
        }

        if (user.isMainSpeakerNone()) {
            return MainSpeakerState.NONE;
        } else {
            lastMainSpeakerState = MainSpeakerState.DONE;
            return MainSpeakerState.DONE;
        }
    }

    /**
     * DISABLE and NONE return the same colour and icon, so they look alike in the toolbar.
     */
    public enum VideoState implements BasicState {
        DISABLE {
            @Override
            public int getStateTextColorId() {
                return R.color.toolbar_item_normal;
            }

            @Override
            public int getStateDrawableResId() {
                return R.drawable.bottom_camera_state;
            }
        },
        NONE {
            @Override
            public int getStateTextColorId() {
                return R.color.toolbar_item_normal;
            }

            @Override
            public int getStateDrawableResId() {
                return R.drawable.bottom_camera_state;
            }
        },
        DONE {
            @Override
            public int getStateTextColorId() {
                return R.color.toolbar_item_applied_blue;
            }

            @Override
            public int getStateDrawableResId() {
                return R.drawable.bottom_camera_applied_state;
            }
        },
        LOCAL_WATCH {
            @Override
            public int getStateTextColorId() {
                return R.color.item_main_done_color;
            }

            @Override
            public int getStateDrawableResId() {
                return R.drawable.bottom_camera_watch_state;
            }
        };
    }

    public enum ShareState implements BasicState {
        NONE {
            @Override
            public int getStateTextColorId() {
                return R.color.toolbar_item_normal;
            }

            @Override
            public int getStateDrawableResId() {
                return R.drawable.bottom_share_state;
            }

            @Override
            public boolean isSharingState() {
                return false;
            }
        },
        DONE {
            @Override
            public int getStateTextColorId() {
                return R.color.toolbar_item_applied_blue;
            }

            @Override
            public int getStateDrawableResId() {
                return R.drawable.toolbar_share2_background;
            }

            @Override
            public boolean isSharingState() {
                return true;
            }
        };

        /**
         * Lets callers ask whether sharing is active without comparing against DONE.
         */
        public abstract boolean isSharingState();
    }

    public enum SpeechState implements BasicState {
        /**
         * NONE and DONE_TO_NONE return identical colour, icon and toast text.
         */
        NONE {
            @Override
            public int getStateTextColorId() {
                return R.color.toolbar_item_normal;
            }

            @Override
            public int getStateDrawableResId() {
                return R.drawable.bottom_speech_state;
            }

            @Override
            public int getToastStrResId() {
                return R.string.speaking_given_up;
            }
        },
        DONE_TO_NONE {
            @Override
            public int getStateTextColorId() {
                return R.color.toolbar_item_normal;
            }

            @Override
            public int getStateDrawableResId() {
                return R.drawable.bottom_speech_state;
            }

            @Override
            public int getToastStrResId() {
                return R.string.speaking_given_up;
            }
        },
        WAIT {
            @Override
            public int getStateTextColorId() {
                return R.color.toolbar_item_normal;
            }

            @Override
            public int getStateDrawableResId() {
                return R.drawable.toolbar_microphone_applying;
            }

            @Override
            public int getToastStrResId() {
                return R.string.speaking_applying;
            }
        },
        /**
         * Differs from NONE only in its toast string.
         */
        WAIT_TO_NONE {
            @Override
            public int getStateTextColorId() {
                return R.color.toolbar_item_normal;
            }

            @Override
            public int getStateDrawableResId() {
                return R.drawable.bottom_speech_state;
            }

            @Override
            public int getToastStrResId() {
                return R.string.speaking_applying_to_given_up;
            }
        },
        DONE {
            @Override
            public int getStateTextColorId() {
                return R.color.toolbar_item_applied_blue;
            }

            @Override
            public int getStateDrawableResId() {
                return R.drawable.bottom_speeched_state;
            }

            @Override
            public int getToastStrResId() {
                return R.string.speaking;
            }
        };

        public abstract int getToastStrResId();
    }

    /**
     * Carries only toast text, with no colour or icon, so it is not a BasicState.
     */
    public enum MainSpeakerState {
        NONE {
            @Override
            public int getToastResId() {
                return R.string.giveUpMainSpeaker;
            }
        },
        DONE_TO_NONE {
            @Override
            public int getToastResId() {
                return R.string.giveUpMainSpeaker;
            }
        },
        WAIT {
            @Override
            public int getToastResId() {
                return R.string.applyingSpeaker;
            }
        },
        /**
         * The only transition state with its own toast; DONE_TO_NONE shares NONE's string.
         */
        WAIT_TO_NONE {
            @Override
            public int getToastResId() {
                return R.string.giveUpApplingSpeaker;
            }
        },
        DONE {
            @Override
            public int getToastResId() {
                return R.string.haveMainSpeakerRight;
            }
        };

        public abstract int getToastResId();
    }

}
