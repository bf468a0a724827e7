/*
 * Lets a teacher build a custom homework assignment by choosing an answer mode, attaching question
 * and answer files, and then saving it as a draft or moving on to send it. homeWorkBean holds the
 * shared state: the answer-type callback, the child setup fragments (through onFragmentResult) and
 * the local cache all read and replace it. On save or send, checkAnswerSetAll runs first, then
 * uploadFileToOss uploads local files to OSS one at a time and swaps each for a server document
 * id. Finally it passes the comma-joined ids to saveToDraft or sendToStudent. Leaving through back
 * saves the current state to the local cache, and initView restores it on the next entry.
 */
package com.brasavia.pptAssistant.homework.create.custom

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.api.StoragePaths
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.http.NetWorkThrowable
import com.brasavia.common.oss.OssHelper
import com.brasavia.common.oss.OssPathBuilder
import com.brasavia.common.report.model.PointNormal
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.StringUtils
import com.brasavia.common.utils.TimeUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.DisposableUtils
import com.brasavia.common.utils.kotlinx.setGone
import com.brasavia.common.utils.kotlinx.setVisible
import com.brasavia.common.utils.launcher.ActivityLauncher
import com.brasavia.common.utils.permission.PermissionUtils
import com.brasavia.common.view.CommonLoadView
import com.brasavia.lib_websocket.q.Md5Util
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.camera.PickerHelper
import com.brasavia.pptAssistant.homework.cache.HomeWorkCache
import com.brasavia.pptAssistant.homework.cache.HomeworkApi
import com.brasavia.pptAssistant.homework.cache.question.HomeWorkHelper
import com.brasavia.pptAssistant.homework.create.custom.bean.DocBean
import com.brasavia.pptAssistant.homework.create.custom.bean.LocalCacheModel
import com.brasavia.pptAssistant.homework.create.custom.bean.UploadResponseBean
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import com.brasavia.pptAssistant.homework.create.custom.resource.HomeWorkResourceActivity
import com.brasavia.pptAssistant.homework.create.send.HomeWorkSendFragment
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaRightAnswerBean
import com.brasavia.pptAssistant.main.haveclass.LongPicActivity
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.brasavia.pptAssistant.widget.ActionSheetDialog
import com.jelly.mango.MultiplexImage
import com.rxjava.rxlife.life
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_home_work_custom_create_main.*
import top.zibin.luban.Luban

