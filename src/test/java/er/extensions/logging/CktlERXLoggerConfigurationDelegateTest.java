/*
 * Runs the Wonder delegate's configureLogging on the JVM system properties, then checks that all
 * three NSLog streams are NSLogToSLF4JBridge instances, the log4j root is at INFO with a CONSOLE
 * ConsoleAppender, the NSLog logger is at DEBUG, and a line sent to NSLog.out reaches that logger
 * at INFO.
 */
package er.extensions.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.webobjects.foundation.NSLog;

import java.util.Arrays;
import java.util.List;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.Test;
import org.zalmerix.fwkcktllogging.common.slf4j.CktlLogTestCase;
import org.zalmerix.fwkcktllogging.common.slf4j.NSLogToSLF4JBridge;

public class CktlERXLoggerConfigurationDelegateTest extends CktlLogTestCase {

	@Test
	public void configureLoggingRedirigeNSLogEtChargeLaConfigurationServeur() {
		new CktlERXLoggerConfigurationDelegate().configureLogging(System.getProperties());
		assertTrue(NSLog.out instanceof NSLogToSLF4JBridge);
		assertTrue(NSLog.err instanceof NSLogToSLF4JBridge);
		assertTrue(NSLog.debug instanceof NSLogToSLF4JBridge);
		assertEquals(Level.INFO, Logger.getRootLogger().getLevel());
		assertTrue(Logger.getRootLogger().getAppender("CONSOLE") instanceof ConsoleAppender);
		assertEquals(Level.DEBUG, Logger.getLogger("NSLog").getLevel());
		// The capture is attached after configuration, so it records only the line written below.
		List<String> lines = capture("NSLog");
		NSLog.out.appendln("o");
		assertEquals(Arrays.asList("INFO $$$ o"), lines);
	}
}
