/*
 * Stand-in for Android-PickerView's listener.OnTimeSelectListener (com.bigkoo.pickerview, not served
 * by any registry): receives the chosen date when TimePickerView.returnData() is called.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
