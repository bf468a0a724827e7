/*
 * Routes a resource path to a viewer by the type derived from its extension, and offers helpers
 * built on that same classification. resolveDocType is the one classifier behind the type
 * predicates, openFile, the icon lookup by path and getPageImages. openFile branches on that type,
 * on PC mode and on whether the file is local, choosing between a system app, the X5 reader, the
 * built-in browser, the image gallery and the video player. Several X5 decisions are made inside
 * an asynchronous canOpenFile callback. Class activity resources are fetched over HTTP and then
 * opened in the browser.
 */
package com.brasavia.pptAssistant.resourcelib.open_file

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.widget.LinearLayout
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.FileOpenUtils
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.MimeTypes
import com.brasavia.common.utils.ScreenUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.main.browser.BrowserActivity
import com.brasavia.pptAssistant.resourcelib.classmaterial.ClassMaterialResponse
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.x5.X5FileReaderActivity
import com.jelly.mango.MultiplexImage
import com.jelly.mango.Mango
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback
import io.reactivex.functions.Consumer
import java.io.File
import java.util.ArrayList
import java.util.Locale
import kotlin.jvm.JvmStatic

/**
 * 资源打开统一分发工具
 *
 * 分发逻辑：
 * - 文档（ppt/doc/excel）：PC 模式下仅本地调用系统应用，否则使用 X5 内核
 * - PDF / TXT：在线浏览用 BrowserActivity，本地文件在 PC 模式下用系统应用，否则 X5 → 系统应用
 * - 图片：图片画廊预览
 * - 音频 / 视频：VideoPlayActivity 播放
 * - 其他：仅本地调用系统应用
 */
object ResourceOpenHelper {

    private const val TAG = "ResourceOpenHelper"
    /**
     * Shared error handler for the HTTP request below; it just toasts the throwable's message.
     */
    private val ErrorToastConsumer = Consumer<Throwable> { throwable -> ToastUtils.showMessage(throwable.message) }

    // ==================== 文件类型判断 ====================

    /**
     * 判断文件是否为办公文档
     * 包含 ppt / pptx / doc / docx / xls / xlsx / pdf
     */
    @JvmStatic
    fun isOfficeFile(file: File): Boolean {
        // Covers ppt, doc, excel and pdf; txt, although handled like pdf in openFile, is not
        // counted as an office file here.
        val type = resolveDocType(file.path)
        return type == DocType.ppt || type == DocType.doc || type == DocType.excel || type == DocType.pdf
    }

    /**
     * 判断文件是否可在平台内预览
     * 包含 office 文档 / pdf / 图片 / 音频 / 压缩文件
     */
    @JvmStatic
    fun isPreviewableFile(file: File): Boolean {
        // Unlike isOnlinePreviewable, this set includes zip but leaves out video and txt.
        val type = resolveDocType(file.path)
        return type == DocType.ppt || type == DocType.doc || type == DocType.excel || type == DocType.pdf
                || type == DocType.image || type == DocType.audio || type == DocType.zip
    }

    // ==================== 打开文件 ====================

    /**
     * 统一文件打开入口
     * 根据文件类型和来源分发到合适的预览/播放容器
     *
     * @param path    文件本地路径
     * @param name    文件名（用于标题展示）
     * @param isLocal 是否本地文件
     */
    @JvmStatic
    fun openFile(context: Context, path: String, name: String?, isLocal: Boolean) {
        LogUtils.w(TAG, "尝试打开文件 path=$path name=$name isLocal=$isLocal")
        // A file named "Lesson.PPTX" resolves to ppt because resolveDocType lowercases the
        // extension first.
        when (resolveDocType(path)) {
            DocType.ppt, DocType.doc, DocType.excel -> {
                // 办公文档：PC 模式下仅本地调用系统应用打开（不经过 X5）
                if (ScreenUtils.isPcMode()) {
                    if (isLocal) {
                        FileOpenUtils.openFile(context, path)
                    } else {
                        ToastUtils.showMessage("请先下载资源")
                    }
                } else {
                    // 先检查 X5 内核是否可以打开，不能且为本地文件则系统应用打开
                    QbSdk.canOpenFile(context, path, ValueCallback<Boolean> { result ->
                        Log.e("x5", "path=${path} 打开结果=${result}")
                        // Called once X5 reports whether it can open the path; a local file X5
                        // rejects goes to a system app, while a remote file always reaches
                        // X5FileReaderActivity whatever the result.
                        if (!result && isLocal) {
                            FileOpenUtils.openFile(context, path)
                        } else {
                            X5FileReaderActivity.start(context, path, isLocal)
                        }
                    })
                }
            }

            // The order of checks differs from office documents: locality is tested before PC
            // mode, and only local files ever reach X5 or a system app.
            DocType.pdf, DocType.txt -> {
                if (isLocal) {
                    // 检查 X5 内核是否可以打开，不能则系统应用打开,能则X5应用打开
                    if (ScreenUtils.isPcMode()) {
                        // PC 模式下仅本地调用系统应用打开（不经过 X5）
                        FileOpenUtils.openFile(context, path)
                    } else {
                        // Unlike the office branch, here X5 wins when it reports success and the
                        // system app is the fallback.
                        QbSdk.canOpenFile(context, path, ValueCallback<Boolean> { result ->
                            Log.e("x5", "path=${path} 打开结果=${result}")
                            if (result) {
                                X5FileReaderActivity.start(context, path, isLocal)
                            } else {
                                FileOpenUtils.openFile(context, path)

                            }
                        })

                    }

                } else {
                    // PDF/TXT在线文件：用自带浏览器打开
                    BrowserActivity.launchUrl(context, path, name!!, true, -1, -1)
                }
            }

            // A single image is shown in the gallery, titled with its folder path and starting at
            // position 0.
            DocType.image -> {
                val images = ArrayList<MultiplexImage>()
                val media = MultiplexImage(path, 1)
                images.add(media)
                previewImages(context, FileUtils.getFolderPath(path), images)
            }

            // Local paths go to the player unchanged; remote ones are first passed through
            // CommonUtils.buildEncodedFileName.
            DocType.audio -> VideoPlayActivity.start(
                context,
                if (isLocal) path else CommonUtils.buildEncodedFileName(path),
                name
            )

            DocType.video -> VideoPlayActivity.start(
                context,
                if (isLocal) path else CommonUtils.buildEncodedFileName(path),
                name
            )

            // Unknown types can only be opened locally; remote ones just show a toast.
            DocType.other -> {
                if (isLocal) FileOpenUtils.openFile(context, path)
                else ToastUtils.showMessage("此文件暂不支持在线预览")
            }

            else -> {
            }
        }
    }

