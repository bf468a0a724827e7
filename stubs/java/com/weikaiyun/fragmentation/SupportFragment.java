// Stand-in for SFragmentation (weikaiyun, JitPack), the AndroidX fork of Fragmentation: com.weikaiyun.fragmentation.SupportFragment,
// a stack fragment (start/pop/startForResult...) with SFragmentation's lazyInit/onVisible/onInvisible:
// lazyInit once when first shown, onVisible/onInvisible as it is shown (resumed, not hidden) or not.
package com.weikaiyun.fragmentation;

import android.content.Context;

import androidx.annotation.NonNull;

public class SupportFragment extends me.yokeyword.fragmentation.SupportFragment implements ISupportFragment {

    protected SupportActivity _mActivity;

    private boolean isLoaded;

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
        if (!isHidden()) onInvisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isResumed()) return;
        if (hidden) {
            onInvisible();
        } else {
            shown();
        }
    }

    private void shown() {
        if (!isLoaded) {
            isLoaded = true;
            lazyInit();
        }
        onVisible();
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
