package com.qualavia.healthcard.module_home.utils;

import android.content.Context;
import android.widget.ImageView;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.model.ResultBannerEntity;
import com.youth.banner.loader.ImageLoader;

import unnamed.kz;
import unnamed.or;

/**
 * Banner loader. Each path passed in must be a ResultBannerEntity.Banner, or the cast throws
 * ClassCastException.
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Banner paths are relative to the server root
        kz.a(context).a("https://www.appserver.example/" + ((ResultBannerEntity.Banner) path).getPath())
                .a(R.drawable.bnjzz)
                .a(or.b)
                .a(true)
                .a(imageView);
    }
}
