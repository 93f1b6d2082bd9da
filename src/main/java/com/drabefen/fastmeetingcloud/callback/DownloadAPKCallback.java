package com.drabefen.fastmeetingcloud.callback;

import java.io.File;

/**
 * Progress and result of downloading the client's update.
 */
public interface DownloadAPKCallback {
    void progress(Long done, Long total);

    void result(Boolean success, File file);
}
