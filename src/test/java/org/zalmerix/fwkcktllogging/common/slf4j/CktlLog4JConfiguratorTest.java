/*
 * Checks the log4j configurator in two ways: a DEBUG level on the EOAdaptorDebugEnabled logger
 * turns on NSLog debug groups 196608, which configure(null) leaves off, and getLogFile returns the
 * File named by the FILE appender.
 */
package org.zalmerix.fwkcktllogging.common.slf4j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.webobjects.foundation.NSLog;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

@SuppressWarnings("deprecation")
public class CktlLog4JConfiguratorTest extends CktlLogTestCase {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void configureAutoriseLesGroupesSqlSousDebugSql() {
		// Every group is cleared first, so the first assertion depends only on what
		// configure(null) does.
		NSLog.setAllowedDebugGroups(0L);
		CktlLog4JConfigurator.configure(null);
		assertFalse(NSLog.debugLoggingAllowedForGroups(196608L));
		CktlLog4JConfigurator.configure(props("log4j.rootLogger", "INFO",
				"log4j.logger.er.transaction.adaptor.EOAdaptorDebugEnabled", "DEBUG"));
		assertTrue(NSLog.debugLoggingAllowedForGroups(196608L));
	}

	@Test
	public void getLogFileDonneLeFichierDeLAppenderFILE() {
		File file = new File(folder.getRoot(), "app.log");
		CktlLog4JConfigurator.configure(props("log4j.rootLogger", "INFO, FILE",
				"log4j.appender.FILE", "org.apache.log4j.FileAppender", "log4j.appender.FILE.File", file.getPath(),
				"log4j.appender.FILE.layout", "org.apache.log4j.SimpleLayout"));
		assertEquals(file, CktlLog4JConfigurator.getLogFile());
	}
}
