/*
 * Inflates a title and a back arrow into itself. The arrow's clicks go to a listener that callers
 * may set at any time. setToolBarHeight picks the portrait or landscape height from dimension
 * resources.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.manager.util.ScreenUtils;

/**
 * A title bar with a back arrow.
 */
public class BackToolBar extends RelativeLayout {

    private final TextView titleTextView;
    private BackListener backListener;

    public BackToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated views become this bar's children and findViewById
        // below finds them.
        LayoutInflater.from(context).inflate(R.layout.view_back_toolbar, this, true);
        titleTextView = findViewById(R.id.title_textview);
        // The click is ignored until a BackListener has been set.
        findViewById(R.id.back_imageview).setOnClickListener(v -> {
            if (backListener != null) {
                backListener.onBack();
            }
        });
    }

    public void setTitleTextView(String title) {
        titleTextView.setText(title);
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    /** The bar's height for the orientation the screen is in now. */
    public void setToolBarHeight() {
        // getLayoutParams() is only non-null once the bar sits in a parent, so call this after the
        // layout has been inflated. It reads the orientation at call time, so it must be called
        // again after a rotation.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = (int) getResources().getDimension(ScreenUtils.isPortrait(getContext())
                ? R.dimen.toolbarHeight : R.dimen.toolbarHeightLand);
        setLayoutParams(params);
    }

    public interface BackListener {
        void onBack();
    }
}
