package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.bumptech.glide.Registry;

import java.util.Collections;
import java.util.Set;

/**
 * Combines le, kept for the object's lifetime, with a new ng on each registration call.
 */
final class mp extends mo {
  private final le libraryModule = new le();

  @NonNull
  @Override
  tu.a c() {
    return createRequestManagerFactory();
  }

  mp() {
    // Logs only when the "Glide" tag is loggable at DEBUG level.
    if (Log.isLoggable("Glide", Log.DEBUG)) {
      Log.d("Glide", "Discovered AppGlideModule from annotation: com.qualavia.healthcard.net.MyAppGlideModule");
      Log.d("Glide", "Discovered LibraryGlideModule from annotation: com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule");
    }
  }

  @Override
  public void a(@NonNull Context context, @NonNull mt builder) {
    libraryModule.a(context, builder);
  }

  @Override
  public void a(@NonNull Context context, @NonNull ms glide,
      @NonNull Registry registry) {
    // ng registers first, so le's registrations on the same registry come after it.
    ng appModule = new ng();
    appModule.a(context, glide, registry);
    libraryModule.a(context, glide, registry);
  }

  @Override
  public boolean a() {
    // Returns whatever le reports.
    return libraryModule.a();
  }

  @NonNull
  @Override
  public Set<Class<?>> b() {
    // Always an empty set, never null.
    return Collections.emptySet();
  }

  @NonNull
  mq createRequestManagerFactory() {
    return new mq();
  }
}
