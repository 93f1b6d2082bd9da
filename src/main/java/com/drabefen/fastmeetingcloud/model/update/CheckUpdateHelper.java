package com.drabefen.fastmeetingcloud.model.update;

/**
 * Whether the last check at a private server found an update.
 */
public class CheckUpdateHelper {

    private static boolean updatable;

    static void setUpdatable(boolean updatable) {
        CheckUpdateHelper.updatable = updatable;
    }
}
