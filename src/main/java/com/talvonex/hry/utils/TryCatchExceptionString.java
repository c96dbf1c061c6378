/*
 * Returns an exception's full stack trace as one string, by printing it into an in-memory writer.
 */
package com.talvonex.hry.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class TryCatchExceptionString {
    public static String getException(Exception e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
