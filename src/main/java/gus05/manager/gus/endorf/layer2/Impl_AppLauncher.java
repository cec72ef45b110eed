/*
 * Starts an application by running EndorfSystem.init and then the Execute given at construction;
 * init runs first so the shared maps and streams exist when execute() runs.
 */
package gus05.manager.gus.endorf.layer2;

import gus05.framework.features.Execute;
import gus05.manager.gus.endorf.layer1.organs.AppLauncher;

import java.util.Date;

public class Impl_AppLauncher implements AppLauncher {

	private Execute app;
	
	public Impl_AppLauncher(Execute app) {
		
		this.app=app;
	}
	
	@Override
	public void launchApp(Object appObject,Date appStartDate,String appName,String[] appArgs) {

		// initialiser le système
		EndorfSystem.init(appObject,appStartDate,appName,appArgs);
		
		// lancer l'application
		executeApp();
	}
	
	private void executeApp() {

		// exécuter l'application
		try {
			app.execute();
		}
		catch(Exception e) { // erreur imprévue
			EndorfSystem.printError(this,"executeApp()",e);
			EndorfSystem.FATAL_ERROR(this,"executeApp()",e.toString());
		}
	}
}
