package org.zalmerix.fwkcktllogging.server.slf4j;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Propriétés log4j par défaut des applications, selon leur contexte d'exécution.
 * Chaque contexte a son fichier de propriétés, livré à côté de cette classe.
 */
public class CktlLog4JServerProperties {

	public enum ExecutionContext {
		SERVEUR("log4j-serveur.properties");

		private final String fileName;

		ExecutionContext(String _fileName) {
			this.fileName = _fileName;
		}

		/**
		 * @return Les propriétés log4j par défaut de ce contexte, ou null si son fichier est absent
		 */
		public Properties getProperties() {
			// A relative name resolves against this class's package, so the properties file must
			// sit beside this class.
			try (InputStream inStream = CktlLog4JServerProperties.class.getResourceAsStream(fileName)) {
				if (inStream == null) {
					return null;
				}
				Properties properties = new Properties();
				properties.load(inStream);
				return properties;
			} catch (IOException e) {
				// Read failures become unchecked, so callers need not declare IOException.
				throw new RuntimeException("Lecture impossible des propriétés log4j " + fileName, e);
			}
		}
	}
}
