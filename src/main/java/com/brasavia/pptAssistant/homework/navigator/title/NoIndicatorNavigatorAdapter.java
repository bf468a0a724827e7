/*
 * A title adapter that builds tabs exactly as the base adapter does but supplies no indicator, so
 * only titles are shown. Each constructor forwards to the matching base constructor.
 */
package com.brasavia.pptAssistant.homework.navigator.title;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class NoIndicatorNavigatorAdapter extends TitleNavigatorAdapter {
    public NoIndicatorNavigatorAdapter(@Nullable ViewPager viewPager, String[] titles) {
        super(viewPager, titles);
    }

    public NoIndicatorNavigatorAdapter(@Nullable ViewPager2 viewPager2, String[] titles) {
        super(viewPager2, titles);
    }

    public NoIndicatorNavigatorAdapter(String[] titles) {
        super(titles);
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null instead of an indicator view leaves the indicator empty.
        return null;
    }
}
