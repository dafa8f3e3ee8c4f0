package com.lt.zhongshangliancai.base;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lt.zhongshangliancai.R;

/**
 * Holds a screen's content and lays the loading, empty, error and bad-network states over it. When
 * the content has its own pull-to-refresh list (id refresh), the states cover that list only, so
 * the controls around it (a period or region filter) stay in reach.
 */
public class StateLayout extends FrameLayout {

    private View mState;
    private ProgressBar mProgress;
    private ImageView mIcon;
    private TextView mText;

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void ensureStateView() {
        if (mState == null) {
            mState = LayoutInflater.from(getContext()).inflate(R.layout.base_state, this, false);
            mProgress = mState.findViewById(R.id.base_state_progress);
            mIcon = mState.findViewById(R.id.base_state_icon);
            mText = mState.findViewById(R.id.base_state_text);
            addView(mState);
        }
        mState.bringToFront();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View list = mState == null ? null : ownList(this);
        if (list != null && list.getVisibility() == VISIBLE) {
            Rect area = new Rect(0, 0, list.getWidth(), list.getHeight());
            offsetDescendantRectToMyCoords(list, area);
            mState.measure(MeasureSpec.makeMeasureSpec(area.width(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(area.height(), MeasureSpec.EXACTLY));
            mState.layout(area.left, area.top, area.right, area.bottom);
        }
    }

    /** The first view with id refresh under group, not looking into nested screens' StateLayouts. */
    private View ownList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child == mState || child instanceof StateLayout) {
                continue;
            }
            if (child.getId() == R.id.refresh) {
                return child;
            }
            View found = child instanceof ViewGroup ? ownList((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Shows the spinner over the content and clears an empty or error state left by a past load. */
    public void startLoading() {
        ensureStateView();
        mState.setVisibility(VISIBLE);
        mState.setBackgroundColor(0);
        mState.setOnClickListener(null);
        mState.setClickable(false);
        mProgress.setVisibility(VISIBLE);
        mIcon.setVisibility(GONE);
        mText.setVisibility(GONE);
    }

    /** Hides the spinner; an empty or error state shown meanwhile stays. */
    public void stopLoading() {
        if (mState == null) {
            return;
        }
        mProgress.setVisibility(GONE);
        if (mText.getVisibility() != VISIBLE) {
            mState.setVisibility(GONE);
        }
    }

    /** Covers the content with a message (and an icon, if given); a tap runs retry. */
    public void showState(String text, Drawable icon, OnClickListener retry) {
        ensureStateView();
        mState.setVisibility(VISIBLE);
        mState.setBackgroundColor(0xFFFFFFFF);
        mProgress.setVisibility(GONE);
        mIcon.setVisibility(icon == null ? GONE : VISIBLE);
        mIcon.setImageDrawable(icon);
        mText.setVisibility(VISIBLE);
        mText.setText(text);
        mState.setOnClickListener(retry);
    }

    /** The server's refusal (or a plain failure text) over the content; a tap runs retry. */
    public void showLoadError(String text, OnClickListener retry) {
        showState(TextUtils.isEmpty(text) ? "加载失败，点击重试" : text, null, retry);
    }

    public void showBadNetwork(OnClickListener retry) {
        showState("网络连接失败，点击重试", null, retry);
    }
}
