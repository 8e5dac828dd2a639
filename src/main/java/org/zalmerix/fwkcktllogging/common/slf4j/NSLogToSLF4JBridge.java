/*
 * Sends WebObjects NSLog output to the SLF4J logger named NSLog. enable() installs one instance
 * for each NSLog channel (out, err and debug). Each instance's appendln maps its channel to info,
 * warn or debug and puts a fixed marker in front of every message.
 */
package org.zalmerix.fwkcktllogging.common.slf4j;

import com.webobjects.foundation.NSLog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Pour rediriger les NSLog Wo vers SLF4J.
 */
public class NSLogToSLF4JBridge extends NSLog.PrintStreamLogger {
	/**
	 * Pour tout mettre sur une même ligne, et ne pas trop modifier les logs des applis WO.
	 */
	private static final String PREFIX_NSLOG = "$$$ ";
	public static final String LOGGER_NAME = "NSLog";
	private static final Logger NSLOG_LOGGER = LoggerFactory.getLogger(LOGGER_NAME);
	private static final int OUT = 1;
	private static final int ERR = 2;
	private static final int DEBUG = 3;
	private int type;

	public NSLogToSLF4JBridge(int _type) {
		this.type = _type;
	}

	@Override
	public void appendln(Object obj) {
		// When the inherited enabled flag is off, only the ERR channel still logs. A type other
		// than the three constants logs nothing in either branch.
		if (isEnabled()) {
			if (obj == null) {
				obj = "";
			}
			switch (type) {
			case OUT:
				NSLOG_LOGGER.info(PREFIX_NSLOG + obj.toString());
				break;
			case ERR:
				NSLOG_LOGGER.warn(PREFIX_NSLOG + obj.toString());
				break;
			case DEBUG:
				NSLOG_LOGGER.debug(PREFIX_NSLOG + obj.toString());
				break;
			}
		}
		else {
			// Les erreurs sont tracées même si le logger est désactivé
			if(type == ERR)
				NSLOG_LOGGER.warn(PREFIX_NSLOG + ((obj != null) ? obj.toString() : ""));
		}
	}

	public static void enable() {
		System.out.println("NSLogToSLF4JBridge.enable() : Activation de la redirection des NSLog vers SLF4J");
		// These instanceof checks leave bridges that are already installed in place, so calling
		// enable() again does not replace them.
		if (!(NSLog.out instanceof NSLogToSLF4JBridge)) {
			NSLog.setOut(new NSLogToSLF4JBridge(NSLogToSLF4JBridge.OUT));
		}
		if (!(NSLog.err instanceof NSLogToSLF4JBridge)) {
			NSLogToSLF4JBridge _err = new NSLogToSLF4JBridge(NSLogToSLF4JBridge.ERR);
			_err.setPrintStream(System.err);
			NSLog.setErr(_err);
		}
		if (!(NSLog.debug instanceof NSLogToSLF4JBridge)) {
			NSLog.setDebug(new NSLogToSLF4JBridge(NSLogToSLF4JBridge.DEBUG));
		}
		// This goes through NSLog.out, which is a bridge by now, so the message reaches SLF4J at
		// info level if that bridge is enabled.
		NSLog.out.appendln("NSLogToSLF4JBridge activé");
	}

	@Override
	public int allowedDebugLevel() {
		return NSLogToSLF4JBridge.DEBUG;
	}
}
