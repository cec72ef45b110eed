/*
 * Logs each error first through printError, which counts it, then hands it to the shared
 * errorSupport.
 */
package gus05.manager.gus.endorf.layer2;

import gus05.framework.core.Entity;
import gus05.manager.gus.endorf.layer1.organs.ErrorHandler;

public class Impl_ErrorHandler implements ErrorHandler {

	@Override
	public void sendError(Entity source,String step,Exception error) {

		// log erreur
		EndorfSystem.printError(source,step,error);
		
		// traitement erreur
		EndorfSystem.errorSupport.handleError(source,step,error);
	}
}
