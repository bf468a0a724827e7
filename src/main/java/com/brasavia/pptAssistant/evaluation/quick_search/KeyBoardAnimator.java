/*
 * Fades and slides a view in or out along the Y axis, switching its visibility around the
 * animation. Both AnimatorSets are built once in the constructor from the view's measured height.
 * animate cancels the opposite set before starting the requested one, so a show and a hide can
 * interrupt each other without leaving the view in the wrong visibility.
 */
package com.brasavia.pptAssistant.evaluation.quick_search;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class KeyBoardAnimator {
    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;

    public KeyBoardAnimator(View view) {
        showAnimator = createAnimator(view, true);
        hideAnimator = createAnimator(view, false);
    }

    private AnimatorSet createAnimator(final View view, final boolean show) {
        // Measured once here, so later size changes do not alter the slide distance.
        int height = measureHeight(view);
        AnimatorSet animator = new AnimatorSet();
        animator.setInterpolator(new DecelerateInterpolator(2.0f));
        animator.playTogether(
                ObjectAnimator.ofFloat(
                        view, "alpha", show ? 0.0f : 1.0f, show ? 1.0f : 0.0f).setDuration(417),
                ObjectAnimator.ofFloat(
                        view, "translationY", show ? height : 0, show ? 0 : height).setDuration(
                        417));
        // The view is made VISIBLE at the start of a show so the fade-in can be seen, and GONE at
        // the end or cancel of a hide.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animation) {
                if (show) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                if (!show) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(final Animator animation) {
                if (!show) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(final Animator animation) {

            }
        });
        return animator;
    }

    private int measureHeight(final View view) {
        // UNSPECIFIED specs let the view report its natural height even while it is GONE and not
        // yet laid out.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredHeight();
    }

    /**
     * True while the hide animation runs; the view is set GONE only when it ends.
     */
    public boolean isHiding() {
        return hideAnimator.isRunning();
    }

    public void animate(boolean show) {
        if (show) {
            // Cancelling first matters: the cancelled hide sets GONE in its listener, and the
            // show's start then sets VISIBLE. In the other order the view would end up GONE.
            hideAnimator.cancel();
            showAnimator.start();
        } else {
            showAnimator.cancel();
            hideAnimator.start();
        }
    }
}
