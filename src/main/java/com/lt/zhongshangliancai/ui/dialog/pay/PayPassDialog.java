/*
 * Bottom-anchored dialog that wraps the PayPassView from dialog_pay_pass; callers reach the pad
 * through getPayViewPass to attach their listener.
 */
package com.lt.zhongshangliancai.ui.dialog.pay;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lt.zhongshangliancai.R;

/**
 * 底部弹出的支付密码框；调用方只 new 不 show，所以构造时即显示。
 */
public class PayPassDialog extends Dialog {

    private final PayPassView payPassView;

    public PayPassDialog(Context context) {
        super(context);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pay_pass);
        payPassView = findViewById(R.id.pay_view_pass);
        Window window = getWindow();
        if (window != null) {
            // The transparent, full-width window at the bottom leaves the pad's own white
            // background to form the visible sheet.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        show();
    }

    public PayPassView getPayViewPass() {
        return payPassView;
    }
}
