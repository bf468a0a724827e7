// Stand-in for RxHttp 2.x (liujingxing, JitPack): rxhttp.BaseRxHttp and its Kotlin extensions, the Observable side of a request
// (asParser/asClass run the call on an I/O thread and emit the parsed result).
package rxhttp

import io.reactivex.Observable
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.parse.SimpleParser

abstract class BaseRxHttp : IRxHttp {

    abstract fun <T> asParser(parser: Parser<T>): Observable<T>

    fun <T> asClass(type: Class<T>): Observable<T> = asParser(SimpleParser(type))
}

inline fun <reified T : Any> BaseRxHttp.asList() = asClass<List<T>>()

inline fun <reified T : Any> BaseRxHttp.asClass() = asParser(object : SimpleParser<T>() {})
