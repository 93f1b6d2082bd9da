package unnamed;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Request options whose chained calls return this type.
 */
public final class GlideRequestOptions extends uo implements Cloneable {

	/**
	 * Each override of a base method forwards to the named method below, which calls the super
	 * version and narrows the result type. Named methods must call super, not this, or each pair
	 * recurses forever.
	 */
	@Override
	@CheckResult
	@NonNull
	public uo b(@FloatRange(from = 0.0, to = 1.0) float value) {
		return sizeMultiplier(value);
	}

	@Override
	@CheckResult
	@NonNull
	public uo b(int width, int height) {
		return override(width, height);
	}

	@Override
	@CheckResult
	@NonNull
	public uo b(@NonNull Priority priority) {
		return priority(priority);
	}

	@Override
	@CheckResult
	@NonNull
	public uo b(@NonNull DownsampleStrategy strategy) {
		return downsample(strategy);
	}

	@Override
	@CheckResult
	@NonNull
	public uo b(@NonNull Class clazz) {
		return resourceClass(clazz);
	}

	@Override
	@CheckResult
	@NonNull
	public uo b(@NonNull nl transformation) {
		return transform(transformation);
	}

	@Override
	@CheckResult
	@NonNull
	public uo b(@NonNull nm option, @NonNull Object value) {
		return set(option, value);
	}

	@Override
	@CheckResult
	@NonNull
	public uo b(@NonNull nq transformation) {
		return transform(transformation);
	}

	@Override
	@CheckResult
	@NonNull
	public uo b(@NonNull or strategy) {
		return diskCacheStrategy(strategy);
	}

	@Override
	@CheckResult
	@NonNull
	public uo b(@NonNull uo requestOptions) {
		return apply(requestOptions);
	}

	@Override
	@CheckResult
	@NonNull
	public uo c(@DrawableRes int res) {
		return placeholder(res);
	}

	@Override
	@CheckResult
	@NonNull
	public uo c(boolean skip) {
		return skipMemoryCache(skip);
	}

	@Override
	@CheckResult
	public Object clone() throws CloneNotSupportedException {
		// clone and n both route to autoClone, so copying goes through the base's n, not
		// Object.clone.
		return autoClone();
	}

	@Override
	@CheckResult
	@NonNull
	public uo d(@DrawableRes int res) {
		return error(res);
	}

	@Override
	@CheckResult
	@NonNull
	public uo d(boolean onlyRetrieveFromCache) {
		return onlyRetrieveFromCache(onlyRetrieveFromCache);
	}

	@Override
	@NonNull
	public uo h() {
		return centerCrop();
	}

	@Override
	@NonNull
	public uo i() {
		return fitCenter();
	}

	@Override
	@CheckResult
	@NonNull
	public uo j() {
		return centerInside();
	}

	@Override
	@CheckResult
	@NonNull
	public uo k() {
		return circleCrop();
	}

	@Override
	@CheckResult
	@NonNull
	public uo l() {
		return dontAnimate();
	}

	@Override
	@CheckResult
	@NonNull
	public uo m() {
		return dontTransform();
	}

	@Override
	@CheckResult
	public uo n() {
		return autoClone();
	}

	/**
	 * sizeMultiplier is a fraction of the target size, limited to 0 to 1.
	 */
	@CheckResult
	@NonNull
	public final GlideRequestOptions sizeMultiplier(
			@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
		// The cast holds only when the base returns an instance of this class, as it must for
		// every named method here.
		return (GlideRequestOptions) super.b(sizeMultiplier);
	}

	/**
	 * When true, a load that misses the cache fails instead of fetching.
	 */
	@CheckResult
	@NonNull
	public final GlideRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
		return (GlideRequestOptions) super.d(onlyRetrieveFromCache);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions diskCacheStrategy(@NonNull or strategy) {
		return (GlideRequestOptions) super.b(strategy);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions priority(@NonNull Priority priority) {
		return (GlideRequestOptions) super.b(priority);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions error(@DrawableRes int res) {
		return (GlideRequestOptions) super.d(res);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions placeholder(@DrawableRes int res) {
		return (GlideRequestOptions) super.c(res);
	}

	/**
	 * When true, the memory cache is bypassed for this request.
	 */
	@CheckResult
	@NonNull
	public final GlideRequestOptions skipMemoryCache(boolean skip) {
		return (GlideRequestOptions) super.c(skip);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions override(int width, int height) {
		return (GlideRequestOptions) super.b(width, height);
	}

	/**
	 * This overload takes an nl; the nq<Bitmap> overload below is separate, picked by the
	 * argument's static type.
	 */
	@CheckResult
	@NonNull
	public final GlideRequestOptions transform(@NonNull nl transformation) {
		return (GlideRequestOptions) super.b(transformation);
	}

	@CheckResult
	public final GlideRequestOptions autoClone() {
		return (GlideRequestOptions) super.n();
	}

	@CheckResult
	@NonNull
	public final <T> GlideRequestOptions set(@NonNull nm<T> option,
			@NonNull T value) {
		return (GlideRequestOptions) super.b(option, value);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions resourceClass(@NonNull Class<?> clazz) {
		return (GlideRequestOptions) super.b(clazz);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
		return (GlideRequestOptions) super.b(strategy);
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions dontTransform() {
		return (GlideRequestOptions) super.m();
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions dontAnimate() {
		return (GlideRequestOptions) super.l();
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions circleCrop() {
		return (GlideRequestOptions) super.k();
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions centerInside() {
		return (GlideRequestOptions) super.j();
	}

	@CheckResult
	@NonNull
	public final GlideRequestOptions transform(@NonNull nq<Bitmap> transformation) {
		return (GlideRequestOptions) super.b(transformation);
	}

	/**
	 * Merges requestOptions into these options and returns the typed result, so chaining keeps
	 * GlideRequestOptions.
	 */
	@CheckResult
	@NonNull
	public final GlideRequestOptions apply(
			@NonNull uo requestOptions) {
		return (GlideRequestOptions) super.b(requestOptions);
	}

	@NonNull
	public final GlideRequestOptions fitCenter() {
		return (GlideRequestOptions) super.i();
	}

	@NonNull
	public final GlideRequestOptions centerCrop() {
		return (GlideRequestOptions) super.h();
	}
}
