package er.extensions.logging;

import com.webobjects.foundation.NSLog;

import org.slf4j.LoggerFactory;

/**
 * Exemple de démarrage : fait la part de Wonder (ERXLogger crée le delegate et appelle configureLogging),
 * puis écrit une ligne par NSLog.out, NSLog.err, NSLog.debug et un logger SLF4J.
 */
public class CktlExempleDemarrageWonder {

	public static void main(String[] args) {
		// This must come first; the lines below reach SLF4J only once the bridges are in place.
		new CktlERXLoggerConfigurationDelegate().configureLogging(System.getProperties());
		NSLog.out.appendln("Une ligne de NSLog.out");
		NSLog.err.appendln("Une ligne de NSLog.err");
		NSLog.debug.appendln("Une ligne de NSLog.debug");
		LoggerFactory.getLogger(CktlExempleDemarrageWonder.class).info("Une ligne d'un logger SLF4J");
	}
}
