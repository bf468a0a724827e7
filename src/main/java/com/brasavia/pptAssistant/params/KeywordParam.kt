/*
 * Pairs a keyword string with a count.
 */
package com.brasavia.pptAssistant.params

class KeywordParam(val keyWord: String, val count: Int)
