/*
 * Shows an emergency-freeze screen with a card field and a freeze button under a common toolbar. A
 * text watcher on the card field enables the button whenever the field holds any text, and the
 * toolbar's back icon finishes the activity.
 */
package com.qualavia.healthcard.module_login;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;

public class FreezeActivity extends BaseActivity {

    @BindView(R.id.edt_card)
    EditText etCard;
    @BindView(R.id.btn_freeze1)
    Button btnFreeze1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freeze);
        // Binding must follow setContentView so the views exist. It must also come before
        // initView, whose watcher reads etCard and btnFreeze1.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public void initData() {
    }

    public void initView() {
        initToolbar();
        etCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables the button, including spaces only, because
                // TextUtils.isEmpty checks length alone. Clearing the field disables it again.
                if(TextUtils.isEmpty(s.toString())){
                    btnFreeze1.setEnabled(false);
                }else{
                    btnFreeze1.setEnabled(true);
                }
            }
        });
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tb_common);
        TextView tvTitle = (TextView) findViewById(R.id.tv_common_title);
        ImageView ivMore = (ImageView) findViewById(R.id.iv_back);
        setSupportActionBar(toolbar);

        // The null check guards both action-bar calls; the visible title comes from the custom
        // title view set just below.
        if (getSupportActionBar() != null) {
            // 去除默认Title显示
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        tvTitle.setText("紧急冻结");

        // The back icon finishes the screen directly, because the action bar's own home button is
        // turned off above.
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FreezeActivity.this.finish();
            }
        });
    }

    @OnClick({R.id.btn_freeze1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_freeze1:
                break;
            default:
                break;
        }
    }
}
