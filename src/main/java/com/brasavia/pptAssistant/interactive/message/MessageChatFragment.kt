package com.brasavia.pptAssistant.interactive.message

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.BaseResponse
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.report.model.PointNormal
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.RxTransformers
import com.brasavia.common.utils.ToastUtils
import com.effective.android.panel.PanelSwitchHelper
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.camera.ImageSelector
import com.brasavia.pptAssistant.evaluation.group.response.StudentResponse
import com.brasavia.pptAssistant.interactive.message.adapter.MessageChatAdapter
import com.brasavia.pptAssistant.interactive.message.event.MessageEvent
import com.brasavia.pptAssistant.interactive.message.model.MessageItemModel
import com.brasavia.pptAssistant.interactive.upload.MessageUploader
import com.brasavia.pptAssistant.interactive.view.AudioRecordView
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.open_file.VideoPlayActivity
import com.jelly.mango.Mango
import com.jelly.mango.MultiplexImage
import com.rxjava.rxlife.life
import org.greenrobot.eventbus.EventBus

/**
 * A conversation with one student: the history, and what the teacher sends — a text, a picture
 * (album or camera), a voice recording or a cloud micro-lesson; files go through MessageUploader
 * to the storage before the message is saved. A long press offers copy, forward and multiple
 * choice; the title switches the student's right to write.
 */
