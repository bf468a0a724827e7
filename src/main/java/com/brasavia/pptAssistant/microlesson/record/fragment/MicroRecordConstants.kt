/*
 * Keeps a private count limit of 3 inside a singleton object.
 */
package com.brasavia.pptAssistant.microlesson.record.fragment

object MicroRecordConstants {
    private const val MAX_COUNT = 3
}
