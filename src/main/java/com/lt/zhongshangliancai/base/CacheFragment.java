package com.lt.zhongshangliancai.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps its view when a pager destroys it, so a page shown again keeps its list and position:
 * the view is made, bound and initialised once.
 */
public abstract class CacheFragment extends BaseFragment {

    private View mCachedView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mCachedView != null) {
            if (mCachedView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mCachedView.getParent()).removeView(mCachedView);
            }
            return mCachedView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (mCachedView == null) {
            mCachedView = view;
            super.onViewCreated(view, savedInstanceState);
        }
    }
}
