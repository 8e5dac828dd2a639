/*
 * Checks that SystemOutToSlf4jBrigde sends System.out at DEBUG and System.err at ERROR to the
 * SYSOUT logger, logs its own activation, and that disable restores the original streams.
 */
package org.zalmerix.fwkcktllogging.common.slf4j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SystemOutToSlf4jBrigdeTest extends CktlLogTestCase {

	@Test
	public void redirigeSystemOutEtErrPuisLesRend() {
		PrintStream out = System.out;
		PrintStream err = System.err;
		List<String> lines = capture("SYSOUT");
		SystemOutToSlf4jBrigde.enable();
		System.out.println("o");
		System.err.println((Object) "e");
		SystemOutToSlf4jBrigde.disable();
		// This line is written after disable, so it must not be captured.
		System.out.println("après");
		assertEquals(Arrays.asList("DEBUG SystemOutToSlf4jBrigde.enable() : Activé", "DEBUG o", "ERROR e"), lines);
		assertSame(out, System.out);
		assertSame(err, System.err);
	}
}
