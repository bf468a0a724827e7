/*
 * A WebView that loads a local MathJax page from assets once, at construction, and then renders
 * question content by calling JavaScript functions on that page. Each load method saves its
 * arguments and records itself in mCurrentMethod, but only runs the script once isInit is true.
 * When the page calls Android.callHtmlData, the bridge sets isInit on the main thread and replays
 * the last recorded load. Scroll events are forwarded to a listener and also drive a content-size
 * check for a second listener. Only the Context-only constructor is usable; TiKuWebViewPool
 * creates instances that way.
 */
package com.brasavia.pptAssistant.homework.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.brasavia.common.utils.LogUtils;
import com.brasavia.pptAssistant.main.browser.FixedBridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

public class TiKuWebView extends FixedBridgeWebView {

    private static final String TAG =  TiKuWebView.class.getSimpleName();

    private String ques = "";
    private String tagIds = "";
    private String jingyou = "";
    private String subject = "";
    private String fill = "";
    private boolean showAnswer = false;
    private String stuAnswer = "";
    private boolean isXb = false;
    /**
     * Set true only by callHtmlData and never set back to false, so after the page is ready every
     * load runs immediately.
     */
    private boolean isInit = false;
    /**
     * Holds only the most recent request, because each load method overwrites it; calls made
     * before the page is ready are therefore collapsed into the last one.
     */
    private String mCurrentMethod = "";
    private static final String METHOD_LOAD_QUES_HTML = "Method_load_Ques_Html";
    private static final String METHOD_LOAD_QUES_WITH_STUANSWER = "Method_load_Ques_With_StuAnswer";
    private static final String METHOD_LOAD_JY_QUESTION = "Method_load_JY_Question";
    private static final String METHOD_LOAD_SUBJECT_QUESTION = "Method_load_Subject_Question";
    private static final String METHOD_LOAD_FILL_EVA_FORMULA = "Method_Method_load_fill_eva_formula";
    private ScrollChangeListener mScrollChangeListener;
    private SizeChangeListener mSizeChangeListener;
    /**
     * Last reported content ranges; both start at 0, so the first nonzero ranges seen trigger a
     * size callback.
     */
    private int width;
    private int height;

    public TiKuWebView(Context context) {
        super(context);
        init(context);
    }

