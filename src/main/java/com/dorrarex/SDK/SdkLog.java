/*
 * Wraps android.util.Log at four levels, and each one formats its message with printf-style
 * arguments before logging it under the given tag.
 */
package com.dorrarex.SDK;

import android.util.Log;

import java.util.Arrays;
import java.util.IllegalFormatException;

public class SdkLog {

    public static void debug(String tag, String message, Object... args) {
        Log.d(tag, format(message, args));
    }

    public static void verbose(String tag, String message, Object... args) {
        Log.v(tag, format(message, args));
    }

    public static void info(String tag, String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    public static void error(String tag, String message, Object... args) {
        Log.e(tag, format(message, args));
    }

    /**
     * 没有参数时原样输出；格式不符时附上参数，不抛异常
     */
    private static String format(String message, Object... args) {
        // Without arguments a message is logged untouched, so a literal % in it cannot throw.
        if (args.length == 0) {
            return message;
        }
        try {
            return String.format(message, args);
        } catch (IllegalFormatException e) {
            // Covers mismatched types and missing arguments alike: format("%d bytes", "ten")
            // yields "%d bytes [ten]".
            return message + " " + Arrays.toString(args);
        }
    }
}
