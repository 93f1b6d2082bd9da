/*
 * RequestOptions subclass that overrides the chained option setters so each returns
 * GlideRequestOptions. Callers can then chain calls without casting back from RequestOptions. Each
 * override only calls the matching super method and casts the result. The casts hold because the
 * base setters return either this object or a clone of it, and cloning keeps the runtime class.
 * GlideRequestBuilder builds one of these whenever its own requestOptions is a plain
 * RequestOptions.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose chained calls return this type.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

	@Override
	@CheckResult
	public GlideRequestOptions clone() {
		return (GlideRequestOptions) super.clone();
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions sizeMultiplier(
			@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
		// FloatRange marks the 0.0 to 1.0 range for static checks. This override adds no runtime
		// check.
		return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
		return (GlideRequestOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
		return (GlideRequestOptions) super.diskCacheStrategy(strategy);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions priority(@NonNull Priority priority) {
		return (GlideRequestOptions) super.priority(priority);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions error(@DrawableRes int res) {
		return (GlideRequestOptions) super.error(res);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions placeholder(@DrawableRes int res) {
		return (GlideRequestOptions) super.placeholder(res);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions skipMemoryCache(boolean skip) {
		return (GlideRequestOptions) super.skipMemoryCache(skip);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions override(int width, int height) {
		return (GlideRequestOptions) super.override(width, height);
	}

	/**
	 * The signature Key is part of this request's cache keys.
	 */
	@CheckResult
	@NonNull
	public final GlideRequestOptions signature(@NonNull Key key) {
		return (GlideRequestOptions) super.signature(key);
	}

	@CheckResult
	public final GlideRequestOptions autoClone() {
		// After autoClone, further setter calls leave this object unchanged and return a modified
		// clone, which the casts still type as GlideRequestOptions.
		return (GlideRequestOptions) super.autoClone();
	}

	@CheckResult
	@NonNull
	public final <T> GlideRequestOptions set(@NonNull Option<T> option,
			@NonNull T value) {
		// The type parameter T ties the value's type to the Option's type, so a mismatched value
		// fails at compile time.
		return (GlideRequestOptions) super.set(option, value);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions decode(@NonNull Class<?> clazz) {
		return (GlideRequestOptions) super.decode(clazz);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
		return (GlideRequestOptions) super.downsample(strategy);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions dontTransform() {
		return (GlideRequestOptions) super.dontTransform();
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions dontAnimate() {
		return (GlideRequestOptions) super.dontAnimate();
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions circleCrop() {
		return (GlideRequestOptions) super.circleCrop();
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions centerInside() {
		return (GlideRequestOptions) super.centerInside();
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
		// Accepts only a Bitmap transformation; the type parameter rules out transformations for
		// other resource types here.
		return (GlideRequestOptions) super.transform(transformation);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions apply(
			@NonNull RequestOptions requestOptions) {
		// apply merges the settings of the given options into this object. GlideRequestBuilder
		// uses it to carry existing options over into a fresh instance.
		return (GlideRequestOptions) super.apply(requestOptions);
	}

	@NonNull
	public final GlideRequestOptions fitCenter() {
		return (GlideRequestOptions) super.fitCenter();
	}

	@NonNull
	public final GlideRequestOptions centerCrop() {
		return (GlideRequestOptions) super.centerCrop();
	}
}
