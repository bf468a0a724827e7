/*
 * Lists pending microlesson uploads and lets the user retry a failed one. initView wires the back
 * button and builds the adapter, whose retry button restarts MicroUploadService for that row's
 * lesson. It then observes the DAO's uploading-lessons query with this activity as owner, so each
 * emission redraws both counters and then replaces the adapter's rows.
 */
package com.brasavia.pptAssistant.homework.microlesson

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.utils.DimenUtils
import com.brasavia.common.utils.SpanUtils
import com.brasavia.common.utils.Utils
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.common.view.CommonHeadView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseActivity
import com.brasavia.pptAssistant.homework.microlesson.adapter.MicroUploadAdapter

class MicroUploadListActivity : BaseActivity(R.layout.activity_micro_upload_list) {

    private lateinit var emptyView: CommonEmptyView
    private lateinit var adapter: MicroUploadAdapter

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MicroUploadListActivity::class.java))
        }
    }

    override fun initView() {
        findViewById<CommonHeadView>(R.id.rl_title).findViewById<View>(R.id.iv_back)
            .setOnClickListener { finish() }
        emptyView = CommonEmptyView(this, "暂无微课上传")
        adapter = MicroUploadAdapter().apply {
            setOnItemChildClickListener { _, view, position ->
                adapter.getItem(position)?.also {
                    when (view.id) {
                        R.id.stv_retry -> {
                            MicroUploadService.start(this@MicroUploadListActivity, it)
                        }
                    }
                }
            }
        }
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
        Utils.getDataManager().lessonDao.getUploadingLessons().observe(this, {
            // Only the exact state "upload" counts as uploading.
            val uploadCount = it.count { i -> i.state == "upload" }
            // Every other state counts as failed, e.g. 5 lessons with 3 in "upload" shows 2
            // failures.
            val failCount = it.size - uploadCount
            SpanUtils.with(findViewById<TextView>(R.id.tv_upload_count))
                .append("正在上传：").append(uploadCount.toString())
                .setForegroundColor(DimenUtils.parseColor("#02CAB0"))
                .setFontSize(DimenUtils.getDimension(R.dimen.sp_16))
                .create()

            SpanUtils.with(findViewById<TextView>(R.id.tv_fail_count))
                .append("上传失败：").append(failCount.toString())
                .setForegroundColor(DimenUtils.parseColor("#E52B2B"))
                .setFontSize(DimenUtils.getDimension(R.dimen.sp_16))
                .create()
            // Rows are swapped wholesale on each emission, so the list always mirrors the latest
            // query result.
            adapter.replaceData(it)
        })
    }
}
