package com.brasavia.pptAssistant.helper;

import com.brasavia.pptAssistant.R;
import com.weikaiyun.fragmentation.animation.FragmentAnimator;

/**
 * The fragment transitions of the app's screens.
 */
public final class FragmentAnimators {

    private FragmentAnimators() {
    }

    /**
     * A started fragment slides in from the right and pushes the current one out to the left;
     * going back slides them the other way.
     */
    public static FragmentAnimator horizontalAnimator() {
        return new FragmentAnimator(R.anim.push_left_in, R.anim.push_left_out, R.anim.push_right_in, R.anim.push_right_out);
    }
}
