package com.brasavia.pptAssistant.homework.navigator;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class CommonLinePagerIndicator extends LinePagerIndicator {
    private boolean followPage;

    public CommonLinePagerIndicator(Context context) {
        this(context, true);
    }

    public CommonLinePagerIndicator(Context context, boolean followPage) {
        super(context);
        this.followPage = followPage;
    }

    @Override
    public void onPageSelected(int position) {
        // With followPage true, selection is ignored here and the line moves only with scroll
        // callbacks; otherwise it jumps straight to the given position at zero offset.
        if (!followPage) {
            super.onPageScrolled(position, 0, 0);
        }
    }
}
