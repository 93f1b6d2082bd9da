package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

/**
 * Glide
 */
public final class GlideUtil {
    @NonNull
    public static RequestManagerImpl with(@NonNull Context context) {
        // The cast throws ClassCastException unless the returned manager is a RequestManagerImpl.
        return (RequestManagerImpl) ms.b(context);
    }

    @NonNull
    public static RequestManagerImpl with(@NonNull FragmentActivity activity) {
        return (RequestManagerImpl) ms.a(activity);
    }
}
