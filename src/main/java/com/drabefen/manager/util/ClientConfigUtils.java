package com.drabefen.manager.util;

import android.content.Context;

import com.drabefen.log.Logger;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Reads the client config files shipped in the assets.
 */
public class ClientConfigUtils {

    private static final String TAG = "ClientConfigUtils";

    /**
     * @return the whole file as UTF-8 text; "" when it cannot be read
     */
    public static String readConfigToString(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try (Reader reader = new InputStreamReader(context.getAssets().open(fileName), "UTF-8")) {
            char[] buffer = new char[1024];
            int count;
            while ((count = reader.read(buffer)) != -1) {
                builder.append(buffer, 0, count);
            }
        } catch (IOException e) {
            Logger.error(TAG, "read " + fileName + " failed", e);
            return "";
        }
        return builder.toString();
    }
}
