/*
 * Sends web pages, text, music or video to WeChat through the open SDK. A single IWXAPI is kept in
 * the companion, and only share registers it, so shareMusic and shareVideo also depend on an
 * earlier share in the same process. Each method wraps a media object in a WXMediaMessage, stamps
 * a time-based transaction and picks the target scene through toWxScene before sending. If api is
 * still null at send time, the method throws NullPointerException.
 */
package com.brasavia.pptAssistant.share

import android.content.Context
import android.graphics.Bitmap
import com.brasavia.common.utils.AppUtils
import com.brasavia.common.utils.TimeUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMusicObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WeChatShare : ShareAudioHandler {
    companion object {
        const val APP_ID = "YOUR_WECHAT_APP_ID"

        /**
         * Shared by all instances; registerApi sets it once, and nothing in this class clears it.
         */
        private var api: IWXAPI? = null

        private fun registerApi(context: Context) {
            if (api == null) {
                //创建IWXAPI对象
                WXAPIFactory.createWXAPI(context, APP_ID, true).apply {
                    //将应用的AppId注册到微信
                    registerApp(APP_ID)
                    api = this
                }
            }
        }
    }

    /**
     * Sends model.url as a web page with the rendered logo as thumbnail. registerApi runs first,
     * so api is non-null by the time sendReq is reached.
     */
    override fun share(context: Context, model: ShareModel) {
        registerApi(context)
        val msg = WXWebpageObject().apply {
            webpageUrl = model.url
        }.let {
            WXMediaMessage(it)
        }.apply {
            title = model.title
            description = model.description
            thumbData = model.buildThumbData()
        }
        SendMessageToWX.Req().apply {
            transaction = createTransaction()
            message = msg
            // For shareType 303 the scene becomes WXSceneTimeline; for a type such as 300 the
            // mapping returns -1, and the scene field keeps whatever value Req already holds.
            if (toWxScene(model.shareType) != -1) scene = toWxScene(model.shareType)
        }.also {
            // The Boolean returned by sendReq is discarded; the Elvis throw fires only when api is
            // null.
            api?.sendReq(it) ?: throw NullPointerException("请先调用 WechatShare.init()方法")
        }

    }

    override fun isAvailable(context: Context): Boolean {
        return AppUtils.isAppInstalled(ChatAppPackages.WECHAT_PACKAGE)

    }

    /**
     * Timestamp at one-second resolution, a 14-digit string, so two requests made within the same
     * second share one transaction value.
     */
    fun createTransaction(): String {
        return TimeUtils.getNowString("yyyyMMddHHmmss")
    }

    fun shareImage(bitmap: Bitmap?, shareType: Int) {}

    /**
     * Does not call registerApi. It throws unless share has already run in this process,
     * since api lives in the companion.
     */
    fun shareText(text: String?, shareType: Int) {
        val textObj = WXTextObject()
        textObj.text = text
        val msg = WXMediaMessage();
        msg.mediaObject = textObj
        msg.description = text
        val req = SendMessageToWX.Req().apply {
            transaction = createTransaction()
            message = msg
        }
        if (toWxScene(shareType) != -1) req.scene = toWxScene(shareType)
        api?.sendReq(req)
            ?: throw NullPointerException("请先调用WechatShare.init()方法")
    }

    /**
     * Like shareText, this uses api without registering it, so it throws unless share has already
     * run in this process.
     */
    fun shareMusic(shareModel: ShareModel, shareType: Int) {
        val music = WXMusicObject()
        music.musicUrl = shareModel.url;
        val msg = WXMediaMessage()
        msg.mediaObject = music;
        msg.title = shareModel.title;
        msg.description = shareModel.description;
        msg.thumbData = shareModel.buildThumbData()
        val req = SendMessageToWX.Req()
        req.transaction = createTransaction();
        req.message = msg;
        if (toWxScene(shareType) != -1) req.scene = toWxScene(shareType)
        api?.sendReq(req)
            ?: throw NullPointerException("请先调用WechatShare.init()方法")
    }

    /**
     * Same pattern with a video URL; the thumbnail comes from buildThumbData and may be null.
     */
    fun shareVideo(shareModel: ShareModel, shareType: Int) {
        val video = WXVideoObject()
        video.videoUrl = shareModel.url
        val msg = WXMediaMessage(video)
        msg.title = shareModel.title
        msg.description = shareModel.description
        msg.thumbData = shareModel.buildThumbData()
        val req = SendMessageToWX.Req().apply {
            transaction = createTransaction();// transaction字段用于唯一标识一个请求
            message = msg
            if (toWxScene(shareType) != -1) scene = toWxScene(shareType)
        }
        api?.sendReq(req)
            ?: throw NullPointerException("请先调用WechatShare.init()方法")
    }

    // Maps the share type to a WeChat scene, -1 if it has none
    private fun toWxScene(shareType: Int): Int {
        // Only 302, 303 and 304 map to a scene (chat, timeline, favorites), so the QQ types 300
        // and 301 fall through to -1.
        return when (shareType) {
            302 -> {
                SendMessageToWX.Req.WXSceneSession
            }
            303 -> {
                SendMessageToWX.Req.WXSceneTimeline
            }
            304 -> {
                SendMessageToWX.Req.WXSceneFavorite
            }
            else -> -1
        }
    }

}
