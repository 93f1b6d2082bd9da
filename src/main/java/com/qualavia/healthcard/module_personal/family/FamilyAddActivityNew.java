/*
 * Shows the activity_family_add_new layout and nothing else: onCreate calls initData and then
 * initView, but both are empty, so no views are wired and no data is loaded.
 */
package com.qualavia.healthcard.module_personal.family;

import android.os.Bundle;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;

/**
 * 添加家庭成员界面
 */
public class FamilyAddActivityNew extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_add_new);
        initData();
        initView();
    }


    public void initData() {

    }

    public void initView() {
        
    }
}
