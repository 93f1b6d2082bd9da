// Stand-in for PictureSelector 2.x (not served): the request code the app uses for the picker.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
