/*
 * Turns a file handed over in an Intent into a local copy plus a database record. parseIntent
 * takes a URI from EXTRA_STREAM, or else from the Intent data, and pairs it with a resolved path
 * in a UriParseResult. copyFile then writes that source to the result's lazily chosen destPath on
 * the IO dispatcher. Afterwards saveResourceToDb or saveVideoToDb inserts a PPTResource or a
 * ClassRecord and posts an ActivityParam event on the main thread.
 */
package com.brasavia.pptAssistant.resourcelib.teach_res

import android.content.Intent
import android.net.Uri
import com.brasavia.common.api.StoragePaths
import com.brasavia.common.data.entities.ClassRecord
import com.brasavia.common.data.entities.PPTResource
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.TimeUtils
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.params.ActivityParam
import com.brasavia.pptAssistant.helper.UriPathResolver
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * 资源添加业务管理类
 */
object ResourceAddManger {

    private const val TAG = "ResourceAddManger"

    /**
     * URI 解析结果
     */
    class UriParseResult(
        val uri: Uri,
        val path: String,
        /** 是否需要把 URI 内容拷贝到目标路径（true=内容拷贝，false=按路径拷贝文件） */
        val isCopyFromStream: Boolean
    ) {
        /** 目标存储路径（自动推算） */
        var destPath: String = ""
            get() {
                // An empty field means the path has not been computed yet. It is built on the
                // first read and cached, so later reads return the same path even if that file has
                // since been created.
                if (field.isEmpty()) {
                    field = buildDestPath(path)
                }
                return field
            }

        val fileName: String get() = FileUtils.getFileName(path)

        /**
         * The type is judged from the source path, not from the destination or the URI.
         */
        val isVideo: Boolean
            get() = ResourceOpenHelper.resolveDocType(path) == DocType.video

        private fun buildDestPath(sourcePath: String): String {
            val dir = StoragePaths.getResourceAddDir() + File.separator
            var name = FileUtils.getFileNameWithoutExtension(sourcePath)
            val suffix = "." + FileUtils.getFileExtension(sourcePath)
            // If the plain name is taken, a timestamp is added before the suffix. For example,
            // a.pdf becomes a_ plus the two-digit year, month, day, hours, minutes and seconds,
            // then .pdf.
            if (FileUtils.isFileExists(dir + name + suffix)) {
                name += TimeUtils.getNowString("_yyMMddHHmmss")
            }
            return dir + name + suffix
        }
    }

    /**
     * 将 URI 内容或路径拷贝到目标路径
     */
    suspend fun copyFile(parseResult: UriParseResult): Boolean {
        // Both branches return the copy helper's Boolean, and false when no descriptor or resolver
        // is available.
        return withContext(Dispatchers.IO) {
            if (parseResult.isCopyFromStream) {
                val contentResolver = Utils.getApp().contentResolver ?: return@withContext false
                val fd = contentResolver.openFileDescriptor(parseResult.uri, "r")
                if (fd == null) {
                    false
                } else {
                    // Reading destPath here can trigger buildDestPath, which checks the disk on
                    // this IO thread.
                    FileUtils.writeFileFromIS(parseResult.destPath, FileInputStream(fd.fileDescriptor))
                }
            } else {
                val source = parseResult.path
                FileUtils.copyFile(source, parseResult.destPath)
            }
        }
    }

    /**
     * 从 Intent 解析文件 URI
     */
    fun parseIntent(intent: Intent?): UriParseResult? {
        val uri1 = intent?.extras?.getParcelable<Uri?>(Intent.EXTRA_STREAM)
        var copyFromStream = false
        var path1: String? = null
        // When no path can be resolved, the raw URI path is kept only as a name source, and the
        // content is then copied through the content resolver.
        if (uri1 != null) {
            path1 = UriPathResolver.getPathFromUri(Utils.getApp(), uri1)
            if (path1 == null) {
                path1 = uri1.path
                copyFromStream = true
            }
        }
        // copyFromStream is shared by both URIs, so it is true if either lookup returned null,
        // whichever URI is used.
        val uri2 = intent?.data
        var path2: String? = null
        if (uri2 != null) {
            path2 = UriPathResolver.getPathFromUri(Utils.getApp(), uri2)
            if (path2 == null) {
                path2 = uri2.path
                copyFromStream = true
            }
        }
        LogUtils.w(TAG, "添加文件解析地址 uri1=$uri1 path1=$path1 uri2=$uri2 path2=$path2 copyFromStream=$copyFromStream")

        // EXTRA_STREAM wins over the Intent data. Null is returned only when neither URI yields a
        // path.
        return if (uri1 != null && path1 != null) {
            UriParseResult(uri1, path1, copyFromStream)
        } else if (uri2 != null && path2 != null) {
            UriParseResult(uri2, path2, copyFromStream)
        } else {
            null
        }
    }

    /**
     * 保存资源文件记录到数据库
     */
    suspend fun saveResourceToDb(path: String, name: String): PPTResource? {
        return withContext(Dispatchers.IO) {
            val file = File(path)
            // A missing file stops the save before any row is inserted or event posted.
            if (!FileUtils.isFileExists(path)) return@withContext null
            val pptResource = PPTResource()
            pptResource.title = name
            pptResource.path = file.absolutePath
            pptResource.size = file.length()
            pptResource.createTime = System.currentTimeMillis()
            pptResource.hasDelete = false
            pptResource.md5 = FileUtils.getFileMD5ToString(pptResource.path)
            Utils.getAppDatabase().pptResourceDao().insert(pptResource)
            // withContext waits for this child coroutine, so the function returns only after the
            // event has been posted on Main.
            launch(Dispatchers.Main) {
                EventBus.getDefault().post(ActivityParam(1, "FROM_TEACH"))
            }
            pptResource
        }
    }

    /**
     * 保存视频记录到数据库
     */
    suspend fun saveVideoToDb(path: String, name: String): ClassRecord? {
        return withContext(Dispatchers.IO) {
            if (!FileUtils.isFileExists(path)) return@withContext null
            val classRecord = ClassRecord()
            // Unlike the resource save, the title drops the extension of the given name.
            val title = FileUtils.getFileNameNoEx(name)
            classRecord.title = title
            classRecord.totalTime = "" + FileUtils.getVideoDuration(path)
            classRecord.path = path
            // id and createTime come from two separate clock reads, so they can differ by a
            // millisecond.
            classRecord.id = "" + System.currentTimeMillis()
            classRecord.createTime = "" + System.currentTimeMillis()
            classRecord.size = FileUtils.getFileLength(path)
            classRecord.md5 = FileUtils.getFileMD5ToString(path)
            Utils.getAppDatabase().classRecordDao().insert(classRecord)
            launch(Dispatchers.Main) {
                EventBus.getDefault().post(ActivityParam(1, "FROM_MICRO"))
            }
            classRecord
        }
    }
}
