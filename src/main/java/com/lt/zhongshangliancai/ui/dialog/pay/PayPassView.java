/*
 * Builds a six-box password pad in code inside the view_pay_pass layout and collects the digits in
 * a StringBuilder. Every key tap goes through onKey, which edits the buffer, redraws the boxes as
 * dots and reports the sixth digit to the listener. The buffer is never cleared here, so once six
 * digits have been reported, further digits are ignored until delete is pressed.
 */
package com.lt.zhongshangliancai.ui.dialog.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lt.zhongshangliancai.R;

/**
 * 6 位支付密码输入：六个密码格加一个数字键盘；输满 6 位回调 onPassFinish，
 * 关闭按钮回调 onPayClose，“忘记密码”回调 onPayForget。
 */
public class PayPassView extends LinearLayout {

    private static final int PASS_LENGTH = 6;
    private static final String KEY_DELETE = "删除";
    /**
     * The twelve keys are read three per row, so the pad is 1 to 9, then a blank slot, 0 and
     * delete; the blank slot gets a grey fill and no click listener.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", KEY_DELETE};

    private final TextView[] boxes = new TextView[PASS_LENGTH];
    private final StringBuilder pass = new StringBuilder();
    private OnPayClickListener listener;

    public PayPassView(Context context) {
        this(context, null);
    }

    public PayPassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        LayoutInflater.from(context).inflate(R.layout.view_pay_pass, this, true);
        LinearLayout boxRow = findViewById(R.id.pay_pass_boxes);
        for (int i = 0; i < PASS_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(0xFF333333);
            box.setBackgroundResource(R.drawable.bg_pay_pass_box);
            // Equal weights over a zero width split the row into six equal boxes, each 44 dp high.
            boxRow.addView(box, new LayoutParams(0, dp(44), 1));
            boxes[i] = box;
        }
        // 数字键盘：4 行 3 列，1px 的间隙透出底色作分隔线
        LinearLayout keyboard = findViewById(R.id.pay_pass_keyboard);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            // A new 52 dp row starts at indices 0, 3, 6 and 9.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                keyboard.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(52)));
            }
            final String key = KEYS[i];
            TextView keyView = new TextView(context);
            keyView.setGravity(Gravity.CENTER);
            keyView.setText(key);
            keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, KEY_DELETE.equals(key) ? 16 : 22);
            keyView.setTextColor(0xFF333333);
            keyView.setBackgroundColor(key.isEmpty() ? 0xFFE0E0E0 : 0xFFFFFFFF);
            if (!key.isEmpty()) {
                keyView.setOnClickListener(v -> onKey(key));
            }
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(0, 1, 1, 0);
            row.addView(keyView, lp);
        }
        findViewById(R.id.pay_pass_close).setOnClickListener(v -> {
            // Close and forget taps are dropped until setPayClickListener has supplied a listener.
            if (listener != null) {
                listener.onPayClose();
            }
        });
        findViewById(R.id.pay_pass_forget).setOnClickListener(v -> {
            if (listener != null) {
                listener.onPayForget();
            }
        });
    }

    public void setPayClickListener(OnPayClickListener listener) {
        this.listener = listener;
    }

    private void onKey(String key) {
        // Delete on an empty buffer changes nothing but still redraws the boxes.
        if (KEY_DELETE.equals(key)) {
            if (pass.length() > 0) {
                pass.deleteCharAt(pass.length() - 1);
            }
        } else if (pass.length() < PASS_LENGTH) {
            pass.append(key);
        } else {
            // 已输满 6 位，删除后才能重输
            return;
        }
        for (int i = 0; i < PASS_LENGTH; i++) {
            // With "123" entered, boxes 0 to 2 show a dot and boxes 3 to 5 are blank.
            boxes[i].setText(i < pass.length() ? "●" : "");
        }
        // Fires only on the digit that fills the sixth place; deleting from six to five digits and
        // typing again fires it once more.
        if (!KEY_DELETE.equals(key) && pass.length() == PASS_LENGTH && listener != null) {
            listener.onPassFinish(pass.toString());
        }
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel: 44 dp at density 2.0 gives 88.5, which the cast turns into
        // 88.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnPayClickListener {
        void onPassFinish(String passContent);

        void onPayClose();

        void onPayForget();
    }
}
