package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Set;

abstract class mo extends ty {
    @NonNull
    abstract Set<Class<?>> b();

    @Nullable
    tu.a c() {
        return null;
    }
}
