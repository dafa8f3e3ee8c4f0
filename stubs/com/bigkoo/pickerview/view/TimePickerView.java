/*
 * Stand-in for Android-PickerView's view.TimePickerView (com.bigkoo.pickerview, not served by any
 * registry): the custom layout plus one plain NumberPicker per chosen date/time field, shown in a
 * Dialog or over the decor view; returnData() hands the chosen date to the OnTimeSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final PickerOptions options;
    /** Starts at now; fields without a wheel keep these values. */
    private final Calendar initial = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final View contentView;
    private Dialog dialog;
    private FrameLayout overlay;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        View custom = options.layoutRes == 0 ? null
                : LayoutInflater.from(context).inflate(options.layoutRes, new FrameLayout(context), false);
        int id = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
        View found = custom == null || id == 0 ? null : custom.findViewById(id);
        ViewGroup wheelBox;
        if (found instanceof ViewGroup) {
            wheelBox = (ViewGroup) found;
            contentView = custom;
        } else {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setBackgroundColor(0xFFFFFFFF);
            if (custom != null) {
                column.addView(custom);
            }
            wheelBox = new LinearLayout(context);
            column.addView(wheelBox);
            contentView = column;
        }
        for (int i = 0; i < 6; i++) {
            if (options.type != null && i < options.type.length && options.type[i]) {
                addWheel(context, wheelBox, i);
            }
        }
        updateDays();
        if (options.customListener != null && custom != null) {
            options.customListener.customLayout(custom);
        }
    }

    private void addWheel(Context context, ViewGroup box, int index) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(MIN[index]);
        wheel.setMaxValue(MAX[index]);
        wheel.setValue(initial.get(FIELDS[index]) + (index == 1 ? 1 : 0));
        wheel.setWrapSelectorWheel(options.cyclic);
        if (index < 2) {
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
        }
        wheels[index] = wheel;
        box.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        String label = options.labels == null || index >= options.labels.length ? null : options.labels[index];
        if (label != null && !label.isEmpty()) {
            TextView tv = new TextView(context);
            tv.setText(label);
            box.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private int value(int index) {
        if (wheels[index] == null) {
            return initial.get(FIELDS[index]);
        }
        return wheels[index].getValue() - (index == 1 ? 1 : 0);
    }

    /** The day wheel ends at the last day of the chosen month. */
    private void updateDays() {
        if (wheels[2] != null) {
            wheels[2].setMaxValue(selected(false).getActualMaximum(Calendar.DAY_OF_MONTH));
            wheels[2].setWrapSelectorWheel(options.cyclic);
        }
    }

    private Calendar selected(boolean withDay) {
        Calendar c = (Calendar) initial.clone();
        c.set(value(0), value(1), 1, value(3), value(4), value(5));
        if (withDay) {
            c.set(Calendar.DAY_OF_MONTH, Math.min(value(2), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        return c;
    }

    /** Passes the date on the wheels to the OnTimeSelectListener. */
    public void returnData() {
        if (options.timeSelectListener != null) {
            // Always passes null as the view, whereas Android-PickerView's TimePickerView passes
            // the view that was clicked to confirm the choice.
            options.timeSelectListener.onTimeSelect(selected(true).getTime(), null);
        }
    }

    public void show() {
        if (options.isDialog) {
            if (dialog == null) {
                dialog = new Dialog(options.context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(contentView);
                dialog.setCanceledOnTouchOutside(options.cancelable);
            }
            dialog.show();
            return;
        }
        if (overlay == null) {
            overlay = new FrameLayout(options.context);
            overlay.setBackgroundColor(0x60000000);
            overlay.setOnClickListener(v -> {
                if (options.cancelable) {
                    dismiss();
                }
            });
            contentView.setClickable(true);
            overlay.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        ViewGroup parent = options.decorView != null ? options.decorView
                : (ViewGroup) ((Activity) options.context).findViewById(android.R.id.content);
        if (overlay.getParent() == null) {
            parent.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }
}
