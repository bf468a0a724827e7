/*
 * Vertical index bar that draws a column of letters and reports the letter under the finger.
 * onMeasure sizes the bar from the letter count unless the height is exact. onDraw splits the
 * height into equal cells and highlights choosePosition. Touches map y to a cell index, then
 * update the highlight, the optional preview TextView and the listener. setChoose moves the
 * highlight from outside.
 */
package com.brasavia.pptAssistant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brasavia.common.utils.CommonUtils;
import com.brasavia.pptAssistant.R;

/**
 * 自定义索引条
 */
public class SiderBar extends View {

    // 供外部设置的显示Letter的TextView
    protected TextView textView;
    // 触摸事件
    protected OnTouchingLetterChangedListener listener;
    //索引条每个item之间的间隔
    private float lineSpacing = CommonUtils.dimenToPixelSize(R.dimen.dp_5);
    // 需要显示的字母表数组
    public String[] letters=new String[]{};
    // 控件高度
    protected int viewHeight;
    // 字体水平偏移
    private float horizontalOffset = CommonUtils.dimenToPixelSize(R.dimen.dp_10);
    // 选择的位置
    protected int choosePosition = 0;
    // 画笔
    protected Paint paint = new Paint();
    protected Context context;

    public SiderBar(Context context) {
        super(context);
        this.context = context;
    }


    public SiderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SiderBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Reapplies the colour, bold typeface and 14sp size. onDraw needs this before every letter
     * because paint.reset() wipes these settings after each draw, and measuring needs it so the
     * text metrics match what is drawn.
     */
    private void initPaint() {
        paint.setAntiAlias(true);
        setColor(CommonUtils.getColorCompat(R.color.text_black_666));
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(CommonUtils.dimenToPixelSize(R.dimen.sp_14));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();//控件的高
        int width =getWidth(); // 控件的宽

        //根据当前控件的高度确定每个 letter item之间的间距
        float cellHeight = getViewHeight() * 1.0f / letters.length;
        for (int i = 0; i < letters.length; i++) {
            // The cell's bottom edge is the baseline: a 520 px view with 26 letters has 20 px
            // cells, so letter 0 sits at y 20 and letter 25 at y 520. Drawing stops at the first
            // baseline below the height.
            float yPos = cellHeight * i + cellHeight;
            if(yPos>height){
                return;
            }
            initPaint();
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(letters[i]) / 2 + horizontalOffset;
            // The selected letter overrides the colour just set and adds fake bold; reset()
            // afterwards keeps this from reaching the next letter.
            if (i == choosePosition) {
                //选中的字母高亮加粗显示
                setColor(CommonUtils.getColorCompat(R.color.main_color));
                setFakeBoldText(true);
            }
            canvas.drawText(letters[i], xPos, yPos, paint);
            paint.reset();// 重置画笔
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // The action is compared unmasked, so only a plain ACTION_UP hides the preview; down,
        // move, cancel and multi-touch actions all take the default branch.
        final int action = event.getAction();
        final float y = event.getY();// 点击y坐标
        final int oldChoose = choosePosition;
        final OnTouchingLetterChangedListener listener = this.listener;
        //点击y坐标所占总高度的比例*letters数组的长度就等于点击letters中的个数.
        final int position =(int)((y / getViewHeight()) * letters.length) ;

        switch (action) {
            case MotionEvent.ACTION_UP:
                invalidate();
                if (textView != null) {
                    textView.setVisibility(INVISIBLE);
                }
                break;

            default:
                // Acts only when the index changes, so the listener fires once per new letter.
                // Example: height 520, 26 letters and y = 130 give 6.5, truncated to index 6. A y
                // such as -10 truncates to 0. Touching the letter already chosen, including index
                // 0 at the start, changes nothing.
                if (oldChoose != position) {
                    if (position >= 0 && position < letters.length) {
                        if (listener != null) {
                            listener.onTouchingLetter(letters[position]);
                        }

                        if (textView != null) {
                            textView.setText(letters[position]);
                            textView.setVisibility(View.VISIBLE);
                        }

                        choosePosition = position;
                        invalidate();
                    }
                }
                break;
        }
        return true;
    }


    protected void setColor(int color) {
        paint.setColor(color);
    }

    protected void setFakeBoldText(boolean flag){
        paint.setFakeBoldText(flag);
    }
    protected void setTextSize(float textSize) {
        paint.setTextSize(textSize);
    }

    protected void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }



    // 获取view height
    protected int getViewHeight(){
        // Caches the latest non-zero height, so size changes are picked up; the cached value is
        // kept while the view reports a zero height.
        if(viewHeight == 0 || getHeight() != 0){
            viewHeight = getHeight();
        }
        return viewHeight;
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.listener = onTouchingLetterChangedListener;
    }

    /**
     * 当前选择的字母
     */
    public void setChoose(String text){
        // Highlights the first letter equal to text; an unknown letter leaves the selection
        // unchanged. The listener and the TextView are not touched.
        for (int i = 0; i < this.letters.length; i++) {
            if(text.equals(this.letters[i])){
                choosePosition = i;
                invalidate();
                return;
            }
        }
    }


    public void setTextView(TextView textView) {
        this.textView = textView;
    }


    /**
     * 设置letters数组
     */
    public void setLetters(String[] letters){
        this.letters = letters;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        initPaint();
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Without an exact height, the bar asks for one text line plus lineSpacing per letter;
        // e.g. a 19 px line, 5 px spacing and 26 letters give 624 px.
        if(MeasureSpec.getMode(heightMeasureSpec)!=MeasureSpec.EXACTLY){
            //根据每个item的高度设置控件的总高度
            height=(int) ((paint.descent() - paint.ascent()+lineSpacing)*letters.length);

        }
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), height);
    }

    //当前控件触摸回调接口
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetter(String s);
    }




}
