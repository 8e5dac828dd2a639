package org.zalmerix.fwkcktllogging.common.slf4j;

import com.webobjects.foundation.NSLog;

import java.io.File;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.LogManager;

import org.apache.log4j.Appender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.varia.NullAppender;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.bridge.SLF4JBridgeHandler;

/**
 *
 * Classe permettant de charger une configuration de log4j sans utiliser le fichier log4j.properties.
 *
 * Exemple de contenu :
 *   Properties loggerProperties = new Properties();
 *   loggerProperties.put("log4j.rootLogger", "DEBUG, F1");
 *   loggerProperties.put("log4j.appender.F1","org.apache.log4j.RollingFileAppender"); 
 *   loggerProperties.put("log4j.appender.F1.File","/mon/fichier/de/log.log"); 
 *   loggerProperties.put("log4j.appender.F1.MaxFileSize","5000KB"); 
 *   loggerProperties.put("log4j.appender.F1.MaxBackupIndex","2"); 
 *   loggerProperties.put("log4j.appender.F1.layout","org.apache.log4j.PatternLayout"); 
 *   loggerProperties.put("log4j.appender.F1.layout.ConversionPattern","%p %t %c - %m%n"); 
 *   loggerProperties.put("log4j.logger.er.transaction.adaptor.EOAdaptorDebugEnabled","DEBUG"); 
 *   
 * 
 * Exemple de chargement d'un fichier de properties de log4j existant : 
 *    Properties loggerProperties = new Properties();
 *    InputStream inStream = new FileInputStream("/mon/repertoire/mon_log.properties");
 *    loggerProperties.load(inStream);
 *    
 *   
 */
public class CktlSlf4JConfigurator {

	private final static Logger LOGGER = LoggerFactory.getLogger(CktlSlf4JConfigurator.class);


	/**
	 * Active les redirections des anciens logs vers SLF4J
	 * <ul>
	 *    <li>Ajout d'un NullAppender au root logger log4j</li>
	 *    <li>Redirection de System.out.println vers SLF4J</li>
	 *    <li>Redirection des NSLog vers SLF4J</li>
	 *    <li>Redirection des logs java.util.logging vers SLF4J</li>
	 * </ul>
	 */
	public static void enableBridges() {
		// This gives the log4j root logger at least one appender even before any configuration is
		// loaded.
		org.apache.log4j.Logger.getRootLogger().addAppender(new NullAppender());
		
		// Redirection des System.out.println
		SystemOutToSlf4jBrigde.enable();

		// Redirection des NSLog
		NSLogToSLF4JBridge.enable();

		// Configuration de JUL pour propager ses logs dans SLF4J 
		LogManager.getLogManager().reset();								// Supprime les handlers JUL existants
		// Install only after reset. Reset removes every root handler, so installing first would
		// remove the bridge again.
		SLF4JBridgeHandler.install();											// Mettre en mode "bridge" les JUL
		java.util.logging.Logger.getLogger("").setLevel(Level.ALL);	// Tous les niveaux JUL sont transmis
		
	}
	
	/**
	 * @return true si les logs sont en niveau DEBUG.
	 */
	public static boolean showTrace() {
	    // This reads the SLF4J root logger only. Loggers with their own DEBUG level do not affect
	    // the result.
	    return LoggerFactory.getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME).isDebugEnabled();
	}

	/**
	 * 
	 * 
	 * @param props Les propriétés de log4j (ou null)
	 * @see #enableBridges()
	 * @see #configure(Properties)
	 */
	public static void enableBridgesAndConfigure(Properties props) {
		// The bridges are enabled even when props is null. Only the configuration step is skipped.
		enableBridges();
		configure(props);
	}
	
	public static void configure(Properties props) {
		_configureWithLog4j(props);
	}
	
	private static void _configureWithLog4j(Properties props) {
		if (props == null) {
			return;
		}
		PropertyConfigurator.configure(props);
		// This runs after PropertyConfigurator so the NSLog groups follow the levels that were
		// just loaded.
		initNSLogDebugGroups();
	}
	
	/**
	 * A zero mask, so no debug group is allowed until the explicit allows in initNSLogDebugGroups.
	 */
	private final static long DEFAULT_WO_APPS_NSLOG_GROUPS = 0;

	private static boolean sqlDebugEnabled() {
		return org.apache.log4j.Logger.getLogger("er.transaction.adaptor.EOAdaptorDebugEnabled").isDebugEnabled();
	}

	private static boolean nsLogDebugEnabled() {
		return org.apache.log4j.Logger.getLogger(NSLogToSLF4JBridge.LOGGER_NAME).isDebugEnabled();
	}

	/**
	 * This is false only when SQL debug is on while the "NSLog" logger is below DEBUG. In that
	 * case the SQL lines sent through the NSLog debug bridge are dropped.
	 */
	private static boolean sqlLoggerConfigurationDebugEnabledIsCoherent() {
		return !sqlDebugEnabled() || (sqlDebugEnabled() && nsLogDebugEnabled());
	}

	private static FileAppender getFileAppender() {
		org.apache.log4j.Logger rootLogger = org.apache.log4j.Logger.getRootLogger();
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
		throw new RuntimeException("Probleme dans la configuration de log4J. Verifiez la présence de l'appender FILE");
	}

	/**
	 * Initialise les groupes de debug autorisés dans NSLog.
	 */
	public static void initNSLogDebugGroups() {
		// The mask is reset on every call, so groups from an earlier configuration do not carry
		// over.
		NSLog.setAllowedDebugGroups(DEFAULT_WO_APPS_NSLOG_GROUPS);
		NSLog.refuseDebugLoggingForGroups(16777216L);
		LOGGER.info("Configuration des logs avec implémentation Log4j");
		// Groupes de debug NSLog des logs SQL EOF
		if (sqlDebugEnabled()) {
			// Both branches set the SQL groups explicitly, so a reconfiguration can switch SQL
			// logging off as well as on.
			NSLog.allowDebugLoggingForGroups(196608L);
		} else {
			NSLog.refuseDebugLoggingForGroups(196608L);
		}
		LOGGER.info("Affichage des logs sql EOF :" + sqlDebugEnabled());
		if (!sqlLoggerConfigurationDebugEnabledIsCoherent()) {
			LOGGER.warn("********************************************************************************************");
			LOGGER.warn("** Attention : sqlDebugEnabled est activé, mais le logger NSLog n'est pas en DEBUG,       **");
			LOGGER.warn("** Vous ne verrez pas vos log SQL tant que NSLog ne sera pas en niveau DEBUG , mais "
					+ org.apache.log4j.Logger.getLogger(NSLogToSLF4JBridge.LOGGER_NAME).getLevel() + " **");
			LOGGER.warn("********************************************************************************************");
		}
	}


}
