/*
 * Builds and sends a class notice. Picked pictures go into images through imageAdapter, and a
 * recording from the voice dialog sets audioPath and audioLength. The teacher's classes are loaded
 * once into classAdapter, where a tap flips each class's isSelected. On send, the input is checked
 * and each file is uploaded to the file storage and replaced by its key. The keys and the text go
 * as one contentModel JSON, posted with the ticked class ids. A success posts
 * NoticeSendSuccessEvent and closes the page.
 */
package com.brasavia.pptAssistant.interactive.notice

import android.view.View
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.BaseResponse
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.oss.OssHelper
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.RxTransformers
import com.brasavia.common.utils.TimeUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.glide.GlideLoader
import com.brasavia.common.view.CommonHeadView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.camera.ImageSelector
import com.brasavia.pptAssistant.homework.create.send.bean.SendSelectClassBean
import com.brasavia.pptAssistant.homework.create.send.response.TeacherListResponse
import com.brasavia.pptAssistant.interactive.message.ClassListMapper
import com.brasavia.pptAssistant.interactive.notice.dialog.NoticeAudioRecordDialog
import com.brasavia.pptAssistant.interactive.notice.event.NoticeSendSuccessEvent
import com.brasavia.pptAssistant.widget.AudioPlayView
import com.rxjava.rxlife.life
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import java.util.UUID

/**
 * Writes a class notice: its text, up to nine pictures and a voice recording, sent to the classes
 * ticked. The pictures and the voice go to the file storage first; the notice names them.
 */
class NoticeCreateFragment : BaseFragment(R.layout.fragment_interactive_notice_create), View.OnClickListener {

    companion object {
        /**
         * The cap on pictures. onClick refuses the picker once the cap is reached and trims a
         * larger pick to the room left.
         */
        private const val MAX_IMAGES = 9

        fun newInstance() = NoticeCreateFragment()
    }

    /**
     * The picture paths, handed to imageAdapter as its data. Adding and deleting go through the
     * adapter, while the cap check and send() read this list.
     */
    private val images = mutableListOf<String>()
    /**
     * Empty means no recording, so send() uploads no voice and posts an empty audioPath.
     */
    private var audioPath = ""
    private var audioLength = 0

