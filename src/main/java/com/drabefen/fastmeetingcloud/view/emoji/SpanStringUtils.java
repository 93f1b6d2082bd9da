/*
 * Maps chat emotion codes to emoji text and swaps every code in a message for its emoji. The
 * LinkedHashMap keeps insertion order, which is also the order in which the emotion panel lays
 * them out.
 */
package com.drabefen.fastmeetingcloud.view.emoji;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The chat's emotions: a code such as "[smile]" in a message shows as its emoji.
 */
public class SpanStringUtils {

    static final Map<String, String> EMOTIONS = new LinkedHashMap<>();

    static {
        EMOTIONS.put("[smile]", "\uD83D\uDE42");
        EMOTIONS.put("[laugh]", "\uD83D\uDE04");
        EMOTIONS.put("[wink]", "\uD83D\uDE09");
        EMOTIONS.put("[sad]", "\uD83D\uDE41");
        EMOTIONS.put("[surprised]", "\uD83D\uDE2E");
        EMOTIONS.put("[thumbsup]", "\uD83D\uDC4D");
        EMOTIONS.put("[clap]", "\uD83D\uDC4F");
        EMOTIONS.put("[ok]", "\uD83D\uDC4C");
    }

    public static CharSequence parseEmotionString(Context context, String text) {
        if (text == null) {
            return "";
        }
        // Each code is replaced in turn through String.replace, so every occurrence changes; for
        // example "[ok][ok]" becomes that entry's emoji twice.
        for (Map.Entry<String, String> emotion : EMOTIONS.entrySet()) {
            text = text.replace(emotion.getKey(), emotion.getValue());
        }
        return text;
    }
}
