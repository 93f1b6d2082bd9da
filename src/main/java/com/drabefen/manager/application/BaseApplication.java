package com.drabefen.manager.application;

import android.app.Application;
import android.content.Context;

/**
 * The meeting module's global context: the module's own application sets it in onCreate; inside
 * another app HstLoginManager.initSdk sets it through setContext.
 */
public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        BaseApplication.context = context;
    }
}
