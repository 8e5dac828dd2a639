// Stand-in de com.webobjects.foundation.NSLog de WebObjects, qu'aucun dépôt ne sert :
// seuls les membres appelés par le framework et ses tests. Jamais livré dans le jar.
package com.webobjects.foundation;

import java.io.PrintStream;

public class NSLog {

	public static Logger out = new PrintStreamLogger();
	public static Logger err = new PrintStreamLogger(System.err);
	public static Logger debug = new PrintStreamLogger(System.err);
	private static long allowedDebugGroups = 0L;

	public static void setOut(Logger logger) {
		out = logger;
	}

	public static void setErr(Logger logger) {
		err = logger;
	}

	public static void setDebug(Logger logger) {
		debug = logger;
	}

	public static void setAllowedDebugGroups(long groups) {
		allowedDebugGroups = groups;
	}

	public static void allowDebugLoggingForGroups(long groups) {
		allowedDebugGroups |= groups;
	}

	public static void refuseDebugLoggingForGroups(long groups) {
		allowedDebugGroups &= ~groups;
	}

	public static boolean debugLoggingAllowedForGroups(long groups) {
		return (allowedDebugGroups & groups) != 0L;
	}

	public static abstract class Logger {
		private boolean isEnabled = true;

		public abstract void appendln(Object obj);

		public boolean isEnabled() {
			return isEnabled;
		}

		public void setIsEnabled(boolean enabled) {
			isEnabled = enabled;
		}

		public int allowedDebugLevel() {
			// This stub always returns 0 and has no setter, whereas WebObjects keeps a level that
			// setAllowedDebugLevel can change.
			return 0;
		}
	}

	public static class PrintStreamLogger extends Logger {
		private PrintStream stream;

		public PrintStreamLogger() {
			this(System.out);
		}

		private PrintStreamLogger(PrintStream stream) {
			this.stream = stream;
		}

		public void setPrintStream(PrintStream stream) {
			this.stream = stream;
		}

		@Override
		public void appendln(Object obj) {
			if (isEnabled()) {
				// This stub prints the object alone, whereas WebObjects' verbose PrintStreamLogger
				// prefixes the date and thread.
				stream.println(obj);
			}
		}
	}
}
