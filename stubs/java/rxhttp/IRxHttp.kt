// Stand-in for RxHttp 2.x (liujingxing, JitPack): rxhttp.IRxHttp, anything that can make the OkHttp call of a request.
package rxhttp

import okhttp3.Call

interface IRxHttp {
    fun newCall(): Call
}
