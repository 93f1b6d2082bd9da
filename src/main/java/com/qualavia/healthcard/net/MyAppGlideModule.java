package com.qualavia.healthcard.net;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module; com.bumptech.glide.GeneratedAppGlideModuleImpl passes Glide's calls to it.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
