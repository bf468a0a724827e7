/*
 * A base fragment that sets up a light status bar with dark icons through ImmersionBar. After the
 * parent has set up the view, onViewCreated looks up the title view by getTitleViewId and, when it
 * is found, pads that view below the status bar. Subclasses still supply the layout and the view
 * setup.
 */
package com.brasavia.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brasavia.common.R;
import com.gyf.immersionbar.ImmersionBar;

public abstract class CommonBaseFullScreenFragment extends CommonBaseFragment {
    protected ImmersionBar immersionBar;
    /**
     * The view that the status bar padding goes on; a subclass may name another.
     */
    protected int getTitleViewId() {
        return R.id.rl_title;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View titleView = view.findViewById(getTitleViewId());
        immersionBar = ImmersionBar.with(this);
        // Layouts without that id skip the padding but still get the bar setup below.
        if (titleView != null) {
            immersionBar.titleBar(titleView);
        }
        immersionBar
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true)
                .init();
    }

    protected boolean isImmersionEnabled() {
        return true;
    }

    @Override
    protected abstract int getLayoutId();

    @Override
    protected abstract void initView();
}
