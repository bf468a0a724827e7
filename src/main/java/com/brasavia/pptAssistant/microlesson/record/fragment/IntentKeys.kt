/*
 * Defines the Bundle key under which chosen image paths are passed back.
 */
package com.brasavia.pptAssistant.microlesson.record.fragment

object IntentKeys {
    const val IMAGE_LIST_KEY = "KEY_IMAGE_LIST"
}
