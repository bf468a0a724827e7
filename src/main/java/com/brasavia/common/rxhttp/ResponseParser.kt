/*
 * Converts an HTTP response into a Response envelope whose data field has type mType and returns
 * that payload. The parser is registered under the name Response, with List and PageList as
 * wrapper types. It succeeds only with code 1 and a non-null payload; anything else becomes a
 * ParseException carrying the code and message.
 */
package com.brasavia.common.rxhttp

import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.entity.ParameterizedTypeImpl
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.AbstractParser
import rxhttp.wrapper.utils.Converter
import java.io.IOException
import java.lang.reflect.Type
import java.util.List

@Parser(
    name = "Response",
    wrappers = [List::class,PageList::class]
)
open class ResponseParser<T> : AbstractParser<T> {
    protected constructor() : super()
    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun onParse(response: okhttp3.Response): T {
        // The body is parsed as Response<mType> through ParameterizedTypeImpl, so mType is the
        // payload type, not the envelope type.
        val data = Converter.convert(
            response,
            ParameterizedTypeImpl.get(
                Response::class.java, mType
            )
        ) as Response<T>
        var t = data.data
        // A String result falls back to the message when there is no data
        if (t == null && mType == String::class.java) {
            t = data.msg as T
        }
        // For example, code 1 with null data and a non-String type throws, and so does code 0 even
        // when data is present.
        if (data.code != 1 || t == null) {
            throw ParseException(data.code.toString(), data.msg, response)
        }
        return t
    }
}
