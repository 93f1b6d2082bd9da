package com.drabefen.manager.util;

import android.content.Context;

import com.drabefen.manager.application.BaseApplication;

import java.util.Locale;

/**
 * The app's name and language.
 */
public class AppUtils {

    public static String getAppName() {
        Context context = BaseApplication.getContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** The Accept-Language header of the meeting server calls, such as "zh-CN". */
    public static String getAcceptLanguageForHttpHeader() {
        Locale locale = Locale.getDefault();
        return locale.getCountry().isEmpty() ? locale.getLanguage()
                : locale.getLanguage() + "-" + locale.getCountry();
    }
}
