/*
 * Declares an empty class with no members, state or behavior.
 */
package com.brasavia.pptAssistant.courseware.view

class CoursewareViewPlaceholder
