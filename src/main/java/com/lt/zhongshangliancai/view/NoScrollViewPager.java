/*
 * Pages change only from code: both touch hooks return false, so the pager never turns a page on a
 * swipe, and setCurrentItem(int) jumps without animating.
 */
package com.lt.zhongshangliancai.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 禁止手势滑动的 ViewPager：触摸事件既不拦截也不处理，交给子 View；
 * 页面只能通过 setCurrentItem 切换（底部导航、TabLayout）。
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * 直接跳到目标页，不做滑动动画。
     */
    @Override
    public void setCurrentItem(int item) {
        // Only this overload is redirected; callers of setCurrentItem(item, true) still get a
        // smooth scroll.
        super.setCurrentItem(item, false);
    }
}
