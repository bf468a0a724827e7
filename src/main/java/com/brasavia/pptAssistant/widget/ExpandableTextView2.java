/*
 * Shows text cut to maxLines (3) with a "展开全文" toggle, or in full with a collapse toggle when
 * expanded. setOriginalText and any click on the view set expanded and post updateRunnable, which
 * measures the text with a StaticLayout built from the TextView's paint, spacing and padding, and
 * shows the toggle only when the text needs more lines than maxLines. The listener is told the
 * state only in that overflowing case.
 */
package com.brasavia.pptAssistant.widget;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

/**
 * 可展开/收起的文本控件
 */
public class ExpandableTextView2 extends ConstraintLayout {

    private static final String EXPAND_TEXT = "展开全文";
    private static final String COLLAPSE_TEXT = " 收起";
    private static final int DEFAULT_MAX_LINES = 3;

    private int maxLines = DEFAULT_MAX_LINES;//最大行数
    private TextView contentView;
    private SuperTextView expandView;
    private boolean expanded;
    private CharSequence originalText;
    private OnExpandChangeListener expandListener;

    public ExpandableTextView2(Context context) {
        super(context);
        initView(context);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpandChange(OnExpandChangeListener listener) {
        this.expandListener = listener;
    }

    public interface OnExpandChangeListener {
        /**
         * 展开状态发生改变时回调
         */
        void onExpandChanged(boolean isExpand);
    }

    public ExpandableTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private Layout buildLayout(SpannableStringBuilder spannableText) {
        // Text width is the view width minus horizontal padding, e.g. 600 - 20 - 20 = 560; before
        // the view is laid out its width is 0.
        int viewWidth = contentView.getWidth() - contentView.getPaddingLeft() - contentView.getPaddingRight();
        Layout layout;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both branches use the same alignment, spacing and padding settings as the TextView,
            // so the line count matches what it will draw.
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(spannableText, 0, spannableText.length(), contentView.getPaint(), viewWidth);
            builder.setAlignment(Layout.Alignment.ALIGN_NORMAL);
            builder.setIncludePad(contentView.getIncludeFontPadding());
            builder.setLineSpacing(contentView.getLineSpacingExtra(), contentView.getLineSpacingMultiplier());
            layout = builder.build();
        } else {
            //noinspection deprecation
            layout = new StaticLayout(spannableText, contentView.getPaint()
                    , viewWidth, Layout.Alignment.ALIGN_NORMAL, contentView.getLineSpacingMultiplier()
                    , contentView.getLineSpacingExtra(), contentView.getIncludeFontPadding());
        }
        return layout;
    }

    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // Clears text and hides the toggle first, so empty text leaves both blank.
            contentView.setText("");
            expandView.setVisibility(GONE);
            if (TextUtils.isEmpty(originalText)) {
                return;
            }
            contentView.setText(originalText);
            int maxLines = ExpandableTextView2.this.maxLines;
            SpannableStringBuilder spannableText = new SpannableStringBuilder(originalText);
            // Counts lines of the full text at the current width, e.g. 5 lines against 3 shows the
            // toggle.
            boolean beyondMaxLines = buildLayout(spannableText).getLineCount() > maxLines;
            if (!beyondMaxLines) {
                expandView.setVisibility(GONE);
                return;
            }
            expandView.setVisibility(VISIBLE);
            if (expanded) {
                // Expanded text is capped at 100 lines rather than unbounded.
                contentView.setMaxLines(100);
                expandView.setText(COLLAPSE_TEXT);
                expandView.setDrawableRotate(180);
            } else {
                contentView.setMaxLines(maxLines);
                expandView.setText(EXPAND_TEXT);
                expandView.setDrawableRotate(-1000);
            }
            if (expandListener != null) {
                expandListener.onExpandChanged(expanded);
            }
        }
    };

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_expandable_textview, this);
        contentView = findViewById(R.id.tv_content);
        expandView = findViewById(R.id.stv_expand);
        setOnClickListener(v -> {
            // Clicks anywhere on the view flip the state, even when the text fits; then
            // updateRunnable hides the toggle and nothing visible changes.
            expanded = !expanded;
            post(updateRunnable);
        });
    }

    public void setOriginalText(CharSequence text, boolean isExpanded) {
        originalText = text;
        expanded = isExpanded;
        post(updateRunnable);
    }
}
