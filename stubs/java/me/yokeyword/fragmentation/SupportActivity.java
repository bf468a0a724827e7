// Stand-in for Fragmentation (YoKeyword, fragmentationx, JitPack): me.yokeyword.fragmentation.SupportActivity,
// an activity that loads a root fragment and starts/pops fragments on its stack; back presses go to the
// active fragment first, then onBackPressedSupport pops the stack or finishes.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {

    private FragmentAnimator mFragmentAnimator;

    public FragmentAnimator getFragmentAnimator() {
        return mFragmentAnimator;
    }

    /** Animations for the fragment transactions started from now on. */
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mFragmentAnimator = fragmentAnimator;
    }

    @Override
    public void onBackPressed() {
        if (!SupportHelper.dispatchBackPressedEvent(SupportHelper.getActiveFragment(getSupportFragmentManager()))) {
            onBackPressedSupport();
        }
    }

    /** Pops the stack while it holds more than its root, else finishes the activity. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    public void post(Runnable runnable) {
        TransactionDelegate.HANDLER.post(runnable);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        TransactionDelegate.loadRoot(getSupportFragmentManager(), containerId, toFragment, true);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        TransactionDelegate.loadMultipleRoot(getSupportFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        TransactionDelegate.showHide(getSupportFragmentManager(), showFragment, hideFragment);
    }

    public void start(ISupportFragment toFragment) {
        TransactionDelegate.start(getSupportFragmentManager(), (Fragment) getTopFragment(), toFragment, -1,
                ISupportFragment.STANDARD);
    }

    public void pop() {
        TransactionDelegate.pop(getSupportFragmentManager());
    }

    public ISupportFragment getTopFragment() {
        return SupportHelper.getTopFragment(getSupportFragmentManager());
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }
}
