// Stand-in for Fragmentation (YoKeyword, fragmentationx, JitPack): me.yokeyword.fragmentation.SupportFragment,
// a fragment that starts/pops fragments on its own stack, gets back presses first, gets results of
// startForResult, and is told when it becomes visible (onSupportVisible, onLazyInitView the first time).
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment implements ISupportFragment {

    protected SupportActivity _mActivity;

    private boolean supportVisible;
    private boolean lazyInitDone;
    private Bundle savedState;
    Bundle newBundle;

    private int requestCode = -1;
    private int resultCode = RESULT_CANCELED;
    private Bundle resultData;
    private Fragment resultTarget;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The library throws a RuntimeException when the host activity is not a support activity;
        // this stub just leaves _mActivity null.
        _mActivity = getActivity() instanceof SupportActivity ? (SupportActivity) getActivity() : null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.post(() -> {
            // The library calls onEnterAnimationEnd when the enter animation finishes; this stub
            // calls it on the next post to the view, whatever the animation.
            if (isAdded()) onEnterAnimationEnd(savedInstanceState);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && getUserVisibleHint() && isParentSupportVisible()) dispatchSupportVisible(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) dispatchSupportVisible(!hidden && getUserVisibleHint() && isParentSupportVisible());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) dispatchSupportVisible(isVisibleToUser && !isHidden() && isParentSupportVisible());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRemoving() && resultTarget instanceof ISupportFragment) {
            final ISupportFragment target = (ISupportFragment) resultTarget;
            final int request = requestCode, result = resultCode;
            final Bundle data = resultData;
            resultTarget = null;
            TransactionDelegate.HANDLER.post(() -> {
                if (((Fragment) target).isAdded()) target.onFragmentResult(request, result, data);
            });
        }
    }

    private boolean isParentSupportVisible() {
        Fragment parent = getParentFragment();
        return !(parent instanceof SupportFragment) || ((SupportFragment) parent).isSupportVisible();
    }

    private void dispatchSupportVisible(boolean visible) {
        if (visible == supportVisible) return;
        supportVisible = visible;
        if (visible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                onLazyInitView(savedState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (!isAdded()) return;
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment && child.isResumed() && !child.isHidden() && child.getUserVisibleHint()) {
                ((SupportFragment) child).dispatchSupportVisible(visible);
            }
        }
    }

    private boolean isSupportVisible() {
        return supportVisible;
    }

    void setResultRecord(int requestCode, Fragment target) {
        this.requestCode = requestCode;
        this.resultTarget = target;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    /** Like Activity.setResult: delivered to the starter's onFragmentResult when this fragment is popped. */
    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    @Override
    public void onNewBundle(Bundle args) {
    }

    @Override
    public void putNewBundle(Bundle newBundle) {
        this.newBundle = newBundle;
    }

    /** @return true if the back press is consumed here */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    /**
     * The library queues this runnable behind its pending fragment transactions; this stub only
     * posts it to the main-thread handler.
     */
    public void post(Runnable runnable) {
        TransactionDelegate.HANDLER.post(runnable);
    }

    protected void hideSoftInput() {
        View view = getActivity() == null ? null : getActivity().getCurrentFocus();
        SupportHelper.hideSoftInput(view != null ? view : getView());
    }

    protected void showSoftInput(View view) {
        SupportHelper.showSoftInput(view);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        TransactionDelegate.loadRoot(getChildFragmentManager(), containerId, toFragment, true);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        TransactionDelegate.loadMultipleRoot(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        TransactionDelegate.showHide(getChildFragmentManager(), showFragment, hideFragment);
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        TransactionDelegate.start(getParentFragmentManager(), this, toFragment, -1, launchMode);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        TransactionDelegate.start(getParentFragmentManager(), this, toFragment, requestCode, STANDARD);
    }

    public void startWithPop(ISupportFragment toFragment) {
        TransactionDelegate.startWithPop(getParentFragmentManager(), this, toFragment);
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        TransactionDelegate.startWithPopTo(getParentFragmentManager(), this, toFragment, targetFragmentClass, includeTargetFragment);
    }

    public void pop() {
        TransactionDelegate.pop(getParentFragmentManager());
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(targetFragmentClass, includeTargetFragment, null);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        TransactionDelegate.popTo(getParentFragmentManager(), targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public ISupportFragment getTopFragment() {
        return SupportHelper.getTopFragment(getParentFragmentManager());
    }

    public ISupportFragment getPreFragment() {
        return SupportHelper.getPreFragment(this);
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getParentFragmentManager(), fragmentClass);
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getChildFragmentManager(), fragmentClass);
    }
}
