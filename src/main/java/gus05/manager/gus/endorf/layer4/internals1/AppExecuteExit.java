package gus05.manager.gus.endorf.layer4.internals1;

import gus05.framework.features.Execute;
import gus05.manager.gus.endorf.layer4.system2.System2;

/**
 * Cette classe interne contient une clause qui permet d'éteindre l'application.
 */
public class AppExecuteExit implements Execute {
	
	public void execute() throws Exception {
		// This class itself performs no check before asking System2 to exit.
		System2.exitApp();
	}
	
}
