package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Typed request builder: overrides of base methods forward to named methods that call super and
 * cast the result back to this class.
 */
public class GlideRequestBuilder<TranscodeType> extends mv<TranscodeType> implements Cloneable {

	@Override
	@CheckResult
	public mv b() {
		return copy();
	}

	@Override
	@CheckResult
	@NonNull
	public mv b(@Nullable Drawable drawable) {
		return load(drawable);
	}

	@Override
	@CheckResult
	@NonNull
	public mv b(@Nullable Object model) {
		return load(model);
	}

	@Override
	@CheckResult
	@NonNull
	public mv b(@Nullable String string) {
		return load(string);
	}

	@Override
	@CheckResult
	@NonNull
	public mv b(@NonNull mx transitionOptions) {
		return transition(transitionOptions);
	}

	@Override
	@CheckResult
	@NonNull
	public mv b(@NonNull uo requestOptions) {
		return apply(requestOptions);
	}

	@Override
	@CheckResult
	@NonNull
	public mv c(@Nullable un listener) {
		// In Glide, listener replaces earlier listeners while addListener keeps them.
		return listener(listener);
	}

	@Override
	@CheckResult
	public Object clone() throws CloneNotSupportedException {
		// clone returns copy(), so a cloned builder is a separate request.
		return copy();
	}

	@Override
	@CheckResult
	@NonNull
	public mv d(@Nullable un listener) {
		return addListener(listener);
	}

	GlideRequestBuilder(@NonNull ms glide,
			@NonNull mw requestManager,
			@NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
		super(glide, requestManager, transcodeClass, context);
	}

	/**
	 * When c() already returns a GlideRequestOptions, set the strategy on it; otherwise copy b
	 * into a new GlideRequestOptions first. Either way the result is stored back in b.
	 */
	@NonNull
	@CheckResult
	public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull or strategy) {
		//noinspection unchecked
		if (c() instanceof GlideRequestOptions) {
		    b = ((GlideRequestOptions) c()).diskCacheStrategy(strategy);
		} else {
		    b = ((GlideRequestOptions) new GlideRequestOptions()
						    .apply(b))
						    .diskCacheStrategy(strategy);
		}
		// Returns this builder, not a copy, so chained setters all change the same request.
		return this;
	}

	/**
	 * Same copy-then-set rule as diskCacheStrategy; the drawable shows when the load fails.
	 */
	@NonNull
	@CheckResult
	public GlideRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
		//noinspection unchecked
		if (c() instanceof GlideRequestOptions) {
			b = ((GlideRequestOptions) c()).error(resourceId);
		} else {
			b = ((GlideRequestOptions) new GlideRequestOptions()
							.apply(b))
							.error(resourceId);
		}
		return this;
	}

	/**
	 * Same rule; the drawable shows while the load is running.
	 */
	@NonNull
	@CheckResult
	public GlideRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
		//noinspection unchecked
		if (c() instanceof GlideRequestOptions) {
			b = ((GlideRequestOptions) c()).placeholder(resourceId);
		} else {
			b = ((GlideRequestOptions) new GlideRequestOptions()
							.apply(b))
							.placeholder(resourceId);
		}
		return this;
	}

	@NonNull
	@CheckResult
	public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
		//noinspection unchecked
		if (c() instanceof GlideRequestOptions) {
			b = ((GlideRequestOptions) c()).skipMemoryCache(skip);
		} else {
			b = ((GlideRequestOptions) new GlideRequestOptions()
							.apply(b))
							.skipMemoryCache(skip);
		}
		return this;
	}

	@NonNull
	@CheckResult
	public GlideRequestBuilder<TranscodeType> apply(@NonNull uo requestOptions) {
		return (GlideRequestBuilder<TranscodeType>) super.b(requestOptions);
	}

	@NonNull
	@CheckResult
	public GlideRequestBuilder<TranscodeType> transition(
			@NonNull mx<?, ? super TranscodeType> transitionOptions) {
		return (GlideRequestBuilder<TranscodeType>) super.b(transitionOptions);
	}

	@NonNull
	@CheckResult
	public GlideRequestBuilder<TranscodeType> addListener(
			@Nullable un<TranscodeType> listener) {
		return (GlideRequestBuilder<TranscodeType>) super.d(listener);
	}

	@NonNull
	@CheckResult
	public GlideRequestBuilder<TranscodeType> listener(
			@Nullable un<TranscodeType> listener) {
		return (GlideRequestBuilder<TranscodeType>) super.c(listener);
	}

	@NonNull
	@CheckResult
	public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
		return (GlideRequestBuilder<TranscodeType>) super.b(model);
	}

	@NonNull
	@CheckResult
	public GlideRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
		return (GlideRequestBuilder<TranscodeType>) super.b(drawable);
	}

	@NonNull
	@CheckResult
	public GlideRequestBuilder<TranscodeType> load(@Nullable String string) {
		return (GlideRequestBuilder<TranscodeType>) super.b(string);
	}

	@CheckResult
	public GlideRequestBuilder<TranscodeType> copy() {
		return (GlideRequestBuilder<TranscodeType>) super.b();
	}
}
