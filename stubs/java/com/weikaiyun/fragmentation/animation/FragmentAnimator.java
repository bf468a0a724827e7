// Stand-in for SFragmentation (weikaiyun, JitPack), the AndroidX fork of Fragmentation: com.weikaiyun.fragmentation.animation.FragmentAnimator,
// the enter/exit/pop-enter/pop-exit animation resources that SupportActivity.setFragmentAnimator applies.
package com.weikaiyun.fragmentation.animation;

public class FragmentAnimator extends me.yokeyword.fragmentation.anim.FragmentAnimator {

    public FragmentAnimator() {
    }

    public FragmentAnimator(int enter, int exit) {
        super(enter, exit);
    }

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        super(enter, exit, popEnter, popExit);
    }
}
