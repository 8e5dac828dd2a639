/*
 * Tests CktlSlf4JConfigurator through log4j captures. enableBridges sends System.out, NSLog and
 * java.util.logging to loggers named SYSOUT, NSLog and jul, and leaves a NullAppender first on the
 * root. configure turns NSLog debug groups on or off from the EOAdaptorDebugEnabled logger and
 * warns when that logger is DEBUG while NSLog is only INFO. getLogFile and showTrace read the
 * log4j setup that results.
 */
package org.zalmerix.fwkcktllogging.common.slf4j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.webobjects.foundation.NSLog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.varia.NullAppender;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CktlSlf4JConfiguratorTest extends CktlLogTestCase {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void enableBridgesRedirigeLesAnciensLogs() {
		// The captures are attached before enableBridges so that the redirected lines land in
		// these lists.
		List<String> sysout = capture("SYSOUT");
		List<String> nslog = capture("NSLog");
		List<String> jul = capture("jul");
		CktlSlf4JConfigurator.enableBridges();
		assertTrue(Logger.getRootLogger().getAllAppenders().nextElement() instanceof NullAppender);
		System.out.println("o");
		NSLog.out.appendln("n");
		// fine is below the INFO default of java.util.logging, so its arrival as DEBUG shows that
		// enableBridges lowers that threshold.
		java.util.logging.Logger.getLogger("jul").fine("j");
		assertTrue(sysout.contains("DEBUG o"));
		assertTrue(nslog.contains("INFO $$$ n"));
		assertEquals(Arrays.asList("DEBUG j"), jul);
	}

	@Test
	public void configureAutoriseLesGroupesSqlSelonLeLoggerSql() {
		List<String> lines = capture(CktlSlf4JConfigurator.class.getName());
		// Every group is allowed first, so the next assertions show configure both granting 196608
		// and withdrawing 16777216.
		NSLog.setAllowedDebugGroups(-1L);
		CktlSlf4JConfigurator.configure(props("log4j.rootLogger", "INFO", "log4j.logger.NSLog", "DEBUG",
				"log4j.logger.er.transaction.adaptor.EOAdaptorDebugEnabled", "DEBUG"));
		assertTrue(NSLog.debugLoggingAllowedForGroups(196608L));
		assertFalse(NSLog.debugLoggingAllowedForGroups(16777216L));
		assertFalse(lines.toString().contains("WARN"));

		// This uses the same SQL setting with NSLog only at INFO, and the configurator now logs a
		// WARN about sqlDebugEnabled on its own logger.
		CktlSlf4JConfigurator.configure(props("log4j.rootLogger", "INFO",
				"log4j.logger.er.transaction.adaptor.EOAdaptorDebugEnabled", "DEBUG", "log4j.logger.NSLog", "INFO"));
		assertTrue(lines.toString().contains("WARN ** Attention : sqlDebugEnabled est activé"));

		NSLog.setAllowedDebugGroups(-1L);
		// The SQL logger at INFO withdraws the groups even though all of them were allowed just
		// before.
		CktlSlf4JConfigurator.configure(props("log4j.logger.er.transaction.adaptor.EOAdaptorDebugEnabled", "INFO"));
		assertFalse(NSLog.debugLoggingAllowedForGroups(196608L));

		NSLog.setAllowedDebugGroups(-1L);
		// With null, group 16777216 is left allowed, unlike with a properties object.
		CktlSlf4JConfigurator.configure(null);
		assertTrue(NSLog.debugLoggingAllowedForGroups(16777216L));
	}

	@Test
	public void getLogFileDonneLeFichierDeLAppenderFILE() {
		File file = new File(folder.getRoot(), "app.log");
		CktlSlf4JConfigurator.configure(props("log4j.rootLogger", "INFO, FILE",
				"log4j.appender.FILE", "org.apache.log4j.FileAppender", "log4j.appender.FILE.File", file.getPath(),
				"log4j.appender.FILE.layout", "org.apache.log4j.SimpleLayout"));
		assertEquals(file, CktlSlf4JConfigurator.getLogFile());

		// With no FILE appender, getLogFile throws a RuntimeException rather than returning null.
		CktlSlf4JConfigurator.configure(props("log4j.rootLogger", "INFO"));
		assertThrows(RuntimeException.class, CktlSlf4JConfigurator::getLogFile);
	}

	@Test
	public void showTraceSuitLeNiveauDuRootLogger() {
		CktlSlf4JConfigurator.configure(props("log4j.rootLogger", "DEBUG"));
		assertTrue(CktlSlf4JConfigurator.showTrace());
		CktlSlf4JConfigurator.configure(props("log4j.rootLogger", "INFO"));
		assertFalse(CktlSlf4JConfigurator.showTrace());
	}
}
