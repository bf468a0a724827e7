/*
 * Supplies MagicIndicator's common navigator with one title view per string and a rounded line
 * indicator. Title clicks are routed to an optional ViewPager or ViewPager2 and to a list of
 * select listeners. The constructor chosen sets hasPager, which tells both the indicator and each
 * title whether to follow pager scroll callbacks or to react to direct selection calls. The static
 * helpers wire pager events into a MagicIndicator; without a pager, attachIndicator feeds listener
 * notifications to it instead. Title clicks and selectItem take the same path: move whichever
 * pager is set, then call dispatchItemSelected.
 */
package com.brasavia.pptAssistant.homework.navigator.title;

import android.content.Context;
import android.text.TextPaint;
import android.util.TypedValue;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.brasavia.common.utils.CommonUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.navigator.CommonLinePagerIndicator;
import com.brasavia.pptAssistant.homework.navigator.SizeChangePagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class TitleNavigatorAdapter extends CommonNavigatorAdapter {
    /**
     * Set only by the ViewPager2 constructor. Both pager fields stay null with the titles-only
     * constructor.
     */
    protected ViewPager2 viewPager2;
    @Nullable
    protected ViewPager viewPager;
    protected String[] titles;
    /**
     * True for either pager constructor even when the pager passed is null. It is handed to the
     * indicator and to every title view to choose their mode.
     */
    protected boolean hasPager;
    /**
     * Read each time getIndicator builds an indicator, so setIndicatorColorRes must be called
     * before the navigator asks for one.
     */
    @ColorRes
    private int indicatorColorRes = R.color.main_color;
    /**
     * Created on the first add. Null means no listener has ever been added.
     */
    private List<OnItemSelectListener> listeners;

    public TitleNavigatorAdapter(@Nullable ViewPager viewPager, String[] titles) {
        this.titles = titles;
        this.viewPager = viewPager;
        hasPager = true;
    }

    public TitleNavigatorAdapter(@Nullable ViewPager2 viewPager2, String[] titles) {
        this.titles = titles;
        this.viewPager2 = viewPager2;
        hasPager = true;
    }

    public TitleNavigatorAdapter(String[] titles) {
        this.titles = titles;
        hasPager = false;
    }

    public static void bindViewPager(MagicIndicator magicIndicator, ViewPager viewPager) {
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Forwards all three ViewPager2 callbacks unchanged. The callback object is not kept, so this
     * class cannot unregister it, and each call registers another one.
     */
    public static void bindViewPager2(MagicIndicator magicIndicator, ViewPager2 viewPager2) {
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * For use without a pager. Every dispatched index goes to the indicator's onPageSelected,
     * which is what moves an indicator that does not follow the page.
     */
    public static void attachIndicator(MagicIndicator magicIndicator, TitleNavigatorAdapter adapter) {
        adapter.addOnItemSelectListener(magicIndicator::onPageSelected);
    }

    private float measureMaxTextWidth(TextPaint paint) {
        float textMaxWidth = 0f;
        for (String title : titles) {
            float textWidth = paint.measureText(title);
            if (textWidth > textMaxWidth) {
                textMaxWidth = textWidth;
            }
        }
        return textMaxWidth;
    }

    @Override
    public int getCount() {
        // Also the number of title views the navigator requests, so titles must be non-null.
        return titles.length;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new CommonLinePagerIndicator(context, hasPager);
        indicator.setColors(context.getResources().getColor(indicatorColorRes));
        indicator.setMode(1);
        indicator.setLineHeight(CommonUtils.dimenToPixelSize(R.dimen.dp_3));
        indicator.setRoundRadius(CommonUtils.dimenToPixelSize(R.dimen.dp_2));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SizeChangePagerTitleView pagerTitleView = new SizeChangePagerTitleView(context, hasPager);
        pagerTitleView.setNormalColor(context.getResources().getColor(R.color.text_black_666));
        // The selected color comes from the current theme, while the normal color is a fixed
        // resource.
        pagerTitleView.setSelectedColor(CommonUtils.getThemePrimaryColor(context));
        pagerTitleView.setText(titles[index]);
        pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dimenToPixelSize(R.dimen.sp_14));
        pagerTitleView.setOnClickListener(view -> {
            try {
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
                if (viewPager2 != null) {
                    viewPager2.setCurrentItem(index);
                }
                // Runs after any pager move, so listeners are told of the click whether or not a
                // pager exists.
                dispatchItemSelected(index);
            } catch (Exception e) {
            }
        });
        return pagerTitleView;
    }

    public void addOnItemSelectListener(OnItemSelectListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // Duplicates are kept, so a listener added twice is notified twice per selection.
        listeners.add(listener);
    }

    public void clearListeners() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    protected void dispatchItemSelected(int index) {
        if (listeners != null) {
            int size = listeners.size();
            // The size is read once before the loop, and listeners are called in the order they
            // were added. Null entries are skipped.
            for (int i = 0; i < size; i++) {
                OnItemSelectListener listener = listeners.get(i);
                if (listener != null) {
                    listener.onItemSelected(index);
                }
            }
        }
    }

    /**
     * Moves the ViewPager or ViewPager2 when present, then notifies listeners with the same index,
     * as a title click does.
     */
    public void selectItem(int item) {
        if (viewPager != null) {
            viewPager.setCurrentItem(item);
        }
        if (viewPager2 != null) {
            viewPager2.setCurrentItem(item);
        }
        dispatchItemSelected(item);
    }

    public void removeOnItemSelectListener(@NonNull OnItemSelectListener listener) {
        if (listeners != null) {
            // List.remove drops only the first equal entry, so a listener added twice stays
            // registered once.
            listeners.remove(listener);
        }
    }

    public void setIndicatorColorRes(@ColorRes int indicatorColorRes) {
        this.indicatorColorRes = indicatorColorRes;
    }

    /**
     * Receives the tab index that was clicked or passed to selectItem.
     */
    public interface OnItemSelectListener {
        void onItemSelected(int item);
    }
}
