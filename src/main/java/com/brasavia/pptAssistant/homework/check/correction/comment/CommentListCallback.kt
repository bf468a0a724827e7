/*
 * Binds ResponseParser to List<FastComment>, the result type for comment-list requests.
 */
package com.brasavia.pptAssistant.homework.check.correction.comment

import com.brasavia.common.rxhttp.ResponseParser

class CommentListCallback : ResponseParser<List<FastComment>>()