class MessageChatFragment : BaseFragment(R.layout.fragment_interactive_message_chat), View.OnClickListener,
    MessageUploader.MessageListener {

    companion object {
        private const val KEY_STU_ID = "STU_ID"
        private const val KEY_STU_NAME = "STU_NAME"
        private const val KEY_CLASS_ID = "CLASS_ID"
        private const val KEY_CLASS_NAME = "CLASS_NAME"
        private const val REQUEST_MICRO = 1

        fun newInstance(stuId: String?, stuName: String?, classId: String?, className: String?) = MessageChatFragment().apply {
            arguments = bundleOf(KEY_STU_ID to stuId, KEY_STU_NAME to stuName, KEY_CLASS_ID to classId, KEY_CLASS_NAME to className)
        }
    }

    class HistoryResponse : BaseResponse() {
        var data: MutableList<MessageItemModel> = mutableListOf()
    }

    class ProhibitResponse : BaseResponse() {
        var data = 0
    }

    val mStuId: String by lazy { requireArguments().getString(KEY_STU_ID).orEmpty() }
    private val stuName: String by lazy { requireArguments().getString(KEY_STU_NAME).orEmpty() }
    lateinit var mAdapter: MessageChatAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var panelSwitchHelper: PanelSwitchHelper
    private val optionPopup by lazy { messageOptionPopup() }
    private var prohibit = 0

    /** How far the list need not scroll when a panel opens: the free space below its last message. */
    val mScrollOffset: Int
        get() = recyclerView.getChildAt(recyclerView.childCount - 1)?.let { (recyclerView.height - it.bottom).coerceAtLeast(0) }
            ?: recyclerView.height

    override fun initView() {
        mRootView.findViewById<TextView>(R.id.tv_stu_name).text = stuName
        mRootView.findViewById<TextView>(R.id.tv_class_name).text = requireArguments().getString(KEY_CLASS_NAME)
        for (id in intArrayOf(R.id.iv_back, R.id.tv_prohibit, R.id.tv_msg_send, R.id.tv_forward_send,
                R.id.img_album, R.id.img_photo, R.id.img_cloud_micro)) {
            mRootView.findViewById<View>(id).setOnClickListener(this)
        }
        mRootView.findViewById<View>(R.id.img_record_micro).visibility = View.GONE
        mAdapter = MessageChatAdapter(mutableListOf(), stuName)
        recyclerView = mRootView.findViewById(R.id.mRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            if (mAdapter.isMultiMode()) toggleSelect(position)
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.getItem(position) ?: return@setOnItemChildClickListener
            when {
                mAdapter.isMultiMode() -> toggleSelect(position)
                view.id == R.id.img_error -> if (item.state == MessageItemModel.State.http_fail) {
                    MessageUploader.saveMessage(item)
                } else {
                    MessageUploader.uploadFile(item)
                }
                view.id == R.id.tv_audio -> mAdapter.play(item)
                view.id == R.id.img_video -> VideoPlayActivity.start(mContext, item.videoPath, item.videoTitle)
                view.id == R.id.img_content -> {
                    Mango.setImages(listOf(MultiplexImage(item.imagePath, 1)))
                    Mango.setPosition(0)
                    Mango.open(mContext)
                }
            }
        }
        mAdapter.setOnItemChildLongClickListener { _, view, position ->
            mAdapter.getItem(position)?.let { if (!mAdapter.isMultiMode()) optionPopup.show(view, it) }
            true
        }
        mRootView.findViewById<AudioRecordView>(R.id.mAudioRecordView)
            .setAudioFinishRecorderListener(object : AudioRecordView.AudioFinishRecorderListener {
                override fun onRecordFinished(time: Int, filePath: String) = sendFile(3, filePath, time)

                override fun onCancel() {
                }

                override fun onStateChanged(state: Int) {
                }
            })
        MessageUploader.setListener(this)
        loadHistory()
        loadProhibit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        panelSwitchHelper = PanelSwitchHelper.Builder(this)
            .addPanelChangeListener(panelChangeListenerConfig())
            .addContentScrollMeasurer(contentScrollConfig())
            .build()
    }

    private fun loadHistory() {
        HttpOkGoHelper.get(ApiUrls.getTeaStuInteractContent())
            .addParam("teaId", UserSession.getUserId())
            .addParam("stuId", mStuId)
            .toObservable(HistoryResponse::class.java)
            .compose(RxTransformers.ioToMainTransformer())
            .life(this)
            .subscribe({
                mAdapter.setNewData(it.data)
                recyclerView.scrollToPosition(it.data.size - 1)
            }, ErrorToastConsumer)
    }

    private fun loadProhibit() {
        HttpOkGoHelper.get(ApiUrls.getStuIsProhibit())
            .addParam("teaId", UserSession.getUserId())
            .addParam("stuId", mStuId)
            .toObservable(ProhibitResponse::class.java)
            .compose(RxTransformers.ioToMainTransformer())
            .life(this)
            .subscribe({ showProhibit(it.data) }, SilentErrorConsumer)
    }

    private fun showProhibit(prohibit: Int) {
        this.prohibit = prohibit
        mRootView.findViewById<TextView>(R.id.tv_prohibit).text = if (prohibit == 1) "解除禁言" else "禁言"
    }

    private fun switchProhibit() {
        val newProhibit = if (prohibit == 1) 0 else 1
        HttpOkGoHelper.post(ApiUrls.setStuProhibit())
            .addParam("teaId", UserSession.getUserId())
            .addParam("stuId", mStuId)
            .addParam("isProhibit", newProhibit.toString())
            .toObservable(BaseResponse::class.java)
            .compose(RxTransformers.ioToMainTransformer())
            .life(this)
            .subscribe({
                showProhibit(newProhibit)
                // the conversation shows the change as a notice
                addMessage(MessageItemModel(5).apply {
                    content = newProhibit.toString()
                    state = MessageItemModel.State.completed
                })
                PointNormal.save("0099", stuProhibitPointConfig())
            }, ErrorToastConsumer)
    }

    private fun addMessage(model: MessageItemModel) {
        model.stuId = mStuId
        model.stuName = stuName
        mAdapter.addData(model)
        recyclerView.scrollToPosition(mAdapter.data.size - 1)
    }

    private fun sendText() {
        val input = mRootView.findViewById<EditText>(R.id.edt_details_input)
        val text = input.text.toString().trim()
        if (text.isEmpty()) {
            ToastUtils.showMessage("请输入消息内容")
            return
        }
        val model = MessageItemModel(1).apply { content = text }
        addMessage(model)
        input.setText("")
        MessageUploader.saveMessage(model)
    }

    /** A picture (4), a voice (3) or a video (2) from a local file: uploaded, then saved. */
    private fun sendFile(type: Int, path: String, timeLength: Int = 0) {
        val model = MessageItemModel(type).apply {
            localPath = path
            this.timeLength = timeLength
        }
        addMessage(model)
        MessageUploader.uploadFile(model)
    }

    private fun sendMicro(micro: ResourceModel) {
        val model = MessageItemModel(2).apply {
            content = ApiUrls.addAliYunUrlIfNeed(micro.remoteUrl)
            videoTitle = micro.title
            timeLength = micro.timeLong?.toIntOrNull() ?: 0
        }
        addMessage(model)
        MessageUploader.saveMessage(model)
    }

    private fun toggleSelect(position: Int) {
        mAdapter.getItem(position)?.let { it.select = !it.select }
        mAdapter.notifyItemChanged(position)
        mRootView.findViewById<TextView>(R.id.tv_forward_send).text =
            String.format("发送给学生（已选%s条）", mAdapter.selectModels().size)
    }

    private fun setMultiMode(multi: Boolean) {
        mAdapter.setMultiMode(multi)
        mRootView.findViewById<View>(R.id.tv_forward_send).visibility = if (multi) View.VISIBLE else View.GONE
    }

    /** Forwards the messages (ids joined by commas) to students of the class, chosen in a list. */
    fun showStuSelectView(ids: String) {
        HttpOkGoHelper.get(ApiUrls.getStuListByClassId())
            .addParam("classId", requireArguments().getString(KEY_CLASS_ID))
            .toObservable(StudentResponse::class.java)
            .compose(RxTransformers.ioToMainTransformer())
            .life(this)
            .subscribe({ response ->
                val students = response.data.filter { it.id != mStuId }
                val checked = BooleanArray(students.size)
                AlertDialog.Builder(mContext)
                    .setTitle("转发给学生")
                    .setMultiChoiceItems(students.map { it.realname }.toTypedArray(), checked) { _, which, isChecked ->
                        checked[which] = isChecked
                    }
                    .setNegativeButton("取消", null)
                    .setPositiveButton("发送") { _, _ ->
                        val chosen = students.filterIndexed { index, _ -> checked[index] }
                            .map { mapOf("id" to it.id, "realname" to it.realname) }
                        if (chosen.isEmpty()) ToastUtils.showMessage("请选择至少一名学生") else forward(ids, GsonUtil.toJson(chosen))
                    }
                    .show()
            }, ErrorToastConsumer)
    }

    private fun forward(ids: String, stuList: String) {
        HttpOkGoHelper.post(ApiUrls.relayInteractContent())
            .addParam("teaId", UserSession.getUserId())
            .addParam("teaName", UserSession.getRealname())
            .addParam("interactIds", ids)
            .addParam("stuList", stuList)
            .toObservable(BaseResponse::class.java)
            .compose(RxTransformers.ioToMainTransformer())
            .life(this)
            .subscribe({
                ToastUtils.showMessage("转发成功")
                setMultiMode(false)
                EventBus.getDefault().post(MessageEvent("", -1))
            }, ErrorToastConsumer)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> pop()
            R.id.tv_prohibit -> switchProhibit()
            R.id.tv_msg_send -> sendText()
            R.id.tv_forward_send -> {
                val ids = mAdapter.selectModels().joinToString(",") { it.id.toString() }
                if (ids.isEmpty()) ToastUtils.showMessage("请选择消息") else showStuSelectView(ids)
            }
            R.id.img_album -> ImageSelector.pickFromAlbum { paths -> paths.forEach { sendFile(4, it) } }
            R.id.img_photo -> ImageSelector.capture { paths -> paths.forEach { sendFile(4, it) } }
            R.id.img_cloud_micro -> startForResult(MessageMicroSelectFragment.newInstance(), REQUEST_MICRO)
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_MICRO && resultCode == Activity.RESULT_OK) {
            data?.getParcelable<ResourceModel>("KEY_RESOURCE_MODEL")?.let { sendMicro(it) }
        }
    }

    override fun onBackPressedSupport(): Boolean {
        if (mAdapter.isMultiMode()) {
            setMultiMode(false)
            return true
        }
        return panelSwitchHelper.hookSystemBackByPanelSwitcher() || super.onBackPressedSupport()
    }

    override fun onSuccess(model: MessageItemModel, tag: String) = onUpdate(model)

    override fun onFailure(model: MessageItemModel, tag: String) = onUpdate(model)

    override fun onUpdate(model: MessageItemModel) {
        val position = mAdapter.data.indexOf(model)
        if (position >= 0) mAdapter.notifyItemChanged(position)
    }

    override fun onProgress(model: MessageItemModel) {
        val position = mAdapter.data.indexOf(model)
        if (position >= 0) mAdapter.notifyItemChanged(position, "progress")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MessageUploader.clearListener()
        mAdapter.stopAudioAnimator()
        // the lists show this conversation as read now
        EventBus.getDefault().post(MessageEvent("", 0))
    }
}
