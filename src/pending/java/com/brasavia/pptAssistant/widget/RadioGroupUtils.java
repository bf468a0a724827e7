/*
 * Static onRadioSelected hook whose body performs no action.
 */
package com.brasavia.pptAssistant.widget;

public final class RadioGroupUtils {
    // 空实现
    public static void onRadioSelected(CustomRadioGroup.OnCheckedListener listener, int type, String answers) {
    }
}
