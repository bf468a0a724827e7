/*
 * Records launcher user operations for a class record. recordOperation matches a fixed table of
 * TemplateMessage entries by label, fills the matched entry with per-call text, and sends it as a
 * fire-and-forget GET to the class record detail endpoint. The current class record id is kept in
 * KeyValueStore, and recordOperation uploads nothing until setClassRecordId has stored a non-empty
 * id. requestClassRecord separately builds a class record request from the current user's school
 * and subject fields and leaves subscribing to the caller.
 */
package com.brasavia.launcher.message

import android.text.TextUtils
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.BaseResponse
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.KeyValueStore
import io.reactivex.Observable

/**
 * 记录启动器的用户操作
 */
object LaunchOperationLogger {

    /**
     * This is a shared, mutable table: recordOperation changes the matched entry in place, so its
     * formatted text reflects the most recent call.
     */
    private val operations: MutableList<TemplateMessage> = mutableListOf()

    /**
     * Order matters for lookup, because recordOperation stops at the first entry whose label
     * equals the type, so any later entry with the same label is never used.
     */
    init {
        operations.apply {
            //上课
            add(TemplateMessage("上课", "使用账号密码登录上课", "0001", "account"))
            //移动
            add(TemplateMessage("1 移动授课", "将教师端一键同屏到大屏幕，进行移动教学", "0017", "samescreen"))
            //展示课件
            add(TemplateMessage("3 展示课件", "展示课件《%s》，并对课件进行文字批注", "0018", "courseware"))
            add(TemplateMessage("3 展示PPT课件", "展示课件《%s》，并对课件进行文字批注", "0019", "courseware"))
            add(TemplateMessage("3 查看文件", "查看文件《%s》", "0030", "courseware"))
            add(TemplateMessage("3 打开白板", "打开白板", "0032", "courseware"))
            add(TemplateMessage("3 打开课本", "打开电子课本《%s》", "0031", "courseware"))

            //互动
            add(TemplateMessage("2 广播", "将教师端屏幕广播到所有学生端，同步呈现授课内容", "0020", "interact"))
            add(TemplateMessage("4 锁屏", "通过锁屏管控学生机，让学生更专注", "0021", "interact"))
            add(TemplateMessage("4 解锁", "解锁学生机，给以学生自由操作空间", "0022", "interact"))
            add(TemplateMessage("5 课堂作业", "实时展示%s的主观题答题过程", "0025", "interact"))

            //课堂作业
            add(TemplateMessage("5 课堂作业", "将包含一道单选题，一道多选题，一道主观题的课堂作业《%s》推送到所有学生端", "0023", "homework"))
            add(TemplateMessage("6 课堂作业", "展示课堂作业《%s》，查看是否开始作答、作答完成人数、作答时间、作答轨迹等信息", "0024", "homework"))
            add(TemplateMessage("7 课堂作业", "查看课堂作业《%s》的客观题分析结果，包括总人数、参与人数、正确率、正确及错误学生的具体名单、分析图表，以及个人分析报告等信息", "0026", "homework"))
            add(TemplateMessage("5 课堂作业", "将包含混合题型的课堂作业推送到所有学生端", "0027", "homework"))
            add(TemplateMessage("6 课堂作业", "展示课堂作业是否开始作答、作答完成人数、作答时间等信息", "0028", "homework"))
            add(TemplateMessage("7 课堂作业", "查看课堂作业的分析结果，包括总人数、参与人数、作答时间、正确率、正确及错误学生的具体名单、分析图表等信息", "0029", "homework"))
        }
    }

    /**
     * The getter reads KeyValueStore on every access instead of caching, so a value stored through
     * setClassRecordId is seen at once; an unset key reads as empty.
     */
    @JvmStatic
    val classRecordId: String
        get() = KeyValueStore.getInstance().getString("classRecordId", "")

    @JvmStatic
    fun setClassRecordId(classRecordId: String) {
        KeyValueStore.getInstance().put("classRecordId", classRecordId)
    }


    @JvmStatic
    fun requestClassRecord(id: String): Observable<BaseResponse> {
        val loginUserBean = UserSession.getCurrentUser()
        // With no current user, an empty Observable is returned, which completes without emitting
        // and sends no request.
        return if (loginUserBean != null) {
            HttpOkGoHelper.get(ApiUrls.insertClassRecord())
                    .addParam("id", id)
                    .addParam("schoolId", loginUserBean.schoolid)
                    .addParam("userId", loginUserBean.id)
                    .addParam("realname", loginUserBean.realname)
                    .addParam("subjectId", loginUserBean.subjectid)
                    .addParam("subjectName", loginUserBean.subNameList)
                    .toObservable(BaseResponse::class.java)
        } else {
            Observable.empty()
        }
    }

    /**
     *  当前事件记录
     * @param type 事件类型
     * @param typeParam 事件参数
     * @param extra 额外信息
     */
    @JvmStatic
    @JvmOverloads
    fun recordOperation(type: String, typeParam: String? = "", extra: String? = "") {
        //实录ID不存在时，不记录
        if (TextUtils.isEmpty(classRecordId)) {
            return
        }
        // This is a linear scan: a type that matches no label is ignored, and the break limits
        // each call to one upload.
        for (operation in operations) {
            if (TextUtils.equals(type, operation.label)) {
                // The matched entry is updated with extra and typeParam before format() builds the
                // uploaded description.
                operation.withParam(extra, typeParam)
                // Arguments map by position: key becomes moduleName, the formatted text becomes
                // description, label becomes operateId, and description becomes operateType.
                uploadOperation(classRecordId, operation.key, operation.format(), operation.label, operation.description)
                break
            }
        }
    }


    /**
     * 记录课堂的操作记录
     *
     * @param classRecordId  课堂实录id
     * @param moduleName     模块名称
     * @param description    具体描述
     * @param operateId      操作id
     * @param operateType    操作类型
     */
    private fun uploadOperation(
            classRecordId: String, moduleName: String, description: String, operateId: String, operateType: String
    ) {
        LogUtils.v("课堂实录埋点", "userId=${UserSession.getUserId()} classRecordId = ${classRecordId} " +
                "moduleName=${moduleName} " +
                "description=$description " +
                "operateId=$operateId operateType=$operateType")
        // The success and error handlers are both empty, so upload failures are dropped and the
        // caller gets no result.
        val disposable = HttpOkGoHelper.get(ApiUrls.insertClassRecordDetail())
                //账户Id
                .addParam("userId", UserSession.getUserId())
                //学校Id
                .addParam("schoolId", UserSession.getSchoolId())
                //课堂实录id
                .addParam("classRecordId", classRecordId)
                //模块名称
                .addParam("moduleName", moduleName)
                //具体描述
                .addParam("description", description)
                //操作id
                .addParam("operateId", operateId)
                //操作类型
                .addParam("operateType", operateType)
                .toObservable(BaseResponse::class.java)
                .subscribe({ }) { }
        disposable.isDisposed
    }
}
