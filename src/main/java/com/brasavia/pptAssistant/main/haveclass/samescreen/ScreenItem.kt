/*
 * Pairs a tile label with a mipmap resource for one grid tile.
 */
package com.brasavia.pptAssistant.main.haveclass.samescreen

class ScreenItem(val itemName:String,val iconRes:Int)
