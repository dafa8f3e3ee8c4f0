package com.lt.zhongshangliancai.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lt.zhongshangliancai.listener.OnRefundListener;

/**
 * Confirmation dialogs (support AlertDialog, not shown yet): the positive button is "确定", the
 * negative "取消".
 */
public class DialogUtils {

    /** A "提示" dialog with the message. */
    public static AlertDialog createDialog(Context context, String message,
                                           DialogInterface.OnClickListener positive,
                                           DialogInterface.OnClickListener negative) {
        return new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", positive)
                .setNegativeButton("取消", negative)
                .create();
    }

    /** Asks for the reason of refusing a refund; the listener gets the non-empty reason. */
    public static AlertDialog createRefundDialog(Context context, final OnRefundListener listener) {
        final EditText etReason = new EditText(context);
        etReason.setHint("请输入拒绝退款的理由");
        etReason.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        FrameLayout container = new FrameLayout(context);
        int padding = DisplayUtil.dip2px(context, 20);
        container.setPadding(padding, DisplayUtil.dip2px(context, 8), padding, 0);
        container.addView(etReason);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("拒绝退款")
                .setView(container)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .create();
        // The positive button is wired after show so an empty reason keeps the dialog open.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String reason = etReason.getText().toString().trim();
                        if (reason.isEmpty()) {
                            ToastUtils.showShort("请输入拒绝退款的理由");
                            return;
                        }
                        dialog.dismiss();
                        listener.onNoRefund(reason);
                    }
                });
            }
        });
        return dialog;
    }

    /** A dialog titled title whose body is the given layout. */
    public static AlertDialog customDialog(Context context, int layout, String title,
                                           DialogInterface.OnClickListener positive,
                                           DialogInterface.OnClickListener negative) {
        View view = LayoutInflater.from(context).inflate(layout, null);
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(view)
                .setPositiveButton("确定", positive)
                .setNegativeButton("取消", negative)
                .create();
    }

    /** The warning before taking goods with a running activity off sale; only the buttons close it. */
    public static AlertDialog customDialogLowframe(Context context, int layout, String title,
                                                   DialogInterface.OnClickListener positive,
                                                   DialogInterface.OnClickListener negative) {
        AlertDialog dialog = customDialog(context, layout, title, positive, negative);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
