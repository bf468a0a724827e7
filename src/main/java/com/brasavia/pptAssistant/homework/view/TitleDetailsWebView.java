/*
 * Shows question content in a WebView that runs a local MathJax page and renders it by calling
 * JavaScript functions on that page. Each public load method first stores its arguments and
 * records its kind in mCurrentMethod, and calls into the page only once isInit is set. isInit
 * turns true only when the page calls callHtmlData through the bridge named Android. That callback
 * then replays the last recorded request on the main thread, so a load issued before the page was
 * ready is not lost.
 */
package com.brasavia.pptAssistant.homework.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brasavia.common.utils.LogUtils;

import java.util.Calendar;

public class TitleDetailsWebView extends WebView {
    private static final String TAG = TitleDetailsWebView.class.getSimpleName();
    /**
     * The fields from ques through stuAnswer hold the arguments of the latest request so that
     * callHtmlData can replay it.
     */
    private String ques = "";
    private String data = "";
    private String jingyou = "";
    private String qsTagIds = "";
    private String fill = "";
    private boolean showAnswer = false;
    private String stuAnswer = "";//学生答案
    /**
     * Becomes true only in callHtmlData; until then the load methods only record their request.
     */
    private boolean isInit = false;
    private long startClickTime;
    /**
     * Longest press, in milliseconds, between down and up that still counts as a click.
     */
    private static final int MAX_CLICK_DURATION = 200;

    private static final String METHOD_RELOAD = "Method_reLoad";
    private static final String METHOD_RELOAD_SUB = "Method_reLoad_sub";
    private static final String METHOD_RELOAD_JINGYOU = "Method_reLoad_jingyou";
    private static final String METHOD_RELOAD_STUANSWER = "Method_reLoad_stuAnswer";
    private static final String METHOD_LOAD_FILL_EVA_FORMULA = "Method_Method_load_fill_eva_formula";

    /**
     * Empty until a load method runs; a value that matches no constant makes callHtmlData replay
     * nothing.
     */
    private String mCurrentMethod = "";

    public TitleDetailsWebView(Context context) {
        super(context);
        init(context);
    }

    public TitleDetailsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init(Context context) {
        WebSettings webSettings = this.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Exposes JsBridge to page scripts as the global object Android.
        this.addJavascriptInterface(new JsBridge(), "Android");
        this.loadUrl("file:///android_asset/tikuweb/mathjax.html");
        this.setHorizontalScrollBarEnabled(false);
        this.setVerticalScrollBarEnabled(false);
    }

    private class JsBridge {
        /**
         * Bridge methods run on a WebView background thread, so their work is posted to the main
         * looper, where the WebView may be used.
         */
        private Handler handler = new Handler(Looper.getMainLooper());

        @JavascriptInterface
        public void callHtmlData() {
            // Maps the recorded method name to a number and then calls the matching load method;
            // because isInit is now true, that call evaluates its JavaScript. Example:
            // reLoadJingYouWeb(x) before the page is ready only stores x, and here it runs again
            // with x and sends loadJYQuestion.
            handler.post(() -> {
                isInit = true;
                int methodId = -1;
                switch (mCurrentMethod) {
                    case METHOD_RELOAD:
                        methodId = 0;
                        break;
                    case METHOD_RELOAD_STUANSWER:
                        methodId = 1;
                        break;
                    case METHOD_RELOAD_SUB:
                        methodId = 2;
                        break;
                    case METHOD_RELOAD_JINGYOU:
                        methodId = 3;
                        break;
                    case METHOD_LOAD_FILL_EVA_FORMULA:
                        methodId = 4;
                        break;
                }
                switch (methodId) {
                    case 0:
                        reLoadWebView(ques, data, showAnswer);
                        break;
                    case 1:
                        reLoadWebView(ques, data, stuAnswer);
                        break;
                    case 2:
                        reLoadSubWeb(ques, qsTagIds);
                        break;
                    case 3:
                        reLoadJingYouWeb(jingyou);
                        break;
                    case 4:
                        loadFillEvaWithFormula(fill);
                        break;
                }
            });
        }

        @JavascriptInterface
        public void notifyAudioPlay() {
            handler.post(() -> {
                // With no listener set, the notification is dropped.
                if (mAudioPlay != null) {
                    mAudioPlay.onAudioPlay();
                }
            });
        }
    }

