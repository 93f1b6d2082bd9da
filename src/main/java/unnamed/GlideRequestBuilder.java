/*
 * Glide RequestBuilder subclass whose chained methods return GlideRequestBuilder instead of the
 * base type, so calls chain without casts. The option setters first make sure the requestOptions
 * field holds a GlideRequestOptions, then apply the change to it and store the result back. The
 * remaining methods delegate to super and cast the result. clone and copy both go through
 * RequestBuilder.clone.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Typed request builder: named methods override base methods, call super and
 * cast the result back to this class.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

	@Override
	@CheckResult
	public GlideRequestBuilder<TranscodeType> clone() {
		// Delegates to copy, which calls super.clone. Overriding clone here narrows its return
		// type.
		return copy();
	}

	/**
	 * The constructor is package-private, so only code in package unnamed can create instances
	 * directly.
	 */
	GlideRequestBuilder(@NonNull Glide glide,
			@NonNull RequestManager requestManager,
			@NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
		super(glide, requestManager, transcodeClass, context);
	}

	/**
	 * When getMutableOptions() already returns a GlideRequestOptions, set the strategy on it; otherwise
	 * copy requestOptions into a new one first. Either way the result is stored back in requestOptions.
	 */
	@NonNull
	@CheckResult
	public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
		//noinspection unchecked
		if (getMutableOptions() instanceof GlideRequestOptions) {
		    // The cast is valid because the instanceof check above passed. The subclass setter
		    // then returns a GlideRequestOptions, which replaces requestOptions.
		    requestOptions = ((GlideRequestOptions) getMutableOptions()).diskCacheStrategy(strategy);
		} else {
		    // Otherwise a new GlideRequestOptions takes every setting already in requestOptions
		    // through apply before the strategy is set. This way earlier settings, such as a
		    // placeholder, are kept.
		    requestOptions = ((GlideRequestOptions) new GlideRequestOptions()
						    .apply(requestOptions))
						    .diskCacheStrategy(strategy);
		}
		return this;
	}

	@NonNull
	@CheckResult
	public GlideRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
		//noinspection unchecked
		if (getMutableOptions() instanceof GlideRequestOptions) {
			// Follows the same two branches as diskCacheStrategy: change in place when the options
			// are already the subclass, otherwise copy the existing options into a new one first.
			requestOptions = ((GlideRequestOptions) getMutableOptions()).error(resourceId);
		} else {
			requestOptions = ((GlideRequestOptions) new GlideRequestOptions()
							.apply(requestOptions))
							.error(resourceId);
		}
		return this;
	}

	@NonNull
	@CheckResult
	public GlideRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
		//noinspection unchecked
		if (getMutableOptions() instanceof GlideRequestOptions) {
			requestOptions = ((GlideRequestOptions) getMutableOptions()).placeholder(resourceId);
		} else {
			requestOptions = ((GlideRequestOptions) new GlideRequestOptions()
							.apply(requestOptions))
							.placeholder(resourceId);
		}
		return this;
	}

	@NonNull
	@CheckResult
	public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
		//noinspection unchecked
		if (getMutableOptions() instanceof GlideRequestOptions) {
			requestOptions = ((GlideRequestOptions) getMutableOptions()).skipMemoryCache(skip);
		} else {
			requestOptions = ((GlideRequestOptions) new GlideRequestOptions()
							.apply(requestOptions))
							.skipMemoryCache(skip);
		}
		return this;
	}

	@NonNull
	@CheckResult
	public GlideRequestBuilder<TranscodeType> apply(@NonNull RequestOptions requestOptions) {
		// Base RequestBuilder methods return the same builder instance, so the cast to this
		// subclass holds.
		return (GlideRequestBuilder<TranscodeType>) super.apply(requestOptions);
	}

	@NonNull
	@CheckResult
	public GlideRequestBuilder<TranscodeType> transition(
			@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
		return (GlideRequestBuilder<TranscodeType>) super.transition(transitionOptions);
	}

	@NonNull
	@CheckResult
	public GlideRequestBuilder<TranscodeType> addListener(
			@Nullable RequestListener<TranscodeType> listener) {
		return (GlideRequestBuilder<TranscodeType>) super.addListener(listener);
	}

	@NonNull
	@CheckResult
	public GlideRequestBuilder<TranscodeType> listener(
			@Nullable RequestListener<TranscodeType> listener) {
		return (GlideRequestBuilder<TranscodeType>) super.listener(listener);
	}

	@NonNull
	@CheckResult
	public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
		// The Object, Drawable and String overloads each keep the subclass return type and pass
		// their argument, null included, straight to super.
		return (GlideRequestBuilder<TranscodeType>) super.load(model);
	}

	@NonNull
	@CheckResult
	public GlideRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
		return (GlideRequestBuilder<TranscodeType>) super.load(drawable);
	}

	@NonNull
	@CheckResult
	public GlideRequestBuilder<TranscodeType> load(@Nullable String string) {
		return (GlideRequestBuilder<TranscodeType>) super.load(string);
	}

	@CheckResult
	public GlideRequestBuilder<TranscodeType> copy() {
		// super.clone copies the builder. The cast holds because cloning keeps the runtime class.
		return (GlideRequestBuilder<TranscodeType>) super.clone();
	}
}
