/*
 * Holds a keyed message template with its label and description, filled in by one parameter:
 * withParam sets the value and format substitutes it.
 */
package com.brasavia.launcher.message;

public class TemplateMessage {
    public String key;
    public String label;
    public String description;
    private String template;
    public String paramValue = "";
    public String paramName = "";

    public TemplateMessage(String key, String template, String label, String description) {
        this.key = key;
        this.template = template;
        this.label = label;
        this.description = description;
    }

    /**
     * paramValue defaults to an empty string, and paramName plays no part. A template needing two
     * or more arguments throws here.
     */
    public String format() {
        return String.format(this.template, this.paramValue);
    }

    public TemplateMessage withParam(String paramName, String paramValue) {
        this.paramValue = paramValue;
        this.paramName = paramName;
        return this;
    }
}
