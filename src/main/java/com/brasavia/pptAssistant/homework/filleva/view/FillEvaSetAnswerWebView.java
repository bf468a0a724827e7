/*
 * Hosts a local web page for entering a fill-in answer and links it to native code through a
 * JavaScript object named Android. Before the page is ready, reLoadWebView only stores the bean.
 * The page reports readiness through callHtmlData, which marks the view ready, pushes the stored
 * answer with loadOption and shows the keyboard. When the page calls setAnswer with JSON, the bean
 * is parsed and handed to the registered listener on the main thread.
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

import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.GsonUtil;
import com.brasavia.common.utils.LogUtils;
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaRightAnswerBean;
import com.brasavia.pptAssistant.homework.hwtype.TiKuQuestionCache;
import com.brasavia.pptAssistant.main.browser.FixedBridgeWebView;
import com.weikaiyun.fragmentation.SupportHelper;

import java.util.Calendar;

/**
 * 设置填空题答案的webView
 */

public class FillEvaSetAnswerWebView extends FixedBridgeWebView {

    private final static String TAG = FillEvaSetAnswerWebView.class.getSimpleName();

    private OnAnswerSetListener onAnswerSetListener;

    public FillEvaSetAnswerWebView(Context context) {
        super(context);
        init(context);
    }

    public FillEvaSetAnswerWebView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init(final Context context) {
        getSettings().setJavaScriptEnabled(true);
        // The isMQ query value is 1 when isMathSubject accepts the current session's subject id,
        // and 0 otherwise.
        loadUrl("file:///android_asset/keyboard/index.html" + "?isMQ=" + (TiKuQuestionCache.isMathSubject(UserSession.getSubjectId()) ? "1" : "0"));
        addJavascriptInterface(new AnswerJsBridge(), "Android");
        this.setHorizontalScrollBarEnabled(false);
        this.setVerticalScrollBarEnabled(false);
    }

    /**
     * Becomes true only when the page calls callHtmlData; reLoadWebView sends nothing before that.
     */
    private boolean isInit = false;

    private void showInput() {
        SupportHelper.showSoftInput(this);
    }

    public interface OnAnswerSetListener {
        void onAnswerSet(FillEvaRightAnswerBean.AnswerBean answer);
    }

    /**
     * Last answer given to reLoadWebView, kept so the ready callback can replay it to the page.
     */
    private FillEvaRightAnswerBean.AnswerBean answerBean;

    public void reLoadWebView(FillEvaRightAnswerBean.AnswerBean answerBean) {
        this.answerBean = answerBean;
        if (null != answerBean) {
            answerBean.getDetailAnswer();
            if (isInit) {
                // The bean is serialized to JSON and placed directly as the loadOption argument,
                // so the page receives it as an object literal.
                String s = String.format("javascript:loadOption(%s)", GsonUtil.toJson(answerBean));
                this.evaluateJavascript(s, null);
                LogUtils.w(TAG, s);
            }
        }
    }

    private long startClickTime;

    private static final int MAX_CLICK_DURATION = 200;

    /**
     * 禁止点击
     */
    public void setCanClick(boolean isCanClick) {
        // Timing starts on down, and an up within 200 ms calls performClick. Returning true
        // consumes every touch so the web page never sees it. Returning false lets touches through
        // as well.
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

    private class AnswerJsBridge {
        /**
         * Bridge methods run off the main thread, so each posts its work to a main-looper handler
         * before touching the view or the listener.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        @JavascriptInterface
        public void callHtmlData(String result) {
            handler.post(() -> {
                isInit = true;
                reLoadWebView(answerBean);
                showInput();
            });
        }

        @JavascriptInterface
        public void setAnswer(String answer) {
            handler.post(() -> {
                // An empty string, or no registered listener, drops the answer without notice.
                if (null == onAnswerSetListener || TextUtils.isEmpty(answer)) {
                    return;
                }
                onAnswerSetListener.onAnswerSet(GsonUtil.fromJson(answer, FillEvaRightAnswerBean.AnswerBean.class));
            });
        }
    }

    public void setOnAnswerSetListener(OnAnswerSetListener onAnswerSetListener) {
        this.onAnswerSetListener = onAnswerSetListener;
    }
}
