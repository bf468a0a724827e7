/*
 * Data holder for one item: a name, a short name and a position.
 */
package com.brasavia.pptAssistant.main.haveclass.function

class FunctionItem(var itemName: String, var position: Int, var itemSmallName: String)
