/*
 * Wraps the courseware resource endpoints as RxJava Observables. Each method builds an RxHttp GET
 * from an ApiUrls address, adds query parameters, parses the body with ResponseParser or
 * asResponseList, and switches delivery to the Android main thread. Most calls read the current
 * user id from UserSession. The two listing calls return one page of ResourceFile rows, each
 * tagged with its local download record. The chapter-assigning calls unpack grade, subject and
 * edition JSON strings from a ShareSchoolCacheBean into request parameters.
 */
package com.brasavia.pptAssistant.courseware.api

import com.brasavia.common.api.ApiUrls
import com.brasavia.common.rxhttp.PageList
import com.brasavia.common.rxhttp.ResponseParser
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.courseware.model.FolderTree
import com.brasavia.pptAssistant.courseware.model.ResourceFile
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.bean.ShareSchoolTextbookBean

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONArray
import org.json.JSONObject

import rxhttp.RxHttp

/**
 * Stateless singleton. Every method returns a new Observable, and parameters are read when the
 * method is called.
 */
object ResourceApi {
    /**
     * Page size used by both listing calls. getResourceList lets the caller override it, but
     * getSchoolResourceList always sends this value.
     */
    const val DEFAULT_PAGE_SIZE = 10
    /**
     * Sends the current user's id and parses the response as a list of FolderTree items.
     */
    fun getFolderTree() = RxHttp.get(ApiUrls.getFolderTree())
        .add("userId", UserSession.getUserId())
        .asResponseList(FolderTree::class.java)
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Defaults such as isFolder "-1", parent "0" and shareState -1 are sent as they are, so the
     * server receives every parameter on each call. page and limit are turned into strings before
     * sending. For example, page 2 with the default limit sends page "2" and limit "10".
     */
    fun getResourceList(
        userId: String = UserSession.getUserId(), bookCode: String = "", cataCode: String = "",
        isFolder: String = "-1", suffix: String = "", parent: String = "0", key: String = "",
        page: Int = 1, shareState: Int = -1, appType: String = "", limit: Int = DEFAULT_PAGE_SIZE
    ): Observable<List<ResourceFile>> =
        RxHttp.get(ApiUrls.getResourceItems())
            .add("userId", userId)
            .add("bookCode", bookCode)
            .add("catalogCode", cataCode)
            .add("isFolder", isFolder)
            .add("suffix", suffix)
            .add("keyWord", key)
            .add("parentId", parent)
            .add("shareState", shareState)
            .add("appType", appType)
            .add("page", page.toString())
            .add("limit", limit.toString())
            .asParser(object : ResponseParser<PageList<ResourceFile>>() {})
            .map { data ->
                data.rows.forEach {
                    //设置文件下载状态
                    it.downloadRes = Utils.getAppDatabase().downloadResourceDao().findById(it.id)
                }
                // Returns only the rows of the PageList. Paging metadata is dropped, so callers
                // learn they have reached the end only from a short or empty list.
                data.rows
            }
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * 获取校本资源列表
     */
    fun getSchoolResourceList(
        bookCode: String = "", cataCode: String = "", isFolder: String = "-1", suffix: String = "",
        parent: String = "0", key: String = "", page: Int = 1, appType: String = ""
    ): Observable<List<ResourceFile>> =
        RxHttp.get(ApiUrls.getSchoolResourceList())
            .add("bookCode", bookCode)
            .add("catalogCode", cataCode)
            .add("isFolder", isFolder)
            .add("suffix", suffix)
            .add("keyWord", key)
            .add("parentId", parent)
            .add("shareState", "1")
            .add("appType", appType)
            .add("page", page)
            .add("limit", DEFAULT_PAGE_SIZE)
            .add("userId", "")
            .asParser(object : ResponseParser<PageList<ResourceFile>>() {})
            .observeOn(Schedulers.io()).map { response ->
                val list = response.rows
                // The switch to Schedulers.io() above means these per-row database lookups run on
                // an IO thread before the main-thread hop. Each row's downloadRes comes from
                // downloadResourceDao().findById with the row id.
                list.forEach {
                    //设置文件下载状态
                    it.downloadRes = Utils.getAppDatabase().downloadResourceDao().findById(it.id)
                }
                // As in getResourceList, only the page's rows are passed on. This call always
                // sends shareState "1", an empty userId and DEFAULT_PAGE_SIZE as the limit.
                list
            }
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Creates one folder under parent. files is a JSON array holding one object, so title "Unit 1"
     * is sent as [{"title":"Unit 1"}].
     */
    fun createFolder(
        title: String, parent: String
    ) = RxHttp.get(ApiUrls.insertResource())
        .add("userid", UserSession.getUserId())
        .add("isFolder", "1")
        .add("parentId", parent)
        .add("files", JSONArray().put(JSONObject().put("title", title)).toString())
        .asResponseList(ResourceFile::class.java)
        .map {
            // Only the first created item is emitted. If the response list is empty, first()
            // throws NoSuchElementException, and map turns it into an onError.
            it.first()
        }
        .observeOn(AndroidSchedulers.mainThread())


