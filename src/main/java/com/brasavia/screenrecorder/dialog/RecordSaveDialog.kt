/*
 * Shows a non-cancelable dialog that asks for a name for a finished screen recording, then saves
 * the recording either as a homework lesson or as a local class record. onConfirmClick checks the
 * trimmed title and picks a path by whether recordInfo carries a lessonValue. The lesson path
 * fills in the lesson from the recorded file, posts events and starts an upload. The record path
 * looks for a duplicate title on the IO dispatcher before inserting a ClassRecord. Cancelling
 * posts a TYPE_3 RecordEvent instead.
 */
package com.brasavia.screenrecorder.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.media.MediaScannerConnection
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.brasavia.common.data.entities.ClassRecord
import com.brasavia.common.report.model.PointNormal
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.TextInputFilters
import com.brasavia.common.utils.Utils
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.kotlinx.changeVisible
import com.brasavia.common.utils.kotlinx.coroutine.Coroutine
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.helper.KeyboardUtils
import com.brasavia.pptAssistant.microlesson.browse.MicroUploadService
import com.brasavia.screenrecorder.util.RecordEvent
import com.brasavia.screenrecorder.util.RecordInfo
import kotlinx.android.synthetic.main.dialog_save_file.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * recordInfo is read by both save paths, and the rg_scope listener also writes to it by changing
 * lessonValue.targetType, which saveLesson later reports.
 */
