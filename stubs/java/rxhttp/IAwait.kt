// Stand-in for RxHttp 2.x (liujingxing, JitPack): rxhttp.IAwait and the coroutine extensions of a request
// (toParser/toClass, await, async, retry), plus the toResponse that RxHttp's annotation processor generates for
// the app's @Parser(name = "Response") class (created by name, see RxHttp.responseParser).
package rxhttp

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.parse.SimpleParser
import java.io.IOException
import java.lang.reflect.Type
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

interface IAwait<T> {
    suspend fun await(): T
}

/** The request, run when awaited: enqueued on OkHttp, cancelled with the coroutine. */
fun <T> IRxHttp.toParser(parser: Parser<T>): IAwait<T> = object : IAwait<T> {
    override suspend fun await(): T = suspendCancellableCoroutine { continuation ->
        val call = newCall()
        continuation.invokeOnCancellation { call.cancel() }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                continuation.resumeWithException(e)
            }

            override fun onResponse(call: Call, response: Response) {
                val result = try {
                    response.use { parser.onParse(it) }
                } catch (e: Throwable) {
                    continuation.resumeWithException(e)
                    return
                }
                continuation.resume(result)
            }
        })
    }
}

inline fun <reified T : Any> IRxHttp.toClass(): IAwait<T> = toParser(object : SimpleParser<T>() {})

inline fun <reified T : Any> IRxHttp.toResponse(): IAwait<T> = toParser(responseParser(object : TypeToken<T>() {}.type))

@PublishedApi
internal fun <T> responseParser(type: Type): Parser<T> = RxHttp.responseParser(type)

/** Starts the request in scope now; await the Deferred for its result (a failure does not cancel scope, and
 *  the scope does not wait for it: a SupervisorJob with no parent, as RxHttp 2.x before 2.6.6 does). */
fun <T> IAwait<T>.async(
    scope: CoroutineScope,
    context: CoroutineContext = SupervisorJob(),
    start: CoroutineStart = CoroutineStart.DEFAULT
): Deferred<T> = scope.async(context, start) { await() }

/** Runs the request again after a failure, up to times more, period ms apart, while test accepts the error. */
fun <T> IAwait<T>.retry(
    times: Int = Int.MAX_VALUE,
    period: Long = 0,
    test: ((Throwable) -> Boolean)? = null
): IAwait<T> = object : IAwait<T> {
    override suspend fun await(): T {
        var left = times
        while (true) {
            try {
                return this@retry.await()
            } catch (e: Throwable) {
                if (e is CancellationException || left-- <= 0 || test?.invoke(e) == false) throw e
                delay(period)
            }
        }
    }
}
