/*
 * Hides the soft keyboard when a touch begins outside the EditText that has focus, working from an
 * activity's touch event.
 */
package com.lt.zhongshangliancai.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class HideKeyBroadUtils {

    /** On a touch down outside the focused EditText, hides the soft keyboard. */
    public static void hide(Activity activity, MotionEvent ev) {
        // Only the first touch of a gesture is checked, so moves and lifts never hide the
        // keyboard.
        if (ev.getAction() != MotionEvent.ACTION_DOWN) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (!(focus instanceof EditText) || isInside(focus, ev)) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Compares the event's x and y with the view's bounds in window coordinates; a touch exactly
     * on an edge counts as inside.
     */
    private static boolean isInside(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        float x = ev.getX();
        float y = ev.getY();
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }
}
