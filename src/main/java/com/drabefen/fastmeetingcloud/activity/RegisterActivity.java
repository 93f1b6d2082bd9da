/*
 * Two requests share one HttpCallback class. requestCode checks the phone field and asks for a
 * code, and register checks both fields and sends them. Answer shows a toast on the UI thread and
 * closes the screen only after a registration succeeds. Nothing links the two steps, so register
 * can be tapped without asking for a code first.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.EditText;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.fastmeetingcloud.okhttp.HttpRequest;
import com.drabefen.fastmeetingcloud.util.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Registering a meeting account with a mobile number: the server texts a code, and the number
 * with that code makes the account.
 */
public class RegisterActivity extends AppCompatActivity {

    private EditText phoneEditText;
    private EditText codeEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_register);
        phoneEditText = findViewById(R.id.register_phone_edittext);
        codeEditText = findViewById(R.id.register_code_edittext);
        findViewById(R.id.back_imageview).setOnClickListener(v -> finish());
        findViewById(R.id.register_get_code_button).setOnClickListener(v -> requestCode());
        findViewById(R.id.btn_register).setOnClickListener(v -> register());
    }

    private void requestCode() {
        // Spaces around the number are trimmed, so a field of blanks counts as empty.
        String phone = phoneEditText.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.shortToast(R.string.register_phone_empty);
            return;
        }
        // The screen stays open after the code is sent, so that the code can be typed in.
        new HttpRequest(this).getVerifyCodeRequest(new Answer(R.string.register_code_sent, false), phone);
    }

    private void register() {
        String phone = phoneEditText.getText().toString().trim();
        String code = codeEditText.getText().toString().trim();
        // A missing code shows the same empty-phone message as a missing number.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            ToastUtils.shortToast(R.string.register_phone_empty);
            return;
        }
        new HttpRequest(this).registerRequest(new Answer(R.string.register_success, true), phone, code);
    }

    /** Shows the server's answer; a registration done closes the screen. */
    private class Answer implements HttpCallback {
        private final int successText;
        private final boolean finishOnSuccess;

        Answer(int successText, boolean finishOnSuccess) {
            this.successText = successText;
            this.finishOnSuccess = finishOnSuccess;
        }

        @Override
        public void success(Call call, Response response) {
            // The callback may not run on the main thread, so the toast and finish are posted to
            // it.
            runOnUiThread(() -> {
                ToastUtils.shortToast(successText);
                if (finishOnSuccess) {
                    finish();
                }
            });
        }

        @Override
        public void fail(Call call, int error) {
            // Error 400 shows register_fail and any other error shows netError; the screen stays
            // open so the user can try again.
            runOnUiThread(() -> ToastUtils.shortToast(error == 400 ? R.string.register_fail : R.string.netError));
        }
    }
}
