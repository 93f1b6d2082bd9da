/*
 * A dialog, shown over an Activity, displays a registration message with one phrase highlighted
 * and offers a button that closes the dialog and opens RegisterActivity. onCreate inflates the
 * layout and then runs initView and initData. initView must come first because initData uses the
 * views it finds. The Activity given to the constructor is kept for all string and color lookups
 * and for starting the next screen with a custom transition.
 */
package com.drabefen.fastmeetingcloud.domain;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.RegisterActivity;
import com.drabefen.fastmeetingcloud.receiver.HstApplication;
import com.drabefen.log.Logger;

/**
 * Registration reminder
 */

public class RegisterTipDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "RegisterTipDialog";

    private Button btnRegister;
    private TextView tvContent;
    /**
     * Kept from the constructor and used for resources, the colour and startActivity, so the
     * dialog has to be built with an Activity and not a plain Context.
     */
    private Activity activity;

    public RegisterTipDialog(Activity context, int themeResId) {
        super(context, themeResId);
        activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_register_tip);

        initView();
        // Wires the button and fills the text. It dereferences btnRegister and tvContent, so it
        // depends on initView having run.
        initData();
    }

    /**
     * Initialize layout
     */
    private void initView() {
        btnRegister = findViewById(R.id.btn_register_continue);
        tvContent = findViewById(R.id.tv_content);
    }

    /**
     * Initialization data
     */
    private void initData() {
        btnRegister.setOnClickListener(this);

        setContentText();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Continue is the only handled id. The dialog is dismissed and then the registration
            // screen is launched from the kept activity.
            case R.id.btn_register_continue:
                dismiss();
                startRegisterActivity();
                break;

            default:
                break;
        }
    }

    /**
     * Shows the dialog text with the meeting number hint highlighted
     */
    private void setContentText() {
        try {
            String content = activity.getString(R.string.registerDialogContent);
            if (TextUtils.isEmpty(content)) {
                // If the activity returns an empty string, the same resource is read again through
                // the application context.
                content = HstApplication.getContext().getString(R.string.registerDialogContent);
            }

            String hintText = activity.getString(R.string.useMeetingNumber);
            // Blue display area
            int startIndex = content.indexOf(hintText);
            // The end index is exclusive. For example, a hint of length 6 found at index 10
            // colours characters 10 to 15.
            int endIndex = startIndex + hintText.length();

            SpannableString spannableString = new SpannableString(content);

            int colorId = activity.getResources().getColor(R.color.textColorBlueLight);

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(colorId);
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the hint outside the
            // coloured range.
            spannableString.setSpan(foregroundColorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvContent.setText(spannableString);

        } catch (Exception e) {
            // Any failure here, such as the hint not occurring in the content (indexOf gives -1),
            // is only logged, and tvContent keeps whatever text it had.
            Logger.error(TAG, "", e);
        }
    }

    /**
     * Jump to a registered interface
     */
    private void startRegisterActivity() {
        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivity(intent);

        // Applies the custom enter and exit animations right after startActivity, so they replace
        // the default transition for this launch.
        activity.overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
    }

}