    /**
     * 以空文件名打开文件
     */
    @JvmStatic
    fun openFileWithoutName(context: Context, path: String, isLocal: Boolean) {
        openFile(context, path, "", isLocal)
    }

    // ==================== 图片画廊 ====================

    /**
     * 图片画廊预览
     */
    @JvmStatic
    fun previewImages(context: Context?, title: String?, images: List<MultiplexImage?>?) {
        // Always starts the gallery at the first image.
        showImageGallery(context, title, 0, images)
    }

    /**
     * 判断文件是否可用平台自带预览器在线预览
     * 包含：全部文档类型、音频、视频、图片、PDF、TXT
     */
    fun isOnlinePreviewable(path: String?): Boolean {
        // Differs from isPreviewableFile: txt and video count here, zip does not.
        val type = resolveDocType(path)
        return type == DocType.doc || type == DocType.ppt || type == DocType.excel
                || type == DocType.pdf
                || type == DocType.txt
                || type == DocType.audio || type == DocType.video
                || type == DocType.image
    }

    // ==================== 图标/扩展名 ====================

    /**
     * 获取资源对应的图标资源 ID
     */
    fun getIconResId(item: ResourceModel): Int {
        return getIconResIdForType(item.docType)
    }

    /**
     * 根据 DocType 获取图标资源 ID
     */
    fun getIconResIdForType(docType: DocType?): Int {
        // A null docType, txt and zip all fall through to the generic icon.
        return when (docType) {
            DocType.ppt -> R.mipmap.document_icon_ppt
            DocType.doc -> R.mipmap.document_icon_word
            DocType.pdf -> R.mipmap.document_icon_pdf
            DocType.excel -> R.mipmap.document_icon_excel
            DocType.image -> R.mipmap.document_icon_pic
            DocType.audio -> R.mipmap.document_icon_music
            DocType.video -> R.mipmap.document_icon_movie
            else -> R.mipmap.document_icon_other
        }
    }

    /**
     * 获取文档与图片类型映射中的全部值
     */
    fun getSupportedExtensions(): Array<String> {
        // Combines the document and image maps; when both hold the same key, the image map's value
        // is kept, so that key contributes one value.
        return (MimeTypes.documentMimeTypes + MimeTypes.imageMimeTypes).values.toTypedArray()
    }

    // ==================== 页面图片解析 ====================

    /**
     * 根据OpenFileInfo 构建图片集合
     */
    fun getPageImages(file: OpenFileInfo): List<MultiplexImage?> {
        val images: MutableList<MultiplexImage?> = ArrayList()
        // Page images are used only when the type flag is 1 and a non-empty pagesDir and a
        // positive page count are both present; anything else takes the unconverted path.
        if (file.type == 1 && !TextUtils.isEmpty(file.pagesDir)
            && file.pageCount > 0
        ) {
            // 已转换的文档或图片，使用转换后的页面图片
            val type = resolveDocType(file.path)
            // The type still comes from the original path, so an image file uses imageUrl even
            // after conversion.
            if (type == DocType.image) {
                // 已转换的图片，使用转换后的 imageUrl
                val media = MultiplexImage(ApiUrls.toIclassFileUrl(file.imageUrl), 1)
                images.add(media)
            } else {
                // Pages are numbered from 1; with pageCount 3 the list holds .../0.0.1.png,
                // .../0.0.2.png and .../0.0.3.png under the converted pagesDir URL.
                for (i in 1..file.pageCount) {
                    val imagePath = ApiUrls.toIclassFileUrl(file.pagesDir) + "/0.0." + i + ".png"
                    val media = MultiplexImage(imagePath, 1)
                    images.add(media)
                }
            }
        } else {
            // Without converted pages only an image yields an entry; any other type returns an
            // empty list.
            val type = resolveDocType(file.path)
            if (type == DocType.image) {
                // 图片直接使用原链接
                val media = MultiplexImage(ApiUrls.toIclassFileUrl(file.path), 1)
                images.add(media)
            }
        }
        return images
    }

