package com.lt.zhongshangliancai.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lt.zhongshangliancai.R;

/**
 * Holds a screen's content and lays the loading, empty, error and bad-network states over it.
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
}
