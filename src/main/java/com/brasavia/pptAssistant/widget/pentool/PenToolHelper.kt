/*
 * Declares an empty class with no members, state or behavior.
 */
package com.brasavia.pptAssistant.widget.pentool

class PenToolHelper