class HomeWorkCustomCreateFragment : BaseFragment(R.layout.fragment_home_work_custom_create_main),
    View.OnClickListener {

    companion object {
        /**
         * Request code for the answer-sheet and wrong-question setup fragments; onFragmentResult
         * only accepts results carrying this code.
         */
        const val REQUEST_CODE = 1637

        @JvmStatic
        fun newInstance(): HomeWorkCustomCreateFragment {
            val fragment = HomeWorkCustomCreateFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    //1：题目，2：答案
    private var pickTarget = 0

    /**
     * Holds the draft-submit subscription created in saveToDraft.
     */
    private var mSaveDraftDisposable: Disposable? = null

    /**
     * The homework being edited. onFragmentResult replaces the whole object, so do not keep
     * references to an older instance.
     */
    private var homeWorkBean: HomeWorkBean = HomeWorkBean()

    /**
     * Passed unchanged to HomeWorkSendFragment.newInstance as its first argument.
     */
    private var sendType = 2
    /**
     * Attachment limit used by openAlbum to work out how many more images the album picker may
     * return.
     */
    private val maxCount = 9

    /**
     * Wires the views, restores any cached draft, and then applies the type code. The restore must
     * come before the default "201" is applied, so a cached type wins over the default.
     */
    override fun initView() {
        val mTvSendToStudent = findViewById(R.id.tv_send_to_student) as TextView
        val mTvSaveToDraft = findViewById(R.id.tv_save_to_draft) as TextView
        val mIvBack: View = findViewById(R.id.iv_back)
        val mBtnQuestionAdd = mAddQuestionView
        mBtnQuestionAdd.setOnClickListener(this)
        mTvSendToStudent.setOnClickListener(this)
        mTvSaveToDraft.setOnClickListener(this)
        mIvBack.setOnClickListener(this)
        mQuestionListView.run {
            setPreview(false)
            setSent(false)
        }
        // Both attachment lists open the same picker sheet. The flag tells the sheet which list
        // will receive the picked files.
        mQuestionListView.setOnClickChildListener {
            showImageSelectDialog(true)
        }
        mAnswerListView.run {
            isPreview = false
            isSent = false
        }
        mAnswerListView.onClickChildListener = {
            showImageSelectDialog(false)
        }
        // Changing to a different type code drops the existing question data, because each mode
        // keeps a differently shaped question set. Re-selecting the current type keeps it.
        mAnswerTypeView.setTypeChangeCallback { type ->
            //切换解答方式时，试题信息清除
            if (homeWorkBean.hwTypeCode != type) {
                homeWorkBean.quesdatas.clear()
                refreshAddQuestionViewScore()
            }
            homeWorkBean.hwTypeCode = type
            prepareQuesData(type)
            refreshAddQuestionView(type)
        }
        mAnswerTypeView.setGuideClickCallback {
            if (homeWorkBean.isCustomWrongType) {
                LongPicActivity.start(mContext, 2)
            } else if (homeWorkBean.isCustomPhotoType) {
                LongPicActivity.start(mContext, 1)
            }
        }
        mAnswerTypeView.setType("")
        mAnswerTypeView.setCanEdit(true)

        // A cached model restores the question set, the type code, both attachment lists and the
        // question remark.
        loadLocalCache()?.run {
            //本地缓存试题
            homeWorkBean.quesdatas = this.quesBeans
            homeWorkBean.hwTypeCode = this.hwTypeCode
            //本地缓存文档
            mQuestionListView.refreshData(this.quesDocBeans)
            mQuestionListView.setTip(this.quesRemark, true)
            mAnswerListView.refreshData(this.ansDocBeans)
            refreshAddQuestionViewScore()
        }

        if (homeWorkBean.hwTypeCode.isEmpty()) {
            homeWorkBean.hwTypeCode = "201"
        }
        // For "202" this replaces any restored question data with one generated short-answer
        // question.
        prepareQuesData(homeWorkBean.hwTypeCode)
        mAnswerTypeView.setSelectType(homeWorkBean.hwTypeCode)
        refreshAddQuestionView(homeWorkBean.hwTypeCode)
    }

    /**
     * 进入作业发送页面
     */
    private fun sendToStudent(questionDocIds: String, answerDocIds: String) {
        homeWorkBean.docids = questionDocIds
        homeWorkBean.remarks = mQuestionListView.getRemark()
        homeWorkBean.anwserdocids = answerDocIds
        Observable.just("")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showLoading(false)
                start(
                    HomeWorkSendFragment.newInstance(
                        sendType,
                        "",
                        false,
                        false,
                        homeWorkBean,
                        ""
                    )
                )
            }, { })
    }

    /**
     * Caches the current edit before leaving, so initView can restore it next time. It pops back
     * to the previous fragment when there is one, finishes the activity otherwise, and returns
     * true so the back press is consumed here.
     */
    override fun onBackPressedSupport(): Boolean {
        saveLocalCache()
        if (preFragment != null) {
            pop()
        } else {
            _mActivity.finish()
        }
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> _mActivity.onBackPressed()
            // Save and send both validate first and show the loading view. uploadFileToOss then
            // hides it on failure, and saveToDraft or sendToStudent hide it on success. Only the
            // draft path records the "0080" event.
            R.id.tv_save_to_draft -> if (checkAnswerSetAll()) {
                showLoading(true)
                uploadFileToOss(true)
                PointNormal.save("0080") {
                    operation_type = "homeWork"
                }
            }
            R.id.tv_send_to_student -> if (checkAnswerSetAll()) {
                showLoading(true)
                uploadFileToOss(false)
            }
            // Opens the wrong-question setup for that type and the answer-sheet preview otherwise.
            // Both return an updated HomeWorkBean as JSON through onFragmentResult.
            R.id.mAddQuestionView -> mAddQuestionView.run {
                setShowTip(false)
                if (homeWorkBean.isCustomWrongType) {
                    startForResult(HomeWorkCustomWrongFragment.newInstance(homeWorkBean), REQUEST_CODE)
                    PointNormal.mark("0125")
                } else {
                    startForResult(HomeWorkCustomPreviewFragment.newInstance(homeWorkBean), REQUEST_CODE)
                    PointNormal.mark("0124")
                }
            }
        }
    }

    /**
     * true creates the default loading view; false dismisses every loading view, not only the one
     * created here.
     */
    private fun showLoading(show: Boolean) {
        if (show) {
            CommonLoadView.createDefault(mContext)
        } else {
            CommonLoadView.dismissAll()
        }
    }

    /**
     * The synthetic view references may be null here, so the safe calls skip the refresh when the
     * layout is gone.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mAnswerListView?.refreshOrientation()
        mQuestionListView?.refreshOrientation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Keeps a loading view from outliving the fragment if an upload or submit is still
        // pending.
        CommonLoadView.dismissAll()
    }

    /**
     * 检查是否设置解答
     */
    private fun checkAnswerSetAll(): Boolean {
        val quesBeans = homeWorkBean.quesdatas
        if (quesBeans.isEmpty()) {
            when (homeWorkBean.hwTypeCode) {
                "201" -> {
                    ToastUtils.showMessage("请设置答题卡")
                    //修改提示为必须点击
                    mAddQuestionView.setShowTip(true)
                }
                "203" -> {
                    ToastUtils.showMessage("请设置题号")
                    //修改提示为必须点击
                    mAddQuestionView.setShowTip(true)
                }
            }

            return false
        } else {
            quesBeans.forEach { bean ->
                bean.ques.forEach { smallBean ->
                    when {
                        bean.typeid == 3 || bean.typeid == 6 -> {
                            //该题型不校验答案
                        }
                        bean.typeid == 4 -> {
                            //该题型不校验答案
                        }
                        // For example, a blank group whose detailAnswer list is empty sets hanSet
                        // to false from the start. A group with entries fails if any one
                        // blankAnswer is empty.
                        bean.typeid == 7 -> {
                            if (!TextUtils.isEmpty(smallBean.answer)) {
                                val rightAnswer = GsonUtil.fromJson(
                                    smallBean.answer,
                                    FillEvaRightAnswerBean::class.java
                                )
                                if (rightAnswer != null) {
                                    rightAnswer.answer.forEach { han ->
                                        var hanSet = han.detailAnswer.size >= 1
                                        han.detailAnswer.forEach {
                                            if (TextUtils.isEmpty(it.blankAnswer)) {
                                                hanSet = false
                                                // This only ends the current lambda call, but hanSet
                                                // cannot turn true again, so the group still fails.
                                                return@forEach
                                            }
                                        }
                                        if (!hanSet) {
                                            ToastUtils.showMessage("${bean.title}第${smallBean.quesort}题未设置正确答案!")
                                            return false
                                        }
                                    }
                                } else {
                                    ToastUtils.showMessage("${bean.title}第${smallBean.quesort}题未设置正确答案!")
                                    return false
                                }
                            } else {
                                ToastUtils.showMessage("${bean.title}第${smallBean.quesort}题未设置正确答案!")
                                return false
                            }
                        }
                        else -> if (TextUtils.isEmpty(smallBean.answer)) {
                            ToastUtils.showMessage("${bean.title}第${smallBean.quesort}题未设置正确答案!")
                            return false
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * 准备试题数据
     * 部分类型无用户数据设置，直接设置默认配置数据
     */
    private fun prepareQuesData(type: String) {
        // The "202" mode has no user setup step, so its question set is always replaced by one
        // default short-answer question.
        if (type == "202") {
            homeWorkBean.quesdatas.clear()
            homeWorkBean.quesdatas.add(HomeWorkHelper.createShortAnswerQues())
        }
    }

    /**
     * 加载本地缓存信息
     */
    private fun loadLocalCache(): LocalCacheModel? {
        return HomeWorkCache.getSelectedCustom()
    }

    /**
     * 选择本地图片回调
     */
    private fun addPickedImages(result: List<String>?) {
        if (result.isNullOrEmpty()) {
            return
        }
        when (pickTarget) {
            1 -> {
                val temp: MutableList<DocBean> = arrayListOf()
                result.indices.forEach {
                    val bean = DocBean("")
                    bean.localPath = result[it]
                    temp.add(bean)
                }
                mQuestionListView.addData(temp)
            }
            2 -> {
                val temp: MutableList<DocBean> = arrayListOf()
                result.indices.forEach {
                    val bean = DocBean("")
                    bean.localPath = result[it]
                    temp.add(bean)
                }
                mAnswerListView.addData(temp)
            }
        }
    }

    /**
     * 上传本地资源至OSS
     */
    private fun uploadFileToOss(isSaveToDraft: Boolean) {
        val questionData = mQuestionListView.data
        val answerData = mAnswerListView.getData()
        questionData.forEachIndexed { index, bean ->
            bean.isQuestion = true
            bean.sortNum = index + 1
        }
        answerData.forEachIndexed { index, bean ->
            bean.isQuestion = false
            bean.sortNum = index + 1

        }
        // On this early return the loading view shown by onClick is not dismissed here.
        if (questionData.isEmpty() && answerData.isEmpty()) {
            return
        }
        Observable.just(questionData, answerData)
            .observeOn(Schedulers.io())
            .flatMap {
                // Each emitted list is flattened into its DocBean items.
                Observable.fromIterable(it)
            }
            .filter {
                //过滤掉添加按钮占位项
                "add" != it.file_url
            }
            .observeOn(Schedulers.io())
            //------上传逻辑-开始------
            .concatMap { bean ->
                if (!TextUtils.isEmpty(bean.localPath) && TextUtils.isEmpty(bean.file_url)) {
                    //OSS上传路径
                    val zipPath = OssPathBuilder.buildHomeworkFilePath(bean.localPath)
                    //本地资源上传oss
                    Observable.just(bean.localPath)
                        .observeOn(Schedulers.io())
                        .map {
                            // Images are compressed into the homework cache directory first.
                            // ignoreBy(400) sets Luban's size threshold for leaving a file
                            // uncompressed.
                            var filePath: String = it
                            if (ResourceOpenHelper.resolveDocType(filePath) == DocType.image) {
                                //是图片，进行压缩处理
                                val cacheDir = StoragePaths.getHomeworkDir()
                                filePath = Luban.with(mContext)
                                    .load(filePath)
                                    .ignoreBy(400)
                                    .setTargetDir(cacheDir)
                                    .get()[0]
                                    .absolutePath
                                // cachePath is only set when the output lies under the cache
                                // directory. The cleanup after upload therefore deletes only files
                                // in that directory and never a path outside it.
                                if (!TextUtils.isEmpty(filePath) && filePath.startsWith(cacheDir)) {
                                    bean.cachePath = filePath
                                }
                                LogUtils.verbose("检查本地资源 图片 压缩路径：$filePath")
                            } else {
                                LogUtils.verbose("检查本地资源 非图片 路径：${bean.localPath}")
                            }
                            //图片返回压缩后路径，其他返回原路径
                            filePath
                        }
                        //检查本地文件是否存在
                        .flatMap { path ->
                            if (FileUtils.isFileExists(path)) {
                                Observable.just(path)
                            } else {
                                LogUtils.error(
                                    String.format(
                                        "上传%s资源，本地文件不存在。路径为%s",
                                        if (bean.isQuestion) "题目" else "答案",
                                        bean.localPath
                                    )
                                )
                                // The message uses the 1-based sortNum, so a missing third answer
                                // file reports as the third answer resource.
                                Observable.error<String>(
                                    Exception(
                                        String.format(
                                            "%s第%s个资源不存在",
                                            if (!bean.isQuestion) "答案" else "题目",
                                            bean.sortNum
                                        )
                                    )
                                )
                            }
                        }
                        //流转资源上传OSS
                        .flatMap { path ->
                            if (OssHelper.syncUpload(zipPath, path)) {
                                //oss上传成功
                                val localId = "local_${StringUtils.getUUID()}"
                                //上传接口换文件ID
                                Observable.just(bean)
                                    .observeOn(Schedulers.io())
                                    .flatMap { b ->
                                        val docTitle = FileUtils.getFileName(b.localPath)
                                        val docHash = Md5Util.md5OfFile(b.localPath)
                                        val userId = UserSession.getUserId()
                                        HttpOkGoHelper.post(ApiUrls.uploadUrl())
                                            .addParam("url", zipPath)
                                            .addParam("title", docTitle)
                                            .addParam("md5", docHash)
                                            .addParam("userId", userId)
                                            .addParam("fileId", localId)
                                            .toObservable(UploadResponseBean::class.java)
                                    }
                                    .flatMap { b ->
                                        bean.id = b.data.id
                                        // Setting file_url marks the bean as uploaded, so a later
                                        // run skips it in the check above.
                                        bean.file_url = zipPath
                                        Observable.just(bean)
                                    }
                            } else {
                                LogUtils.error("OSS上传资源失败 ${bean}")
                                Observable.error<DocBean>(IllegalStateException("OSS上传资源失败"))
                            }
                        }
                } else {
                    // Cloud resources and items already uploaded pass through untouched with their
                    // existing id.
                    Observable.just(bean)
                }
            }
            //------上传逻辑-结束------
            .toList()
            .toObservable()
            .observeOn(Schedulers.io())
            .map {
                val questionDocIdList = arrayListOf<String>()
                val answerDocIdList = arrayListOf<String>()
                it.forEach { docBean ->
                    if (docBean.isQuestion) {
                        questionDocIdList.add(docBean.id)
                    } else {
                        answerDocIdList.add(docBean.id)
                    }
                    //清理图片压缩文件路径
                    if (!TextUtils.isEmpty(docBean.cachePath)) {
                        FileUtils.delete(docBean.cachePath)
                        LogUtils.verbose("上传完成，清除临时文件：${docBean.cachePath}")
                    }
                }
                val questionDocIds = TextUtils.join(",", questionDocIdList)
                val answerDocIds = TextUtils.join(",", answerDocIdList)
                if (isSaveToDraft) {
                    saveToDraft(questionDocIds, answerDocIds)
                } else {
                    //发送给学生
                    sendToStudent(questionDocIds, answerDocIds)
                }
                // The list is passed on only so the success handler can log the count and JSON of
                // the uploaded items.
                it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ docBeans ->
                LogUtils.verbose(
                    String.format(
                        "作业资源上传完成，共%s个。%s",
                        docBeans.size,
                        GsonUtil.toJson(docBeans)
                    )
                )
            }, { e ->
                when (e) {
                    is NetWorkThrowable -> {
                        ToastUtils.showMessage("网络异常，请检查网络连接")
                    }
                    else -> {
                        ToastUtils.showMessage("作业资源上传失败，请尝试删除重新添加 ${e.message}")
                        LogUtils.error("作业资源上传失败 $e")
                    }
                }
                // Loading is only hidden here on failure. On success, saveToDraft or sendToStudent
                // hide it.
                showLoading(false)
            })
    }

    /**
     * 保存到草稿箱
     */
    private fun saveToDraft(questionDocIds: String, answerDocIds: String) {
        // Skips the submit when DisposableUtils.isDisposed reports mSaveDraftDisposable as disposed.
        if (DisposableUtils.isDisposed(mSaveDraftDisposable)) {
            return
        }
        // A homework with no workId gets a fresh random cardId on each save.
        if (TextUtils.isEmpty(homeWorkBean.workId)) {
            homeWorkBean.cardId = StringUtils.getUUID()
        }
        homeWorkBean.uid = UserSession.getUserId()
        //用户未输入标题
        if (homeWorkBean.title.isEmpty()) {
            val subName = UserSession.getSubNameList()
            homeWorkBean.title = TimeUtils.formatNow("MM月dd日") + subName + "作业"
        }
        homeWorkBean.docids = questionDocIds
        homeWorkBean.remarks = mQuestionListView.getRemark()
        homeWorkBean.anwserdocids = answerDocIds
        // A draft always goes out with sendType 2, whatever the sendType field of this fragment
        // holds.
        homeWorkBean.sendType = 2
        val json = GsonUtil.toJson(homeWorkBean)
        val uid = UserSession.getUserId()
        val documentId = homeWorkBean.workId

        // documentId is the workId, which may be empty for new homework. The subscription is bound
        // to this fragment's lifecycle through rxlife's life(this).
        mSaveDraftDisposable =
            HomeworkApi.submitWork(
                false, json, uid, documentId, "", "1", "",
                "0", "" + homeWorkBean.correctType, "0", ""
            )
                .life(this)
                .subscribe(
                    {
                        showLoading(false)
                        ToastUtils.showMessage("保存成功")
                        // After a successful save the cached custom draft is cleared, so the next
                        // entry starts from a blank homework.
                        HomeWorkHelper.clearDraftCache()
                        HomeWorkHelper.handleSaveResult(this)
                    },
                    { e ->
                        showLoading(false)
                        when (e) {
                            is NetWorkThrowable -> {
                                ToastUtils.showMessage("网络异常，请检查网络连接")
                            }
                            else -> {
                                ToastUtils.showMessage("草稿箱保存失败 $e")
                                LogUtils.error("草稿箱保存失败 $e")
                            }
                        }
                    }
                )
    }

    /**
     * Sets pickTarget before showing the sheet, because the camera and album callbacks rely on it.
     * The two resource-picker paths pass isQuestionImg straight to onSelectResource instead. The
     * chosen row (camera, album, cloud or local resource) is recorded as option "1" to "4" under
     * event "0056" for questions or "0057" for answers.
     */
    fun showImageSelectDialog(isQuestionImg: Boolean) {
        pickTarget = if (isQuestionImg) {
            1
        } else {
            2
        }
        val items: ArrayList<ActionSheetDialog.Item> = arrayListOf()
        items.add(ActionSheetDialog.Item(R.string.dialog_image_select_from_photo))
        items.add(ActionSheetDialog.Item(R.string.dialog_image_select_from_album))
        items.add(ActionSheetDialog.Item(R.string.dialog_image_select_from_cloud))
        items.add(ActionSheetDialog.Item(R.string.dialog_image_select_from_local))
        val dialog = ActionSheetDialog(mContext, object : ActionSheetDialog.OnItemClickListener {
            override fun onItemClick(index: Int, name: String?) {
                val option = when (index) {
                    0 -> {
                        // takePhotos only runs once the camera permission is granted.
                        PermissionUtils.request(
                            this@HomeWorkCustomCreateFragment,
                            { takePhotos() },
                            permissions = *arrayOf(Manifest.permission.CAMERA)
                        )
                        "1"
                    }
                    1 -> {
                        openAlbum(isQuestionImg)
                        "2"
                    }
                    2 -> {
                        // true asks HomeWorkResourceActivity for cloud resources; the next branch
                        // passes false. The result intent is only handled when it is RESULT_OK and
                        // carries data.
                        ActivityLauncher.init(this@HomeWorkCustomCreateFragment)
                            .startForResult(HomeWorkResourceActivity.createIntent(mContext, true),
                                ActivityLauncher.ActivityResultCallback { resultCode, data ->
                                    if (resultCode == Activity.RESULT_OK && data != null) {
                                        onSelectResource(isQuestionImg, data)
                                    }
                                })
                        "3"
                    }
                    3 -> {
                        ActivityLauncher.init(this@HomeWorkCustomCreateFragment)
                            .startForResult(HomeWorkResourceActivity.createIntent(mContext, false),
                                ActivityLauncher.ActivityResultCallback { resultCode, data ->
                                    if (resultCode == Activity.RESULT_OK && data != null) {
                                        onSelectResource(isQuestionImg, data)
                                    }
                                })
                        "4"
                    }
                    else -> ""
                }
                PointNormal.save(if (isQuestionImg) "0056" else "0057") {
                    dy_data = mapOf("type" to option)
                    operation_type = "homeWork"
                }
            }

        }, items)
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Child setup fragments return the full homework as JSON under "HOME_WORK_JSON". If it
        // cannot be parsed, the field is reset to an empty HomeWorkBean. The updated state is
        // cached straight away, so it survives an exit without saving.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val string = data.getString("HOME_WORK_JSON")
            homeWorkBean =
                GsonUtil.fromJson(string, HomeWorkBean::class.java) ?: HomeWorkBean()
            if (homeWorkBean.isCustomSheetType) {
                PointNormal.insert("0124") {
                    operation_type = "homeWork"
                }
            } else if (homeWorkBean.isCustomWrongType) {
                PointNormal.insert("0125") {
                    operation_type = "homeWork"
                }
            }
            refreshAddQuestionViewScore()
            saveLocalCache()
        }
    }

    /**
     * 展示添加试题
     */
    private fun refreshAddQuestionView(hwTypeCode: String) {
        // Only "201" (answer sheet) and "203" (question numbers) have a setup step, so the
        // add-question entry is hidden for every other code.
        when (hwTypeCode) {
            "203" -> {
                mAddQuestionView.setVisible()
                mAddQuestionView.setTitle("设置题号")
            }
            "201" -> {
                mAddQuestionView.setVisible()
                mAddQuestionView.setTitle("设置答题卡")
            }
            else -> {
                mAddQuestionView.setGone()
            }
        }
    }

    /**
     * 刷新题目数量与分值提示
     */
    private fun refreshAddQuestionViewScore() {
        // The answer-sheet tip shows both the small-question count and the total score, while the
        // question-number tip shows only the count. Other codes leave the tip unchanged.
        when (homeWorkBean.hwTypeCode) {
            "201" -> {
                mAddQuestionView.setTip(homeWorkBean.sumSmallCount, homeWorkBean.sumScore)
            }
            "203" -> {
                mAddQuestionView.setTip(homeWorkBean.sumSmallCount)
            }
        }
    }

    /**
     * 拍摄照片
     */
    private fun takePhotos() {
        PickerHelper.takePhotoImage {
            addPickedImages(it)
        }
    }

    /**
     * 打开相册
     */
    private fun openAlbum(isQuestionImg: Boolean) {
        // The item count is taken from the target list. For example, with maxCount 9 and an item
        // count of 4, the picker may return up to 9 - 4 + 1 = 6 images.
        val maxNum: Int = if (isQuestionImg) {
            maxCount - mQuestionListView.itemCount + 1
        } else {
            maxCount - mAnswerListView.getItemCount() + 1
        }
        PickerHelper.openAlbum(maxNum) {
            addPickedImages(it)
        }
    }

    /**
     * 保存本地缓存
     */
    private fun saveLocalCache() {
        // The arguments passed are the question set, the answer docs, the question docs, the
        // question remark and the type code, which initView reads back when it restores the cache.
        val model = LocalCacheModel(
            homeWorkBean.quesdatas,
            mAnswerListView.getData(),
            mQuestionListView.data,
            mQuestionListView.getRemark(),
            homeWorkBean.hwTypeCode
        )
        HomeWorkCache.saveSelectedCustom(model)
    }

    /**
     * 加载文档图片
     */
    fun loadImage(docBean: DocBean): List<MultiplexImage> {
        val list = arrayListOf<MultiplexImage>()
        val state = docBean.convert_state
        var url: String
        if (state == 1 && !TextUtils.isEmpty(docBean.result_url) && docBean.img_count > 0) {
            if (ResourceOpenHelper.resolveDocType(docBean.file_url) == DocType.image) {
                url = ApiUrls.toFileUrl(docBean.img_url)
                list.add(MultiplexImage(url, 1))
            } else {
                //非图片文档，按页拼接转换后的图片地址
                for (i in 1..docBean.img_count) {
                    url = "${ApiUrls.toFileUrl(docBean.result_url)}/0.0.$i.png"
                    list.add(MultiplexImage(url, 1))
                }
            }
        } else {
            //未转换完成时，图片直接使用 file_url
            if (ResourceOpenHelper.resolveDocType(docBean.file_url) == DocType.image) {
                url = ApiUrls.toFileUrl(docBean.file_url)
                list.add(MultiplexImage(url, 1))
            }
        }
        return list
    }

    /**
     * 处理选择的资源，可能为云资源或者本地资源
     */
    private fun onSelectResource(isQuestionImg: Boolean, data: Intent) {
        val model: ResourceModel = data.getParcelableExtra("SELECT_RESOURCE")
        val isCloud: Boolean = data.getBooleanExtra("HOME_WORK_SELECT_RESOURCE_IS_CLOUD", false)
        val docBean = DocBean("")
        docBean.title = model.title
        if (isCloud) {
            docBean.id = model.qid
            docBean.file_url = model.remoteUrl
            docBean.imageList = model.imgUrls
        } else {
            docBean.localPath = model.localUrl
        }
        if (isQuestionImg) {
            mQuestionListView.addItem(docBean)
        } else {
            mAnswerListView.addData(docBean)
        }
    }
}
