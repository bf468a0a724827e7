/*
 * Uploads a local file to the PC side over the live websocket session, or asks the PC to open a
 * remote URL, and reports the outcome through an RxJava Observable. upload() sends an upload
 * request; the PC's replies come back through the companion's processParam to the current
 * instance, which either finishes at once when the PC already holds the same md5 or sends 64 KB
 * chunks at the offsets the PC asks for. Once the requested offset reaches the file length,
 * uploadFinish sends a JSON notice and completes the stream. The emitter, state and failReason are
 * shared by these steps, and the emitter exists only after the Observable is subscribed.
 */
package com.brasavia.pptAssistant.connect.model

import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.LogUtils
import com.brasavia.lib_websocket.WebsocketConfig
import com.brasavia.lib_websocket.param.Param
import com.brasavia.lib_websocket.param.ParamCommand
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.connect.NsSender
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.URLEncoder
import kotlin.coroutines.resume

/**
 * description:文件上传
 */
data class NsUploadFile(var path: String, var title: String = "", val channel: String = "ps") {

    /**
     * Assigned only inside the subscribe callback built in upload(); onFail and isDisposed check
     * isInitialized before touching it.
     */
    private lateinit var emitter: ObservableEmitter<NsUploadFile>
    /**
     * Keeps the reason for a failure that happened before any subscriber existed, so the subscribe
     * callback can replay it as onError.
     */
    private var failReason: String? = null
    /**
     * Holds one of the STATE_* constants; STATE_SUCCESS and STATE_FAIL are final, because
     * isDisposed then returns true and later replies or progress are ignored.
     */
    var state: String = STATE_INIT
    var md5 = ""
    var type: String = ""
    var name: String = ""
    var length: Long = 0
    var progress = 0f

    init {
        // Remote (http) paths leave md5, type, name and length empty, and upload() then sends an
        // open command instead of uploading.
        if (isLocalFile(path)) {
            // Lowercased because processParam compares it with the PC's file code by exact string
            // equality.
            md5 = FileUtils.getFileMD5ToString(path).lowercase()
            type = FileUtils.getExtFromFileName(path)
            // This md5-based name is the identifier the PC echoes back, and each reply is checked
            // against it.
            name = "$md5.$type"
            length = FileUtils.getFileLength(path)
        }
    }

    /**
     * 文件传输完成
     */
    private fun onSuccess() {
        state = STATE_SUCCESS
        emitter.onNext(this)
        emitter.onComplete()
    }

    /**
     * 上传状态管理
     */
    private fun processProgress(progress: Float) {
        if (isDisposed()) {
            return
        }
        // Exact float matches: 1f succeeds, -1f fails, and any other value such as 0.5f is only
        // reported as progress.
        when (progress) {
            1f -> onSuccess()
            -1f -> onFail("下载失败")
            else -> onProgress(progress)
        }
    }

