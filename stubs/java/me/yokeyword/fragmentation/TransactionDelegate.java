// Stand-in for Fragmentation (YoKeyword, fragmentationx, JitPack): the fragment transactions behind start/pop/loadRootFragment,
// done with androidx FragmentManager: each started fragment is added over the one that started it (which is
// hidden) and put on the back stack under its class name.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

final class TransactionDelegate {
    private static final String TAG = "Fragmentation";
    static final String ARG_CONTAINER = "fragmentation_arg_container";
    static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private TransactionDelegate() {
    }

    private static String tagOf(Fragment fragment) {
        return fragment.getClass().getName();
    }

    private static void putContainer(Fragment fragment, int containerId) {
        if (fragment.isAdded()) return;
        Bundle args = fragment.getArguments();
        if (args == null) args = new Bundle();
        args.putInt(ARG_CONTAINER, containerId);
        fragment.setArguments(args);
    }

    private static int containerOf(Fragment fragment) {
        Bundle args = fragment.getArguments();
        int id = args == null ? 0 : args.getInt(ARG_CONTAINER, 0);
        return id != 0 ? id : fragment.getId();
    }

    private static void animate(FragmentTransaction ft, Activity activity) {
        FragmentAnimator animator = activity instanceof SupportActivity ? ((SupportActivity) activity).getFragmentAnimator() : null;
        // With no animator set, this stub adds no custom animations, whereas the library falls
        // back to its default vertical animator.
        if (animator != null) {
            ft.setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getPopEnter(), animator.getPopExit());
        }
    }

    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment toFragment, boolean addToBackStack) {
        Fragment to = (Fragment) toFragment;
        putContainer(to, containerId);
        FragmentTransaction ft = fm.beginTransaction().add(containerId, to, tagOf(to));
        if (addToBackStack) ft.addToBackStack(tagOf(to));
        ft.commitAllowingStateLoss();
    }

    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment to = (Fragment) toFragments[i];
            putContainer(to, containerId);
            ft.add(containerId, to, tagOf(to));
            if (i != showPosition) ft.hide(to);
        }
        ft.commitAllowingStateLoss();
    }

    static void showHide(FragmentManager fm, ISupportFragment showFragment, ISupportFragment hideFragment) {
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) showFragment);
        if (hideFragment != null) {
            if (hideFragment != showFragment) ft.hide((Fragment) hideFragment);
        } else {
            for (Fragment fragment : fm.getFragments()) {
                if (fragment != showFragment && fragment instanceof ISupportFragment) ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** Adds toFragment over from (hidden) on from's manager; SINGLETOP/SINGLETASK reuse an instance on the stack. */
    static void start(FragmentManager fm, Fragment from, ISupportFragment toFragment, int requestCode, int launchMode) {
        Fragment to = (Fragment) toFragment;
        if (from == null) {
            Log.e(TAG, "start(" + tagOf(to) + "): there is no fragment to start it from");
            return;
        }
        if (launchMode == ISupportFragment.SINGLETOP || launchMode == ISupportFragment.SINGLETASK) {
            final Fragment existing = (Fragment) SupportHelper.findFragment(fm, (Class) to.getClass());
            if (existing != null && (launchMode == ISupportFragment.SINGLETASK || existing == from)) {
                if (existing != from) popTo(fm, existing.getClass(), false, null);
                // the instance on the stack gets the new fragment's arguments, with any bundle put on it
                final Bundle newBundle = to.getArguments() != null ? new Bundle(to.getArguments()) : new Bundle();
                if (to instanceof SupportFragment && ((SupportFragment) to).newBundle != null) newBundle.putAll(((SupportFragment) to).newBundle);
                HANDLER.post(() -> ((ISupportFragment) existing).onNewBundle(newBundle));
                return;
            }
        }
        if (requestCode >= 0 && to instanceof SupportFragment) {
            ((SupportFragment) to).setResultRecord(requestCode, from);
        }
        int containerId = containerOf(from);
        putContainer(to, containerId);
        FragmentTransaction ft = fm.beginTransaction();
        animate(ft, from.getActivity());
        ft.add(containerId, to, tagOf(to)).hide(from).addToBackStack(tagOf(to)).commitAllowingStateLoss();
    }

    /** Pops from (and anything above it), then starts toFragment over the new top. */
    static void startWithPop(FragmentManager fm, Fragment from, ISupportFragment toFragment) {
        int containerId = containerOf(from);
        popTo(fm, from.getClass(), true, null);
        startOnTop(fm, containerId, toFragment);
    }

    static void startWithPopTo(FragmentManager fm, Fragment from, ISupportFragment toFragment, Class<?> targetFragmentClass,
                               boolean includeTargetFragment) {
        int containerId = containerOf(from);
        popTo(fm, targetFragmentClass, includeTargetFragment, null);
        startOnTop(fm, containerId, toFragment);
    }

    private static void startOnTop(FragmentManager fm, int containerId, ISupportFragment toFragment) {
        ISupportFragment top = SupportHelper.getTopFragment(fm);
        if (top != null) {
            start(fm, (Fragment) top, toFragment, -1, ISupportFragment.STANDARD);
        } else {
            loadRoot(fm, containerId, toFragment, true);
        }
    }

    static void pop(FragmentManager fm) {
        if (fm.getBackStackEntryCount() > 0 && !fm.isStateSaved()) fm.popBackStack();
    }

    static void popTo(FragmentManager fm, Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPop) {
        if (fm.isStateSaved()) return;
        boolean popped = fm.popBackStackImmediate(targetFragmentClass.getName(),
                includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        if (!popped) Log.w(TAG, "popTo: " + targetFragmentClass.getName() + " is not on the back stack");
        if (afterPop != null) afterPop.run();
    }
}
