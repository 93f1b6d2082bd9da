/*
 * Hosts the personal information page. It sets the layout and a toolbar whose back button closes
 * the screen, then adds PersonInfoFragment to the container.
 */
package com.qualavia.healthcard.module_personal.userinfo;

import android.os.Bundle;
import android.view.View;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.module_personal.userinfo.fragment.PersonInfoFragment;

/**
 * 个人信息界面，内容由PersonInfoFragment显示
 */
public class PersonInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        initToolbar("个人信息", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing one and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_person_info, new PersonInfoFragment())
                    .commit();
        }
    }
}
