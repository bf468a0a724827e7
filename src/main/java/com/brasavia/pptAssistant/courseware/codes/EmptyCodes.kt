/*
 * Declares a class with no members or state.
 */
package com.brasavia.pptAssistant.courseware.codes

class EmptyCodes
