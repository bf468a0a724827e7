package com.brasavia.pptAssistant.interactive.message.event

/**
 * Posted when messages were sent to students from outside the conversation (forwarded): the
 * conversation shown reloads its history.
 */
class MessageEvent(val content: String, val type: Int)