    /**
     * Sends the resource id and new title. The response is parsed as Any, with no particular shape
     * expected.
     */
    fun renameResource(id: String, newName: String) =
        RxHttp.get(ApiUrls.renameResource())
            .add("id", id)
            .add("title", newName)
            .asParser(object : ResponseParser<Any>() {})
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * ids is passed through as a single string along with the current user id. Its format is left
     * to the caller.
     */
    fun deleteResources(ids: String) =
        RxHttp.get(ApiUrls.deleteResource())
            .add("userId", UserSession.getUserId())
            .add("ids", ids)
            .asParser(object : ResponseParser<Any>() {})
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Sends the ids and the target id with no user id. The response is parsed as Any.
     */
    fun moveResources(
        ids: String,
        targetId: String,
    ) = RxHttp.get(ApiUrls.moveResource())
        .add("targetId", targetId)
        .add("ids", ids)
        .asParser(object : ResponseParser<Any>() {})
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Copies resources into the chapter described by toChapter, with isCopyBook fixed to "1".
     * gradeInfo, subjectInfo and editionInfo are JSON strings, and each is parsed twice: once for
     * its code and once for its name. If a parse returns null, the safe call passes null as that
     * parameter's value.
     */
    fun copyResources(
        ids: String,
        toChapter: ShareSchoolCacheBean
    ) = RxHttp.get(ApiUrls.copyResources())
        .add("userId", UserSession.getUserId())
        .add("resIds", ids)
        .add("isCopyBook", "1")
        .add("gradeCode", GsonUtil.fromJson(toChapter.gradeInfo, ShareSchoolTextbookBean::class.java)?.code)
        .add("gradeName", GsonUtil.fromJson(toChapter.gradeInfo, ShareSchoolTextbookBean::class.java)?.name)
        .add(
            "subjectCode",
            GsonUtil.fromJson(toChapter.subjectInfo, ShareSchoolTextbookBean::class.java)?.code
        )
        .add(
            "subjectName",
            GsonUtil.fromJson(toChapter.subjectInfo, ShareSchoolTextbookBean::class.java)?.name
        )
        .add(
            "editionCode",
            GsonUtil.fromJson(toChapter.editionInfo, ShareSchoolTextbookBean::class.java)?.code
        )
        .add(
            "editionName",
            GsonUtil.fromJson(toChapter.editionInfo, ShareSchoolTextbookBean::class.java)?.name
        )
        .add("bookCode", toChapter.bookCode)
        .add("bookName", toChapter.bookName)
        .add("cataCode", toChapter.cataCode)
        .add("cataName", toChapter.cataName)
        .asParser(object : ResponseParser<Any>() {})
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Sends the ids and the current user id to the catalog-removal endpoint. It does not take a
     * target chapter.
     */
    fun removeResources(
        ids: String
    ) = RxHttp.get(ApiUrls.removeResCatalog())
        .add("userId", UserSession.getUserId())
        .add("ids", ids)
        .asParser(object : ResponseParser<Any>() {})
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Moves resources from the catalog fromCode, sent as oldCataCode, to toChapter. The grade,
     * subject and edition fields are unpacked the same way as in copyResources, including the
     * double parse and null passing.
     */
    fun setResourceChapter(
        ids: String,
        fromCode: String, toChapter: ShareSchoolCacheBean
    ) = RxHttp.get(ApiUrls.setResCatalog())
        .add("userId", UserSession.getUserId())
        .add("ids", ids)
        .add("oldCataCode", fromCode)
        .add("gradeCode", GsonUtil.fromJson(toChapter.gradeInfo, ShareSchoolTextbookBean::class.java)?.code)
        .add("gradeName", GsonUtil.fromJson(toChapter.gradeInfo, ShareSchoolTextbookBean::class.java)?.name)
        .add(
            "subjectCode",
            GsonUtil.fromJson(toChapter.subjectInfo, ShareSchoolTextbookBean::class.java)?.code
        )
        .add(
            "subjectName",
            GsonUtil.fromJson(toChapter.subjectInfo, ShareSchoolTextbookBean::class.java)?.name
        )
        .add(
            "editionCode",
            GsonUtil.fromJson(toChapter.editionInfo, ShareSchoolTextbookBean::class.java)?.code
        )
        .add(
            "editionName",
            GsonUtil.fromJson(toChapter.editionInfo, ShareSchoolTextbookBean::class.java)?.name
        )
        .add("bookCode", toChapter.bookCode)
        .add("bookName", toChapter.bookName)
        .add("cataCode", toChapter.cataCode)
        .add("cataName", toChapter.cataName)
        .asParser(object : ResponseParser<Any>() {})
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Sends only the ids, with no user id, to the cancel-share-to-school endpoint.
     */
    fun cancelResources(
        ids: String
    ) = RxHttp.get(ApiUrls.cancelShareToSchool())
        .add("ids", ids)
        .asParser(object : ResponseParser<Any>() {})
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * One endpoint records both kinds of access. download true sends type "downloads", and false
     * sends "previews".
     */
    fun requestPreviewOrDownload(id: String, download: Boolean) =
        RxHttp.get(ApiUrls.addDownloadsOrPreviews())
            .add("id", id)
            .add("type", if (download) "downloads" else "previews")
            .asParser(object : ResponseParser<Any>() {})
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Serializes the whole cache bean with GsonUtil and sends it as catchList, together with the
     * current user id and the fixed appType "113".
     */
    fun insertCache(cache: ShareSchoolCacheBean) =
        RxHttp.get(ApiUrls.insertCommonCatch())
            .add("uId", UserSession.getUserId())
            .add("appType", "113")
            .add("catchList", GsonUtil.toJson(cache))
            .asParser(object : ResponseParser<Any>() {})
            .observeOn(AndroidSchedulers.mainThread())
}
