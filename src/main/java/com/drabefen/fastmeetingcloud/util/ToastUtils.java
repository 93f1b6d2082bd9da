/*
 * Shows short or long toasts from a string resource id or a literal string. The overloads without
 * a Context use BaseApplication.getContext(). The short ones without a context hand it to the
 * overloads that take one, while the long ones build the Toast directly.
 */
package com.drabefen.fastmeetingcloud.util;

import android.content.Context;
import android.widget.Toast;

import com.drabefen.manager.application.BaseApplication;

/**
 * Toasts, by default on the module's context.
 */
public class ToastUtils {

    public static void shortToast(int textId) {
        shortToast(BaseApplication.getContext(), textId);
    }

    public static void shortToast(String text) {
        shortToast(BaseApplication.getContext(), text);
    }

    public static void shortToast(Context context, int textId) {
        Toast.makeText(context, textId, Toast.LENGTH_SHORT).show();
    }

    public static void shortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void longToast(int textId) {
        Toast.makeText(BaseApplication.getContext(), textId, Toast.LENGTH_LONG).show();
    }

    public static void longToast(String text) {
        Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_LONG).show();
    }
}
