package com.drabefen.fastmeetingcloud.presenter;

import android.content.Context;
import android.media.AudioManager;
import android.media.audiofx.AcousticEchoCanceler;

import com.drabefen.fastmeetingcloud.domain.AudioEchoInfo;
import com.drabefen.fastmeetingcloud.okhttp.AnalysisRequest;
import com.drabefen.manager.application.BaseApplication;

/**
 * The meeting's sound: muting the loudspeaker, and the echo check reported to the analysis
 * server.
 */
public class AudioController {

    private static boolean mute;

    public AudioController(Context context) {
    }

    /** Reports whether the device cancels echo itself. */
    public void detectEcho() {
        new AnalysisRequest().uploadAudioEcho(new AudioEchoInfo(AcousticEchoCanceler.isAvailable()));
    }

    /** Mutes the meeting's sound, or turns it back on. */
    public static void changeMuteState() {
        mute = !mute;
        AudioManager audioManager = (AudioManager) BaseApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL,
                mute ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, 0);
    }

    public static boolean isMute() {
        return mute;
    }
}
