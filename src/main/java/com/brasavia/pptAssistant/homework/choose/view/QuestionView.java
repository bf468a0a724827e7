package com.brasavia.pptAssistant.homework.choose.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.helper.ChooseButtonHelper;
import com.brasavia.pptAssistant.homework.helper.QuesHtmlHelper;
import com.brasavia.pptAssistant.homework.view.TiKuWebView;
import com.brasavia.pptAssistant.homework.view.TiKuWebViewManager;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registers itself on the default EventBus when built and only unregisters on a PauseAudioEvent
 * with position -1. A view that never gets that event stays registered.
 */
public class QuestionView extends LinearLayout {
    private TextView tv_sort;
    private SuperTextView tv_top_difficulty;
    private TextView tv_score;
    private TextView tv_delete;
    private FrameLayout fl_webView;
    private SuperTextView tv_bottom_difficulty;
    private TextView tv_type;
    private SuperTextView tv_choose;
    private View rl_top;
    private View rl_bottom;
    private TextView tv_time;
    private TiKuWebView mWebView;
    private int audioTag;

    public QuestionView(Context context) {
        super(context);
        init(context);
    }

    public QuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_tiku_question, this);
        fl_webView = findViewById(R.id.fl_webView);
        tv_bottom_difficulty = findViewById(R.id.tv_bottom_difficulty);
        tv_type = findViewById(R.id.tv_type);
        tv_choose = findViewById(R.id.tv_choose);
        rl_top = findViewById(R.id.rl_top);
        rl_bottom = findViewById(R.id.rl_bottom);
        tv_sort = findViewById(R.id.tv_sort);
        tv_top_difficulty = findViewById(R.id.tv_top_difficulty);
        tv_score = findViewById(R.id.tv_score);
        tv_delete = findViewById(R.id.tv_delete);
        tv_time = findViewById(R.id.tv_time);

        // Clicks on the placeholder are forwarded to this view, so its own click listener fires
        // for taps in that area.
        final View fl_placeholder = findViewById(R.id.fl_placeholder);
        fl_placeholder.setOnClickListener(v -> QuestionView.this.performClick());
        EventBus.getDefault().register(this);

    }

    /**
     * Does nothing until showWebContent or showJYWebContent has created the web view.
     */
    public void pauseAudio() {
        if (null != mWebView) {
            mWebView.pauseAudio();
        }
    }

    /**
     * Also a no-op before a web view exists. A callback passed earlier is not kept for later.
     */
    public void setAudioPlay(TiKuWebView.AudioPlayCallback audioPlay) {
        if (null != mWebView) {
            mWebView.setAudioPlay(audioPlay);
        }
    }

    public void setAudioTag(int audioTag) {
        this.audioTag = audioTag;
    }

    /**
     * When showValue is false the value is cut to an int level, e.g. 2.7 shows as level 2. Top and
     * bottom labels always get the same value.
     */
    public void setDifficulty(boolean showValue, float value) {
        if (!showValue) {
            ChooseButtonHelper.setDifficultyLevel(tv_bottom_difficulty, (int) value);
            ChooseButtonHelper.setDifficultyLevel(tv_top_difficulty, (int) value);
        } else {
            ChooseButtonHelper.setDifficultyValue(tv_bottom_difficulty, value);
            ChooseButtonHelper.setDifficultyValue(tv_top_difficulty, value);
        }
    }

    /**
     * Top-row and bottom-row controls are mutually exclusive on showTop. The bottom row is also
     * hidden whenever isReadOnly is true.
     */
    public void setListState(boolean showTop, boolean isReadOnly) {
        rl_top.setVisibility(showTop ? VISIBLE : GONE);
        tv_sort.setVisibility(showTop ? VISIBLE : GONE);
        tv_delete.setVisibility(showTop ? VISIBLE : GONE);
        tv_top_difficulty.setVisibility(showTop ? VISIBLE : GONE);

        tv_bottom_difficulty.setVisibility(showTop ? GONE : VISIBLE);
        tv_type.setVisibility(showTop ? GONE : VISIBLE);
        tv_choose.setVisibility(showTop ? GONE : VISIBLE);
        rl_bottom.setVisibility(isReadOnly ? GONE : VISIBLE);
    }

    /**
     * Example: score "5" gives "5分", wrapped in <u> when underlined. Html.fromHtml is needed for
     * the underline to render.
     */
    public void setScore(boolean showUnderline, String score) {
        String html = String.format(Locale.CHINA, showUnderline ? "<u>%s分</u>" : "%s分", score);
        tv_score.setText(Html.fromHtml(html));
    }

    public void setSelect(boolean isCheck) {
        ChooseButtonHelper.setSelected(tv_choose, isCheck);
    }

    public void setSort(String sort) {
        tv_sort.setText(sort);
    }

    public void setTime(String time) {
        tv_time.setText(time);
    }

    public void setType(String type) {
        tv_type.setText(type);
    }


    public void showJYWebContent(String json, String webTag) {
        mWebView = TiKuWebViewManager.getInstance().createWebView(fl_webView, webTag, true);
        mWebView.loadJYQuestion(json);
    }

    public void showWebContent(String html, String json, String webTag) {
        mWebView = TiKuWebViewManager.getInstance().createWebView(fl_webView, webTag, true);
        mWebView.loadQuesHtml(QuesHtmlHelper.wrapHtml(html), json, false);
    }

    /**
     * Every view whose tag differs from the posted position pauses and stops loading. The matching
     * one keeps playing.
     */
    @Subscribe
    public void subscribePauseAudio(PauseAudioEvent event) {
        if (event.getPlayPos() != audioTag) {
            pauseAudio();
            if (null != mWebView) {
                mWebView.stopLoading();
            }
        }
        // -1 is the stop-all signal. The isRegistered check avoids unregistering twice.
        if (event.getPlayPos() == -1) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }
}
