/*
 * Shows a filled-in answer read-only in a local web page, which calls back through a JavaScript
 * object named Android. Data given to reLoadWebView is stored and sent with loadFillAnswer only
 * after the page calls callHtmlData. That callback also appends a viewport tag that fixes the zoom
 * at 1.0. The page's setHeight requests are posted to setWebHeight on the main thread.
 */
package com.brasavia.pptAssistant.homework.filleva.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.brasavia.common.utils.GsonUtil;
import com.brasavia.common.utils.LogUtils;
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaShowAnswerBean;
import com.brasavia.pptAssistant.main.browser.FixedBridgeWebView;

import java.util.Calendar;

/**
 * 展示填空题答案的webView
 */

public class FillEvaShowAnswerWebView extends FixedBridgeWebView {

    private final static String TAG = FillEvaShowAnswerWebView.class.getSimpleName();

    public FillEvaShowAnswerWebView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init(final Context context) {
        mContext = context;
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new ShowJsBridge(), "Android");
        loadUrl("file:///android_asset/keyboard/fillAnswer.html");
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        getSettings().setUseWideViewPort(true);
        setAutoScaleJs();
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    private void setAutoScaleJs() {
        String js = "var meta = document.createElement('meta'); " +
                "meta.setAttribute('name', 'viewport'); " +
                "meta.setAttribute('content', 'width=device-width'); " +
                "document.getElementsByTagName('head')[0].appendChild(meta);";
        evaluateJavascript(js, null);
    }

    /**
     * Appends a second viewport meta that pins the scale at 1.0 and disables user zoom; it is
     * called once the page reports ready.
     */
    private void setForbidScaleJs() {
        String js = "var script = document.createElement('meta');" +
                "script.name = 'viewport';" +
                "script.content=\"width=device-width, initial-scale=1.0," +
                "maximum-scale=1.0, minimum-scale=1.0, user-scalable=no\";" +
                "document.getElementsByTagName('head')[0].appendChild(script);";
        evaluateJavascript(js, null);
    }

    private Context mContext;

    private FillEvaShowAnswerBean showAnswerBean;

    /**
     * isInit turns true when the page reports ready. isLoad turns true after the first
     * loadFillAnswer call and from then on enables the duplicate check in reLoadWebView.
     */
    private boolean isInit = false;

    private boolean isLoad = false;

    public void reLoadWebView(FillEvaShowAnswerBean answerBean) {
        // Duplicates are detected by comparing JSON strings. For example, after a load, a new bean
        // equal to the stored one serializes identically, so no JavaScript runs. Before the first
        // load isLoad is false, so the ready callback can replay the stored bean even though it
        // equals itself.
        if (TextUtils.equals(GsonUtil.toJson(this.showAnswerBean), GsonUtil.toJson(answerBean)) && isLoad) {
            // 如果与之前的数据一致，不重新执行loadFillAnswer
            return;
        }
        this.showAnswerBean = answerBean;
        // The bean is stored even when nothing is sent. A null bean, a null detail answer or a
        // page that is not yet ready skips the call.
        if (null != answerBean && null != answerBean.getDetailAnswer() && isInit) {
            String s = String.format("javascript:loadFillAnswer(%s)", GsonUtil.toJson(answerBean));
            this.evaluateJavascript(s, null);
            isLoad = true;
            LogUtils.w(TAG, s);
        }
    }

    private long startClickTime;

    private static final int MAX_CLICK_DURATION = 200;

    /**
     * 禁止点击
     */
    public void setCanClick(boolean isCanClick) {
        // A tap shorter than 200 ms from down to up triggers performClick. The returned flag
        // decides whether the web page also gets the touch: true means it does not.
        setOnTouchListener((v, event) -> {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    startClickTime = Calendar.getInstance().getTimeInMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    long duration = Calendar.getInstance().getTimeInMillis() - startClickTime;
                    if (duration < MAX_CLICK_DURATION) {
                        performClick();
                    }
                    break;
            }
            return isCanClick;
        });
    }

    private class ShowJsBridge {
        /**
         * Bridge calls arrive on a thread other than the main one, so they are posted here before
         * touching the view.
         */
        private Handler handler = new Handler(Looper.getMainLooper());

        @JavascriptInterface
        public void callHtmlData() {
            handler.post(() -> {
                isInit = true;
                setForbidScaleJs();
                reLoadWebView(showAnswerBean);
            });
        }

        @JavascriptInterface
        public void setHeight(int height) {
            handler.post(() -> {
                setWebHeight(height);
            });
        }
    }

    private void setWebHeight(int height) {
    }

}
