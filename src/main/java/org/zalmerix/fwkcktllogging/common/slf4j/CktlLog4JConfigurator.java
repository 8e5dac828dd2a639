package org.zalmerix.fwkcktllogging.common.slf4j;

import com.webobjects.foundation.NSLog;

import java.io.File;
import java.util.Properties;

import org.apache.log4j.Appender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Préférer l'utilisation de CktlSlf4JConfigurator.
 *
 * Classe permettant de charger une configuration de log4j sans utiliser le fichier log4j.properties.
 *
 *  Exemple d'utilisation :
 *    private static final Logger logger = Logger.getLogger(MyClass.class);
 *    Properties loggerProperties = new Properties();
 *    loggerProperties.put("log4j.rootLogger", "DEBUG, F1");
 *    loggerProperties.put("log4j.appender.F1","org.apache.log4j.RollingFileAppender");
 *    loggerProperties.put("log4j.appender.F1.File","/mon/fichier/de/log.log");
 *    loggerProperties.put("log4j.appender.F1.MaxFileSize","5000KB");
 *    loggerProperties.put("log4j.appender.F1.MaxBackupIndex","2");
 *    loggerProperties.put("log4j.appender.F1.layout","org.apache.log4j.PatternLayout");
 *    loggerProperties.put("log4j.appender.F1.layout.ConversionPattern","%p %t %c - %m%n");
 *    loggerProperties.put("log4j.logger.er.transaction.adaptor.EOAdaptorDebugEnabled","DEBUG");
 *    CktlLog4JConfigurator.configure(loggerProperties);
 *   
 */
@Deprecated
public class CktlLog4JConfigurator {



	/**
	 * Null properties leave both log4j and the NSLog debug groups unchanged.
	 */
	public static void configure(Properties props) {
		if (props == null) {
			return;
		}
		PropertyConfigurator.configure(props);
		// This is checked after configure, so the level just loaded decides. When SQL debug is
		// off, the NSLog debug groups are not touched and keep their previous value.
		if (sqlDebugEnabled()) {
			// Groupes de debug NSLog des logs SQL EOF
			NSLog.setAllowedDebugGroups(196608L);
		}
	}

	private static boolean sqlDebugEnabled() {
		return Logger.getLogger("er.transaction.adaptor.EOAdaptorDebugEnabled").isDebugEnabled();
	}

	/**
	 * Only an appender named "FILE" on the root logger counts. A missing appender, or one that is
	 * not a FileAppender, gives null.
	 */
	private static FileAppender getFileAppender() {
		Logger rootLogger = Logger.getRootLogger();
		Appender appInfoFileLogger = rootLogger.getAppender("FILE");
		if (appInfoFileLogger instanceof FileAppender) {
			return (FileAppender) appInfoFileLogger;
		}
		return null;
	}

	/**
	 * @return Le fichier de log inscrit dans la configuration de log4j
	 */
	public static File getLogFile() {
		FileAppender fileAppender = getFileAppender();
		if (fileAppender != null) {
			return new File(fileAppender.getFile());
		}
		// This throws instead of returning null, so callers never receive a null File.
		throw new RuntimeException("Probleme dans la configuration de log4J. Verifiez la présence de l'appender FILE");
	}

}
