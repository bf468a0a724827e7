package com.brasavia.pptAssistant.base;

import androidx.annotation.LayoutRes;

import com.brasavia.common.base.CommonBaseFragment;

/**
 * The app's stack fragment. Its layout is given to the constructor or by overriding getLayoutId().
 */
public abstract class BaseFragment extends CommonBaseFragment {
    @LayoutRes
    private final int layoutId;

    public BaseFragment() {
        this(0);
    }

    public BaseFragment(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }
}
