// Stand-in for the Android-PickerView library (not served by Maven Central), written for this project.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Told the chosen date when a time picker is confirmed. */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
