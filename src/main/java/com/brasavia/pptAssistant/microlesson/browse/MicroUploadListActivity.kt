/*
 * Lists micro lessons whose upload is still pending and lets the user retry one. It observes the
 * pending lessons from the local database, and the upload service writes state and progress
 * changes to those same rows. On each change it recounts and redraws the two summary counters and
 * passes the new list to the adapter through a diff callback. The retry button on an item hands
 * that lesson back to MicroUploadService, which picks the retry path from the lesson's
 * uploadState.
 */
package com.brasavia.pptAssistant.microlesson.browse

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.SpanUtils
import com.brasavia.common.utils.Utils
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseActivity
import com.brasavia.pptAssistant.microlesson.browse.adapter.MicroUploadAdapter
import com.brasavia.pptAssistant.microlesson.browse.adapter.diff.DiffLessonCallBack
import kotlinx.android.synthetic.main.activity_micro_upload_list.*

/**
 * 微课-》作业布置上传列表
 */
class MicroUploadListActivity : BaseActivity(R.layout.activity_micro_upload_list) {
    private lateinit var adapter: MicroUploadAdapter
    private lateinit var emptyView: CommonEmptyView

    override fun initView() {
        rl_title.findViewById<View>(R.id.iv_back).setOnClickListener {
            finish()
        }
        emptyView = CommonEmptyView(this, "暂无微课上传")
        adapter = MicroUploadAdapter()
        // Only taps on the stv_retry child start anything. The service re-sends only the server
        // record for "http_fail" lessons. For any other state it uploads the file again.
        adapter.setOnItemChildClickListener { _, view, position ->
            adapter.getItem(position)?.let {
                if (view.id == R.id.stv_retry) {
                    MicroUploadService.start(this, it)
                }
            }
        }
        mRecyclerView.adapter = adapter
        // The observer is bound to this activity's lifecycle. It runs again after every database
        // write, so the service's progress updates refresh the whole screen.
        Utils.getDatabase().homeWorkLessonDao().findPendingUpload().observe(this, Observer {
            val doneCount = it.count { lesson ->
                lesson.uploadState == "upload"
            }
            // Every lesson not in the "upload" state is counted as failed. For example, 5 pending
            // rows with 3 in "upload" show 3 uploading and 2 failed.
            val faileCount = it.size - doneCount
            SpanUtils.with(tv_upload_count).append("正在上传：").append(doneCount.toString()).setForegroundColor(CommonUtils.parseColor("#02CAB0"))
                .setFontSize(CommonUtils.dimenToPixelSize(R.dimen.sp_16)).create()
            SpanUtils.with(tv_fail_count).append("上传失败：").append(faileCount.toString()).setForegroundColor(CommonUtils.parseColor("#E52B2B"))
                .setFontSize(CommonUtils.dimenToPixelSize(R.dimen.sp_16)).create()
            // The diff callback compares against the current items, so only rows that changed are
            // redrawn, not the whole list.
            adapter.setNewDiffData(DiffLessonCallBack(it))
        })
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MicroUploadListActivity::class.java))
        }
    }
}
