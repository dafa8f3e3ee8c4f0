package com.lt.zhongshangliancai.utils;

import com.lt.zhongshangliancai.GlobalFun;

public class SizeUtils {

    /** dp to px with the app's display density. */
    public static int dp2px(float dpValue) {
        float scale = GlobalFun.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
