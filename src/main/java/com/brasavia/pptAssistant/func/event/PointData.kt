/*
 * Mutable holder of an enabled flag and a point type string.
 */
package com.brasavia.pptAssistant.func.event

class PointData(
    var enabled: Boolean, var pointType: String = ""
) {

}
