// Stand-in for Banner 1.4.x (not served): how a Banner makes and fills the view of each image; the app subclasses it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    /** Loads the image given to Banner.setImages (path, any object the subclass understands) into imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view one page of the banner shows. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
