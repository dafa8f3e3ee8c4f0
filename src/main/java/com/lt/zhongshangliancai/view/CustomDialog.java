/*
 * A two-button prompt dialog. The constructor sets the window, inflates the layout and looks up
 * all five views once, so the setters work at any point after construction, before or after show.
 * No code here closes the dialog, so each button's listener must call dismiss itself when needed.
 */
package com.lt.zhongshangliancai.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lt.zhongshangliancai.R;

/**
 * 提示对话框：标题、可选图标、提示内容，底部"取消"和"确定"两个按钮，
 * 按钮的点击由调用方设置（对话框不会自己关闭）。
 */
public class CustomDialog extends Dialog {
    private final TextView tvTitle;
    private final TextView tvMessage;
    private final ImageView ivIcon;
    private final TextView tvExit;
    private final TextView tvCancel;

    public CustomDialog(Context context) {
        super(context);
        // requestWindowFeature has to come before setContentView, or Android throws when the
        // feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_custom_dialog);
        if (getWindow() != null) {
            // A transparent window background lets the layout's own shape and corners show instead
            // of the default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        tvTitle = findViewById(R.id.tv_custom_dialog_title);
        tvMessage = findViewById(R.id.tv_custom_dialog_message);
        ivIcon = findViewById(R.id.iv_custom_dialog_icon);
        tvExit = findViewById(R.id.tv_custom_dialog_exit);
        tvCancel = findViewById(R.id.tv_custom_dialog_cancel);
    }

    public void setTv(String title) {
        tvTitle.setText(title);
    }

    public void setMessgae(String message) {
        tvMessage.setText(message);
    }

    /**
     * @param show  是否显示图标
     * @param resId 图标资源
     */
    public void setIcon(boolean show, int resId) {
        // The image is set even when show is false. GONE also frees the icon's space.
        ivIcon.setImageResource(resId);
        ivIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** "确定"按钮 */
    public void setOnExitListener(View.OnClickListener listener) {
        // tvExit is the confirm button.
        tvExit.setOnClickListener(listener);
    }

    /** "取消"按钮 */
    public void setOnCancelListener(View.OnClickListener listener) {
        // This overload takes a View.OnClickListener and only sets the cancel button's click.
        // Dialog's own cancel listener, used for back or outside touches, is not changed.
        tvCancel.setOnClickListener(listener);
    }
}