class RecordSaveDialog(
    context: Context, private val recordInfo: RecordInfo
) : Dialog(context, R.style.tip_dialog), View.OnClickListener {
    init {
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // Without an Activity there is no window token, so the window type from CommonUtils is set
        // to let the dialog show from another context.
        if (context !is Activity) {
            window?.setType(CommonUtils.getWindowType())
        }
        window?.setGravity(Gravity.TOP)
    }

    /**
     * Lesson mode depends only on lessonValue being non-null; titleText then serves only as the
     * fallback initial name.
     */
    private fun isHomeWorkLesson() = recordInfo.lessonValue != null

    private fun onCancelClick() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(edt_Input.windowToken, 0) //强制隐藏键盘
        dismiss()
        // Posted after dismiss with an empty payload, so listeners learn that nothing was saved.
        EventBus.getDefault().post(RecordEvent(RecordEvent.TYPE_3, ""))
    }

    @SuppressLint("SetTextI18n")
    private fun onConfirmClick() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(edt_Input.windowToken, 0) //强制隐藏键盘
        // Trimming means a name of only spaces counts as empty, so the tip is shown and the dialog
        // stays open.
        val title = edt_Input.text.toString().trim()
        if (title.isEmpty()) {
            tv_tip.text = "请输入名称"
            return
        }
        // Example: "a/b" contains "/", so the else branch shows the tip and nothing is saved.
        val disableText = listOf("|", "/", "\\", "*", "?", "\"", "<", ">", ":")
        if (disableText.none { title.contains(it) }) {
            // Lesson saves skip the duplicate-name check and dismiss at once, before the
            // asynchronous save starts.
            if (isHomeWorkLesson()) {
                dismiss()
                saveLesson(title)
            } else {
                // The block is not assumed to run on the main thread, so each UI change below goes
                // through withContext(Dispatchers.Main).
                Coroutine.async {
                    if (checkName(title)) {
                        withContext(Dispatchers.Main) {
                            tv_tip.text = "已存在同名文件，请重新命名！"
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            dismiss()
                        }
                        // The record is written only after the dialog has closed, so a failure
                        // here is not shown in tv_tip.
                        saveRecord(title)
                    }
                }
            }
        } else {
            tv_tip.text = "文件名不能包含下列字符：|/\\:*?\"<>"
        }
    }

    private fun saveLesson(title: String) {
        Coroutine.async {
            // If lessonValue is null here, the save stops with no event posted, though the dialog
            // has already been dismissed.
            val lesson = recordInfo.lessonValue ?: return@async
            lesson.title = title
            lesson.path = recordInfo.pathText
            // Stored as the plain decimal millisecond count, e.g. 65000 becomes "65000".
            lesson.duration = "${recordInfo.timeMillis}"
            lesson.fileSize = File(recordInfo.pathText).length()
            lesson.md5 = FileUtils.getFileMD5ToString(recordInfo.pathText)
            EventBus.getDefault().post(
                RecordEvent(
                    RecordEvent.TYPE_2, lesson.id
                )
            )
            // Listeners first get the TYPE_2 event with the lesson id, and one second later get
            // the lesson object itself; only then does the upload start.
            delay(1000)
            EventBus.getDefault().post(lesson)
            MicroUploadService.start(context, lesson)
            // The event code depends on modifyScope, and "type" reports the targetType last chosen
            // in rg_scope.
            PointNormal.save(if (lesson.modifyScope) "0115" else "0113") {
                dy_data = mapOf(
                    "name" to lesson.allTitle,
                    "usetime" to lesson.duration,
                    "type" to lesson.targetType
                )
            }
        }
    }

    private suspend fun checkName(videoName: String): Boolean {
        return withContext(Dispatchers.IO) {
            // A duplicate means at least one stored record has exactly this trimmed title.
            val md5 = Utils.getDatabase().classRecordDao().findByTitle(videoName)
            md5.isNotEmpty()
        }
    }

    /**
     * Overriding dismiss hides the keyboard on every close path, including the ones in the confirm
     * flow.
     */
    override fun dismiss() {
        KeyboardUtils.hideKeyboard(this, edt_Input)
        super.dismiss()
    }

    private suspend fun saveRecord(videoName: String) {
        withContext(Dispatchers.IO) {
            val record = ClassRecord()
            record.title = videoName
            record.totalTime = "${recordInfo.timeMillis}"
            record.path = recordInfo.pathText
            // id and createTime come from two separate clock reads, so they can differ by a
            // millisecond.
            record.id = System.currentTimeMillis().toString()
            record.createTime = System.currentTimeMillis().toString()
            record.createUserId = UserSession.getUserId()
            record.author = UserSession.getRealname()
            record.size = File(recordInfo.pathText).length()
            record.md5 = FileUtils.getFileMD5ToString(recordInfo.pathText)
            Utils.getDatabase().classRecordDao().insert(record)
            // Asks the media scanner to index the file as video/mp4 so other apps can see it; no
            // completion callback is used.
            MediaScannerConnection.scanFile(
                Utils.getContext(),
                arrayOf(recordInfo.pathText),
                arrayOf("video/mp4"),
                null
            )
            EventBus.getDefault().post(
                RecordEvent(
                    RecordEvent.TYPE_2, record.id
                )
            )
            // The class name is used as the tracking event code, so nothing is tracked when it is
            // empty.
            if (recordInfo.classNameText.isNotEmpty()) {
                PointNormal.save(
                    recordInfo.classNameText
                ) {
                    dy_data = mapOf(
                        "name" to videoName,
                        "usetime" to "${recordInfo.timeMillis}"
                    )
                }
            }
        }
    }

    /**
     * Clicks from any other view are ignored.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.tv_Sure) {
            onConfirmClick()
        } else if (v.id == R.id.tv_Cancel) {
            onCancelClick()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_save_file)
        tv_Sure.setOnClickListener(this)
        tv_Cancel.setOnClickListener(this)

        // Setting filters replaces any set in the layout; names are capped at 50 characters.
        edt_Input.filters = arrayOf(TextInputFilters.MaxLengthInputFilter(50),
                TextInputFilters.EmojiInputFilter())

        edt_Input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Any edit clears the error tip, including the programmatic ones made by
                // setEdtInputText.
                tv_tip.text = ""
            }

        })
        //初始化
        val showText = recordInfo.lessonValue?.allTitle ?: recordInfo.titleText
        // A lesson starts from its allTitle; otherwise the recording's titleText is used.
        setEdtInputText(showText)
        // The scope choice is shown only for lessons whose scope may be changed.
        rg_scope.changeVisible(recordInfo.lessonValue?.modifyScope == true)
        rg_scope.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb_all) {
                recordInfo.lessonValue?.let {
                    it.targetType = "1"
                    setEdtInputText(it.allTitle)
                }
            }
            if (checkedId == R.id.rb_student) {
                recordInfo.lessonValue?.let {
                    it.targetType = "2"
                    setEdtInputText(it.stuTitle)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the dialog starts, so the keyboard opens again whenever it is shown.
        KeyboardUtils.showKeyboard(this, edt_Input)
    }

    private fun setEdtInputText(text: String) {
        edt_Input.setText(text)
        // Puts the cursor after the last character so the user can keep typing from the end.
        edt_Input.setSelection(edt_Input.text.length)
    }
}
