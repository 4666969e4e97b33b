/*
 * Holds a stack trace array and returns it as text with one frame per line.
 */
package com.pelnenix.pineperks.utils;

import java.io.Serializable;
import java.util.Arrays;

public class SDKErrors implements Serializable{
    private StackTraceElement[] exceptionStackTrace;

    public String getErrorStackTrace() {
        // Arrays.toString gives "[a, b]", and replacing commas makes it "[a\n b]"; commas inside a
        // frame are replaced too, and a null array gives "null".
        return Arrays.toString(exceptionStackTrace).replace(",", "\n");
    }

    public void setErrorStackTrace(StackTraceElement[] exceptionStackTrace) {
        this.exceptionStackTrace = exceptionStackTrace;
    }
}
