/*
 * Opens a screen that only inflates the activity_more layout and adds no behaviour of its own.
 */
package com.qualavia.healthcard.module_home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.qualavia.healthcard.R;

public class MoreActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
    }
}