    private val imageAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_notice_send_img_layout, images) {
        override fun convert(helper: BaseViewHolder, item: String) {
            GlideLoader.loadUrl(helper.getView<ImageView>(R.id.iv_image), item)
            helper.addOnClickListener(R.id.iv_delete)
        }
    }

    private val classAdapter = object : BaseQuickAdapter<SendSelectClassBean, BaseViewHolder>(android.R.layout.simple_list_item_multiple_choice) {
        override fun convert(helper: BaseViewHolder, item: SendSelectClassBean) {
            helper.getView<CheckedTextView>(android.R.id.text1).apply {
                text = item.class_name
                isChecked = item.isSelected
            }
        }
    }

    private val audioDialog by lazy {
        NoticeAudioRecordDialog(mContext, object : NoticeAudioRecordDialog.AudioFinishRecorderListener {
            // A new recording replaces the previous one. The play view is given the length times
            // 1000 (12 becomes 12000), while audioLength keeps the unscaled value that send()
            // posts.
            override fun onRecordFinished(time: Int, filePath: String) {
                audioPath = filePath
                audioLength = time
                mRootView.findViewById<AudioPlayView>(R.id.mAudioPlayView).setAudioInfo(filePath, time * 1000)
                mRootView.findViewById<View>(R.id.rl_audio).visibility = View.VISIBLE
            }
        })
    }

    override fun initView() {
        mRootView.findViewById<CommonHeadView>(R.id.rl_title).setListener(this)
        for (id in intArrayOf(R.id.iv_picture, R.id.iv_voice, R.id.iv_delete_audio, R.id.tv_send)) {
            mRootView.findViewById<View>(id).setOnClickListener(this)
        }
        mRootView.findViewById<View>(R.id.rl_audio).visibility = View.GONE
        imageAdapter.setOnItemChildClickListener { _, _, position -> imageAdapter.remove(position) }
        mRootView.findViewById<RecyclerView>(R.id.rv_send_img).let {
            it.layoutManager = GridLayoutManager(mContext, 3)
            it.adapter = imageAdapter
        }
        // Ticking a class only flips its isSelected; send() collects the ticked ones from the
        // adapter's data.
        classAdapter.setOnItemClickListener { _, _, position ->
            classAdapter.getItem(position)?.let { it.isSelected = !it.isSelected }
            classAdapter.notifyItemChanged(position)
        }
        mRootView.findViewById<RecyclerView>(R.id.rv_receive_class).let {
            it.layoutManager = LinearLayoutManager(mContext)
            it.adapter = classAdapter
        }
        // The teacher's classes, mapped by ClassListMapper into classAdapter's rows. A failure
        // only shows its message and leaves the list empty.
        HttpOkGoHelper.get(ApiUrls.getTeacherClassList())
            .toObservable(TeacherListResponse::class.java)
            .map(ClassListMapper)
            .compose(RxTransformers.ioToMainTransformer())
            .life(this)
            .subscribe({ classAdapter.setNewData(it) }, { ToastUtils.showMessage(it.message) })
    }

    override fun onClick(v: View) {
        when (v.id) {
            // iv_back is not among the ids registered in initView; the head view was given this
            // fragment as its listener.
            R.id.iv_back -> pop()
            R.id.iv_picture -> if (images.size < MAX_IMAGES) {
                // Only the room left is taken: with 7 pictures and 5 picked, the first 2 are
                // added.
                ImageSelector.pickFromAlbum { imageAdapter.addData(it.take(MAX_IMAGES - images.size)) }
            } else {
                ToastUtils.showMessage("最多添加${MAX_IMAGES}张图片")
            }
            R.id.iv_voice -> audioDialog.showPopupWindow()
            R.id.iv_delete_audio -> {
                audioPath = ""
                audioLength = 0
                mRootView.findViewById<View>(R.id.rl_audio).visibility = View.GONE
            }
            R.id.tv_send -> send()
        }
    }

    private fun send() {
        val content = mRootView.findViewById<EditText>(R.id.edt_notice_input).text.toString().trim()
        // A notice needs at least one of text, a picture or a recording. Text made only of spaces
        // counts as none after trim.
        if (content.isEmpty() && images.isEmpty() && audioPath.isEmpty()) {
            ToastUtils.showMessage("请输入通知内容")
            return
        }
        // Ticked class ids joined by commas, so ids 12 and 15 give "12,15". With none ticked the
        // string is empty and the send stops.
        val classIds = classAdapter.data.filter { it.isSelected }.joinToString(",") { it.id }
        if (classIds.isEmpty()) {
            ToastUtils.showMessage("请选择接收班级")
            return
        }
        // The uploads run inside fromCallable, so they start only when the chain is subscribed. A
        // failed upload throws and ends in the failure toast before anything is posted.
        Observable.fromCallable {
            // each file to the storage, under the notice folder of the day
            val keys = images.map { upload("image", it) }
            // The keys are the field names of NoticeModel.ContentModel. images and audioPath carry
            // storage keys, not local paths.
            mapOf("content" to content, "images" to keys, "audioPath" to if (audioPath.isEmpty()) "" else upload("audio", audioPath),
                "audioLength" to audioLength)
        }.flatMap { contentModel ->
            HttpOkGoHelper.post(ApiUrls.teaSendNotice())
                .addParam("teaId", UserSession.getUserId())
                .addParam("teaName", UserSession.getRealname())
                .addParam("classIds", classIds)
                .addParam("contentModel", GsonUtil.toJson(contentModel))
                .toObservable(BaseResponse::class.java)
        }
            .compose(RxTransformers.ioToMainTransformer())
            .compose(RxTransformers.showLoading("发送中..."))
            .life(this)
            .subscribe({
                ToastUtils.showMessage("发送成功")
                EventBus.getDefault().post(NoticeSendSuccessEvent())
                pop()
            }, { ToastUtils.showMessage("发送失败:${it.message}") })
    }

    private fun upload(type: String, path: String): String {
        // A file a.jpg sent as an image gets the key
        // resource/mobile/notice/image/yyyy/MM/dd/<random uuid>.jpg. The random name keeps files
        // of the same day apart, and a false from syncUpload throws, failing the whole send.
        val key = "resource/mobile/notice/$type/${TimeUtils.formatNow("yyyy/MM/dd")}/${UUID.randomUUID()}.${FileUtils.getFileExtension(path)}"
        if (!OssHelper.syncUpload(key, path)) throw IllegalStateException("上传失败")
        return key
    }
}
