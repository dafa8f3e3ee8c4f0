/*
 * Builds popups centred on the screen. Each public method inflates a layout, hands it to createPop
 * for the shared width, background and touch setup, wires its buttons, shows it at once and
 * returns the window so the caller can close it later. Button presses go back through
 * OnPopupClickListener as a code plus a view. The listener does any checking of input and closes
 * the popup on the confirm path.
 */
package com.lt.zhongshangliancai.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.listener.OnPopupClickListener;

/**
 * Centered popups; the caller dismisses them from its OnPopupClickListener.
 */
public class PopupUtils {

    /** Explains the review time; "我知道了" calls listener.onPopupClick(0, view). */
    public static PopupWindow addAuditTimePop(Activity activity, int xoff, int yoff, final OnPopupClickListener listener) {
        // The layout is inflated with a null parent because the PopupWindow supplies its own
        // container. Layout parameters on the XML root are therefore dropped.
        View view = LayoutInflater.from(activity).inflate(R.layout.utils_pop_audit_time, null);
        PopupWindow popupWindow = createPop(activity, view);
        view.findViewById(R.id.utils_tv_pop_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This popup always reports code 0 and passes the clicked button, not the content
                // view.
                listener.onPopupClick(0, v);
            }
        });
        // Showing against the decor view centres the popup on the whole window. xoff and yoff
        // shift it away from the centre.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, xoff, yoff);
        return popupWindow;
    }

    /**
     * Adds or edits a goods type: et_redact (name) and et_sequence (order), prefilled with name
     * and seq unless type is 1 (add). The action ("添加" / "修改") names the popup. "确定" calls
     * listener.onPopupClick(type, content view); "取消" dismisses it.
     */
    public static PopupWindow addClassifyPop(Activity activity, final int type, View anchor, String name, String seq,
                                             String action, int xoff, int yoff, final OnPopupClickListener listener) {
        final View view = LayoutInflater.from(activity).inflate(R.layout.utils_pop_classify, null);
        final PopupWindow popupWindow = createPop(activity, view);
        // ADJUST_RESIZE lets the popup shrink when the keyboard opens for the two edit fields.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ((TextView) view.findViewById(R.id.utils_tv_pop_title)).setText(action + "商品属性");
        // Type 1 (add) keeps the layout's empty fields. Any other type fills them with name and
        // seq.
        if (type != 1) {
            EditText etRedact = view.findViewById(R.id.et_redact);
            EditText etSequence = view.findViewById(R.id.et_sequence);
            etRedact.setText(name);
            etSequence.setText(seq);
            // The cursor is placed after the filled-in name, so typing adds to it.
            etRedact.setSelection(etRedact.getText().length());
        }
        view.findViewById(R.id.utils_tv_pop_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole content view is passed, so the listener can read et_redact and
                // et_sequence. type tells it whether to add or to edit.
                listener.onPopupClick(type, view);
            }
        });
        view.findViewById(R.id.utils_tv_pop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only cancel closes the popup here. Confirm leaves it open until the caller
                // closes it.
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(anchor, Gravity.CENTER, xoff, yoff);
        return popupWindow;
    }

    private static PopupWindow createPop(Activity activity, View view) {
        // Integer math sets the width. For example, a 1080 px wide screen gives 1080 * 4 / 5 = 864
        // px.
        int width = activity.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        // Passing focusable true lets the edit fields take keyboard input.
        PopupWindow popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background is needed for outside touches to close the popup. Transparent
        // keeps the layout's own shape visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }
}
