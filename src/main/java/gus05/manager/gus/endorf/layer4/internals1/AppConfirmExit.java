package gus05.manager.gus.endorf.layer4.internals1;

import gus05.framework.features.Filter;

/**
 * Cette clause est consultée avant l'arrêt de l'application.
 * Cette implémentation accepte toujours l'arrêt.
 */
public class AppConfirmExit implements Filter {
	
	/**
	 * Returning true lets every exit request proceed; the datum is ignored.
	 */
	public boolean filter(final Object datum) throws Exception {
		return true;
	}
	
}
