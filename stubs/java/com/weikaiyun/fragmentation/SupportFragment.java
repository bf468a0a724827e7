// Stand-in for SFragmentation (weikaiyun, JitPack), the AndroidX fork of Fragmentation: com.weikaiyun.fragmentation.SupportFragment,
// a stack fragment (start/pop/startForResult...) with SFragmentation's lazyInit/onVisible/onInvisible:
// lazyInit once when first shown, onVisible/onInvisible as it is shown (resumed, not hidden) or not.
// getSupportDelegate() gives its delegate, whose isVisible() follows the same shown state.
package com.weikaiyun.fragmentation;

import android.content.Context;

import androidx.annotation.NonNull;

public class SupportFragment extends me.yokeyword.fragmentation.SupportFragment implements ISupportFragment {

    protected SupportActivity _mActivity;

    private boolean isLoaded;

    private final SupportFragmentDelegate supportDelegate = new SupportFragmentDelegate();

    public SupportFragmentDelegate getSupportDelegate() {
        return supportDelegate;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        _mActivity = getActivity() instanceof SupportActivity ? (SupportActivity) getActivity() : null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) shown();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) invisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isResumed()) return;
        if (hidden) {
            invisible();
        } else {
            shown();
        }
    }

    private void shown() {
        if (!isLoaded) {
            isLoaded = true;
            lazyInit();
        }
        supportDelegate.setVisible(true);
        onVisible();
    }

    private void invisible() {
        supportDelegate.setVisible(false);
        onInvisible();
    }

    @Override
    public void onDestroy() {
        isLoaded = false;
        super.onDestroy();
    }

    @Override
    public void lazyInit() {
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }
}