    /**
     * 打开pc端ppt
     */
    private fun sendOpenPPTCommand(url: String, name: String) {
        // When there is no live session, checkSenderNotNull has already failed the upload and
        // returns null, so nothing is sent.
        checkSenderNotNull()?.run {
            LogUtils.w(TAG, "尝试打开ppt,url=$url&name=$name")
            val data = JSONObject()
            try {
                data.put("type", "ps")
                data.put("sortid", "openPPT")
                data.put("target", "ppt")
                data.put("url", url)
                // The name is URL-encoded as UTF-8, so for example a space becomes "+".
                data.put("fileName", URLEncoder.encode(name, "utf-8"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            LogUtils.w(TAG, "sendOpenPPTCommand-data=$data")
            sendText(data.toString())
        }
    }

    /**
     * 上传请求协议：文件名、文件长度、上传模式
     */
    private fun sendUploadReqCommand() {
        checkSenderNotNull()?.run {
            // The PC answers with chat.onupload_req, which processParam handles.
            sendBytes(
                ParamCommand.getUploadReqBytes(
                    "chat.onupload_req",
                    deviceId,
                    UserSession.getUserId(),
                    name,
                    length.toString(), "file", false
                )
            )
            LogUtils.w(TAG, "发送上传请求,name=$name")
        }
    }

    private fun checkSenderNotNull(): NsSender? {
        val sender = ConnectManager.getInstance().client
        if (sender == null || sender.isSessionAlive.not()) {
            onFail("sender not alive")
            return null
        }
        return sender
    }

    private fun isLocalFile(filePath: String): Boolean {
        // Any path not starting with "http", including https URLs' counterpart of plain paths,
        // counts as local; https URLs count as remote.
        return filePath.startsWith("http").not()
    }

    /**
     * 文件传输的状态失败
     */
    private fun onFail(reason: String?) {
        state = STATE_FAIL
        // Before subscription the failure is only stored; the subscribe callback in upload() emits
        // it later.
        if (this::emitter.isInitialized) {
            emitter.onError(Throwable(reason))
        } else {
            failReason = reason
        }
    }

    /**
     * 更新文件传输的进度
     */
    private fun onProgress(progress: Float) {
        state = STATE_PROGRESS
        this.progress = progress
        emitter.onNext(this)
    }

    /**
     * 处理pc端对上传请求和分片的回执
     */
    fun processParam(param: Param) {
        if (isDisposed()) {
            return
        }
        val method = param.method
        // In both reply types, argument 2 is the file name and argument 3 is either the PC's file
        // code or the next offset.
        if (method.equals("chat.onupload_req", ignoreCase = true)) {
            val fileName = param.getString(2)
            val fileCode = param.getString(3)
            if (fileName != name) {
                onFail("文件错误 $fileName")
                return
            }
            // A matching md5 means the PC already has the file, so no chunks are sent.
            if (fileCode == md5) {
                LogUtils.w(TAG, "文件pc端已经存在,推送成功")
                uploadFinish()
                return
            }
            uploadChunk(path, 0, 0f)
        } else if (method.equals("chat.onupload", ignoreCase = true)) {
            val fileName = param.getString(2)
            val offset = param.getString(3)
            if (fileName != name) {
                onFail("文件错误 ${name}")
                return
            }
            // An empty offset restarts from byte 0. Otherwise the offset is the next byte the PC
            // wants, e.g. 65536 of a 262144-byte file gives progress 0.25.
            if ("" == offset) { //开始上传
                uploadChunk(path, 0, 0f)
            } else {
                val chunkOffset = offset.toLong()
                uploadChunk(path, chunkOffset, chunkOffset / length.toFloat())
            }
        }
    }

    /**
     * 从offset处读取最多chunkSize字节推送给pc端，读到末尾则通知上传完成
     */
    private fun uploadChunk(filePath: String, offset: Long, progress: Float) {
        checkSenderNotNull()?.run {
            var stream: FileInputStream? = null
            val file = File(filePath)
            LogUtils.w(TAG, "推送中 filePath=$filePath，offset = $offset, fileLength= ${file.length()} ,推送进度 progress=$progress")
            // An offset at or past the end means every byte was delivered, so the upload finishes
            // instead of reading.
            if (file.length() <= offset) {
                uploadFinish()
                return
            }
            try {
                stream = FileInputStream(file)
                stream.skip(offset)
                val restFileLength = file.length() - offset
                // The buffer holds the smaller of chunkSize and the remaining bytes: 100000
                // remaining gives 65536, and 1000 remaining gives 1000.
                val buf = ByteArray(if (chunkSize <= restFileLength) chunkSize else restFileLength.toInt())
                val len = stream.read(buf)
                // A read may return fewer bytes than the buffer, so only the len bytes actually
                // read are sent.
                val bytes = ByteArray(len)
                System.arraycopy(buf, 0, bytes, 0, len)
                sendFile(bytes, offset, name, "file")
                // The reported progress is for the offset before this chunk, so it never reaches 1
                // here; completion comes from uploadFinish.
                onProgress(progress)
            } catch (e: IOException) {
                onFail(e.message)
                e.printStackTrace()
            } finally {
                stream?.run {
                    try {
                        close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * 文件上传成功协议:文件名、文件类型、文件md5
     */
    private fun uploadFinish() {
        checkSenderNotNull()?.run {
            LogUtils.w(TAG, "文件上传完成" + name)
            val data = JSONObject()
            try {
                data.put("type", channel)
                data.put("sortid", "uploadFinish")
                // The target is "ppt" only for the "ps" channel and empty for any other channel.
                data.put("target", if (channel == "ps") "ppt" else "")
                data.put("fileType", type)
                data.put("md5", md5)
                // This sends the file's original name, not the md5-based name used during
                // transfer.
                data.put("fileName", URLEncoder.encode(FileUtils.getFileName(path), "utf-8"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            LogUtils.v("上传成功 $data")
            this.sendTextWithFlag(data.toString(), false, WebsocketConfig.ROLE_TEACHER)
            onSuccess()
        }
    }

    fun dispose() {
        onFail("手动取消上传")
    }

    fun isDisposed(): Boolean {
        // Before anyone subscribes this reports true, so processParam ignores PC replies that
        // arrive before subscription.
        return if (state == STATE_SUCCESS || state == STATE_FAIL) {
            true
        } else {
            if (this::emitter.isInitialized) {
                emitter.isDisposed
            } else {
                true
            }
        }
    }

    /**
     * 文件上传
     */
    fun upload(): Observable<NsUploadFile> {
        LogUtils.w(TAG, "开始上传文件,info=$this")
        // The emitter is assigned only when the returned Observable is subscribed, so onSuccess
        // must not run before a subscriber exists; an earlier failure is reported on subscription.
        val data = Observable.create(object : ObservableOnSubscribe<NsUploadFile> {
            override fun subscribe(emitter: ObservableEmitter<NsUploadFile>) {
                this@NsUploadFile.emitter = emitter
                if (state == STATE_FAIL) {
                    emitter.onError(Throwable(failReason))
                }
            }
        })
        if (isLocalFile(path)) {
            if (md5.isNotEmpty() && type.isNotEmpty() && FileUtils.isFileExists(path)) {
                sendUploadReqCommand()
            } else {
                LogUtils.w(TAG, "文件不存在")
                onFail("文件不存在")
            }
        } else {
            sendOpenPPTCommand(path, title)
        }
        return data
    }

    companion object {
        const val STATE_INIT = "STATE_INIT"
        const val STATE_PROGRESS = "STATE_PROGRESS"
        const val STATE_SUCCESS = "STATE_SUCCESS"
        const val STATE_FAIL = "STATE_FAIL"
        private const val TAG = "NsUploadFile"
        private const val chunkSize = 64 * 1024
        /**
         * The upload that receives routed params; each call to upload(file) replaces it without
         * disposing the previous one.
         */
        private var current: NsUploadFile? = null
        private val scope by lazy {
            CoroutineScope(Dispatchers.Main)
        }

        /**
         * Returns null until the first upload(file) call.
         */
        fun getInstance(): NsUploadFile? = current

        fun isDisposed(): Boolean {
            return current == null || current!!.isDisposed()
        }


        fun dispose() {
            if (isDisposed().not()) {
                current?.dispose()
            }
        }


        /**
         * Both outcomes resume normally with a String: the name on success, or the error message
         * (empty if none) on failure.
         */
        suspend fun toUpload(file: NsUploadFile): String = suspendCancellableCoroutine { continuation ->
            val disposable =
                upload(file).filter { it.state == STATE_SUCCESS }
                    .subscribe({ continuation.resume(it.name) }, { continuation.resume(it.message ?: "") })
            // Cancelling the coroutine disposes the Rx subscription.
            continuation.invokeOnCancellation { disposable.dispose() }
        }

        fun upload(file: NsUploadFile): Observable<NsUploadFile> {
            current = file
            return file.upload()
        }

        fun processParam(param: Param) {
            // Incoming params are handled on Dispatchers.Main rather than on the caller's thread.
            scope.launch {
                current?.processParam(param)
            }
        }

        /**
         * Unlike processParam, this runs directly on the calling thread.
         */
        fun processProgress(progress: Float) {
            current?.run {
                processProgress(progress)
            }
        }
    }
}
