/*
 * Shows a popup for editing one micro lesson's title and, when modifyScope allows, its target
 * scope, which is 1 or 2 in targetType. The radio listener writes the chosen scope straight into
 * model, while beforeTargetType keeps the value from construction so a change can be detected. On
 * confirm, the dialog closes first and then sends an edit request carrying both the old and new
 * scope. On success it updates model with the new title plus the id and createTime from the
 * response, and passes model to callback. Cancel closes the dialog and posts a RecordEvent on
 * EventBus.
 */
package com.brasavia.pptAssistant.homework.microlesson.dialog

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.data.entities.MicroLesson
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.utils.TextInputFilters
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.isRunning
import com.brasavia.common.utils.kotlinx.setChildrenEnabled
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.microlesson.response.MicroLessonEditResponse
import com.brasavia.screenrecorder.util.RecordEvent
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.dialog_lesson_edit.*
import org.greenrobot.eventbus.EventBus
import razerdp.basepopup.BasePopupWindow

class MicroLessonEditDialog(
        context: Context,
        model: MicroLesson,
        private val modifyScope: Boolean,
        var callback: (MicroLesson) -> Unit
) : BasePopupWindow(context), View.OnClickListener, LayoutContainer {

    var model: MicroLesson = model

    /**
     * Captured once as a string before any radio change, so it stays the original scope even
     * though the listener mutates model.targetType.
     */
    private val beforeTargetType = model.targetType.toString()

    /**
     * Kept so onConfirmClick can refuse a second request while one is in flight.
     */
    private var mDisposable: Disposable? = null

    init {
        setOutSideDismiss(false)
        setBackPressEnable(false)
        // Shows the keyboard focused on the title field when the popup opens.
        setAutoShowInputMethod(edt_Input, true)
        tv_Sure.setOnClickListener(this)
        tv_Cancel.setOnClickListener(this)
        edt_Input.filters =
            arrayOf(
                TextInputFilters.MaxLengthInputFilter(50),
                TextInputFilters.EmojiInputFilter()
            )
        edt_Input.setText(this.model.title)
        // Puts the cursor after the prefilled title.
        edt_Input.setSelection(edt_Input.text.length)
        // With modifyScope false the scope radios cannot be changed, so targetType keeps its
        // initial value.
        rg_scope.setChildrenEnabled(modifyScope)
        // If targetType is neither 1 nor 2, no radio starts checked.
        rb_all.isChecked = this.model.targetType == 1
        rb_student.isChecked = this.model.targetType == 2
        rg_scope.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rb_all) {
                this.model.targetType = 1
            }
            if (checkedId == R.id.rb_student) {
                this.model.targetType = 2
            }
        }
    }

    private fun onCancelClick() {
        dismiss()
        EventBus.getDefault().post(RecordEvent(RecordEvent.TYPE_3, ""))
    }

    private fun onConfirmClick(title: String) {
        // Ignore the click while a previous request is still running
        if (mDisposable.isRunning()) return
        mDisposable =
            HttpOkGoHelper.get(ApiUrls.editHomeWorkMicroCourse())
                .addParam("id", model.id)
                .addParam("stuId", model.stuId)
                .addParam("stuName", model.stuName)
                .addParam("title", title)
                .addParam("beforeTargetType", beforeTargetType)
                .addParam("afterTargetType", model.targetType.toString())
                .toObservable(MicroLessonEditResponse::class.java).subscribe(Consumer<MicroLessonEditResponse> {
                    // Model fields change only after a successful response; id and createTime come
                    // from the server.
                    this.model.title = title
                    this.model.createTime = it.data.createTime
                    this.model.id = it.data.id
                    callback(this.model)
                    ToastUtils.showToast("编辑微课成功")
                }, ErrorToastConsumer)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.dialog_lesson_edit)
    }

    /**
     * Lets the synthetic view properties such as edt_Input resolve inside the popup's content
     * view.
     */
    override val containerView: View?
        get() = getContentView()

    override fun dismiss() {
        super.dismiss()
        val inputMethodManager =
            (getContext().getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
        // Uses the input's window token to close the keyboard that setAutoShowInputMethod opened.
        inputMethodManager.hideSoftInputFromWindow(edt_Input.windowToken, 0)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_Sure) {
            // Trimmed, so a title of only spaces counts as empty.
            val content = edt_Input.text.trim().toString()
            if (content.isEmpty()) {
                ToastUtils.showToast("标题不能为空")
                return
            }
            // Only a changed title or scope triggers a request. With neither changed the dialog
            // just closes.
            if (content == this.model.title && this.model.targetType.toString() == beforeTargetType) {
                dismiss()
            } else {
                // The popup is already closed when the request runs, so success and failure
                // surface only through toasts and callback.
                dismiss()
                onConfirmClick(content)
            }
        } else if (v.id == R.id.tv_Cancel) {
            onCancelClick()
        }
    }

    private object ErrorToastConsumer : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            // A null message gives an empty toast.
            ToastUtils.showToast(it.message.orEmpty())
        }
    }
}
