/*
 * Shows banner images by building each image URL from a base URL string resource plus the banner's
 * relative path. The image loads with a placeholder and with disk and memory caching turned off.
 */
package com.qualavia.healthcard.module_home.utils;

import android.content.Context;
import android.widget.ImageView;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.model.ResultBannerEntity;
import com.youth.banner.loader.ImageLoader;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.GlideUtil;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Banner paths are relative to the server root
        GlideUtil.with(context).load(context.getString(R.string.base_url) + ((ResultBannerEntity.Banner) path).getPath())
                .placeholder(R.drawable.bnjzz)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imageView);
    }
}
