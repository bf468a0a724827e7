package com.brasavia.pptAssistant.login.auth.bean

/** The captcha page's setWindowSize message: the size of its view, in dp. */
class SizeReadyBean(val sdkView: SdkView = SdkView()) {
    class SdkView(val width: Int = 0, val height: Int = 0)
}
