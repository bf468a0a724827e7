/*
 * Shows a list of micro lessons that comes from one of three sources, chosen by the intent extras:
 * a database query by student and question, a database query by question only, or two JSON
 * strings. The companion launchers build those extras, and initView reads them in a fixed order of
 * precedence. The "more" button on a row records that row in curPosition and opens a bottom
 * dialog. The delete methods then read curPosition, so it must be set before either of them runs.
 * Tapping a row opens its file from a local path or from a remote URL.
 */
package com.brasavia.pptAssistant.microlesson.browse

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.rxLifeScope
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.Utils
import com.brasavia.common.utils.isLocalFile
import com.brasavia.common.utils.kotlinx.coroutine.Coroutine
import com.brasavia.common.data.entities.MicroLesson
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseActivity
import com.brasavia.pptAssistant.microlesson.browse.adapter.MicroLessonAdapter
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.brasavia.pptAssistant.widget.ActionSheetDialog
import kotlinx.android.synthetic.main.activity_micro_lesson.*
import java.io.Serializable
import java.util.ArrayList

class MicroLessonActivity : BaseActivity(R.layout.activity_micro_lesson) {
    private lateinit var mAdapter: MicroLessonAdapter
    val adapter: MicroLessonAdapter get() = mAdapter
    /**
     * Index of the row whose "more" button was tapped last. It is read by both delete methods and
     * stays 0 until a row is chosen.
     */
    var curPosition = 0

    private fun deleteMicroLesson() {
        // Does nothing if the adapter has no item at curPosition. Otherwise the database delete
        // runs in the async block, and the row leaves the list only in onMain, after that delete
        // has finished.
        mAdapter.getItem(curPosition)?.apply {
            Coroutine.async {
                Utils.getAppDatabase().microLessonDao().delete(this@apply)
            }.onMain {
                mAdapter.remove(curPosition)
            }.onError {
                it.printStackTrace()
            }
        }
    }

    override fun initView() {
        rl_title.findViewById<View>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // If the extra is missing, canEdit is false. startByStuId and startByQuesId pass true by
        // default, while startByUserLesson passes false.
        val canEdit = intent?.extras?.getBoolean(KEY_CAN_EDIT) ?: false
        mAdapter = MicroLessonAdapter(canEdit)
        mAdapter.setEmptyView(CommonEmptyView(this, "暂无微课"))
        mAdapter.setOnItemChildClickListener { _, view, position ->
            mAdapter.getItem(position)?.let {
                // Only the iv_more child reacts. Other child clicks are ignored, and so are clicks
                // on rows with no item.
                if (view.id == R.id.iv_more) {
                    curPosition = position
                    mBottomSelectDialog.show()
                }
            }
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.getItem(position)?.let { item ->
                if (item.path.isLocalFile()) {
                    // 打开本地文件
                    ResourceOpenHelper.openFileWithoutName(this, item.path, true)
                } else {
                    val url = ApiUrls.addAliYunUrlIfNeed(item.url)
                    ResourceOpenHelper.openFileWithoutName(this, url, false)
                }
            }
        }
        mRecyclerView.adapter = mAdapter
        // startByStuId also sets KEY_QUES_ID, so the student check must come first. The
        // question-only branch is reached only from startByQuesId, and the JSON branch is used
        // when neither extra exists.
        if (intent.hasExtra(KEY_STU_ID)) {
            // The queries run inside rxLifeScope. The list is replaced only when a query returns,
            // so until then the adapter shows its empty view.
            rxLifeScope.launch {
                val stuId = intent.getStringExtra(KEY_STU_ID)
                val quesId = intent.getStringExtra(KEY_QUES_ID)
                val microLessons =
                    Utils.getAppDatabase().microLessonDao().findByStuAndQues(stuId, quesId)
                mAdapter.replaceData(microLessons)
            }
        } else if (intent.hasExtra(KEY_QUES_ID)) {
            rxLifeScope.launch {
                val quesId = intent.getStringExtra(KEY_QUES_ID)
                val microLessons =
                    Utils.getAppDatabase().microLessonDao().findTargetByQues(quesId)
                mAdapter.replaceData(microLessons)
            }
        } else {
            // A missing or unparsable JSON string gives an empty list, not null.
            val microLessons: List<MicroLesson> =
                GsonUtil.jsonToList(intent.getStringExtra(KEY_USER_LESSON), MicroLesson::class.java)
                    ?: emptyList()
            // Only the user lessons are marked with targetType 2, and the common lessons keep
            // their parsed value.
            microLessons.forEach {
                it.targetType = 2
            }
            val commonMicroLessons: List<MicroLesson> =
                GsonUtil.jsonToList(intent.getStringExtra(KEY_COMMON_LESSON), MicroLesson::class.java)
                    ?: emptyList()
            // User lessons come first in the list. For example, 2 user and 3 common lessons give 5
            // rows, and rows 0 and 1 have targetType 2.
            mAdapter.replaceData(microLessons + commonMicroLessons)
        }
    }

