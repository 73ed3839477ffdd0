/*
 * Joins a message and, when one is given, the error's stack trace into one newline-separated text,
 * then always returns 0.
 */
package com.beldavia.adnetwork.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class ErrorLogger {
	public static int logError(String message, Throwable error) {
		StringBuilder sb = new StringBuilder();
		sb.append(message).append('\n');
		String trace;
		// A null error adds an empty trace, so the text is just the message plus a newline.
		if (error == null) {
			trace = "";
		} else {
			StringWriter writer = new StringWriter();
			error.printStackTrace(new PrintWriter(writer));
			trace = writer.toString();
		}
		// the assembled text is not written anywhere
		sb.append(trace).toString();

		return 0;
	}
}
