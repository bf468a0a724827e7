/*
 * A pager tab title that grows, and can turn bold, when selected, built on the library's
 * color-transition title. The constructor's changeColor flag fixes the mode. When it is true, the
 * scroll callbacks onEnter and onLeave switch size and boldness, and the superclass handles color.
 * When it is false, onSelected and onDeselected switch size, boldness and color at once. Both
 * paths go through applyStyle.
 */
package com.brasavia.pptAssistant.homework.navigator;

import android.content.Context;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class SizeChangePagerTitleView extends ColorTransitionPagerTitleView {
    /**
     * Pixel size recorded by setTextSize. It stays 0 until that is called, so call setTextSize
     * before any styling happens.
     */
    private float normalTextSize;
    /**
     * Pixel size for the selected state. A value of 0 means unset, and applyStyle then leaves the
     * text size alone.
     */
    private float selectedTextSize;
    private boolean changeBold = false;
    private boolean changeColor;

    public SizeChangePagerTitleView(Context context) {
        this(context, true);
    }

    public SizeChangePagerTitleView(Context context, boolean changeColor) {
        super(context);
        this.changeColor = changeColor;
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (!changeColor) {
            applyStyle(false, true);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (!changeColor) {
            applyStyle(true, true);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) { // 进入
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Any positive fraction switches fully to the selected style at once. For example, 0.1
        // entered already gives the whole selected size, while 0 changes nothing.
        if (enterPercent > 0) {
            applyStyle(true, false);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) { // 离开
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        if (leavePercent > 0) {
            applyStyle(false, false);
        }
    }

    private void applyStyle(boolean isSelected, boolean updateColor) {
        if (selectedTextSize != 0) {
            float textSize = isSelected ? selectedTextSize : normalTextSize;
            // Calls super to skip the override below, which would otherwise overwrite
            // normalTextSize with the selected size.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        if (changeBold) {
            getPaint().setFakeBoldText(isSelected);
        }
        if (updateColor) {
            setTextColor(isSelected ? mSelectedColor : mNormalColor);
        }
    }

    public float getSelectedTextSize() {
        return selectedTextSize;
    }

    public void setChangeBold(boolean changeBold) {
        this.changeBold = changeBold;
    }

    public void setSelectedTextSize(float selectedTextSize) {
        this.selectedTextSize = selectedTextSize;
    }

    @Override
    public void setTextSize(int unit, float size) {
        // Converts any unit to pixels and stores the result as the normal size. For example, 14 sp
        // where one sp is 2 px gives 28 px.
        float newSize = TypedValue.applyDimension(unit, size,
                getResources().getDisplayMetrics());
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
        normalTextSize = newSize;
    }
}
