/*
 * Builds starCount ImageViews once in the constructor, each holding its own copy of the empty or
 * filled drawable. Each star's click listener captures its 1-based position, calls setStar with it
 * and passes it to the listener. setStar picks filled or empty for every child by index, and
 * mClickable, changed through setClickable, gates the taps.
 */
package com.qualavia.healthcard.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qualavia.healthcard.R;

/**
 * A row of star images. Tapping a star (while clickable) fills it and every star before it and
 * reports the new count; setStar shows a given count.
 */
public class RatingBar extends LinearLayout {

    /**
     * Read by the star listeners on each tap; true by default.
     */
    private boolean mClickable = true;
    private int starCount;
    private float starImageSize;
    private float starPadding;
    private Drawable starEmptyDrawable;
    private Drawable starFillDrawable;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        // Without attributes the bar has 5 stars of 20dp with 4dp between them, converted to
        // pixels by density.
        starCount = a.getInteger(R.styleable.RatingBar_starCount, 5);
        starImageSize = a.getDimension(R.styleable.RatingBar_starImageSize, 20 * getResources().getDisplayMetrics().density);
        starPadding = a.getDimension(R.styleable.RatingBar_starPadding, 4 * getResources().getDisplayMetrics().density);
        starEmptyDrawable = a.getDrawable(R.styleable.RatingBar_starEmpty);
        starFillDrawable = a.getDrawable(R.styleable.RatingBar_starFill);
        a.recycle();

        for (int i = 0; i < starCount; i++) {
            ImageView star = new ImageView(context);
            LayoutParams lp = new LayoutParams(Math.round(starImageSize), Math.round(starImageSize));
            // Only stars after the first get the left margin, so the padding appears between stars
            // and not before the row.
            if (i > 0) {
                lp.leftMargin = Math.round(starPadding);
            }
            star.setLayoutParams(lp);
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            star.setImageDrawable(newDrawable(starEmptyDrawable));
            // Tapping star index 2 captures count 3, so stars 0 to 2 are filled.
            final int count = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mClickable) {
                        return;
                    }
                    setStar(count);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(count);
                    }
                }
            });
            addView(star);
        }
    }

    /**
     * false makes the bar display only: taps no longer change the stars.
     */
    @Override
    public void setClickable(boolean clickable) {
        // Only stores the flag that the star listeners check.
        this.mClickable = clickable;
    }

    /**
     * Fills the first starCount stars (a fraction is dropped) and empties the rest.
     */
    public void setStar(float starCount) {
        // The cast truncates toward zero: 3.7 fills three stars, 0 or a negative value fills none,
        // and a value above the star count fills them all.
        int filled = (int) starCount;
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(newDrawable(i < filled ? starFillDrawable : starEmptyDrawable));
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    private Drawable newDrawable(Drawable drawable) {
        // A mutated copy from the constant state lets each star change without affecting the
        // others; a null drawable or one without a constant state is used as is.
        return drawable == null || drawable.getConstantState() == null ? drawable : drawable.getConstantState().newDrawable().mutate();
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
