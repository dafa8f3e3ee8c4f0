package com.lt.zhongshangliancai.base;

/**
 * Base of the tab fragments that load when they are shown: the subclasses track visibility
 * themselves and mark isPrepared once resumed.
 */
public abstract class LazyFragment extends BaseFragment {

    protected boolean isPrepared;

    /** Sets the hosting screen's status bar, see BaseActivity.setStatus. */
    public void setStatus(boolean translucent, boolean darkFont) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setStatus(translucent, darkFont);
        }
    }
}
