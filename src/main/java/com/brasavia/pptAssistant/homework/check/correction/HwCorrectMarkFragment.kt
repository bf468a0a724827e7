/*
 * Runs the marking screen for one student's answer to one question. A ViewPager2 shows each answer
 * resource through HwCorrectMarkAdapter, and the keyboard, photo buttons and click handlers write
 * a score, a revise state or a comment into the current HwCorrectWorkStuEntity. Every verdict goes
 * through submit, which renders the annotated images, uploads them, saves the result through
 * CorrectData and then moves current to the next student. Paging past the first or last resource
 * switches student through nearStudent, which can load more students from CorrectData. The student
 * is looked up from the arguments that newInstance sets.
 */
package com.brasavia.pptAssistant.homework.check.correction

import android.annotation.SuppressLint
import android.content.IntentFilter
import android.graphics.Bitmap
import android.telephony.TelephonyManager
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.oss.OssHelper
import com.brasavia.common.report.model.PointNormal
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.view.graffiti2.TouchView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.HomeWorkCache
import com.brasavia.pptAssistant.homework.check.correction.adapter.HwCorrectMarkAdapter
import com.brasavia.pptAssistant.homework.check.correction.data.CorrectData
import com.brasavia.pptAssistant.homework.check.correction.data.CorrectDataManager
import com.brasavia.pptAssistant.homework.check.correction.dialog.CommentDialog
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkStuEntity
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectKeyBoardView
import com.brasavia.pptAssistant.homework.entity.HomeWorkCommentBean
import com.brasavia.pptAssistant.microlesson.browse.MicroLessonActivity
import kotlinx.android.synthetic.main.fragment_home_work_correction_mark.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * 批改一个学生的一道题：在作答图片上画批注、打分或打回、写评语，提交后进入下一个学生
 */
