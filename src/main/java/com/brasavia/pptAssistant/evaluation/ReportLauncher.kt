/*
 * Builds web report URLs for class, group and student evaluations and opens each one in a
 * BrowserFragment pushed onto the given activity's fragment stack. Each method fills a query
 * template with String.format, passes every value through enc so reserved characters cannot break
 * the query, and titles the page with the evaluation_report string.
 */
package com.brasavia.pptAssistant.evaluation

import com.brasavia.common.api.ApiUrls
import com.brasavia.common.user.UserBean
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.main.browser.BrowserFragment
import com.brasavia.pptAssistant.main.browser.BrowserParamsModel
import com.weikaiyun.fragmentation.SupportActivity
import java.net.URLEncoder

/**
 * 报告打开入口
 */
object ReportLauncher {

    /**
     * 班级评价报告
     */
    @JvmStatic
    fun openEvaluationReport(activity: SupportActivity,
                             classId: String?,
                             className: String?,
                             user: UserBean) {
        // Template slots in order are: base URL, class id, class name, teacher id, teacher name,
        // avatar and token. The format arguments below must keep this same order.
        val uzipUrl =
            "%s?classid=%s&classname=%s&teacherid=%s&teachername=%s&avatar=%s&token=%s"
        // The values are URL-encoded. A null argument becomes the text "null" in the query.
        val path = String.format(
            uzipUrl,
            ApiUrls.getClassEvaluateUrl(), enc(classId), enc(className), enc(user.id),
            enc(UserSession.getRealName()), enc(user.avatar), enc(user.token)
        )
        val title = Utils.getApp().getString(R.string.evaluation_report)
        activity.start(
            BrowserFragment.newInstance(BrowserParamsModel(true, title, path))
        )
    }

    /**
     * Encodes as form data, so a space becomes '+' and '&' becomes %26; a class name such as "A&B"
     * therefore stays one query value.
     */
    private fun enc(value: Any?): String = URLEncoder.encode(value.toString(), "UTF-8")

    /**
     * 小组评价报告
     */
    @JvmStatic
    fun openGroupReport(activity: SupportActivity, groupId: String?, nickname: String?, avatar: String?) {
        // Group and student reports carry no token, only an id, nickname and avatar.
        val uzipUrl = "%s?groupid=%s&nickname=%s&avatar=%s"
        val path = String.format(
            uzipUrl,
            ApiUrls.getGroupEvaluateUrl(), enc(groupId), enc(nickname), enc(avatar)
        )
        val title = Utils.getApp().getString(R.string.evaluation_report)
        activity.start(
            BrowserFragment.newInstance(BrowserParamsModel(true, title, path))
        )
    }

    /**
     * 个人评价报告
     */
    @JvmStatic
    fun openStudentReport(activity: SupportActivity, userId: String?, nickname: String?, avatar: String?) {
        val uzipUrl = "%s?userid=%s&nickname=%s&avatar=%s"
        val path = String.format(
            uzipUrl,
            ApiUrls.getEvaluateUrl(), enc(userId), enc(nickname), enc(avatar)
        )
        val title = Utils.getApp().getString(R.string.evaluation_report)
        activity.start(
            BrowserFragment.newInstance(BrowserParamsModel(true, title, path))
        )
    }

}
