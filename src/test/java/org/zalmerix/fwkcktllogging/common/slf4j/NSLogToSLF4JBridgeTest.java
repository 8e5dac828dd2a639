/*
 * Tests the NSLog bridge as seen from the log4j NSLog logger.
 */
package org.zalmerix.fwkcktllogging.common.slf4j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.webobjects.foundation.NSLog;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class NSLogToSLF4JBridgeTest extends CktlLogTestCase {

	@Test
	public void redirigeLesNSLogVersLeLoggerNSLog() {
		List<String> lines = capture("NSLog");
		NSLogToSLF4JBridge.enable();
		NSLog.Logger out = NSLog.out;
		// A second enable keeps the same NSLog.out but logs its activation line again, so two of
		// these lines appear.
		NSLogToSLF4JBridge.enable();
		assertSame(out, NSLog.out);
		// The out, err and debug streams map to INFO, WARN and DEBUG.
		NSLog.out.appendln("o");
		NSLog.err.appendln("e");
		NSLog.debug.appendln("d");
		assertEquals(Arrays.asList("INFO $$$ NSLogToSLF4JBridge activé", "INFO $$$ NSLogToSLF4JBridge activé",
				"INFO $$$ o", "WARN $$$ e", "DEBUG $$$ d"), lines);
	}

	@Test
	public void unBridgeDesactiveNeLaissePasserQueLesErreurs() {
		NSLogToSLF4JBridge.enable();
		List<String> lines = capture("NSLog");
		// When disabled, out drops its line but err still forwards, and null comes out empty after
		// the prefix.
		NSLog.out.setIsEnabled(false);
		NSLog.err.setIsEnabled(false);
		NSLog.out.appendln("o");
		NSLog.err.appendln(null);
		assertEquals(Arrays.asList("WARN $$$ "), lines);
	}
}