    /**
     * Lazy, so the dialog is built on the first "more" click and reused after that.
     */
    private val mBottomSelectDialog by lazy {
        createBottomSelectDialog(this)
    }

    /** 删除 curPosition 行的微课：服务端与本地库都删除后移出列表 */
    fun callDeleteMicroLesson() {
        // Returns before launching if curPosition no longer points to an item.
        val item = mAdapter.getItem(curPosition) ?: return
        // The row is removed only if deleteMicroLesson(item) returns without throwing. Any
        // exception goes to onDeleteMicroLessonError instead, and the list stays unchanged.
        rxLifeScope.launch({
            deleteMicroLesson(item)
            mAdapter.remove(curPosition)
        }, ::onDeleteMicroLessonError)
    }

    companion object {
        const val KEY_STU_ID = "KEY_STU_ID"
        const val KEY_QUES_ID = "KEY_QUES_ID"
        const val KEY_MODIFY_SCOPE = "KEY_MODIFY_SCOPE"
        const val KEY_CAN_EDIT = "KEY_CAN_EDIT"
        const val KEY_USER_LESSON = "KEY_USER_LESSON"
        const val KEY_COMMON_LESSON = "KEY_COMMON_LESSON"

        /**
         * 按学生和题目查看微课
         */
        fun startByStuId(
            context: Context,
            stuId: String,
            quesId: String,
            modifyScope: Boolean = true,
            canEdit: Boolean = true
        ) {
            val params = arrayOf(
                KEY_STU_ID to stuId,
                KEY_QUES_ID to quesId,
                KEY_MODIFY_SCOPE to modifyScope,
                KEY_CAN_EDIT to canEdit
            )
            startWithParams(context, params)
        }

        /**
         * 按题目查看微课
         */
        fun startByQuesId(
            context: Context,
            quesId: String
        ) {
            // The question-only view always opens with editing on and KEY_MODIFY_SCOPE false.
            val params = arrayOf(
                KEY_QUES_ID to quesId,
                KEY_MODIFY_SCOPE to false,
                KEY_CAN_EDIT to true
            )
            startWithParams(context, params)
        }

        /**
         * 查看以 JSON 传入的微课列表
         */
        fun startByUserLesson(
            context: Context,
            user: String,
            common: String
        ) {
            // The JSON view always opens read-only, so its rows get a MicroLessonAdapter built
            // with canEdit false.
            val params = arrayOf(
                KEY_USER_LESSON to user,
                KEY_COMMON_LESSON to common,
                KEY_MODIFY_SCOPE to false,
                KEY_CAN_EDIT to false
            )
            startWithParams(context, params)
        }

        // 将参数按类型放入 Intent 后启动页面
        private fun startWithParams(context: Context, params: Array<out Pair<String, Any>>) {
            val intent = Intent(context, MicroLessonActivity::class.java)
            // Each value is put with the first putExtra overload whose branch matches. String is
            // tested before CharSequence, and both array types are tested before Serializable, so
            // they are stored as Serializable. A value that matches no branch is not added to the
            // intent.
            params.forEach { (key, value) ->
                when (value) {
                    is Int -> intent.putExtra(key, value)
                    is Byte -> intent.putExtra(key, value)
                    is Char -> intent.putExtra(key, value)
                    is Short -> intent.putExtra(key, value)
                    is Boolean -> intent.putExtra(key, value)
                    is Long -> intent.putExtra(key, value)
                    is Float -> intent.putExtra(key, value)
                    is Double -> intent.putExtra(key, value)
                    is String -> intent.putExtra(key, value)
                    is CharSequence -> intent.putExtra(key, value)
                    is Parcelable -> intent.putExtra(key, value)
                    is Array<*> -> intent.putExtra(key, value as Serializable)
                    is ArrayList<*> -> intent.putExtra(key, value as Serializable)
                    is Serializable -> intent.putExtra(key, value)
                    is BooleanArray -> intent.putExtra(key, value)
                    is ByteArray -> intent.putExtra(key, value)
                    is ShortArray -> intent.putExtra(key, value)
                    is CharArray -> intent.putExtra(key, value)
                    is IntArray -> intent.putExtra(key, value)
                    is LongArray -> intent.putExtra(key, value)
                    is FloatArray -> intent.putExtra(key, value)
                    is DoubleArray -> intent.putExtra(key, value)
                    is Bundle -> intent.putExtra(key, value)
                    is Intent -> intent.putExtra(key, value as Parcelable)
                }
            }
            // Uses the caller's context as given. The caller must be able to start an activity
            // with an intent that has no extra flags.
            context.startActivity(intent)
        }
    }
}
