package com.drabefen.fastmeetingcloud.util;

import android.net.Uri;

/**
 * File URIs.
 */
public class UriUtil {

    /** The path of a file URI; null for any other URI. */
    public static String uriToFilePath(Uri uri) {
        if (uri == null || !"file".equals(uri.getScheme())) {
            return null;
        }
        return uri.getPath();
    }
}
