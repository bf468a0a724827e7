/*
 * Hosts an add screen made of pages from TeachResourceAdapter in a pager, a MagicIndicator tab
 * strip, and an add button whose popup menu depends on the "activityType" argument. In
 * teaching-resource mode the menu offers camera, gallery, audio, documents and a share tip dialog.
 * Otherwise it offers recording a new micro lesson or picking a local video. Each picker's result
 * becomes one or more UriParseResult values, which a coroutine saves behind a tagged loading view,
 * logging and toasting any error. initView must run before getCurrentItem, setCanScroll or
 * switchToLocal, because those dereference the views with !!.
 */
package com.brasavia.pptAssistant.resourcelib.teach_res

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.report.model.PointNormal
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.coroutine.Coroutine
import com.brasavia.common.utils.launcher.ActivityLauncher
import com.brasavia.common.view.CommonLoadView
import com.brasavia.common.view.pop.TopRightPopup
import com.brasavia.common.view.pop.TreePopBean
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.camera.PickerHelper
import com.brasavia.pptAssistant.homework.navigator.title.NoIndicatorNavigatorAdapter
import com.brasavia.pptAssistant.microlesson.record.RecordHelper
import com.brasavia.pptAssistant.resourcelib.share_add.ShareAddTipDialog
import com.brasavia.pptAssistant.resourcelib.teach_res.ResourceAddManger.UriParseResult
import com.brasavia.pptAssistant.widget.NoScrollViewPager
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 添加资源或微课
 */
class TeachResourceFragment : BaseFragment(R.layout.fragment_teach_resource), View.OnClickListener {

    private var viewPager: NoScrollViewPager? = null
    /**
     * Holds the popup that was built most recently. Each menu callback dismisses through this
     * field, so it must be assigned before the popup is shown, and both show methods do that.
     */
    private var sortListPop: TopRightPopup? = null

    /**
     * Recomputed only in initView and only when the argument is non-empty. It decides the button
     * label and which menu opens.
     */
    private var isTeachResource = false //是否是教学资源，为false时则为微课
    private var tabLayoutView: View? = null
    /**
     * Passed to TeachResourceAdapter to choose the pages. It keeps its initial value when the
     * argument is missing or empty.
     */
    private var activityType: String = "FROM_TEACH"

    private val TAG = "TeachResourceFragment"

    /**
     * The dialog is built on first use, so mContext is read only when the QQ/WeChat item is
     * chosen, not when the fragment is constructed.
     */
    private val shareAddTipDialogLazy = lazy { ShareAddTipDialog(mContext) }

