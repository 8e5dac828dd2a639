package org.zalmerix.fwkcktllogging.common.slf4j;

import com.webobjects.foundation.NSLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.After;
import org.slf4j.bridge.SLF4JBridgeHandler;

/**
 * Base des tests : capture des événements log4j, et remise en place de NSLog, System.out/err,
 * log4j et java.util.logging après chaque test, pour que leur ordre n'importe pas.
 */
public abstract class CktlLogTestCase {
	/**
	 * These are read when the test instance is built, before each test, so remettreEnPlace can put
	 * back loggers a test replaced.
	 */
	private final NSLog.Logger out = NSLog.out;
	private final NSLog.Logger err = NSLog.err;
	private final NSLog.Logger debug = NSLog.debug;

	@After
	public void remettreEnPlace() throws IOException {
		// System.out and System.err are restored first, so nothing printed by the later steps goes
		// through the bridge.
		SystemOutToSlf4jBrigde.disable();
		NSLog.setOut(out);
		NSLog.setErr(err);
		NSLog.setDebug(debug);
		// This drops every appender and level a test set, including the appenders added by
		// capture.
		LogManager.resetConfiguration();
		SLF4JBridgeHandler.uninstall();
		// This rereads the default java.util.logging configuration, which undoes handler and level
		// changes.
		java.util.logging.LogManager.getLogManager().readConfiguration();
	}

	/**
	 * @return Les propriétés log4j données par paires clé, valeur
	 */
	public static Properties props(String... keysAndValues) {
		Properties props = new Properties();
		// Keys and values alternate; an odd count throws ArrayIndexOutOfBoundsException on the
		// last key.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			props.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return props;
	}

	/**
	 * @return Les lignes "NIVEAU message" que reçoit désormais le logger log4j nommé
	 */
	public static List<String> capture(String loggerName) {
		final List<String> lines = new ArrayList<String>();
		// The appender stays on the logger until the reset after the test; it needs no layout, so
		// messages are recorded raw.
		Logger.getLogger(loggerName).addAppender(new AppenderSkeleton() {
			@Override
			protected void append(LoggingEvent event) {
				lines.add(event.getLevel() + " " + event.getMessage());
			}

			@Override
			public void close() {
			}

			@Override
			public boolean requiresLayout() {
				return false;
			}
		});
		return lines;
	}
}
