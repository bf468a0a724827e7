package com.brasavia.pptAssistant.widget.picker;

/**
 * A row of the wheel picker: the label shown and the value it picks.
 */
public class ScoreItem {
    private final String label;
    private final String value;

    public ScoreItem(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return label;
    }
}
