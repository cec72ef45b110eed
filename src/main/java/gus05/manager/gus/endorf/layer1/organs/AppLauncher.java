/*
 * Contract for starting an application from its main object, start date, name and arguments.
 */
package gus05.manager.gus.endorf.layer1.organs;

import java.util.Date;

public interface AppLauncher {

	public void launchApp(Object appObject,Date appStartDate,String appName,String[] args);
}
