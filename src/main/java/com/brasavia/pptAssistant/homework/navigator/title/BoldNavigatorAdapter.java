/*
 * A title adapter variant whose tabs turn bold and move from the sp_14 to the sp_15 dimension when
 * selected. It uses text_black_666 and text_black_333 as the normal and selected colors instead of
 * the theme color. It keeps the base adapter's indicator, listener list and pager fields, and
 * replaces only how each title view is built.
 */
package com.brasavia.pptAssistant.homework.navigator.title;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.brasavia.common.utils.CommonUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.navigator.SizeChangePagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BoldNavigatorAdapter extends TitleNavigatorAdapter {
    public BoldNavigatorAdapter(@Nullable ViewPager viewPager, String[] titles) {
        super(viewPager, titles);
    }

    public BoldNavigatorAdapter(@Nullable ViewPager2 viewPager2, String[] titles) {
        super(viewPager2, titles);
    }

    public BoldNavigatorAdapter(String[] titles) {
        super(titles);
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // hasPager picks the title's mode. With a pager, scroll callbacks restyle the title;
        // without one, selection callbacks do.
        SizeChangePagerTitleView pagerTitleView = new SizeChangePagerTitleView(context, hasPager);
        pagerTitleView.setChangeBold(true);
        pagerTitleView.setNormalColor(context.getResources().getColor(R.color.text_black_666));
        pagerTitleView.setSelectedColor(context.getResources().getColor(R.color.text_black_333));
        pagerTitleView.setText(titles[index]);
        // A pixel size passes through setTextSize unchanged and becomes the normal size. The
        // selected size set next must also be in pixels.
        pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dimenToPixelSize(R.dimen.sp_14));
        pagerTitleView.setSelectedTextSize(CommonUtils.dimenToPixelSize(R.dimen.sp_15));
        pagerTitleView.setOnClickListener(view -> {
            try {
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
                // Runs even when viewPager is null, so listeners still hear of the click when no
                // pager is attached.
                dispatchItemSelected(index);
            } catch (Exception e) {
            }
        });
        return pagerTitleView;
    }
}
