// Stand-in for Android-PickerView 4.x (not served): told the date the user picked.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** date: the picked day at the current time of day; v: the picker's view. */
    void onTimeSelect(Date date, View v);
}
