/*
 * Shows a swipeable pager of homework resources, passed in as a JSON list, with a comment panel
 * that follows the selected page. newInstance packs the JSON and a start index into the arguments.
 * initView parses them, builds the adapter and registers a page callback that redraws the comment
 * on each selection. The expand and pack-up buttons toggle the panel and keep the choice for later
 * pages, and the rotate button turns the current image in steps of 90 degrees.
 */
package com.brasavia.pptAssistant.homework.check.report.comment

import android.annotation.SuppressLint
import android.util.Base64
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.brasavia.common.utils.GsonUtil
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.audio.AudioPlayer
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkResCommentEntity
import kotlinx.android.synthetic.main.fragment_home_work_res_comment.*
import java.net.URLDecoder

/**
 * 资源展示界面
 */
class HomeWorkResCommentFragment : BaseFragment(), View.OnClickListener {
    /**
     * Read by updateComment so that a panel the user packed up stays hidden on the next word or
     * voice page.
     */
    private var isExpand = true
    private var index: Int = 0
    private lateinit var mAdapter: HomeWorkResCommentAdapter

    override fun getLayoutId() = R.layout.fragment_home_work_res_comment

    override fun initView() {
        val list =
            GsonUtil.fromJsonList(
                arguments?.getString("HOME_WORK_RES_COMMENT_LIST"),
                HomeWorkResCommentEntity::class.java
            ) ?: emptyList()
        index = arguments?.getInt("HOME_WORK_RES_COMMENT_INDEX") ?: 0
        mRootView.findViewById<View>(R.id.iv_back).setOnClickListener(this)
        rl_title.setTitle(list.firstOrNull()?.title)
                stv_expand.setOnClickListener(this)
        stv_pack_up.setOnClickListener(this)
        stv_rotate.setOnClickListener(this)
        mAdapter = HomeWorkResCommentAdapter(list)
        view_pager.adapter = mAdapter
        view_pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateComment(position)
            }
        })
        // For index 0 the comment is drawn directly; for any other index, moving the pager without
        // animation fires onPageSelected, which draws it.
        if (index == 0) {
            updateComment(0)
        } else {
            view_pager.setCurrentItem(index, false)
        }
    }

    override fun onBackPressedSupport(): Boolean {
        // Stops audio started from a voice comment before the page is left.
        AudioPlayer.getInstance().stop()
        return super.onBackPressedSupport()
    }

    @SuppressLint("SetTextI18n")
    private fun updateComment(position: Int) {
        // With no item at this position it returns early and leaves the indicator and panel
        // unchanged.
        val item = mAdapter.getItem(position) ?: return
        // Position 2 of 5 items reads "3/5".
        stv_indicator.text = "${position + 1}/${mAdapter.data.size}"
        //图片资源才需要显示旋转按钮
        stv_rotate.visibility = if (item.isImage) View.VISIBLE else View.GONE
        // A word flag wins over a voice flag; with neither, the expand button and panel are hidden
        // whatever isExpand holds.
        item.commentBean?.apply {
            when {
                isWord -> {
                    stv_expand.visibility = View.VISIBLE
                    layout_comment.visibility = if (isExpand) View.VISIBLE else View.GONE
                    mAudioPlayView.visibility = View.GONE
                    sv_word.visibility = View.VISIBLE
                    //文字评语先按Base64和URL编码解码，失败时显示原文
                    val wordText = try {
                        // The stored text is Base64-decoded, read as UTF-8, then URL-decoded; any
                        // exception, such as invalid Base64, shows the stored text unchanged.
                        val decodeWord = Base64.decode(this.words, Base64.DEFAULT)
                        URLDecoder.decode(String(decodeWord), "UTF-8")
                    } catch (e: Exception) {
                        this.words
                    }
                    tv_comment_word.text = wordText
                }
                isVoice -> {
                    stv_expand.visibility = View.VISIBLE
                    layout_comment.visibility = if (isExpand) View.VISIBLE else View.GONE
                    mAudioPlayView.visibility = View.VISIBLE
                    mAudioPlayView.setBackgroundResource(R.drawable.background_stu_answer_gray)
                    sv_word.visibility = View.GONE
                    // The duration is multiplied by 1000, so a stored 12 is passed as 12000.
                    mAudioPlayView.setAudioInfo(
                        this.voice.realPath(),
                        this.voice.duration * 1000
                    )
                }
                else -> {
                    stv_expand.visibility = View.GONE
                    layout_comment.visibility = View.GONE
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> _mActivity.onBackPressed()
            R.id.stv_expand -> {
                // Kept so that later pages open the panel too.
                isExpand = true
                layout_comment.visibility = View.VISIBLE
            }
            R.id.stv_pack_up -> {
                // Kept so that later pages leave the panel hidden.
                isExpand = false
                layout_comment.visibility = View.GONE
            }
            R.id.stv_rotate -> rotateCurImage()
        }
    }

    private fun rotateCurImage() {
        val item = mAdapter.getItem(view_pager.currentItem) ?: return
        if (item.isImage) {
            // Rotation builds up on the item itself with each tap (90, 180, 270, 360, ...), and
            // notifyItemChanged rebinds only the current page.
            item.rotation += 90
            mAdapter.notifyItemChanged(view_pager.currentItem)
        }
    }

    companion object {
        /**
         * The raw JSON list and the start index are read back from these arguments in initView.
         */
        fun newInstance(resJson: String, index: Int) = HomeWorkResCommentFragment().apply {
            arguments = bundleOf(
                "HOME_WORK_RES_COMMENT_LIST" to resJson,
                "HOME_WORK_RES_COMMENT_INDEX" to index
            )
        }
    }
}
