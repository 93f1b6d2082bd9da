/*
 * Shows the system settings screen with two rows. One row clears cached data after the user
 * confirms in a dialog. The other opens AboutActivity. The toolbar's back action finishes the
 * activity.
 */
package com.qualavia.healthcard.module_personal.system;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;

import unnamed.CacheUtils;
import unnamed.LoadingDialog2;
import unnamed.VerifiedDialog;

public class SystemSettingActivity extends BaseActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);

        initToolbar(getResources().getString(R.string.person_title_system), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Here initView runs before initData, the reverse of AboutActivity. Since initData is
        // empty, the order has no effect at present.
        initView();
        initData();
    }

    public void initData() {

    }


    public void initView() {

        findViewById(R.id.rl_clean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialog2.showConfirmDialog(SystemSettingActivity.this, getResources().getString(R.string.dialog_prompt_default), "确定清除缓存？", "确定", "取消", new VerifiedDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The File returned for external storage is turned into its path string,
                        // so the folder removed is the external storage root plus this fixed
                        // relative folder.
                        String storageRoot = Environment.getExternalStorageDirectory() + "/AppVendor/HealthCard";
                        // Three clean-ups run in sequence: files under the app folder, then the
                        // internal cache, then the external cache. The success message is shown
                        // once all three calls return.
                        CacheUtils.deleteFiles(storageRoot);
                        CacheUtils.cleanInternal();
                        CacheUtils.cleanExternal();
                        LoadingDialog2.showMessage(SystemSettingActivity.this, "清除缓存成功");
                    }
                });
            }
        });
        findViewById(R.id.rl_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(AboutActivity.class);
            }
        });
    }
}
