package com.brasavia.pptAssistant.login.auth.bean

/** The captcha page's onCodeGet message: ret 0 = verified, with its ticket and random string. */
class ResultBean(val ret: Int = -1, val ticket: String = "", val randstr: String = "")
