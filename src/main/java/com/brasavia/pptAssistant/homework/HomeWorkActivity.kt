/*
 * Hosts one of three homework screens, picked by an integer extra, and owns the lifetime of the
 * shared question cache and web view pool. start() packs the screen type and an optional photo
 * path into the intent. initView reads the type, reuses a fragment already in the manager if one
 * exists, or else loads a new root fragment into fl_container. It then posts a pool preload for 10
 * ms later. onDestroy clears the cache and recycles every pooled web view.
 */
package com.brasavia.pptAssistant.homework

import android.content.Context
import android.content.Intent
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseActivity
import com.brasavia.pptAssistant.helper.FragmentAnimators
import com.brasavia.pptAssistant.homework.create.choose.photosearch.PhotoSearchFragment
import com.brasavia.pptAssistant.homework.exam.CloudExamMainFragment
import com.brasavia.pptAssistant.homework.hwtype.TiKuQuestionCache
import com.brasavia.pptAssistant.homework.list.HomeWorkMainFragment
import com.brasavia.pptAssistant.homework.view.TiKuWebViewPool

/**
 * 作业相关
 */
open class HomeWorkActivity : BaseActivity(R.layout.activity_home_work) {

    override fun initView() {
        setFragmentAnimator(FragmentAnimators.horizontalAnimator())
        if (intent != null) {
            // The default of 0 means a missing extra shows the homework list, and any value
            // outside 0..3 loads no fragment at all.
            when (intent.getIntExtra("HOME_WORK_FRAGMENT_TYPE", 0)) {
                //作业
                0, 1 -> findFragment(HomeWorkMainFragment::class.java)
                ?: loadRootFragment(R.id.fl_container, HomeWorkMainFragment.newInstance())
                //考试
                2 -> findFragment(CloudExamMainFragment::class.java)
                        ?: loadRootFragment(R.id.fl_container, CloudExamMainFragment.newInstance())
                //拍照搜题
                3 -> findFragment(PhotoSearchFragment::class.java)
                        ?: loadRootFragment(R.id.fl_container, PhotoSearchFragment.newInstance(intent.getStringExtra("HOMEWORK_PHOTO_SEARCH_PATH") ?: ""))
            }
        }
        //延时执行预加载webview
        Utils.postDelayed(StartupTask.instance, 10)
    }

    /**
     * The cache and pool are released here, so nothing cached for this screen outlives it.
     */
    override fun onDestroy() {
        super.onDestroy()
        TiKuQuestionCache.clearCache()
        TiKuWebViewPool.getInstance().recycleAll()
    }

    /**
     * A single shared instance is posted on each launch, so no new Runnable is made per activity.
     */
    private class StartupTask : Runnable {
        override fun run() {
            TiKuWebViewPool.getInstance().preload()
        }

        companion object {
            val instance = StartupTask()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, type: Int, path: String? = "") {
            val intent = Intent(context, HomeWorkActivity::class.java)
            intent.putExtra("HOME_WORK_FRAGMENT_TYPE", type)
            // The path may be null; initView turns a null path into an empty string before passing
            // it to the photo search screen.
            intent.putExtra("HOMEWORK_PHOTO_SEARCH_PATH", path)
            context.startActivity(intent)
        }
    }
}
