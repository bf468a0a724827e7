/*
 * Stacks a question web view under a transparent drawing layer so that handwriting follows the
 * page content. Touches on the web view are also fed to the PaintView, shifted into content
 * coordinates. Web scrolling moves the overlay the opposite way, and web size changes resize the
 * PaintView to match. setQuestion chooses a JSON model and loader by a type code.
 */
package com.brasavia.pptAssistant.widget.graffiti2

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.view.graffiti2.PageModel
import com.brasavia.common.view.graffiti2.PaintView
import com.brasavia.common.view.graffiti2.listener.PaintViewProvider
import com.brasavia.pptAssistant.homework.check.report.entity.JYTiKuQuesModel
import com.brasavia.pptAssistant.homework.check.report.entity.SubjectQuesModel
import com.brasavia.pptAssistant.homework.check.report.entity.TiKuQuesModel
import com.brasavia.pptAssistant.homework.hwtype.TiKuQuestionCache
import com.brasavia.pptAssistant.homework.view.TiKuWebView

class WebTouchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr), PaintViewProvider {

    private lateinit var webView: TiKuWebView
    private lateinit var scrollLayout: FrameLayout
    private lateinit var paintView: PaintView
    /**
     * Held here and also given to the PaintView through setModel.
     */
    private var pageModel: PageModel? = null
    @SuppressLint("ClickableViewAccessibility")
    private fun initViews(context: Context) {
        // Turning clipping off here and on the overlay keeps strokes visible when the translated
        // PaintView extends past the layout bounds.
        setClipChildren(false)
        webView = TiKuWebView(context).apply {
            isHorizontalScrollBarEnabled = true
            isVerticalScrollBarEnabled = true
            // The overlay's translation is the negative scroll offset, so subtracting it adds the
            // scroll back. Example: scrolled 200px down gives translationY -200, and a touch at
            // y=50 is drawn at 250. ACTION_MASK strips the pointer index bits from the action.
            setOnTouchListener { v, event ->
                val scrollX = scrollLayout.translationX
                val scrollY = scrollLayout.translationY
                val x = event.x - scrollX
                val y = event.y - scrollY
                paintView.setPaintPath(event.action and MotionEvent.ACTION_MASK, x, y)
                // A one-finger move is consumed, so the web view does not scroll while drawing;
                // multi-finger moves and other actions fall through.
                if (event.action == MotionEvent.ACTION_MOVE && event.pointerCount == 1) {
                    return@setOnTouchListener true
                }
                return@setOnTouchListener super.onTouchEvent(event)
            }
            setScrollChangeListener(object : TiKuWebView.ScrollChangeListener {
                override fun onScrollChanged(dx: Int, dy: Int, oldx: Int, oldy: Int) {
                    // Moving the overlay by the negative scroll keeps drawn strokes fixed to the
                    // content.
                    scrollLayout.translationX = -dx.toFloat()
                    scrollLayout.translationY = -dy.toFloat()
                }
            })
            setSizeChangeListener(object : TiKuWebView.SizeChangeListener {
                override fun onSizeChanged(w: Int, h: Int) {
                    // The PaintView takes the web view's reported size so the drawing area covers
                    // the content area.
                    paintView.layoutParams = paintView.layoutParams.apply {
                        width = w
                        height = h
                    }
                }
            })
        }
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        scrollLayout = FrameLayout(context).apply {
            clipChildren = false
        }
        // Added after the web view, so the overlay is drawn above it.
        addView(scrollLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        paintView = PaintView(context)
        scrollLayout.addView(paintView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    fun pauseAudio() {
        webView.pauseAudio()
    }
    fun setModel(model: PageModel){
        pageModel = model
        paintView.setPageModel(model)
    }
    init {
        initViews(context)
    }
    /**
     * The pair's first value is a type code and its second is JSON. A null pair, or a parse that
     * yields null, leaves the web view unchanged.
     */
    fun setQuestion(question: Pair<String, String>?) {
        if (question == null) return
        when (question.first) {
            "103" -> {
                GsonUtil.fromJson(question.second, JYTiKuQuesModel::class.java)?.also {
                    webView.loadJYQuestion(it.createWebObject())
                }
            }
            "108" -> {
                GsonUtil.fromJson(question.second, SubjectQuesModel::class.java)?.also {
                    val html = it.createHtmlModelStr(true)
                    webView.loadSubjectQuestion(html)
                }
            }
            else -> {
                GsonUtil.fromJson(question.second, TiKuQuesModel::class.java)?.also {
                    // The question HTML is escaped for a JavaScript string before it is loaded.
                    val html = TiKuQuestionCache.escapeJsString(it.html)
                    webView.loadQuesHtml(html, it.tikuQuesTagIds, true, it.isSchool)
                }

            }
        }

    }


    /**
     * Gives PaintViewProvider users the overlay that receives the forwarded touches.
     */
    override fun getPaintView(): PaintView {
        return paintView
    }
}
