package gus05.manager.gus.endorf.layer4.internals1;

import gus05.framework.features.Provide;
import gus05.manager.gus.endorf.layer4.system2.System2;

/**
 * Cette classe interne contient une méthode permettant de fournir le nombre 
 * d'erreur survenues depuis le début de la session.
 */
public class AppErrorNumber implements Provide {
	
	public Object provide() throws Exception {
		// Concatenation with "" returns the count as a String, not a number.
		return "" + System2.getErrorNumber();
	}
	
}
