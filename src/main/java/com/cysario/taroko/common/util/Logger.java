/*
 * Wraps android.util.Log behind static methods named after the log levels, along with helpers that
 * build tags and read caller details from the stack. Output reaches android.util.Log only through
 * l, the two-argument v, and the i overload that takes a Throwable and format arguments. The stack
 * helpers use fixed frame indexes, so their results depend on how deep the call sits: getFileName
 * and getLineNumber give the right frame only when l calls them.
 */
package com.cysario.taroko.common.util;

import android.util.Log;

/**
 * Logging tool.<br/>
 * All logging should go through this class; most output is switched off
 * unless {@link #DEBUG} is set.
 */
public class Logger {

    /**
     * Logcat tags are kept to 23 characters, and longer class names are cut to fit.
     */
    private static final int LOG_TAG_MAX_LENGTH = 23;
    private static final String LOG_TAG_FORMAT = "%s";
    private static final String LOG_TAG_TRUNCATE_CHAR = "_";

    private static final String STACK_TRACE_FORMAT = "    [%s] %s, %s(), Line:%d";

    public static final boolean DEBUG = false;

    /**
     * 建立LOG_TAG用，若於LOGCAT中檢視日誌時，僅需filter此名稱即可。
     */
    public static String createLogTag(Class<?> clazz) {
        // The format "%s" leaves the simple class name as it is.
        String tag = String.format(LOG_TAG_FORMAT, clazz.getSimpleName());

        if (tag.length() > LOG_TAG_MAX_LENGTH) {
            StringBuilder sb = new StringBuilder(tag);
            // For example, a 30-character name becomes its first 22 characters plus "_", which is
            // exactly 23.
            sb.replace(LOG_TAG_MAX_LENGTH - 1, sb.length(), LOG_TAG_TRUNCATE_CHAR);
            tag = sb.toString();
        }

        return tag;
    }

    public static String getMethodNameWithoutClassName() {
        // On Android, frames 0 and 1 are the stack-capture calls and frame 2 is this method, so
        // index 3 names the method that called it.
        String methodName = Thread.currentThread().getStackTrace()[3].getMethodName();

        return methodName;
    }

    public static void printStack(int callingCount, String tag) {
        // Frame 0 is printStack itself and frame 1 is its caller, which is why the loop below
        // starts at 2.
        StackTraceElement[] ste = new Throwable().getStackTrace();
        if (ste == null) {
            return;
        }

        int length = ste.length;
        if (length < 2) {
            return;
        }

        if (length > callingCount) {
            length = callingCount;
        }

        // callingCount caps the upper index: with callingCount 5 and a deeper stack, frames 2, 3
        // and 4 are passed to d.
        for (int i = 2; i < length; i++) {
            Logger.d(tag, STACK_TRACE_FORMAT, tag, ste[i].getFileName(), ste[i].getMethodName(), ste[i].getLineNumber());
        }
    }

    public static void d(final String tag, final String msg) {
    }

    public static void d(final String tag, final String formatMsg, final Object... args) {
    }

    public static void d(final String tag, final Throwable tn, final String msg) {
    }

    public static void d(final String tag, final Throwable tn, final String formatMsg, final Object... args) {
    }

    public static void e(final String tag, final String msg) {
    }

    public static void e(final String tag, final String msg, final Throwable tn) {
    }

    public static void e(final String tag, final String formatMsg, final Object... args) {
    }

    public static void e(final String tag, final Throwable tn, final String formatMsg, final Object... args) {
    }

    public static void i(final String tag, final String msg) {
    }

    public static void i(final String tag, final String prettyJSONFormatMsg, final Object... args) {
    }

    public static void i(final String tag, final Throwable tn, final String msg) {
    }

    public static void i(final String tag, final Throwable tn, final String formatMsg, final Object... args) {
        try {
            // A format error, such as "%d" given a String, throws here and is caught below, so
            // nothing gets logged.
            String content = String.format(formatMsg, (Object[]) args);
            android.util.Log.i(tag, content, tn);
        } catch (Exception e) {
        }
    }

    /**
     * Index 4 fits the call path through l(); called from anywhere else it reports some other
     * frame.
     */
    public static int getLineNumber() {
        return Thread.currentThread().getStackTrace()[4].getLineNumber();
    }

    /**
     * Uses the same index as getLineNumber; both are called straight from l, so they sit at the
     * same depth and point at l's caller.
     */
    public static String getFileName() {
        return Thread.currentThread().getStackTrace()[4].getFileName();
    }

    public static void l(final String tag, final String msg) {

        // Logs at error level and adds the caller's file:line taken from the stack.
        android.util.Log.e(tag, msg + " " + getFileName() + ":" + getLineNumber());

    }

    public static void v(final String tag, final String msg) {
        // Passes the message straight to verbose output, with no formatting.
        android.util.Log.v(tag, msg);

    }

    public static void v(final String tag, final String formatMsg, final Object... args) {
    }

    public static void v(final String tag, final Throwable tn, final String msg) {
    }

    public static void v(final String tag, final Throwable tn, final String formatMsg, final Object... args) {
    }

    public static void w(final String tag, final String msg, final Throwable tn) {
    }

    public static void w(final String tag, final String formatMsg, final Object... args) {
    }

    public static void w(final String tag, final Throwable tn) {
    }

    public static void w(final String tag, final Throwable tn, final String formatMsg, final Object... args) {
    }

}