    public void reLoadWebView(String ques, String data, String stuAnswer) {
        // Delegates to the boolean overload with showAnswer true, which records the request as
        // METHOD_RELOAD.
        reLoadWebView(ques, data, true);
    }

    public void loadFillEvaWithFormula(String fill) {
        this.fill = fill;
        mCurrentMethod = METHOD_LOAD_FILL_EVA_FORMULA;
        if (!TextUtils.isEmpty(fill) && isInit) {
            // fill is inserted as-is without quotes, so it must already be valid JavaScript
            // argument text, unlike the quoted, escaped strings that reLoadWebView builds.
            String loadJs = String.format("javascript:loadFillEvaWithFormula(%s)", fill);
            this.evaluateJavascript(loadJs, null);
            LogUtils.log(TAG, loadJs);
        }
    }

    /**
     * 暂停播放音频
     */
    public void pauseAudio() {
        this.evaluateJavascript("javascript:pauseAudio()", value -> {
        });
    }

    public void reLoadJingYouWeb(String jingyou) {
        this.jingyou = jingyou;
        mCurrentMethod = METHOD_RELOAD_JINGYOU;
        if (!TextUtils.isEmpty(jingyou) && isInit) {
            String loadJs = String.format("javascript:loadJYQuestion(%s)", jingyou);
            this.evaluateJavascript(loadJs, null);
            LogUtils.log(TAG, loadJs);
        }
    }

    public void reLoadSubWeb(String ques, String qsTagIds) {
        this.ques = ques;
        this.qsTagIds = qsTagIds;
        mCurrentMethod = METHOD_RELOAD_SUB;
        // Both strings must be non-empty; otherwise only the fields are updated.
        if (!TextUtils.isEmpty(ques) && !TextUtils.isEmpty(qsTagIds) && isInit) {
            String loadJs = String.format("javascript:loadQuesHtmlWithAnswerAndSub('%s','%s')", escapeJs(ques), escapeJs(qsTagIds));
            this.evaluateJavascript(loadJs, null);
            LogUtils.log(TAG, loadJs);
        }
    }

    public void reLoadWebView(String ques, String data, boolean showAnswer) {
        this.ques = ques;
        this.data = data;
        this.showAnswer = showAnswer;
        mCurrentMethod = METHOD_RELOAD;
        String loadJs;
        // With answers the page needs both ques and data; without answers only ques is sent, and
        // data is stored but not passed.
        if (showAnswer) {
            if (!TextUtils.isEmpty(ques) && !TextUtils.isEmpty(data) && isInit) {
                loadJs = String.format("javascript:loadQuesHtmlWithAnswer('%s','%s')", escapeJs(ques), escapeJs(data));
                this.evaluateJavascript(loadJs, null);
                LogUtils.log(TAG, loadJs);
            }
        } else {
            if (!TextUtils.isEmpty(ques) && isInit) {
                loadJs = String.format("javascript:loadQuesHtml('%s')", escapeJs(ques));
                this.evaluateJavascript(loadJs, null);
                LogUtils.log(TAG, loadJs);
            }
        }
    }

    /**
     * Escapes text so it can sit inside the single-quoted JavaScript literals built above.
     * Backslashes and both kinds of quote get a backslash, CR and LF become \r and \n, and
     * U+2028/U+2029 become escapes because JavaScript can treat them as line breaks. Example: it's
     * becomes it\'s. Callers check isEmpty first, so s is never null here.
     */
    private static String escapeJs(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public void setCanClick(boolean canClick) {
        // Each call replaces any earlier touch listener. Returning true consumes every touch, so
        // the WebView itself does not scroll or handle it; false lets the touch pass through. In
        // both cases a short tap calls performClick.
        this.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startClickTime = Calendar.getInstance().getTimeInMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    long clickDuration = Calendar.getInstance()
                            .getTimeInMillis() - startClickTime;
                    // Example: down at 1000 ms and up at 1150 ms gives 150, which is under 200, so
                    // it counts as a click; a 250 ms press does not.
                    if (clickDuration < MAX_CLICK_DURATION) {
                        this.performClick();
                    }
            }
            return canClick;
        });
    }

    private AudioPlayListener mAudioPlay;

    public void setAudioPlay(AudioPlayListener audioPlay) {
        mAudioPlay = audioPlay;
    }

    public interface AudioPlayListener {
        void onAudioPlay();
    }
}
