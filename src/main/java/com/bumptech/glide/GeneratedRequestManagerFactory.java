/*
 * Lets Glide's RequestManagerRetriever build its request managers as RequestManagerImpl instances;
 * GeneratedAppGlideModuleImpl hands out a new factory of this kind from
 * createRequestManagerFactory.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import unnamed.RequestManagerImpl;

final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
  @NonNull
  @Override
  public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    // Builds a new RequestManagerImpl on every call from the four arguments given.
    return new RequestManagerImpl(glide, lifecycle, treeNode, context);
  }
}
