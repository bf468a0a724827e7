package com.brasavia.common.rxhttp

import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.utils.c_2
import rxhttp.x.b.f_2
import java.io.IOException
import java.lang.reflect.Type
import java.util.List

@f_2(
    name = "Response",
    wrappers = [List::class,PageList::class]
)
open class ResponseParser<T> : rxhttp.x.f.a<T> {
    protected constructor() : super()
    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun a(response: okhttp3.Response): T {
        val data = c_2.a(
            response,
            rxhttp.wrapper.entity.b.d.a(
                Response::class.java, a_4
            )
        ) as Response<T>
        var t = data.data
        // A String result falls back to the message when there is no data
        if (t == null && a_4 == String::class.java) {
            t = data.msg as T
        }
        // Any code other than 1, or a result still null after the String fallback, throws
        // ParseException with the code as text and the message, so a null is never returned.
        if (data.code != 1 || t == null) {
            throw ParseException(data.code.toString(), data.msg, response)
        }
        return t
    }
}