    /**
     * 打开课堂活动类型的资源（通过 WebView 加载）
     */
    fun openClassMaterial(context: Context?, resId: String?, title: String?) {
        // The request sends resId as a query parameter; a successful response is handled by
        // ClassMaterialConsumer and a failure by the shared toast handler.
        HttpOkGoHelper.get(ApiUrls.getClassActivityInfo())
            .addParam("resId", resId)
            .toObservable(ClassMaterialResponse::class.java)
            .subscribe(ClassMaterialConsumer(context, title), ErrorToastConsumer)
            .isDisposed
    }

    fun showImageGallery(
        context: Context?,
        title: String?,
        position: Int,
        images: List<MultiplexImage?>?
    ) {
        // Mango is configured through static setters, so every setting must be applied before
        // open().
        Mango.setTitle(title)
        // Horizontal orientation is set only in PC mode; otherwise whatever orientation Mango
        // already holds is left as it is.
        if (ScreenUtils.isPcMode()) {
            Mango.setOrientation(LinearLayout.HORIZONTAL)
        }
        Mango.setImages(images)
        Mango.setPosition(position)
        Mango.setShowIndicator(true)
        Mango.setShowTitle(true)
        Mango.setDownloadEnable(true)
        Mango.open(context)
    }

    /**
     * 根据转换状态码获取提示文本
     */
    fun getConvertMessage(status: Int): String {
        // Only -1 and 0 mean the conversion is still running; any other code, including unexpected
        // ones, produces the failure text.
        return when (status) {
            -1, 0 -> "文件正在转换，请稍后重试"
            else -> "文件转换失败"
        }
    }

    /**
     * 根据文件扩展名解析资源路径对应的 DocType
     */
    @JvmStatic
    fun resolveDocType(fileUrl: String?): DocType {
        // Extension matching ignores case because of the lowercase call; Locale.ROOT keeps the
        // result independent of the device language.
        val extension = FileUtils.getFileExtension(fileUrl).lowercase(Locale.ROOT)

        // doc = Word 文档
        return when {
            // The fixed extensions are tested before the MIME maps, so a mapped key such as "pdf"
            // would still resolve to pdf rather than to a map category.
            extension == "ppt" || extension == "pptx" -> DocType.ppt
            extension == "doc" || extension == "docx" -> DocType.doc
            extension == "xls" || extension == "xlsx" -> DocType.excel
            extension == "txt" -> DocType.txt
            extension == "pdf" -> DocType.pdf
            extension == "zip" -> DocType.zip
            // Audio is checked before video and image, so an extension present in more than one
            // map takes the first match.
            MimeTypes.audioMimeTypes.keys.contains(extension) -> DocType.audio
            MimeTypes.videoMimeTypes.keys.contains(extension) -> DocType.video
            MimeTypes.imageMimeTypes.keys.contains(extension) -> DocType.image
            else -> DocType.other
        }
    }

    /**
     * 课堂活动资源跳转消费者
     */
    private class ClassMaterialConsumer(
        private val context: Context?,
        private val title: String?
    ) : Consumer<ClassMaterialResponse> {
        override fun accept(response: ClassMaterialResponse) {
            // A response without data is ignored silently and nothing opens.
            val data = response.data
            if (data != null) {
                // In the test environment "/dev" is inserted after "znbk"; with resType "a" and
                // resVersion "2" the path continues
                // /znbk/dev/resources/oldresources/a/2/main.html, followed by the datapath query
                // built from resultUrl.
                val url = String.format(
                    "%s/znbk%s/resources/oldresources/%s/%s/main.html?isplay=1&datapath=%s",
                    ApiUrls.getPrimaryFsBaseUrl(),
                    if (ApiUrls.isTestEnvironment()) "/dev" else "",
                    data.resType, data.resVersion, data.resultUrl
                )
                com.brasavia.common.utils.LogUtils.w(TAG, "打开课堂活动资源$url")
                // context and title are asserted non-null here, so a null for either passed to
                // openClassMaterial throws only when the response arrives.
                BrowserActivity.launchUrl(context!!, url, title!!, true, 0, 0)
            }
        }
    }
}
