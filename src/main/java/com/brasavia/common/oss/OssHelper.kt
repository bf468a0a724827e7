/*
 * Wraps the Alibaba Cloud OSS SDK behind static calls that share one lazily built client, which is
 * cached in the companion and rebuilt from the stored settings after setEndpoint clears it.
 * Uploads come in four forms: a blocking call that returns a Boolean, and an asynchronous upload
 * with a callback, which uploadRx and toUpload adapt to an RxJava Observable and a suspending
 * call. Download streams the object into a local file and reports progress per chunk. Every
 * failure is reduced to a message string by message() or by the exception's own message.
 */
package com.brasavia.common.oss

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.brasavia.common.utils.KeyValueStore
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.Utils
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 阿里云 OSS 上传下载 (objects are named by key in a bucket). The endpoint and the access keys are
 * settings of the "SP_TEST" store (ossEndpoint, ossKeyId, ossKeySecret); callbacks arrive on the
 * SDK's worker threads.
 */
class OssHelper {
    companion object {
        private const val TAG = "OssHelper"
        private const val SP_NAME = "SP_TEST"
        const val BUCKET = "datedu"
        const val DEFAULT_ENDPOINT = "https://oss-cn-hangzhou.aliyuncs.com"

        /**
         * The access keys' placeholder until the settings give real ones (the stand-in checks none).
         */
        private const val KEY_UNSET = "unset"

        private var client: OSS? = null

        /**
         * Stores the endpoint setting; the next transfer uses it.
         */
        @JvmStatic
        @Synchronized
        fun setEndpoint(endpoint: String) {
            KeyValueStore.open(SP_NAME).putString("ossEndpoint", endpoint)
            // Dropping the cache makes the next client() call build a new client with the stored
            // endpoint. Tasks already started keep the old client.
            client = null
        }

        /**
         * The client is built once from the stored endpoint and keys, falling back to
         * DEFAULT_ENDPOINT and KEY_UNSET. Keys stored later take effect only after setEndpoint
         * clears the cache.
         */
        @Synchronized
        private fun client(): OSS = client ?: KeyValueStore.open(SP_NAME).run {
            OSSClient(
                Utils.getApp(), getString("ossEndpoint", DEFAULT_ENDPOINT),
                OSSPlainTextAKSKCredentialProvider(getString("ossKeyId", KEY_UNSET), getString("ossKeySecret", KEY_UNSET))
            )
        }.also { client = it }

        /**
         * A service error is preferred: statusCode 403 with errorCode X gives "403 X". Otherwise
         * the client exception's message is used, and if there is none, the fixed failure text.
         */
        private fun message(client: ClientException?, service: ServiceException?) =
            service?.let { "${it.statusCode} ${it.errorCode}" } ?: client?.message ?: "上传失败"

        /**
         * Uploads the file and waits for the result; false on any failure.
         */
        @JvmStatic
        @JvmOverloads
        fun syncUpload(key: String, localPath: String, bucket: String = BUCKET): Boolean = try {
            // The SDK's putObject blocks the calling thread until the transfer ends, so callers
            // need a background thread.
            client().putObject(PutObjectRequest(bucket, key, localPath))
            true
        } catch (e: Exception) {
            // Any exception, whether from the client, the service or the file, is logged with the
            // key and turned into false.
            LogUtils.e(TAG, "上传失败 $key ${e.message}")
            false
        }

        /**
         * The base of uploadRx and toUpload. It returns the task so callers can cancel it. Because
         * bucket has a default ahead of listener, Kotlin callers pass listener by name.
         */
        @JvmStatic
        @JvmOverloads
        fun upload(
            key: String, localPath: String, bucket: String = BUCKET, listener: UploadProgressCallback
        ): OSSAsyncTask<PutObjectResult> {
            val request = PutObjectRequest(bucket, key, localPath)
            // Progress is a fraction: 512 of 2048 bytes gives 0.25. A total of 0 reports nothing
            // rather than NaN or Infinity.
            request.progressCallback = OSSProgressCallback { _, current, total ->
                if (total > 0) listener.onProgress(current.toFloat() / total)
            }
            // The completion callbacks run on the SDK's threads and go straight to the listener.
            return client().asyncPutObject(request, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) = listener.onSuccess()

                override fun onFailure(request: PutObjectRequest, client: ClientException?, service: ServiceException?) =
                    listener.onFailure(message(client, service))
            })
        }

        /**
         * The upload as UploadEvents of localPath: progress, then one success or failure.
         */
        @JvmStatic
        fun uploadRx(key: String, localPath: String): Observable<UploadEvent> = Observable.create { emitter ->
            fun event(result: UploadEvent.Result) = UploadEvent().apply { filePath = localPath; this.result = result }
            // Uses the default bucket. Each event is a new UploadEvent that carries localPath.
            val task = upload(key, localPath, listener = object : UploadListener {
                override fun onProgress(progress: Float) {
                    emitter.onNext(event(UploadEvent.Result.PROGRESS).apply { this.progress = progress })
                }

                override fun onSuccess() {
                    emitter.onNext(event(UploadEvent.Result.SUCCESS))
                    // The stream completes after the SUCCESS event.
                    emitter.onComplete()
                }

                override fun onFailure(msg: String?) {
                    emitter.onNext(event(UploadEvent.Result.FAIL).apply { errorMessage = msg })
                    // A failure is also sent as an event and then completed, not as onError, so
                    // subscribers read result and errorMessage instead.
                    emitter.onComplete()
                }
            })
            // Disposing the subscription cancels the OSS task.
            emitter.setCancellable { task.cancel() }
        }

        /**
         * Uploads and returns once it is done (throws on failure); progress is reported in scope.
         */
        suspend fun toUpload(
            key: String, localPath: String, bucket: String, scope: CoroutineScope, onProgress: (Float) -> Unit
        ) = suspendCancellableCoroutine<Unit> { cont ->
            val task = upload(key, localPath, bucket, object : UploadListener {
                override fun onProgress(progress: Float) {
                    // Each report launches its own coroutine in scope, so onProgress runs on that
                    // scope's dispatcher instead of the SDK thread.
                    scope.launch { onProgress(progress) }
                }

                override fun onSuccess() = cont.resume(Unit)

                // message() never yields null here, so the Throwable carries the service code or
                // client message.
                override fun onFailure(msg: String?) = cont.resumeWithException(Throwable(msg))
            })
            // Cancelling the suspended caller cancels the transfer as well.
            cont.invokeOnCancellation { task.cancel() }
        }

        /**
         * Downloads the object into localPath (replacing it).
         */
        @JvmStatic
        @JvmOverloads
        fun download(
            key: String, localPath: String, bucket: String = BUCKET, callback: UploadProgressCallback
        ): OSSAsyncTask<GetObjectResult> =
            client().asyncGetObject(GetObjectRequest(bucket, key), object : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
                // Runs on the SDK thread and copies the whole object to disk before success is
                // reported.
                override fun onSuccess(request: GetObjectRequest, result: GetObjectResult) {
                    try {
                        val file = File(localPath)
                        // Creates missing parent directories so a new path works. If that fails,
                        // the output stream throws and the catch reports it.
                        file.parentFile?.mkdirs()
                        val buffer = ByteArray(8192)
                        var done = 0L
                        // use closes both streams even when a read or write throws.
                        result.objectContent.use { input ->
                            file.outputStream().use { output ->
                                while (true) {
                                    val n = input.read(buffer)
                                    if (n < 0) break
                                    output.write(buffer, 0, n)
                                    done += n
                                    // With a contentLength of 16384, the first 8192-byte chunk
                                    // reports 0.5. A length of 0 or less reports no progress.
                                    if (result.contentLength > 0) callback.onProgress(done.toFloat() / result.contentLength)
                                }
                            }
                        }
                        // Reached only after both streams are closed, so the file is complete.
                        callback.onSuccess()
                    } catch (e: Exception) {
                        // Any I/O error becomes onFailure with the exception's message, which may
                        // be null.
                        callback.onFailure(e.message)
                    }
                }

                // An SDK-side failure never reaches the file, so localPath is left as it was.
                override fun onFailure(request: GetObjectRequest, client: ClientException?, service: ServiceException?) =
                    callback.onFailure(message(client, service))
            })
    }
}
