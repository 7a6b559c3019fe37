package app.observatory.config;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class TouchEventHelper {

    /**
     * Hides the soft keyboard shown for v's window.
     */
    public static void hideKeyboard(Context ctx, View v) {
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * A touch no view consumed landed outside the input being edited, so the keyboard is hidden
     * and the input loses its focus. Without a focused EditText nothing happens.
     */
    public static void handleTouch(Activity activity, View decorView) {
        View focus = decorView.findFocus();
        if (focus instanceof EditText) {
            hideKeyboard(activity, decorView);
            focus.clearFocus();
        }
    }
}
