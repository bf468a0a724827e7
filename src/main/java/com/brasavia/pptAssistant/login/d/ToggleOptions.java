/*
 * Holds two public flags, enabled and visible; the one-argument constructor leaves visible at
 * Java's default of false.
 */
package com.brasavia.pptAssistant.login.d;

public class ToggleOptions {
    public boolean enabled;
    public boolean visible;

    public ToggleOptions(boolean enabled) {
        this.enabled = enabled;
    }

    public ToggleOptions(boolean enabled, boolean visible) {
        this.enabled = enabled;
        this.visible = visible;
    }
}
