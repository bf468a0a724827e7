/*
 * Contract for pages that can share a given record-id string.
 */
package com.brasavia.pptAssistant.courseware.share

interface ShareCallback {
    fun share(recordIds: String)
}
