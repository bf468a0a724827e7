/*
 * Event holding two mutable flags, whiteboard mode and visibility, with a readable toString.
 */
package com.brasavia.pptAssistant.func.event

class FunctionShowEvent(var isWhiteboard: Boolean, var isVisibility: Boolean) {
    override fun toString(): String {
        return "FunctionShowEvent(isWhiteboard=$isWhiteboard, isVisibility=$isVisibility)"
    }
}
