package com.brasavia.pptAssistant.interactive.message.event

/**
 * Posted when messages with students changed outside a list (forwarded, or a conversation read):
 * the message lists reload.
 */
class MessageEvent(val content: String, val type: Int)
