package com.brasavia.pptAssistant.func.model

import java.io.Serializable

/**
 * What the function screen shows: type "ppt" or "wb", and for a whiteboard its current page and page
 * count (-1 when the screen takes them from PptController).
 */
class FuncStatus(val type: String, val isShow: Boolean, val index: Int, val count: Int) : Serializable
