// Stand-in de er.extensions.logging.ERXLogger de Project Wonder, qu'aucun dépôt ne sert :
// seule l'interface de délégation que CktlERXLoggerConfigurationDelegate implémente. Jamais livré dans le jar.
package er.extensions.logging;

import java.util.Properties;

public class ERXLogger {

	public interface ERXLoggerConfigurationDelegation {
		void configureLogging(Properties properties);
	}
}
