/*
 * Opens a comparison screen for picture paths passed as intent extras. start packs the paths with
 * the cls and usType strings, and initView turns each path into a PageModel in the activity-scoped
 * CompareViewModel. A single picture opens straight on the detail fragment at position 0, and more
 * than one opens on the list. The cls value keys a PointNormal mark in initView and an insert in
 * onDestroy.
 */
package com.brasavia.pptAssistant.compare

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.brasavia.common.report.model.PointNormal
import com.brasavia.common.view.graffiti2.PageModel
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseActivity
import com.brasavia.pptAssistant.compare.fragment.CompareDetailFragment
import com.brasavia.pptAssistant.compare.fragment.CompareListFragment
import com.brasavia.pptAssistant.compare.viewmodel.CompareViewModel

/**
 * description ：比较Activity
 */
class CompareActivity :
    BaseActivity(R.layout.activity_compare, true) {
    companion object {
        const val PIC_LIST_KEY = "PIC_LIST"
        const val CLS_KEY = "KEY_CLS"
        const val US_TYPE_KEY = "KEY_US_TYPE"
        /**
         * cls and usType default to empty strings, and the getters below also return an empty
         * string when the extra is absent.
         */
        fun start(context: Context, pics: ArrayList<String>, cls: String = "", usType: String = "") {
            val bundle = bundleOf(
                PIC_LIST_KEY to pics,
                CLS_KEY to cls,
                US_TYPE_KEY to usType,
            )
            val intent = Intent(context, CompareActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    private fun getCls(): String {
        return intent.getStringExtra(CLS_KEY) ?: ""
    }

    private fun getUsType(): String {
        return intent.getStringExtra(US_TYPE_KEY) ?: ""
    }

    private val viewModel by lazy {
        ViewModelProvider(this)[CompareViewModel::class.java]
    }

    override fun initView() {
        // Pages keep the order of the paths and all start unrotated.
        viewModel.pageList.value = intent.getStringArrayListExtra(PIC_LIST_KEY).toList()
            .map {
                PageModel().apply {
                    pagePicPath = it
                    rotate = 0f
                }
            }
        // This runs only when no CompareListFragment is found, so fragments that already exist and
        // the current position are not reset.
        if (findFragment(CompareListFragment::class.java) == null) {
            loadMultipleRootFragment(
                R.id.fl_container,
                if (viewModel.pageList.value?.size == 1) 1 else 0,
                CompareListFragment.newInstance(),
                CompareDetailFragment.newInstance()
            )
            // One path selects index 1, the detail fragment, and sets position 0 so it has a page
            // to show.
            if (viewModel.pageList.value?.size == 1) {
                viewModel.currentPosition.value = 0
            }
        }
        PointNormal.mark(getCls()) {
            // count is the number of pages as text, or "0" if the list is null.
            dy_data = mapOf("count" to (viewModel.pageList.value?.size ?: 0).toString(), "ustype" to getUsType())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        PointNormal.insert(getCls())
    }
}
