package com.brasavia.pptAssistant.evaluation;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.brasavia.common.utils.CommonUtils;
import com.brasavia.pptAssistant.R;

/**
 * Plays the score just given to a student or group row: its tv_score floats up out of the row
 * (a praise) or drops into it (a criticism) and fades away.
 */
public class EvaluationScoreAnimator {

    public void playScoreAnimation(View root, boolean isAdd, boolean isGroup) {
        View scoreView = root.findViewById(R.id.tv_score);
        // group rows are lower than the student tiles, so the score travels a shorter way
        float distance = CommonUtils.dimenToPixelSize(isGroup ? R.dimen.dp_20 : R.dimen.dp_40);
        AnimationSet animation = new AnimationSet(true);
        animation.addAnimation(new TranslateAnimation(0, 0, isAdd ? 0 : -distance, isAdd ? -distance : 0));
        animation.addAnimation(new AlphaAnimation(1f, 0f));
        animation.setDuration(1200);
        // the faded end state is kept, so the score is gone once played
        animation.setFillAfter(true);
        scoreView.setVisibility(View.VISIBLE);
        scoreView.startAnimation(animation);
    }
}
