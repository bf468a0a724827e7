/*
 * Binds ResponseParser to Any; delete requests only need success or failure.
 */
package com.brasavia.pptAssistant.homework.check.correction.comment

import com.brasavia.common.rxhttp.ResponseParser

class DeleteCommentCallback : ResponseParser<Any>()
