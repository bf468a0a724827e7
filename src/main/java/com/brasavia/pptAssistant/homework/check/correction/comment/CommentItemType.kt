/*
 * View-type codes for the fast comment list; HwFastCommentAdapter maps each one to its own item
 * layout.
 */
package com.brasavia.pptAssistant.homework.check.correction.comment

object CommentItemType {
  const val TYPE_TEXT = 0
  const val TYPE_ADD = 1
  const val TYPE_EDIT = 2
}
