/*
 * Immutable holder for one integer send-type value, read back through its getter.
 */
package com.brasavia.pptAssistant.homework.create.send

class SendType(private val sendType:Int) {
    fun getSendType(): Int {
        return sendType
    }
}
