/*
 * Enum tying each login type constant to a fixed numeric string code, returned unchanged by
 * stringValue().
 */
package com.brasavia.common.config;

public enum AppLoginType {
    Datedu("1"),
    Ahjygl("2"),
    Njedu("3"),
    Telit("5"),
    DateduAhjygl("6"),
    AhjyglMTK90("7");
    String stringValue;

    AppLoginType(String stringValue) {
        this.stringValue = stringValue;
    }

    public String stringValue() {
        return stringValue;
    }
}
