/*
 * Closes the loading view registered under the given tag once a save completes.
 */
package com.brasavia.pptAssistant.resourcelib.teach_res

import com.brasavia.common.view.CommonLoadView

/**
 * 保存完成后移除指定 Tag 的加载框
 */
fun dismissByTagAfterSave(tag: String) {
    CommonLoadView.dismissByTag(tag)
}
