package com.brasavia.pptAssistant.evaluation;

/**
 * EventBus message carrying one value: the tag of the page that should reload, e.g.
 * "StudentGroupFragment" once the class's groups were saved.
 */
public class ValueHolder {
    public final String value;

    public ValueHolder(String value) {
        this.value = value;
    }
}
