/*
 * Carries no data. Its type alone signals that a notice was sent.
 */
package com.brasavia.pptAssistant.interactive.notice.event

class NoticeSendSuccessEvent
