/*
 * Carries a work id and its saved correct type over EventBus.
 */
package com.brasavia.pptAssistant.homework.correcttype

class CorrectTypeEvent(
    val id: String,
    val correctType: Int
)
