/*
 * Shows text passed in the launching intent's "content" extra under a toolbar whose back icon
 * closes the screen. onCreate sets the layout, binds views, sets up the toolbar and then fills the
 * text view. The activate button, wired by the binding class, also closes the screen.
 */
package com.qualavia.healthcard.module_home.jkk;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;

public class ScanResultActivity extends BaseActivity {
    @BindView(R.id.tv_content)
    TextView tvContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
        // Must come before initData, which writes into the bound tvContent.
        ButterKnife.bind(this);
        initToolbar();
        initView();
        initData();
    }


    private void initToolbar(){
        Toolbar toolbar = findViewById(R.id.tb_common);
        TextView title = findViewById(R.id.tv_common_title);
        ImageView back = findViewById(R.id.iv_back);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the flags are set only when it exists; the
        // built-in title and up arrow are turned off while the layout's own title and back views
        // are used.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        title.setText("扫描结果");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    public void initData() {
        // A missing extra gives null, which leaves the view showing no text.
        tvContent.setText(getIntent().getStringExtra("content"));
    }


    public void initView() {

    }


    /**
     * No ids are listed here; ScanResultActivity_ViewBinding wires btn_activate to this method.
     */
    @OnClick
    public void onViewClicked() {
        finish();
    }
}