    public TiKuWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating from XML always fails here, which forces creation through the Context-only
        // constructor.
        throw new IllegalArgumentException("只能通过缓存池初始化");
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    private void init(Context context) {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccess(true);
        // Exposes JsCallbackBridge to the page as the global object Android; the page uses it to
        // call callHtmlData and notifyAudioPlay.
        addJavascriptInterface(new JsCallbackBridge(), "Android");

        // Loading is asynchronous, so load calls made before the page reports readiness are stored
        // and replayed later.
        loadUrl("file:///android_asset/tikuweb/mathjax.html");
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);

        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);

        // On ACTION_DOWN, the parent is asked not to intercept only when the content can scroll
        // both left and right. At either horizontal edge, interception is re-allowed. Returning
        // false lets the WebView still handle the event.
        setOnTouchListener((v, event) -> {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent == null) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (canScrollHorizontally(-1) && canScrollHorizontally(1)) {
                    parent.requestDisallowInterceptTouchEvent(true);
                } else {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });
    }

    /**
     * 清空题目，并移除尺寸和滚动监听
     */
    public void clearQuestion() {
        // The listeners are dropped even before the page is ready, so a recycled view stops
        // notifying its previous owner; mCurrentMethod and the saved arguments are left unchanged.
        mSizeChangeListener = null;
        mScrollChangeListener = null;
        if (!isInit) {
            return;
        }
        evaluateJavascript("javascript:clearQuestion()", null);
    }

    @Override
    protected BridgeWebViewClient generateBridgeWebViewClient() {
        // Identical to the default client apart from logging load errors.
        return new BridgeWebViewClient(this) {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtils.error(TAG, "failingUrl " + failingUrl + " errorCode " + errorCode + " description " + description);
            }
        };
    }

    /**
     * 加载带公式的填空题评价
     *
     * @param fill 评价
     */
    public void loadFillEvaWithFormula(String fill) {
        this.fill = fill;
        mCurrentMethod = METHOD_LOAD_FILL_EVA_FORMULA;
        // The argument and mCurrentMethod are saved before this check, so an early call is still
        // replayed by callHtmlData; an empty value is skipped both now and on replay.
        if (TextUtils.isEmpty(fill) || !isInit) {
            return;
        }
        // fill is inserted without quotes, so it must already be a JavaScript expression such as
        // an object literal; loadJYQuestion and loadSubjectQuestion insert their values the same
        // way.
        String javascript = String.format("javascript:loadFillEvaWithFormula(%s)", fill);
        evaluateJavascript(javascript, null);
        LogUtils.info(TAG, javascript);
    }

    /**
     * 加载精优作业题目
     *
     * @param jingyou 精优作业实体
     */
    public void loadJYQuestion(String jingyou) {
        this.jingyou = jingyou;
        mCurrentMethod = METHOD_LOAD_JY_QUESTION;
        if (TextUtils.isEmpty(jingyou) || !isInit) {
            return;
        }
        String javascript = String.format("javascript:loadJYQuestion(%s)", jingyou);
        evaluateJavascript(javascript, null);
        LogUtils.info(TAG, javascript);
    }

    /**
     * 加载题目html
     *
     * @param ques  题目
     * @param tagIds tagids
     */
    public void loadQuesHtml(String ques, String tagIds, boolean showAnswer, boolean isXb) {
        this.ques = ques;
        this.tagIds = tagIds;
        this.showAnswer = showAnswer;
        mCurrentMethod = METHOD_LOAD_QUES_HTML;
        this.isXb = isXb;
        // With showAnswer, both ques and tagIds must be non-empty. The answer variant gets an
        // empty third argument and the isXb flag as "1" or "0". Every value is wrapped in single
        // quotes, so it reaches the page as a JavaScript string.
        if (showAnswer) {
            if (TextUtils.isEmpty(ques) || TextUtils.isEmpty(tagIds) || !isInit) {
                return;
            }
            String javascript = String.format("javascript:loadQuesHtmlWithAnswer('%s','%s','%s'," +
                    "'%s')", ques, tagIds, "", getXbType(isXb));
            evaluateJavascript(javascript, null);
            LogUtils.info(TAG, javascript);
        } else {
            if (TextUtils.isEmpty(ques) || !isInit) {
                return;
            }
            String javascript = String.format("javascript:loadQuesHtml('%s','%s')", ques,
                    getXbType(isXb));
            evaluateJavascript(javascript, null);
            LogUtils.info(TAG, javascript);
        }


    }

    private String getXbType(boolean isXb) {
        return isXb ? "1" : "0";  //0:传统题目 1:小本
    }

    /**
     * 加载学生答案及题目html
     *
     * @param ques      题目
     * @param tagIds    tagids
     * @param stuAnswer 学生答案（未使用）
     */
    public void loadQuesWithStuAnswer(String ques, String tagIds, String stuAnswer, boolean
            isXb) {
        // stuAnswer is not passed on, and because this delegates with showAnswer true,
        // mCurrentMethod ends up as METHOD_LOAD_QUES_HTML.
        loadQuesHtml(ques, tagIds, true, isXb);
    }


    /**
     * 加载主观题
     *
     * @param subject 题目
     */
    public void loadSubjectQuestion(String subject) {
        this.subject = subject;
        mCurrentMethod = METHOD_LOAD_SUBJECT_QUESTION;
        if (TextUtils.isEmpty(subject) || !isInit) {
            return;
        }
        String javascript = String.format("javascript:loadSubjectQuestion(%s)", subject);
        evaluateJavascript(javascript, null);
        LogUtils.info(TAG, javascript);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollChangeListener != null) {
            mScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }

        // Content size is read from the horizontal and vertical scroll ranges and reported only on
        // change. For example, stored 720x1200 and ranges 720x1500 store and report (720, 1500).
        // The check runs only when a scroll event arrives.
        if (mSizeChangeListener != null) {
            int webcontent = computeHorizontalScrollRange();
            int webnow = computeVerticalScrollRange();
            if (webcontent != width || webnow != height) {
                width = webcontent;
                height = webnow;
                mSizeChangeListener.onSizeChanged(width, height);
            }
        }


    }

    /**
     * 暂停掉精优作业音频
     */
    public void pauseAudio() {
        // Before the page is ready there is nothing to pause, so the call is a no-op.
        if (!isInit) {
            return;
        }
        evaluateJavascript("javascript:pauseAudio()", null);
    }

    /**
     * js回调桥
     */
    private class JsCallbackBridge {

        /**
         * JavascriptInterface methods are invoked off the main thread, so work is posted here
         * before touching view state or calling evaluateJavascript.
         */
        private Handler mainHandler = new Handler(Looper.getMainLooper());

        /**
         * html注入完成后回调
         */
        @JavascriptInterface
        public void callHtmlData() {
            // isInit is set before the switch so the replayed load passes its readiness check,
            // using the fields saved by the last call; if no load was requested yet,
            // mCurrentMethod is empty and no case matches.
            mainHandler.post(() -> {
                isInit = true;
                switch (mCurrentMethod) {
                    case METHOD_LOAD_QUES_HTML:
                        // 普通题目、带答案题目
                        loadQuesHtml(ques, tagIds, showAnswer, isXb);
                        break;
                    case METHOD_LOAD_JY_QUESTION:
                        // 精优作业
                        loadJYQuestion(jingyou);
                        break;
                    case METHOD_LOAD_SUBJECT_QUESTION:
                        // 主观题
                        loadSubjectQuestion(subject);
                        break;
                    case METHOD_LOAD_FILL_EVA_FORMULA:
                        // 填空题评价（带公式）
                        loadFillEvaWithFormula(fill);
                        break;
                    case METHOD_LOAD_QUES_WITH_STUANSWER:
                        // 带学生答案的题目渲染
                        loadQuesWithStuAnswer(ques, tagIds, stuAnswer, isXb);
                        break;
                }
            });
        }

        @JavascriptInterface
        public void notifyAudioPlay() {
            // Delivered on the main thread; with no listener set the notification is ignored.
            mainHandler.post(() -> {
                if (mAudioPlay != null) {
                    mAudioPlay.onAudioPlay();
                }
            });
        }
    }

    public void setSizeChangeListener(SizeChangeListener sizeChangeListener) {
        mSizeChangeListener = sizeChangeListener;
    }

    public void setScrollChangeListener(ScrollChangeListener scrollChangeListener) {
        mScrollChangeListener = scrollChangeListener;
    }

    public interface ScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public interface SizeChangeListener {
        void onSizeChanged(int w, int h);
    }

    private AudioPlayListener mAudioPlay;

    public void setAudioPlay(AudioPlayListener audioPlay) {
        mAudioPlay = audioPlay;
    }

    public interface AudioPlayListener {
        void onAudioPlay();
    }
}
