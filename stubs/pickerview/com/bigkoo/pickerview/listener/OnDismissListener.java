// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.listener.OnDismissListener), written from the app's calls.
package com.bigkoo.pickerview.listener;

/** Called once a picker has closed, however it closed (confirm, cancel, back, outside touch); o is the picker. */
public interface OnDismissListener {
    void onDismiss(Object o);
}
