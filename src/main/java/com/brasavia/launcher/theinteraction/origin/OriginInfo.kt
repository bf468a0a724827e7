/*
 * Holds an immutable pair: a source string and an on/off flag.
 */
package com.brasavia.launcher.theinteraction.origin

class OriginInfo(val from: String, val enabled: Boolean)
