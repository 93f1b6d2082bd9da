/*
 * Offers three get-back options: by name, by phone and by upload. Clicking any of them opens
 * GetBackContentActivity with a bundle whose GETBACK_KEY string names the chosen mode. The
 * toolbar's back icon finishes the screen.
 */
package com.qualavia.healthcard.module_login;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.module_login.getback.GetBackContentActivity;

public class GetBackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_back);
        // Binding must follow setContentView. The toolbar is then set up from initData rather than
        // initView.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    public void initData() {
        initToolbar();
    }

    /**
     * Only these three layouts have click bindings, so each call carries one of their ids. Each id
     * maps to its own GETBACK_TYPE string.
     */
    @OnClick({R.id.layout_auth_name, R.id.layout_auth_phone, R.id.layout_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_auth_name:
                openGetBackContent("GETBACK_TYPE_NAME");
                break;
            case R.id.layout_auth_phone:
                openGetBackContent("GETBACK_TYPE_PHONE");
                break;
            case R.id.layout_upload:
                openGetBackContent("GETBACK_TYPE_UPLOAD");
                break;
        }
    }

    /**
     * The type travels under the single key GETBACK_KEY and is opened through the base class's
     * navigateToWithBundle helper.
     */
    private void openGetBackContent(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("GETBACK_KEY", type);
        navigateToWithBundle(GetBackContentActivity.class, bundle);
    }

    public void initView() {}

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tb_common);
        TextView tvTitle = (TextView) findViewById(R.id.tv_common_title);
        ImageView ivMore = (ImageView) findViewById(R.id.iv_back);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            // 去除默认Title显示
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        tvTitle.setText(getString(R.string.title_getback_pwd));

        // The back icon closes the screen itself, since the action bar's home button is disabled
        // above.
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetBackActivity.this.finish();
            }
        });
    }
}
