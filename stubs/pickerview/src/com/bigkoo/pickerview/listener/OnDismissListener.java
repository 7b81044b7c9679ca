// Stand-in for the Android-PickerView library (not served by Maven Central), written for this project.
package com.bigkoo.pickerview.listener;

/** Told when a picker goes away, confirmed or not; {@code o} is the picker. */
public interface OnDismissListener {

    void onDismiss(Object o);
}
