/*
 * Lock state the control panel draws on its lock and unlock buttons.
 */
package com.brasavia.launcher.floatViewNew;

public enum LockState {
    STATE_LOCK, STATE_UNLOCK, STATE_NONE
}
