/*
 * Builds the same-screen mirroring screen: initView wires the two header TextViews to onClick and
 * fills a two-column RecyclerView with four fixed ScreenItem tiles. Each tile's action is picked
 * by its position, not its label, so the list order in initView and the branches of the item
 * listener must stay in step. The camera, booth and gallery tiles act only inside the callback
 * given to requestPermissionFromFragment, while the home tile needs no permission. The left header
 * opens a confirm dialog whose confirm path closes the push through RealCastService and pops this
 * fragment.
 */
package com.brasavia.pptAssistant.main.haveclass.samescreen

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.report.model.PointNormal
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.ScreenUtils
import com.brasavia.common.utils.permission.requestPermissionFromFragment
import com.brasavia.common.view.ConfirmDialog
import com.brasavia.common.view.decoration.GridSpaceDecoration
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.camera.PickerHelper
import com.brasavia.pptAssistant.camera.TakePhotoActivity
import com.brasavia.pptAssistant.compare.CompareActivity
import com.brasavia.pptAssistant.microlesson.record.RecordHelper
import com.brasavia.rtsp.service.RealCastService

/**
 * @description 同屏、镜像相关
 */
class SameScreenFragment : BaseFragment(R.layout.fragment_same_screen), View.OnClickListener {


    companion object {

        private const val TAG = "SameScreenFragment"
        fun newInstance(): SameScreenFragment = SameScreenFragment().apply {
            arguments = Bundle()
        }
    }


    /**
     * Only the confirm button gets a handler here; it passes "0130" to PointNormal.insert, then
     * closes the push with true, then pops this fragment.
     */
    private fun showDisconnectDialog() {
        ConfirmDialog.create(
                mContext,
                getString(R.string.tip_close_mirror),
                "我要断开",
                "不了，谢谢", confirmClick = {
            PointNormal.insert("0130")
            RealCastService.closePush(true)
            pop()
                })
    }

    /**
     * Sends an ACTION_MAIN intent in CATEGORY_HOME so the home screen comes to the front; any
     * exception thrown by startActivity is caught and ignored.
     */
    private fun startLauncher(context: Context) {
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_HOME)
            context.startActivity(intent)
        } catch (e: java.lang.Exception) {
        }
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_left).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_right).setOnClickListener(this)
        findViewById<RecyclerView>(R.id.rl_mirror_function).run {
            layoutManager = GridLayoutManager(mContext, 2)
            // The dp_10 size is passed to both spacing arguments of GridSpaceDecoration, and the
            // dp_22 size to both edge arguments.
            val space = CommonUtils.dimenToPixelSize(R.dimen.dp_10)
            val edge = CommonUtils.dimenToPixelSize(R.dimen.dp_22)
            addItemDecoration(GridSpaceDecoration(space, space, edge, edge))
            adapter = SameScreenAdapter(listOf(
                    ScreenItem("拍照", R.mipmap.screen_icon_take),
                    ScreenItem("移动展台", R.mipmap.screen_icon_booth),
                    ScreenItem("图库", R.mipmap.screen_icon_pic),
                    ScreenItem("回到桌面", R.mipmap.screen_icon_home))).apply {
                setOnItemClickListener { _, _, position ->
                    if (CommonUtils.isFastClickWithin(1000L)) return@setOnItemClickListener
                    when (position) {
                        0 -> {//拍照
                            // The photo and booth branches differ only in the mode constant, and
                            // both pass "3" as the last argument.
                            requestPermissionFromFragment(call = {
                                TakePhotoActivity.startTakePhoto(_mActivity, TakePhotoActivity.MODE_EXPLAIN, "3")
                            }, permissions = *arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE))

                        }
                        1 -> {//移动展台
                            requestPermissionFromFragment(call = {
                                TakePhotoActivity.startTakePhoto(_mActivity, TakePhotoActivity.MODE_BOOTH, "3")
                            }, permissions = *arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        }

                        2 -> {//图库
                            requestPermissionFromFragment(call = {
                                PickerHelper.openAlbum(100, false) {
                                    CompareActivity.start(mContext, ArrayList(it), "0022")
                                }
                            }, permissions = *arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        }
                        3 -> {//回到桌面
                            startLauncher(mContext)
                            PointNormal.save("0024")
                        }
                    }
                }
            }
        }
        // This runs once when the view is built and uses the same "0130" code that the disconnect
        // confirm passes to PointNormal.insert.
        PointNormal.mark("0130")
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_left -> {
                showDisconnectDialog()
            }

            // The first value of the array is the screen width minus the dp_90 size, for example
            // 1080 - 270 = 810 px, and the second is the dp_50 size.
            R.id.tv_right -> {
                //录音框
                RecordHelper.toNormalRecord(_mActivity, false, intArrayOf(ScreenUtils.getScreenWidth() - CommonUtils.dimenToPixelSize(R.dimen.dp_90), CommonUtils.dimenToPixelSize(R.dimen.dp_50)), "0023")
            }
        }
    }

    override fun onVisible() {
        super.onVisible()
        // This runs in onVisible rather than initView, unlike the "0130" call.
        PointNormal.insert("0022")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
