// Stand-in for SFragmentation (weikaiyun, JitPack), the AndroidX fork of Fragmentation: com.weikaiyun.fragmentation.SupportFragment,
// a stack fragment (start/pop/startForResult...) with SFragmentation's lazyInit/onVisible/onInvisible:
// lazyInit once when first shown, onVisible/onInvisible as it is shown (resumed, not hidden) or not; a fragment shown
// or hidden hands that on to its shown child fragments.
// getSupportDelegate() gives its delegate, whose isVisible() follows the same shown state.
package com.weikaiyun.fragmentation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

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
        dispatchShown(!hidden);
    }

    // as SFragmentation does, the change goes on to the child fragments that are shown themselves (a pager's current page)
    private void dispatchShown(boolean visible) {
        if (visible) {
            shown();
        } else {
            invisible();
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment && child.isResumed() && !child.isHidden()) ((SupportFragment) child).dispatchShown(visible);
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
