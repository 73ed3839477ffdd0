/*
 * Process-wide logger over android.util.Log. Each public method passes a tag, a Level, an optional
 * throwable and a MessageFormat pattern to log. log drops messages below the static threshold and
 * formats and writes the rest. Messages without a throwable are split into pieces of at most 500
 * characters; a message with a throwable is written whole, together with the stack trace. The
 * threshold starts at INFO, and setLevel changes it for every caller.
 */
package com.cybeto.sdk.common;

import android.util.Log;

import java.text.MessageFormat;

public final class Logger {

    /**
     * Shared threshold; debug messages are discarded until setLevel lowers it to DEBUG.
     */
    private static Level level = Level.INFO;

    /**
     * Passing null here makes each later log call throw a NullPointerException at the ordinal
     * comparison.
     */
    public static void setLevel(Level level) {
        Logger.level = level;
    }

    private static void log(String tag, Level logLevel, Throwable throwable, String line, Object... args) {
        // Compares ordinals: with the threshold at WARN (2), INFO (1) is dropped and ERROR (3) is
        // written. The check comes before formatting, so dropped messages cost no MessageFormat
        // work.
        if (logLevel.ordinal() >= level.ordinal()) {
            // MessageFormat treats {n} as an argument slot and single quotes as escapes, so a line
            // with an apostrophe or literal braces may not print as written.
            final String message = MessageFormat.format(line, args);

            switch(logLevel) {
                // Without a throwable, DEBUG text is written through Log.v; with one, it goes
                // through Log.d.
                case DEBUG:
                    if (throwable != null) {
                        Log.d(tag, message, throwable);
                    } else {
                        // Runs message.length() / 500 + 1 times: a 1,200-character message gives
                        // pieces 0-500, 500-1000 and 1000-1200. For an exact multiple such as
                        // 1,000, the last pass writes an empty piece, and an empty message writes
                        // one empty line.
                        for (int i = 0; i <= message.length() / 500; i++) {
                            int start = i * 500;
                            int end = (i + 1) * 500;
                            // Clamps the last piece's end so that substring never goes past the
                            // message length.
                            end = end > message.length() ? message.length() : end;
                            Log.v(tag, message.substring(start, end));
                        }
                    }
                    break;
                case INFO:
                    if (throwable != null) {
                        Log.i(tag, message, throwable);
                    } else {
                        for (int i = 0; i <= message.length() / 500; i++) {
                            int start = i * 500;
                            int end = (i + 1) * 500;
                            end = end > message.length() ? message.length() : end;
                            Log.i(tag, message.substring(start, end));
                        }
                    }
                    break;
                case WARN:
                    if (throwable != null) {
                        Log.w(tag, message, throwable);
                    } else {
                        for (int i = 0; i <= message.length() / 500; i++) {
                            int start = i * 500;
                            int end = (i + 1) * 500;
                            end = end > message.length() ? message.length() : end;
                            Log.w(tag, message.substring(start, end));
                        }
                    }
                    break;
                case ERROR:
                    if (throwable != null) {
                        Log.e(tag, message, throwable);
                    }  else {
                        for (int i = 0; i <= message.length() / 500; i++) {
                            int start = i * 500;
                            int end = (i + 1) * 500;
                            end = end > message.length() ? message.length() : end;
                            Log.e(tag, message.substring(start, end));
                        }
                    }

                    break;
            }
        }
    }

    public static void debug(String tag, String line, Object... args) {
        Logger.log(tag, Level.DEBUG, null, line, args);
    }

    public static void debug(String tag, Throwable throwable, String line, Object... args) {
        Logger.log(tag, Level.DEBUG, throwable, line, args);
    }

    /**
     * True only when the threshold is exactly DEBUG, the only setting at which debug messages are
     * written.
     */
    public static boolean isDebugEnabled() {
        return level == Level.DEBUG;
    }

    public static void info(String tag, String line, Object... args) {
        Logger.log(tag, Level.INFO, null, line, args);
    }

    public static void warn(String tag, Throwable throwable, String line, Object... args) {
        Logger.log(tag, Level.WARN, throwable, line, args);
    }

    public static void warn(String tag, String line, Object... args) {
        Logger.log(tag, Level.WARN, null, line, args);
    }

    public static void error(String tag, Throwable throwable, String line, Object... args) {
        Logger.log(tag, Level.ERROR, throwable, line, args);
    }

    public static void error(String tag, String line, Object... args) {
        Logger.log(tag, Level.ERROR, null, line, args);
    }

}
