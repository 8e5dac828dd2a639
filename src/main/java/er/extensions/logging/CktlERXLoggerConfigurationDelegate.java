package er.extensions.logging;

import java.util.Properties;

import org.apache.log4j.Level;
import org.zalmerix.fwkcktllogging.common.slf4j.CktlSlf4JConfigurator;
import org.zalmerix.fwkcktllogging.common.slf4j.NSLogToSLF4JBridge;
import org.zalmerix.fwkcktllogging.server.slf4j.CktlLog4JServerProperties;

/**
 * Delegate de configuration des logs par défaut des logger utilisés
 * Gère la redirection des NSLog vers le logger NSLog DEBUG
 * 
 */
public class CktlERXLoggerConfigurationDelegate implements ERXLogger.ERXLoggerConfigurationDelegation {

	public CktlERXLoggerConfigurationDelegate() {
		
	}
	
	/*
	 * @see er.extensions.logging.ERXLogger.ERXLoggerConfigurationDelegation#configureLogging(java.util.Properties)
	 */
	@Override
	public void configureLogging(Properties systemProperties) {
		System.out.println("CktlERXLoggerConfigurationDelegate.configureLogging : hack ERXLogger.configureLogging");
		
		// Root level is set to INFO first. It stays in force when no server properties are found,
		// because the reset and reconfiguration below run only for non-null properties.
		org.apache.log4j.Logger.getRootLogger().setLevel(Level.INFO);
		
//Forcer l'activation de la redirection des NSLog vers SLF4J
		NSLogToSLF4JBridge.enable();
		Properties _properties = CktlLog4JServerProperties.ExecutionContext.SERVEUR.getProperties();
		if (_properties != null) {
			// resetConfiguration drops the appenders and levels configured so far, so the server
			// properties replace the earlier setup instead of adding to it.
			org.apache.log4j.BasicConfigurator.resetConfiguration();
			CktlSlf4JConfigurator.configure(_properties);
		}
	}
}
