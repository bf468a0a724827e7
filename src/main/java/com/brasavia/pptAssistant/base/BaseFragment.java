package com.brasavia.pptAssistant.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeData();
    }

    /**
     * Called right after initView(): subscribe to view models' LiveData here.
     */
    protected void observeData() {
    }
}
