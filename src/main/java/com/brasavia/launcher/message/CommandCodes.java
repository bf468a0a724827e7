/*
 * Four-digit string codes, 0001 and 0017 through 0032. As interface fields they are implicitly
 * public static final compile-time constants, so they can serve as switch case labels.
 */
package com.brasavia.launcher.message;

public interface CommandCodes {
    String CODE_0001 = "0001";
    String CODE_0017 = "0017";
    String CODE_0018 = "0018";
    String CODE_0019 = "0019";
    String CODE_0020 = "0020";
    String CODE_0021 = "0021";
    String CODE_0022 = "0022";
    String CODE_0023 = "0023";
    String CODE_0024 = "0024";
    String CODE_0025 = "0025";
    String CODE_0026 = "0026";
    String CODE_0027 = "0027";
    String CODE_0028 = "0028";
    String CODE_0029 = "0029";
    String CODE_0030 = "0030";
    String CODE_0031 = "0031";
    String CODE_0032 = "0032";

}
