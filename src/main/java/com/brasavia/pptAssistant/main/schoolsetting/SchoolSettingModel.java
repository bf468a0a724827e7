/*
 * Holds one school setting entry as a state and a dict code. Both are exposed through getters
 * only, and toString prints both fields.
 */
package com.brasavia.pptAssistant.main.schoolsetting;

public class SchoolSettingModel {

    private String state;
    private String dictCode;

    public String getDictCode() {
        return dictCode;
    }

    public String getState() {
        return state;
    }

    @Override
    public String toString() {
        return "SchoolSettingModel{" +
                "state='" + state + '\'' +
                ", dictCode='" + dictCode + '\'' +
                '}';
    }
}
