// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.listener.OnOptionsSelectListener), written from the app's calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Called with the zero-based positions picked on each level when the user confirms an
 * OptionsPickerView (0 for a level that is not shown); v is the confirm button.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
