package com.drabefen.manager.crash;

import com.drabefen.manager.application.BaseApplication;

import java.io.File;

/**
 * The folders of crash logs: where each crash's log is written, and where zipped logs wait to be
 * unpacked for the crash report.
 */
public class CrashHandler {

    public static final String FSMEETING_CRASH_DIR = BaseApplication.getContext().getFilesDir()
            + File.separator + "crash";
    public static final String FSMEETING_CACHE_DIR = BaseApplication.getContext().getCacheDir()
            + File.separator + "crash";
}
