/*
 * Combines the app's own Glide module with the OkHttp integration module into the single module
 * object Glide works with. Builder options come only from MyAppGlideModule, components are
 * registered by both modules on the same registry, and request managers are built by a
 * GeneratedRequestManagerFactory.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.qualavia.healthcard.net.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Combines MyAppGlideModule, kept for the object's lifetime, with a new
 * OkHttpLibraryGlideModule on each registration call.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  /**
   * Created once with this object, so applyOptions, registerComponents and
   * isManifestParsingEnabled all act on the same instance.
   */
  private final MyAppGlideModule appModule = new MyAppGlideModule();

  @NonNull
  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    // Each call builds a new factory through createRequestManagerFactory; nothing is cached.
    return createRequestManagerFactory();
  }

  GeneratedAppGlideModuleImpl() {
    // The discovery messages are written only when the "Glide" tag is loggable at DEBUG level.
    if (Log.isLoggable("Glide", Log.DEBUG)) {
      Log.d("Glide", "Discovered AppGlideModule from annotation: com.qualavia.healthcard.net.MyAppGlideModule");
      Log.d("Glide", "Discovered LibraryGlideModule from annotation: com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule");
    }
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    // The OkHttp module is not asked for options.
    appModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    // OkHttpLibraryGlideModule registers first, so MyAppGlideModule's registrations on the same
    // registry come after it.
    OkHttpLibraryGlideModule libraryModule = new OkHttpLibraryGlideModule();
    libraryModule.registerComponents(context, glide, registry);
    appModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // Returns whatever MyAppGlideModule reports.
    return appModule.isManifestParsingEnabled();
  }

  @NonNull
  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    // An empty set means no discovered module class is skipped.
    return Collections.emptySet();
  }

  @NonNull
  GeneratedRequestManagerFactory createRequestManagerFactory() {
    return new GeneratedRequestManagerFactory();
  }
}
