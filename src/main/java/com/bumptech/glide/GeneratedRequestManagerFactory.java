package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

final class mq implements tu.a {
  @NonNull
  @Override
  public mw a(@NonNull ms glide, @NonNull tq lifecycle,
      @NonNull tv treeNode, @NonNull Context context) {
    // Builds a new lc on every call from the four arguments given.
    return new lc(glide, lifecycle, treeNode, context);
  }
}