class HwCorrectMarkFragment : BaseFragment(R.layout.fragment_home_work_correction_mark), View.OnClickListener,
    CorrectKeyBoardView.OnKeyBoardListener {

    /**
     * Holds one page per answer resource of current; showStudent replaces its data each time the
     * student changes.
     */
    lateinit var mAdapter: HwCorrectMarkAdapter
    private lateinit var correctData: CorrectData
    /**
     * The student being marked; turnPage and submit reassign it, and button handlers and comment
     * callbacks read whatever it is at the moment they fire.
     */
    private lateinit var current: HwCorrectWorkStuEntity
    private val phoneStateReceiver by lazy(PhoneStateReceiverProvider(this))
    private var mainFragment: HomeWorkCorrectionMainFragment? = null
    /**
     * Set after any submit succeeds; onDestroyView uses it to ask the main fragment to reload list
     * 1.
     */
    private var submitted = false

    override fun initView() {
        // The correction type defaults to 1 when absent and picks which CorrectData supplies the
        // student list.
        correctData = CorrectDataManager.getCorrectData(arguments?.getInt("HOME_WORK_CORRECTION_TYPE") ?: 1)
        val key = arguments?.getString("HOME_WORK_STUDENT_KEY")
        // Matches the student by question id plus student id; if nothing matches, setup stops here
        // and no adapter or listeners are attached.
        current = correctData.getStuList().firstOrNull { it.signatureKey() == key } ?: return
        mainFragment = preFragment as? HomeWorkCorrectionMainFragment
        rl_title.findViewById<View>(R.id.iv_back).setOnClickListener(this)
        mAdapter = HwCorrectMarkAdapter()
        mAdapter.setOnItemChildClickListener { _, view, _ ->
            when (view.id) {
                R.id.iv_cur_comment -> showComment()
                // 学生这道题的微课：观看、改名、删除
                R.id.iv_cur_micro_lesson -> MicroLessonActivity.startByStuId(requireContext(), current.stuId, current.question.currentQesId)
            }
        }
        // 在图片上画批注时不能左右滑动换页，换页用上一份/下一份
        view_pager.isUserInputEnabled = false
        view_pager.adapter = mAdapter
        keyBoardView.listener = this
        listOf(img_pre, img_next, tv_revise, tv_eligibility, stv_good_answer, stv_wrong_answer, stv_photo_comment, stv_photo_confirm)
            .forEach { it.setOnClickListener(this) }
        // Photo answers use the bottom good/wrong/comment/confirm bar instead of the score
        // keyboard, so exactly one of the two is shown.
        cl_bottom_photo.visibility = if (HomeWorkCache.isPhotoAnswer()) View.VISIBLE else View.GONE
        keyBoardView.visibility = if (HomeWorkCache.isPhotoAnswer()) View.GONE else View.VISIBLE
        showStudent(0)
    }

    override fun onResume() {
        super.onResume()
        // Registered only while resumed and unregistered in onPause; the two calls must stay
        // paired, because unregistering a receiver that isn't registered throws.
        requireContext().registerReceiver(phoneStateReceiver, IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED))
    }

    override fun onPause() {
        super.onPause()
        requireContext().unregisterReceiver(phoneStateReceiver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 批改过的学生离开待批改列表：回到列表时重新加载当前班级
        if (submitted) mainFragment?.notifyChildChanged(1, true)
    }

    @SuppressLint("SetTextI18n")
    private fun showStudent(page: Int) {
        rl_title.setTitle("${current.displayName}  ${current.title}")
        keyBoardView.setTotalScore(current.question.totalScore)
        // Correction type 3 is the revise list, as the tab adapter maps it; it switches the
        // keyboard to revise mode and shows the revise and eligible buttons.
        keyBoardView.setReviseMode(current.correctType == 3)
        group_revise.visibility = if (current.correctType == 3) View.VISIBLE else View.GONE
        mAdapter.replaceData(current.resList.mapIndexed { index, res -> HwCorrectWorkItemEntity(current, res, index) })
        // 所有作答页保持绑定，提交时每页的批注都能取到
        view_pager.offscreenPageLimit = current.resList.size.coerceAtLeast(1)
        // offscreenPageLimit is clamped to at least 1 because ViewPager2 rejects 0, which a
        // student with no resources would give. The jump is not animated, so going back can land
        // directly on the last page.
        view_pager.setCurrentItem(page, false)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> pop()
            R.id.img_pre -> turnPage(-1)
            R.id.img_next -> turnPage(1)
            // 订正：重订或合格
            R.id.tv_revise -> onRevise()
            R.id.tv_eligibility -> {
                // State 1 accepts the revision; any state other than 0 lets submit pass its
                // missing-score check.
                current.againReviseState = 1
                submit()
            }
            // 拍照作答只评优秀或错误，不打分
            R.id.stv_good_answer -> onScore(current.question.totalScore)
            // Wrong scores the literal "0" and good scores the question's full totalScore, so a
            // photo answer never reaches submit with an empty score.
            R.id.stv_wrong_answer -> onScore("0")
            R.id.stv_photo_comment -> showComment()
            R.id.stv_photo_confirm -> submit()
        }
    }

    override fun onScore(score: String) {
        current.stuScores = score
        current.needSave = true
        submit()
    }

    override fun onRevise() {
        // Refuses a further revise once reviseNumber reaches 2; otherwise state 2 requests another
        // revision and is submitted at once.
        if (current.reviseNumber >= 2) {
            ToastUtils.showMessage("最多支持订正3次")
            return
        }
        current.againReviseState = 2
        submit()
    }

    override fun onReturn() {
        // Records a tracking event with the student id before submitting the return; isRepulse
        // skips the missing-score check.
        PointNormal.save("0104") {
            operation_type = "homeWork"
            operation_id = current.stuId
        }
        submit(isRepulse = true)
    }

    /**
     * 上一份/下一份作答；翻过第一份或最后一份时换到上一个/下一个学生
     */
    private fun turnPage(step: Int) {
        // Example: with 3 resources on page 2, a step of 1 gives 3, which is outside 0 until 3, so
        // the next student is loaded; inside the range only the pager moves.
        val page = view_pager.currentItem + step
        if (page in 0 until mAdapter.itemCount) {
            view_pager.currentItem = page
            return
        }
        rxLifeScope.launch({
            // nearStudent may load more students, so it runs in a lifecycle-bound coroutine; any
            // failure shows the exception message.
            val student = nearStudent(step)
            if (student == null) {
                ToastUtils.showMessage(if (step < 0) "已经是第一个学生" else "已经是最后一个学生")
            } else {
                current = student
                // Going back opens the previous student's last resource (resCount - 1); going
                // forward opens the first.
                showStudent(if (step < 0) student.resCount - 1 else 0)
            }
        }, { ToastUtils.showMessage(it.message) })
    }

    /**
     * 相邻的学生；向后翻到已加载的末尾时再加载一页
     */
    private suspend fun nearStudent(step: Int): HwCorrectWorkStuEntity? {
        val list = correctData.getStuList()
        // The position is found by signatureKey; if current isn't in the list, indexOfFirst gives
        // -1, so a step of 1 yields index 0 and a step of -1 yields null.
        val index = list.indexOfFirst { it.equalsKey(current) } + step
        if (index < 0) return null
        if (index < list.size) return list[index]
        // Past the loaded end, the first item returned by loadItemList supplies the student; an
        // empty result gives null, which callers treat as no more students.
        return correctData.loadItemList().firstOrNull()?.student
    }

    /**
     * 提交当前学生的批改：先上传画了批注的图片，再保存结果，然后进入下一个学生
     */
    private fun submit(isRepulse: Boolean = false) {
        // A plain submit needs a score or a revise state unless the question is a photo answer; a
        // return (isRepulse) skips this check.
        if (!isRepulse && current.stuScores.isEmpty() && current.againReviseState == 0 && !HomeWorkCache.isPhotoAnswer()) {
            ToastUtils.showMessage("请先打分")
            return
        }
        // Captured so the coroutine saves this student, even though current is reassigned to the
        // next one afterwards.
        val student = current
        rxLifeScope.launch({
            // Images are uploaded before the result is saved; any failure throws out of the block,
            // the error lambda shows its message, and current stays on this student.
            saveMarkedImages(student)
            correctData.saveCorrectResult(student, isRepulse)
            submitted = true
            val next = nearStudent(1)
            if (next == null) {
                ToastUtils.showMessage("已批改完全部学生")
                pop()
            } else {
                current = next
                showStudent(0)
            }
        }, { ToastUtils.showMessage(it.message) })
    }

    private suspend fun saveMarkedImages(student: HwCorrectWorkStuEntity) {
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0; the pages are reached
        // through its view holders, which the offscreenPageLimit set in showStudent keeps bound.
        val recyclerView = view_pager.getChildAt(0) as RecyclerView
        student.resList.forEachIndexed { index, res ->
            if (!res.isImage || res.pageModel.wbPath.isEmpty()) return@forEachIndexed
            // Only image pages whose page model has a drawn path (wbPath) reach this point; a page
            // with no bound view holder is skipped without error.
            val touchView = recyclerView.findViewHolderForAdapterPosition(index)?.itemView?.findViewById<TouchView>(R.id.mTouchView)
                ?: return@forEachIndexed
            val bitmap = touchView.captureBitmap()
            withContext(Dispatchers.IO) {
                File(res.localPath()).apply { parentFile?.mkdirs() }.let { file ->
                    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                }
                // The JPEG (quality 90) is written to localPath after its parent folders are
                // created, then uploaded under checkImageKey; a false upload result throws, which
                // aborts submit.
                if (!OssHelper.syncUpload(res.checkImageKey, res.localPath())) throw IllegalStateException("保存失败")
            }
            // Stamped after the upload; glideKey falls back to this value when no local file
            // exists.
            res.correctTimeStamp = System.currentTimeMillis()
        }
    }

    private fun showComment() {
        // The dialog receives the current comment as JSON; each callback acts on whichever student
        // is current when it fires, then redraws the pages so the comment icon updates.
        CommentDialog.newInstance(GsonUtil.toJson(current.commentBean))
            .setOnFinishListener(object : CommentDialog.CommentFinishListener {
                override fun onWordComplete(words: String) {
                    current.commentBean.words = words
                    current.saveComment()
                    current.needSave = true
                    mAdapter.notifyDataSetChanged()
                }

                override fun onDelete() {
                    current.removeComment()
                    current.needSave = true
                    mAdapter.notifyDataSetChanged()
                }

                override fun onAudioComplete(path: String, duration: Int) {
                    uploadVoice(current, path, duration)
                }
            })
            .show(_mActivity.supportFragmentManager, CommentDialog.TAG)
    }

    private fun uploadVoice(student: HwCorrectWorkStuEntity, path: String, duration: Int) {
        rxLifeScope.launch({
            // The url comes from the upload result; saveComment then serializes the whole bean
            // into comment, and the pages are redrawn.
            student.commentBean.voice = HomeWorkCommentBean.VoiceBean("", duration).apply { url = uploadCommentVoice(path) }
            student.saveComment()
            student.needSave = true
            mAdapter.notifyDataSetChanged()
        }, { ToastUtils.showMessage(it.message) })
    }

    companion object {
        /**
         * Passes the correction type and signatureKey as arguments; initView reads them back to
         * find the CorrectData and the student.
         */
        fun newInstance(item: HwCorrectWorkItemEntity) = HwCorrectMarkFragment().apply {
            arguments = bundleOf(
                "HOME_WORK_CORRECTION_TYPE" to item.student.correctType,
                "HOME_WORK_STUDENT_KEY" to item.student.signatureKey()
            )
        }
    }
}
