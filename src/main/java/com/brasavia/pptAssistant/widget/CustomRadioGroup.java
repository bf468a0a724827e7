/*
 * A row of SuperTextView buttons of which one is highlighted, built from a comma-separated XML
 * attribute or from setButtonCount. Each button's tag holds its index, which a click passes to
 * selectItem, to the listener and, when linked, to a ViewPager; the pager's page changes call
 * selectItem back, so both stay in step. The selection lives only in the buttons' selected flags,
 * which getSelectedPos reads back.
 */
package com.brasavia.pptAssistant.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.utils.CommonUtils;
import com.brasavia.pptAssistant.R;

import java.util.ArrayList;

/**
 * 单选的按钮组，可设置按钮个数
 */
public class CustomRadioGroup extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Used to create the buttons in setButtonCount.
     */
    private Context context;
    private ArrayList<SuperTextView> buttons = new ArrayList<>();
    /**
     * Fill of the selected button and text/border of unselected ones; compareColor below plays the
     * reverse role.
     */
    private int selectColor;
    private int compareColor;
    private float textSize;

    private OnButtonClickListener listener;
    private ViewPager viewPager;

    /**
     * Keeps the highlight on the pager's current page; it does not notify the listener.
     */
    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            selectItem(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * 按钮的监听回调
     */
    public interface OnButtonClickListener {

        /**
         * click
         *
         * @param index index
         * @param name  name
         */
        void onItemClick(int index, String name);

        /**
         * long click
         *
         * @param index index
         * @param name  name
         */
        void onItemLongClick(int index, String name);
    }

    public CustomRadioGroup(Context context) {
        super(context);
        init(context, null);
    }

    @SuppressWarnings("ConstantConditions")
    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @SuppressWarnings("ConstantConditions")
    public CustomRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // attrs may be null (first constructor), in which case every value falls back to its
        // default.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomRadioGroup);
        selectColor = ta.getColor(R.styleable.CustomRadioGroup_select_color, CommonUtils.getColorCompat(R.color.colorPrimary));
        compareColor = ta.getColor(R.styleable.CustomRadioGroup_compare_color, CommonUtils.getColorCompat(R.color.white));
        String xml_text = ta.getString(R.styleable.CustomRadioGroup_button_text);
        textSize = ta.getDimension(R.styleable.CustomRadioGroup_text_size, CommonUtils.dimenToPixelSize(R.dimen.sp_16));

        ta.recycle();
        if (xml_text != null) {
            // "A,B,C" gives three buttons, tagged 0, 1 and 2.
            String[] texts = xml_text.split(",");
            if (texts.length > 0)
                setButtonCount(texts);
        }
    }

    private void updateButtonStyle(SuperTextView buttonBase, int i, int count, boolean isSelected) {
        buttonBase.setSelected(isSelected);
        buttonBase.setSolid(isSelected ? selectColor : compareColor);
        // First button rounds its left corners and last its right, middle ones get corner 0, so
        // the row reads as one segmented shape; with one button only the first-button branch runs.
        if (i == 0) {
            buttonBase.setLeftBottomCornerEnable(true);
            buttonBase.setLeftTopCornerEnable(true);
        } else if (i == count - 1) {
            buttonBase.setRightBottomCornerEnable(true);
            buttonBase.setRightTopCornerEnable(true);
        } else {
            buttonBase.setCorner(0);
        }
        // Selected buttons drop the border; unselected ones get a 1 dp border in selectColor, set
        // in setButtonCount.
        if (isSelected) {
            buttonBase.setStrokeWidth(0);
        } else {
            buttonBase.setStrokeWidth(CommonUtils.dimenToPixelSize(R.dimen.dp_1));
        }
        buttonBase.setTextColor(isSelected ? compareColor : selectColor);
    }

    public void selectItem(int index) {
        // Out-of-range indexes, including -1, are ignored and leave the current highlight as it
        // is.
        if (index < 0 || index >= buttons.size()) return;
        for (int i = 0; i < buttons.size(); i++) {
            SuperTextView btym = buttons.get(i);
            updateButtonStyle(btym, i, buttons.size(), i == index);
        }
    }

    /**
     * 返回当前选中项
     */
    public int getSelectedPos() {
        for (int i = 0; i < buttons.size(); i++) {
            SuperTextView btym = buttons.get(i);
            if (btym.isSelected()) {
                return i;
            }
        }
        // -1 when nothing is selected, such as an empty group.
        return -1;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof TextView) {
            // The tag was set to the button's position in setButtonCount.
            int index = (int) v.getTag();
            selectItem(index);
            if (listener != null) {
                listener.onItemClick(index, ((TextView) v).getText().toString());
            }
            if (viewPager != null && viewPager.getAdapter() != null) {
                // Moves the pager only if the index exists in its adapter; the page change then
                // calls selectItem again with the same index.
                if (index >= 0 && index < viewPager.getAdapter().getCount()) {
                    viewPager.setCurrentItem(index, true);
                }
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v instanceof TextView) {
            int index = (int) v.getTag();
            if (listener != null) {
                listener.onItemLongClick(index, ((TextView) v).getText().toString());
            }
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    public void setButtonCount(String... texts) {
        // Rebuilding drops the old buttons and their views, and the first new button is selected;
        // with no texts nothing is selected.
        buttons.clear();
        removeAllViews();
        int padd = CommonUtils.dimenToPixelSize(R.dimen.dp_14);
        for (int i = 0; i < texts.length; i++) {
            SuperTextView buttonBase = new SuperTextView(context);
            buttonBase.setText(texts[i]);
            buttonBase.setPadding(padd, 0, padd, 0);
            buttonBase.setGravity(Gravity.CENTER);
            buttonBase.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            //高度铺满填充，宽度包裹
            buttonBase.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            //设置border的颜色
            buttonBase.setStrokeColor(selectColor);
            buttonBase.setTag(i);
            buttonBase.setCorner(CommonUtils.dimenToPixelSize(R.dimen.dp_6));
            buttonBase.setOnClickListener(this);
            buttonBase.setOnLongClickListener(this);
            buttons.add(buttonBase);
            addView(buttonBase);
        }
        selectItem(0);
    }

    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public void setupWithViewPager(@Nullable ViewPager element) {
        if (element == null) return;
        viewPager = element;
        if (pageListener != null) {
            // Removing before adding keeps a single registration when this is called more than
            // once for the same pager.
            viewPager.removeOnPageChangeListener(pageListener);
            viewPager.addOnPageChangeListener(pageListener);
        }
    }
}
