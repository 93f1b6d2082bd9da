/*
 * Shows the about screen: a toolbar whose back action closes the activity, a label with the app's
 * version name, and a support-phone row. Tapping the row asks for confirmation first, and only on
 * confirm does it hand the number to the phone's dialer.
 */
package com.qualavia.healthcard.module_personal.system;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;

import unnamed.AppUtils2;
import unnamed.LoadingDialog2;
import unnamed.VerifiedDialog;

public class AboutActivity extends BaseActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before initData and initView, because both look up views by id
        // and would get null without it.
        setContentView(R.layout.activity_about_layout);

        initToolbar(getResources().getString(R.string.system_title_about), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
        initView();
    }

    public void initData() {
        String version = AppUtils2.getVersionName();
        TextView tvVersion = (TextView) findViewById(R.id.tv_version);
        // The version name is appended directly after the prefix, so a version name of "1.2.0" is
        // shown as the prefix followed by "V1.2.0".
        String str = "版本号V" + version;
        tvVersion.setText(str);
    }

    public void initView() {
        findViewById(R.id.tv_about_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialog2.showConfirmDialog(AboutActivity.this, "是否拨打客服电话：400-555-0123", "确定", "取消", new VerifiedDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent();
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call, so no call permission is needed.
                        intent.setAction(Intent.ACTION_DIAL);
                        // The tel: URI holds only the digits, without the separators used in the
                        // prompt text.
                        Uri data = Uri.parse("tel:" + "4005550123");
                        intent.setData(data);
                        AboutActivity.this.startActivity(intent);
                    }
                });
            }
        });
    }
}
