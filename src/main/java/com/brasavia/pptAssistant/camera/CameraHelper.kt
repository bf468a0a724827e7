/*
 * Declares an empty class with no members or behavior.
 */
package com.brasavia.pptAssistant.camera

class CameraHelper {

}
