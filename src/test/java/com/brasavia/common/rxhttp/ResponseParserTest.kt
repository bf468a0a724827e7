/*
 * Wraps JSON envelopes in a hand-built 200 OkHttp response, runs them through
 * ResponseParser.onParse, and checks whether it returns the data or throws ParseException.
 * RxHttpConfig.init runs before each test.
 */
package com.brasavia.common.rxhttp

import android.app.Application
import com.brasavia.common.user.UserBean
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rxhttp.wrapper.exception.ParseException
import java.lang.reflect.Type

/** The server envelope {code, msg, data}: only code 1 with data is a result, anything else an error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResponseParserTest {

    @Before
    fun init() = RxHttpConfig.init()

    private fun parse(json: String, type: Type): Any? {
        // The response is built by hand with a fixed local URL, HTTP/1.1 and status 200, so only
        // the body decides the outcome and nothing is sent over the network.
        val response = okhttp3.Response.Builder()
            .request(Request.Builder().url("http://127.0.0.1/test").build())
            .protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(ResponseBody.create(MediaType.parse("application/json"), json))
            .build()
        // The passed type decides what data is converted to: String returns "abc" as it is.
        return ResponseParser<Any>(type).onParse(response)
    }

    @Test
    fun codeOneGivesTheData() {
        assertEquals("abc", parse("""{"code":1,"msg":"ok","data":"abc"}""", String::class.java))
    }

    @Test
    fun anotherCodeThrowsWithTheServerMessage() {
        try {
            parse("""{"code":0,"msg":"账号或密码错误","data":"abc"}""", String::class.java)
            // fail() runs only if parse returns, so an envelope with code 0 that still returned
            // its data fails the test.
            fail()
        } catch (e: ParseException) {
            // The envelope's numeric code 0 arrives in errorCode as the string "0", and its msg
            // becomes the exception message.
            assertEquals("0", e.errorCode)
            assertEquals("账号或密码错误", e.message)
        }
    }

    @Test(expected = ParseException::class)
    fun missingDataThrows() {
        // Code 1 alone is not enough: with no data field, the UserBean conversion throws
        // ParseException.
        parse("""{"code":1,"msg":"ok"}""", UserBean::class.java)
    }
}
