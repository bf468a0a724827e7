/*
 * Runs a quick-answer round from a full-width dialog. When the display is connected, the action
 * button launches the round in a coroutine scope bound to the dialog, and any error shows its
 * message and the "无人抢答" state. The top-level helpers share the dialog's answer and quickId
 * fields. uploadQuickAnswer and applyUploadResult store the screenshot's uploaded name, and
 * saveQuickId makes a fresh round id and the command that carries that name. resetQuick,
 * showSubmits and showEmptyState switch the view between collecting, results and no result.
 * Closing the dialog ends the latest round and finishes the host activity.
 */
package com.brasavia.launcher.theinteraction.quick

import android.os.Bundle
import android.view.View
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.StringUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.gone
import com.brasavia.common.utils.kotlinx.visible
import com.brasavia.launcher.theinteraction.TeaInteractionActivity
import com.brasavia.launcher.theinteraction.analysis.model.StuSubmitBean
import com.brasavia.launcher.theinteraction.model.QuestionCommand
import com.brasavia.launcher.theinteraction.random.adapter.RandomResultAdapter
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseDialogFragment
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.connect.model.NsUploadFile
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity
import com.rxlife.coroutine.RxLifeScope
import kotlinx.android.synthetic.main.dialog_tea_quick.*

/**
 * 抢答：把截屏推给大屏和学生端，5 秒内最先提交的学生（最多 3 个）为结果
 */
class QuickDialog : BaseDialogFragment(
    R.layout.dialog_tea_quick,
    R.style.AlertDialogFullWidthStyle,
    true,
    false
), View.OnClickListener {

    companion object {
        fun newInstance(bundle: Bundle?): QuickDialog = QuickDialog().apply {
            arguments = bundle
        }
    }

    /** The screenshot's name on the display once uploaded; empty until then. */
    internal var answer = ""
    // Id of the latest round, empty until saveQuickId runs; dismiss checks it to decide whether to
    // send a close.
    internal var quickId = ""
    // Results reuse the random-pick adapter, so students appear with decoded names and online
    // marks.
    internal val resultAdapter = RandomResultAdapter()

    override fun initView() {
        rv_quick_result.adapter = resultAdapter
        stv_quick_action.setOnClickListener(this)
        iv_quick_close.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.stv_quick_action -> {
                if (!ConnectManager.getInstance().isConnected()) {
                    ToastUtils.show(CommonUtils.getString(R.string.connect_not_connect_ns))
                    return
                }
                // If the round fails, showEmptyState makes the button clickable again, so the
                // teacher can start another round.
                RxLifeScope(this).launch({ quickSubmit() }, onError = {
                    ToastUtils.show(it.message)
                    showEmptyState(this)
                })
            }
            R.id.iv_quick_close -> dismiss()
        }
    }

    override fun dismiss() {
        // super.dismiss runs first, but the close command and the activity finish still follow, so
        // closing the dialog ends the whole page.
        super.dismiss()
        // Only the last round is closed; nothing is sent when no round has run.
        if (quickId.isNotEmpty()) {
            ConnectManager.getInstance().sendCloseQuestion(quickId)
        }
        // While the fragment is detached, activity is null and only the dialog closes.
        activity?.finish()
    }
}

internal fun getAnswer(dialog: QuickDialog): String = dialog.answer

/** Uploads the screenshot to the display; the name it is stored under there, or "" on failure. */
internal suspend fun uploadQuickAnswer(dialog: QuickDialog): String {
    // A missing image path gives "" without attempting an upload.
    val path = dialog.arguments?.getString(TeaInteractionActivity.KEY_IMAGE_PATH).orEmpty()
    if (path.isEmpty()) {
        return ""
    }
    val file = NsUploadFile(path, channel = "cls")
    val name = NsUploadFile.toUpload(file)
    // The returned name counts only if the file's state after toUpload is success. Any other state
    // yields "", which applyUploadResult turns into a toast.
    return if (file.state == NsUploadFile.STATE_SUCCESS) name else ""
}

internal fun applyUploadResult(dialog: QuickDialog, result: String) {
    // Stored even when empty, so a failed upload clears an earlier screenshot and the next command
    // carries no image.
    dialog.answer = result
    if (result.isEmpty()) {
        ToastUtils.show("截屏上传失败")
    }
}

/** Clears the last round's result and shows that answers are being collected. */
internal fun resetQuick(dialog: QuickDialog) {
    dialog.resultAdapter.replaceData(emptyList())
    dialog.tv_quick_state.visible()
    dialog.tv_quick_state.text = "抢答中..."
    dialog.stv_quick_action.text = "抢答中..."
    // The button is unclickable while answers are collected, so a second tap cannot start an
    // overlapping round.
    dialog.stv_quick_action.isClickable = false
}

/** Starts a new round: a fresh id and the command that announces it, as JSON. */
internal fun saveQuickId(dialog: QuickDialog): String {
    // Each round gets a new UUID that replaces the old id, so dismiss closes only the newest
    // round.
    dialog.quickId = StringUtils.getUUID()
    return QuestionCommand().apply {
        workid = dialog.quickId
        questype = "quick"
        classid = dialog.arguments?.getString(TeaInteractionActivity.KEY_CLASS_ID).orEmpty()
        // The class name travels URL-encoded.
        classname = StringUtils.urlEncode(dialog.arguments?.getString(TeaInteractionActivity.KEY_CLASS_NAME))
        workname = "抢答"
        // The list is empty, not one blank entry, when no screenshot was uploaded.
        imgpaths = if (dialog.answer.isEmpty()) emptyList() else listOf(dialog.answer)
    }.toJson()
}

internal fun quickId(dialog: QuickDialog): String = dialog.quickId

internal fun showEmptyState(dialog: QuickDialog) {
    dialog.tv_quick_state.visible()
    dialog.tv_quick_state.text = "无人抢答"
    dialog.stv_quick_action.text = "再次抢答"
    dialog.stv_quick_action.isClickable = true
}

/** Shows the first students to answer, in the order they answered. */
internal fun showSubmits(dialog: QuickDialog, submits: List<StuSubmitBean>) {
    // Hides the state text so that the result list shows in its place.
    dialog.tv_quick_state.gone()
    // Each submission becomes a CStudentEntity with only its id and name set, which is all
    // RandomResultAdapter reads. The submission order is kept.
    dialog.resultAdapter.replaceData(submits.map {
        CStudentEntity().apply {
            id = it.userid
            realname = it.username
        }
    })
    dialog.stv_quick_action.text = "再次抢答"
    dialog.stv_quick_action.isClickable = true
}
