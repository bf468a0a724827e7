/*
 * Builds one question card: it inflates the layout and fills in difficulty, type, use count, score
 * and selection labels, showing and hiding parts for list or chosen-list mode. Question content
 * loads into a TiKuWebView taken from a shared pool and attached to fl_webView. Each show*Content
 * call replaces the stored web view, and the audio methods act on whichever one was obtained last.
 * The view registers with EventBus when it is built and leaves it only when an IntHolder event
 * with value -1 arrives.
 */
package com.brasavia.pptAssistant.homework.create.choose.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.coorchice.library.SuperTextView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.hwtype.HomeWorkLabelStyler
import com.brasavia.pptAssistant.homework.hwtype.TiKuQuestionCache
import com.brasavia.pptAssistant.homework.view.TiKuWebView
import com.brasavia.pptAssistant.homework.view.TiKuWebViewPool
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Locale

class QuestionView : LinearLayout {
  /**
   * Null until a show*Content call, so pauseAudio and setAudioPlay do nothing before content is
   * loaded.
   */
  private var webView: TiKuWebView? = null
  /**
   * Starts at 0 and is compared with each IntHolder value to decide whether this card keeps
   * playing.
   */
  private var audioTag: Int = 0

  @JvmOverloads
  constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
  ) : super(context, attrs, defStyleAttr) {
    LayoutInflater.from(context).inflate(R.layout.view_tiku_question, this)
    // Forwards placeholder taps to this view's own click, so a click listener set on the whole
    // card also fires.
    findViewById<FrameLayout>(R.id.fl_placeholder).setOnClickListener { performClick() }
    EventBus.getDefault().register(this)
  }

  fun pauseAudio() {
    webView?.pauseAudio()
  }

  fun showJYWebContent(content: String?, tag: String?) {
    webView =
      TiKuWebViewPool.getInstance().obtainPooledView(findViewById<FrameLayout>(R.id.fl_webView)!!, tag, true)
    webView!!.loadJYQuestion(content)
  }

  fun showWebContent(
    html: String?, data: String?, tag: String?, isSchool: Boolean
  ) {
    webView =
      TiKuWebViewPool.getInstance().obtainPooledView(findViewById<FrameLayout>(R.id.fl_webView)!!, tag, true)
    webView!!.loadQuesHtml(
      TiKuQuestionCache.escapeJsString(html!!), data, false, isSchool
    )
  }

  fun showXkwWebContent(content: String?, tag: String?) {
    webView =
      TiKuWebViewPool.getInstance().obtainPooledView(findViewById<FrameLayout>(R.id.fl_webView)!!, tag, true)
    webView!!.loadSubjectQuestion(content)
  }

  fun setAudioPlay(audioPlayListener: TiKuWebView.AudioPlayListener?) {
    webView?.setAudioPlay(audioPlayListener)
  }

  fun setAudioTag(audioTag: Int) {
    this.audioTag = audioTag
  }

  fun setDifficulty(isJingYou: Boolean, difficulty: Float) {
    // The float value is passed as is only in this branch; otherwise it is truncated to a level,
    // e.g. 2.7 becomes 2. Both top and bottom labels are set whichever one is visible.
    if (isJingYou) {
      HomeWorkLabelStyler.setDifficultyValue(findViewById(R.id.tv_bottom_difficulty), difficulty)
      HomeWorkLabelStyler.setDifficultyValue(findViewById(R.id.tv_top_difficulty), difficulty)
    } else {
      HomeWorkLabelStyler.setDifficultyLevel(
        findViewById(R.id.tv_bottom_difficulty),
        difficulty.toInt()
      )
      HomeWorkLabelStyler.setDifficultyLevel(
        findViewById(R.id.tv_top_difficulty),
        difficulty.toInt()
      )
    }
  }


  fun setListState(
    isChosenList: Boolean, hideBottom: Boolean
  ) {
    // Chosen-list mode shows the top bar with sort, delete and top difficulty, and hides the
    // bottom labels; hideBottom hides rl_bottom on its own.
    findViewById<RelativeLayout>(R.id.rl_top).visibility = if (isChosenList) VISIBLE else GONE
    findViewById<TextView>(R.id.tv_sort).visibility = if (isChosenList) VISIBLE else GONE
    findViewById<TextView>(R.id.tv_delete).visibility = if (isChosenList) VISIBLE else GONE
    findViewById<SuperTextView>(R.id.tv_top_difficulty).visibility =
      if (isChosenList) VISIBLE else GONE

    findViewById<SuperTextView>(R.id.tv_bottom_difficulty).visibility =
      if (isChosenList) GONE else VISIBLE
    findViewById<TextView>(R.id.tv_time).visibility = if (isChosenList) GONE else VISIBLE
    findViewById<TextView>(R.id.tv_type).visibility = if (isChosenList) GONE else VISIBLE
    findViewById<SuperTextView>(R.id.tv_choose).visibility = if (isChosenList) GONE else VISIBLE

    findViewById<RelativeLayout>(R.id.rl_bottom).visibility = if (hideBottom) GONE else VISIBLE
  }

  fun setScore(
    isEdit: Boolean, score: String?
  ) {
    // Edit mode underlines the text, e.g. score "5" shows as an underlined "5分"; a null score
    // formats as "null分".
    findViewById<TextView>(R.id.tv_score).text = Html.fromHtml(
      String.format(
        Locale.CHINA, if (isEdit) "<u>%s分</u>" else "%s分", score
      )
    )
  }

  fun setSelect(isSelect: Boolean) {
    HomeWorkLabelStyler.setSelectState(findViewById(R.id.tv_choose), isSelect)
  }

  fun setSort(sort: String?) {
    findViewById<TextView>(R.id.tv_sort).text = sort
  }

  @SuppressLint("SetTextI18n")
  fun setTime(time: String?) {
    // Null or empty shows a blank label; otherwise "3" shows as "已用：3次".
    if (time == null || time.isEmpty()) {
      findViewById<TextView>(R.id.tv_time).text = ""
    } else {
      findViewById<TextView>(R.id.tv_time).text = "已用：${time}次"
    }
  }

  fun setType(type: String?) {
    findViewById<TextView>(R.id.tv_type).text = type
  }

  @Subscribe
  fun subscribePauseAudio(intHolder: IntHolder) {
    // Every card whose tag differs pauses and stops loading, e.g. an event with value 2 silences
    // cards tagged 0 and 1 but not 2.
    if (intHolder.value != audioTag) {
      pauseAudio()
      webView?.stopLoading()
    }
    // A -1 event first pauses every card whose tag is not -1, then unregisters it, so this card
    // receives no later events.
    if (intHolder.value == -1 && EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }
  }
}
