/*
 * Replaces System.out and System.err with PrintStreams that send println(String) and
 * println(Object) calls to the SLF4J logger SYSOUT. Out lines go at debug level and err lines at
 * error level. Other write methods still reach the wrapped original stream. disable() puts back
 * the streams captured when the class was loaded.
 */
package org.zalmerix.fwkcktllogging.common.slf4j;

import java.io.PrintStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Classe pour rediriger les syso vers SLF4J.
 */
public class SystemOutToSlf4jBrigde extends PrintStream {

	private static final String LOGGER_NAME = "SYSOUT";
	/**
	 * These are captured at class initialisation, before enable() swaps the streams, so new
	 * bridges always wrap the originals and never an earlier bridge.
	 */
	private static PrintStream originalSystemOut = System.out;
	private static PrintStream originalSystemErr = System.err;
	private static SystemOutToSlf4jBrigde systemOutToLogger;
	private static SystemOutToSlf4jBrigde systemErrToLogger;
	
	private Logger log = LoggerFactory.getLogger(LOGGER_NAME);
	public static final int ERR = 0;
	public static final int OUT = 1;
	private int type;

	public static void enable() {
		System.out.println("SystemOutToSlf4jBrigde.enable() : Activation de la redirection des syslogs vers SLF4J");
		// A stream that is already a bridge is not replaced, so repeated calls keep one bridge per
		// stream.
		if (!(System.out instanceof SystemOutToSlf4jBrigde)) {
			systemOutToLogger = new SystemOutToSlf4jBrigde(originalSystemOut, OUT);
			System.setOut(systemOutToLogger);
		}

		if (!(System.err instanceof SystemOutToSlf4jBrigde)) {
			systemErrToLogger = new SystemOutToSlf4jBrigde(originalSystemErr, ERR);
			System.setErr(systemErrToLogger);
		}
		// This is printed after the swap, so it reaches SLF4J at debug level.
		System.out.println("SystemOutToSlf4jBrigde.enable() : Activé");
	}

	public static void disable() {
		System.setOut(originalSystemOut);
		System.setErr(originalSystemErr);
		systemOutToLogger = null;
		systemErrToLogger = null;
	}

	private SystemOutToSlf4jBrigde(PrintStream wrapped, int _type) {
		super(wrapped);
		type = _type;
	}

	@Override
	public void println(String line) {
		if (log == null) {
			super.println(line);
		} else {
			// Lines from System.err go to error; lines from System.out go to debug.
			if (type == ERR) {
				log.error(line);
			} else {
				log.debug(line);
			}
		}
	}

	@Override
	public void println(Object e) {
		// String.valueOf turns null into "null" before println(String) is called under this
		// stream's lock.
		String s = String.valueOf(e);
		synchronized (this) {
			println(s);
		}
	}
}
