/*
 * Builds a message dialog with a left and a right button, whose layout comes from a resource id or
 * a DialogLayout constant. The base constructor sets the content, binds views, then runs
 * initViews, initValues and initListener in that order, so the bound buttons exist when listeners
 * are attached; the other constructors delegate to it. Button taps are forwarded to an
 * IButtonClickListener and back presses to an optional OnBackClickListener.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseDialog;

/**
 *
 * 带消息内容和左右按钮的对话框
 *
 */
public class StandardDialog extends BaseDialog implements View.OnClickListener{

    protected IButtonClickListener listener;

    protected OnBackClickListener backClickListener;

    @BindView(R.id.msg_textview)
    TextView msgTextView;

    @BindView(R.id.left_button)
    protected Button leftButton;

    @BindView(R.id.right_button)
    protected Button rightButton;

    public StandardDialog(Context context, int   layoutRes) {
        super(context);
        setContentView(layoutRes);
        ButterKnife.bind(this);
        initViews();
        initValues();
        initListener();
    }

    public StandardDialog(Context context, DialogLayout layout) {
        this(context, layout.getLayoutResId());
    }

    /**
     * Runs after the full base constructor, so the left button is hidden only once views are
     * bound.
     */
    public StandardDialog(Context context, DialogLayout layout, boolean traffic) {
        this(context, layout);
        // 为 true 时隐藏左边按钮
        if (traffic) {
            leftButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initValues() {
        context = getContext();
    }

    @Override
    protected void initListener() {
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps are only forwarded to the listener; nothing here dismisses the dialog, so with no
        // listener set a tap does nothing visible.
        int id = v.getId();
        if (id == R.id.left_button) {
            if (listener != null) {
                listener.onLeftButtonClick(v);
            }

        } else if (id == R.id.right_button) {
            if (listener != null) {
                listener.onRightButtonClick(v);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A set back listener replaces the default back handling entirely, so closing the dialog
        // is then up to that listener.
        if (backClickListener != null) {
            backClickListener.onBackClick(this);
        } else {
            super.onBackPressed();
        }
    }

    public void setButtonClickListener(IButtonClickListener listener) {
        this.listener = listener;
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        this.backClickListener = listener;
    }

    /**
     * res is a color resource id, resolved through the dialog's context, not a color value.
     */
    public void setCancelButtonTextColor(int res) {
        leftButton.setTextColor(getContext().getResources().getColor(res));
    }

    public void setOkButtonTextColor(int res) {
        rightButton.setTextColor(getContext().getResources().getColor(res));
    }

    public void setCancelButtonText(int res) {
        setViewText(leftButton, res);
    }

    public void setOkButtonText(int res) {
        setViewText(rightButton, res);
    }

    /**
     * Only this setter returns the dialog, so it can be chained after the constructor.
     */
    public StandardDialog setMsgText(int res) {
        setViewText(msgTextView, res);
        return this;
    }



    /**
     * res must be a string resource id; the text is resolved from the dialog's context resources.
     */
    private void setViewText(TextView textView, int res) {
        textView.setText(getContext().getResources().getString(res));
    }

    /**
     * Each constant overrides getLayoutResId with its own layout. The method is package-private,
     * so only code in this package can resolve a constant to a layout.
     */
    public enum DialogLayout {
        // 113高度的布局
        SMALL_113_HEIGHT {
            @Override
            int getLayoutResId() {
                return R.layout.dialog_standard_small_113_height;
            }},
        // 高度134 的布局
        MIDDLE_134_HEIGHT {
            @Override
            int getLayoutResId() {
                return R.layout.dialog_standard_middle_134_height;
            }},

        // 高度158 的布局
        LARGE_158_HEIGHT {
            @Override
            int getLayoutResId() {
                return R.layout.dialog_standard_large_158_height;
            }},

        // 宽度充满父布局的 高度134 的布局
        LARGE_151_HEIGHT_MATCH_PARENT_WIDTH {
            @Override
            int getLayoutResId() {
                return R.layout.dialog_standard_middle_134_height_match_parent_width;
            }};

        abstract int getLayoutResId();
    }

    /**
     * The empty implementations let a caller override just one of the two button callbacks.
     */
    public static class SimpleButtonClickListener implements IButtonClickListener{
        @Override
        public void onLeftButtonClick(View view) {

        }

        @Override
        public void onRightButtonClick(View view) {

        }
    }

    /**
     * iButton 点击的监听
     */
    public interface IButtonClickListener {
        /**
         * 左边按钮的点击事件
         */

        public void onLeftButtonClick(View view);

        /**
         * 右边按钮点击的事件
         */

        public void onRightButtonClick(View view);

    }

    public interface OnBackClickListener {
        public void onBackClick(DialogInterface dialog);
    }
}
