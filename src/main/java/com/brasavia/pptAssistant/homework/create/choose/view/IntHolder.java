/*
 * Wraps one int that is set in the constructor and has no setter, so it is only read afterwards.
 */
package com.brasavia.pptAssistant.homework.create.choose.view;

public class IntHolder {
    private int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
