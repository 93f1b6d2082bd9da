/*
 * Shows the outcome screen after authentication succeeds. Its layout is chosen by an int extra,
 * which decides which prompts and buttons are visible, what they say, and whether a toolbar is set
 * up. One button leads to adding a bank card and the other to the main screen. Back, whether from
 * the system key or the toolbar, leads to PersonInfoActivity.
 */
package com.qualavia.healthcard.module_personal.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavia.healthcard.MainActivity;
import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;

/**
 * 实名认证成功的界面
 */
public class AuthSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_auth_prompt)
    TextView tvAuthPrompt;
    @BindView(R.id.tv_prompt_content)
    TextView tvPromptContent;
    @BindView(R.id.btn_activate)
    Button btnActivate;
    @BindView(R.id.btn_activate_back)
    Button btnActivateBack;
    /**
     * Stays -1 until onCreate reads the extra. Any value other than 4100, 4129 or 4114 leaves the
     * views as inflated.
     */
    public int transType = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_success);
        ButterKnife.bind(this);
        // If the caller sends no value, 4100 is used. This must be set before initData,
        // which switches on it.
        transType = getIntent().getIntExtra("ACTIVITY_TRAN_INTERGER", 4100);
        initData();
    }

    public void initData() {
        switch (transType) {
            // With 4100, only the back button stays visible, and it is restyled with the activate
            // background and white text to act as the main button.
            case 4100: {
                btnActivate.setVisibility(View.GONE);
                btnActivateBack.setBackground(getResources().getDrawable(R.drawable.bg_button_activate));
                btnActivateBack.setTextColor(getResources().getColor(R.color.colorWhite));
            }
            break;
            // With 4129, the secondary text is hidden, the headline shows the upload-success
            // string, and the activate button is relabelled for adding a bank card. No toolbar is
            // set up.
            case 4129: {
                tvPromptContent.setVisibility(View.GONE);
                tvAuthPrompt.setText(getResources().getString(R.string.upload_auth_success));
                btnActivate.setText(getResources().getString(R.string.face_add_bank));
            }
            break;
            // 4114 matches 4129, except that it uses the face-success headline and also installs a
            // toolbar titled for face detection.
            case 4114: {
                tvPromptContent.setVisibility(View.GONE);
                tvAuthPrompt.setText(getResources().getString(R.string.face_auth_success));
                btnActivate.setText(getResources().getString(R.string.face_add_bank));
                setupToolbar(getResources().getString(R.string.title_face_detect));
            }
            break;
        }
    }

    /**
     * The toolbar's back action opens PersonInfoActivity and finishes this activity, so the
     * success screen does not stay on the back stack.
     */
    private void setupToolbar(String text) {
        initToolbar(text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AuthSuccessActivity.this, PersonInfoActivity.class));
                finish();
            }
        });
    }

    @OnClick({R.id.btn_activate, R.id.btn_activate_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_activate: {
                Intent intent = new Intent(this, BankCardAuthActivity.class);
                // "BANK_TYPE_LIST" makes BankCardAuthActivity use the add-card title and build its
                // success fragment with 4101.
                intent.putExtra("BANK_ADD_TYPE", "BANK_TYPE_LIST");
                startActivity(intent);
            }
            break;
            case R.id.btn_activate_back: {
                // MainActivity is started with no flags, and this activity is not finished, so it
                // stays underneath.
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }
            break;
        }
    }

    @Override
    public void onBackPressed() {
        // The inherited back handling runs first, which for a plain activity finishes it.
        // PersonInfoActivity is then opened in its place.
        super.onBackPressed();
        startActivity(new Intent(this, PersonInfoActivity.class));
    }
}
