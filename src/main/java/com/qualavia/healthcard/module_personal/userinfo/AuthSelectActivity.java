/*
 * Lets the user pick a real-name authentication method. There are three entries: document upload,
 * bank card, and face check. It sets up its own toolbar with a title and a back icon, and
 * ButterKnife routes taps on the three layouts to a single handler that starts the matching
 * activity.
 */
package com.qualavia.healthcard.module_personal.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;

public class AuthSelectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_select);
        // Binding must follow setContentView, because the generated binding looks up the three
        // clickable layouts in the inflated view tree.
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tb_common);
        TextView textView = (TextView) findViewById(R.id.tv_common_title);
        ImageView imageView = (ImageView) findViewById(R.id.iv_back);
        // The toolbar becomes the action bar, but its built-in up arrow and title are turned off.
        // The layout's own title TextView and back ImageView take their place.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        String title = "实名认证";
        textView.setText(title);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon goes through onBackPressed, so it behaves the same as the system
                // back key.
                onBackPressed();
            }
        });
    }

    /**
     * Each of the three ids is wired to this method by AuthSelectActivity_ViewBinding. Taps on any
     * other view never reach it.
     */
    @OnClick({R.id.layout_auth_bank, R.id.layout_auth_name, R.id.layout_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_upload: {
                Intent intent = new Intent(this, UploadAuthActivity.class);
                // Only the upload path sends an extra. BankCardAuthActivity gets no BANK_ADD_TYPE,
                // so it falls back to its "BANK_TYPE_AUTH" mode.
                intent.putExtra("ACTIVITY_AUTH_TYPE", "ACTIVITY_AUTH_BANK");
                startActivity(intent);
            }
            break;
            case R.id.layout_auth_bank: {
                Intent intent = new Intent(this, BankCardAuthActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.layout_auth_name: {
                Intent intent = new Intent(this, FaceAuthActivity.class);
                startActivity(intent);
            }
            break;
            default:
                break;
        }
    }
}