    companion object {
        /**
         * Stores the type in the arguments Bundle so it survives fragment recreation. A null type
         * is stored as is, and initView treats it like an empty one.
         */
        fun newInstance(activityType: String?): TeachResourceFragment {
            val args = Bundle()
            val fragment = TeachResourceFragment()
            args.putString("activityType", activityType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        val tabLayoutType = findViewById<MagicIndicator>(R.id.tabLayout_type)
        viewPager = findViewById(R.id.view_pager)
        tabLayoutView = findViewById<View>(R.id.view_tabLayout)
        // Swiping starts enabled; setCanScroll can change this later.
        viewPager!!.setCanScroll(true)

        // Example: "FROM_TEACH" sets isTeachResource to true, and any other non-empty string sets
        // it to false.
        if (!TextUtils.isEmpty(arguments?.getString("activityType"))) {
            activityType = arguments?.getString("activityType") ?: ""
            isTeachResource = TextUtils.equals(activityType, "FROM_TEACH")
        }
        val adapter = TeachResourceAdapter(childFragmentManager, activityType)
        viewPager!!.adapter = adapter
        //init tabLayout
        val commonNavigator = CommonNavigator(context)
        // Adjust mode spreads the tab titles across the full width of the strip.
        commonNavigator.isAdjustMode = true
        // The tab titles come from the same adapter as the pages, so each tab lines up with its
        // page.
        val mDataList = adapter.getPageTitles()
        val commonNavigatorAdapter = NoIndicatorNavigatorAdapter(viewPager, mDataList)
        commonNavigator.adapter = commonNavigatorAdapter

        tabLayoutType.navigator = commonNavigator
        // Binding forwards the pager's scroll and selection events to the indicator, so the
        // highlighted tab follows the current page.
        ViewPagerHelper.bind(tabLayoutType, viewPager)
        val tvAddResource = findViewById<TextView>(R.id.tv_add_resource)

        tvAddResource.text = if (isTeachResource) "添加资源" else "添加微课"

        tvAddResource.setOnClickListener(this)
    }

    fun getCurrentItem(): Int {
        return viewPager!!.currentItem
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_add_resource -> {
                // When the host is TeachResourceActivity, its search mode is exited before either
                // menu opens.
                if (_mActivity is TeachResourceActivity) {
                    (_mActivity as TeachResourceActivity).exitSearch()
                }
                if (isTeachResource) {
                    showResourceSelectPop()
                } else {
                    showMicroSelectPop()
                }
            }
        }
    }

    /** 拍照
     * */
    private fun takePhotos() {
        // Each captured item is wrapped with Uri.EMPTY and a false flag. All of them are saved in
        // a single call.
        PickerHelper.takePhoto {
            val resources = it.map { res -> UriParseResult(Uri.EMPTY, res, false) }
            saveResourceToDbAutoUpload(*resources.toTypedArray())
        }
    }


    private fun showResourceSelectPop() {
        val pList = mutableListOf<TreePopBean>()
        pList.add(TreePopBean("拍照"))
        pList.add(TreePopBean("本地图库"))
        pList.add(TreePopBean("本地音频"))
        pList.add(TreePopBean("本地文档"))
        pList.add(TreePopBean("QQ/微信"))

        // Positions follow the order of pList: 0 camera, 1 gallery, 2 audio, 3 documents, 4 share
        // tip. Any other position does nothing.
        sortListPop = TopRightPopup(mContext, BaseQuickAdapter.OnItemClickListener { _, _, position ->
            sortListPop!!.dismiss()
            when (position) {
                0 -> {
                    takePhotos()
                }
                1 -> {
                    openAlbum()
                }
                2 -> {
                    selectAudio()
                }
                3 -> {
                    selectFile()
                }
                4 -> {
                    getShareAddTipDialog().show()
                }
                else -> {
                }
            }
        }, pList)
        sortListPop!!.showPopupWindow(R.id.popup_view)
    }

    private fun showMicroSelectPop() {
        val pList = mutableListOf<TreePopBean>()
        pList.add(TreePopBean("录制新微课"))
        pList.add(TreePopBean("从本地选择"))

        sortListPop = TopRightPopup(mContext, BaseQuickAdapter.OnItemClickListener { _, _, position ->
            sortListPop!!.dismiss()
            when (position) {
                0 -> {
                    // Opens the recorder with pixel sizes taken from the dp_60 and dp_50
                    // dimensions and the "0041" code, all passed as given.
                    RecordHelper
                        .toNormalRecord(
                            _mActivity, true,
                            intArrayOf(
                                CommonUtils.dimenToPixelSize(R.dimen.dp_60),
                                CommonUtils.dimenToPixelSize(R.dimen.dp_50)
                            ),
                            "0041"
                        )
                }
                1 -> {
                    selectVideo()
                    // Records the "0042" point right after the picker is launched, before any
                    // video has been chosen.
                    PointNormal.save("0042")
                }
                else -> {
                }
            }

            // Runs after every menu choice, including unmatched positions, in addition to the exit
            // already done in onClick.
            if (_mActivity is TeachResourceActivity) {
                (_mActivity as TeachResourceActivity).exitSearch()
            }
        }, pList)
        sortListPop!!.showPopupWindow(R.id.popup_view)
    }


    private fun openAlbum() {
        // Allows at most 9 images per pick. Results are wrapped and saved the same way as camera
        // photos.
        PickerHelper.openAlbum(9) {
            val resources = it.map { res -> UriParseResult(Uri.EMPTY, res, false) }
            saveResourceToDbAutoUpload(*resources.toTypedArray())
        }
    }

    /** 选择音频*/
    private fun selectAudio() {
        val intent = Intent().apply {
            action = Intent.ACTION_OPEN_DOCUMENT
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "audio/*"
        }
        // ActivityLauncher delivers the picker's outcome to the callback. A cancelled pick or a
        // null Intent is ignored.
        ActivityLauncher.init(this).startActivityForResult(
            Intent.createChooser(intent, "选择要导入的音频"),
            object : ActivityLauncher.ActivityResultCallback {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        // The result is nullable and is passed into the vararg save unchanged.
                        val uriData = ResourceAddManger.parseIntent(data)
                        saveResourceToDbAutoUpload(uriData)
                    }
                }
            })
    }

    /**
     * 保存数据到数据库
     * @param uriParseResult 文件 URI
     */
    private fun saveResourceToDbAutoUpload(vararg uriParseResult: UriParseResult?) {
        // The two-argument overload runs inside the coroutine and receives its scope as the first
        // argument. onStart shows a loading view tagged "resource" and onFinally dismisses it by
        // that tag, so it closes on both success and failure.
        Coroutine.async {
            this@TeachResourceFragment.saveResourceToDbAutoUpload(this, arrayOf(*uriParseResult))
        }.onStart {
            CommonLoadView.show(mContext, "正在保存资源").tag = "resource"
        }.onFinally {
            CommonLoadView.dismiss("resource")
        }.onError {
            LogUtils.e(TAG, "添加资源失败 ${it.localizedMessage}")
            ToastUtils.showMessage("添加资源失败 ${it.localizedMessage}")
        }
    }

    /** 选择文件*/
    private fun selectFile() {
        val intent = Intent().apply {
            action = Intent.ACTION_OPEN_DOCUMENT
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        }
        ActivityLauncher.init(this).startActivityForResult(
            Intent.createChooser(intent, "选择要导入的文件"),
            object : ActivityLauncher.ActivityResultCallback {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        val result = ResourceAddManger.parseIntent(data)
                        // Videos picked through the generic document picker are stopped here with
                        // a toast, because video goes through the micro-lesson flow. Null and
                        // non-video results go on to saving.
                        if (result != null && result.isVideo) {
                            ToastUtils.showMessage("视频文件请在微课中进行上传")
                            return
                        }
                        saveResourceToDbAutoUpload(result)
                    }
                }
            })
    }

    /** 选择视频*/
    private fun selectVideo() {
        val intent = Intent().apply {
            action = Intent.ACTION_OPEN_DOCUMENT
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "video/*"
        }
        ActivityLauncher.init(this).startActivityForResult(
            Intent.createChooser(intent, "选择要导入的视频"),
            object : ActivityLauncher.ActivityResultCallback {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        ResourceAddManger.parseIntent(data)
                        val result = ResourceAddManger.parseIntent(data)
                        saveVideoToDbAutoUpload(result)
                    }
                }
            })
    }

    /**
     * Swiping and the clickability of the view_tabLayout view are always opposite: turning
     * scrolling off makes that view clickable.
     */
    fun setCanScroll(canScroll: Boolean) {
        viewPager!!.setCanScroll(canScroll)
        tabLayoutView!!.isClickable = !canScroll
    }

    /** 切换到本地资源页 */
    fun switchToLocal() {
        // Moves to index 1 when the adapter exists and has at least one page.
        if (viewPager!!.adapter != null && viewPager!!.adapter!!.count > 0) {
            viewPager!!.currentItem = 1
        }
    }

    private fun getShareAddTipDialog(): ShareAddTipDialog {
        // The same dialog instance is reused every time it is shown.
        return shareAddTipDialogLazy.value
    }


    //region 保存视频文件 到数据库

    /** 保存视频到数据库*/
    private fun saveVideoToDbAutoUpload(resultT: UriParseResult?) {
        // Follows the same pattern as resource saving but uses its own "video" tag, so its loading
        // view is dismissed independently of the "resource" one.
        Coroutine.async {
            this@TeachResourceFragment.saveVideoToDbAutoUpload(this, resultT)
        }.onStart {
            CommonLoadView.show(mContext, "正在保存视频").tag = "video"
        }.onFinally {
            CommonLoadView.dismiss("video")
        }.onError {
            LogUtils.e(TAG, "添加微课失败 ${it.localizedMessage}")
            ToastUtils.showMessage("添加微课失败 ${it.localizedMessage}")
        }
    }

    //endregion
}
