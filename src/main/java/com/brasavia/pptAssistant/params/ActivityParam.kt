/*
 * Holds a numeric type together with an activity type string.
 */
package com.brasavia.pptAssistant.params

class ActivityParam(val type: Int, val activityType: String)
