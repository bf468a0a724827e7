/*
 * Declares a ResponseParser for Any, used to await the praise POST.
 */
package com.brasavia.launcher.theinteraction.utils

import com.brasavia.common.rxhttp.ResponseParser

class PraiseResultParser : ResponseParser<Any>()
