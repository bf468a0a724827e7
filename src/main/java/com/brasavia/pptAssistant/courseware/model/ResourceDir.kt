/*
 * Declares an empty class with no fields, members or behavior.
 */
package com.brasavia.pptAssistant.courseware.model

class ResourceDir
