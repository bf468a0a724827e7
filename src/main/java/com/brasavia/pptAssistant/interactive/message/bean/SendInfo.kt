/*
 * Pairs a send identifier with a mutable integer status.
 */
package com.brasavia.pptAssistant.interactive.message.bean

class SendInfo(
    var sendId: String,
    var status: Int
)
