/*
 * Base for an entry point without a window. Its constructor builds the manager parts from the
 * subclass's factory methods and installs them. It then launches the application, passing itself,
 * the start time, the application name and the command-line arguments.
 */
package gus05.manager.gus.endorf.layer1;

import gus05.framework.core.Outside;
import gus05.manager.gus.endorf.layer1.organs.AppLauncher;
import gus05.manager.gus.endorf.layer1.organs.ErrorHandler;
import gus05.manager.gus.endorf.layer1.organs.KeyFinder;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer1.organs.ServiceWrapper;

import java.util.Date;

//##############################################################################

abstract public class EndorfBatch {

  //========================================================================

  protected EndorfBatch(String[] args) {
    // The time is taken first, so the launcher sees a start that includes setting up the parts.
    Date startTime = new Date();
    // These abstract builders run inside the base constructor, before the subclass's field
    // initializers and constructor body, so they must not rely on subclass fields.
    Endorf.setKeyFinder(buildKeyFinder());
    Endorf.setServiceWrapper(buildServiceWrapper());
    Endorf.setResourceProvider(buildResourceProvider());
    Endorf.setErrorHandler(buildErrorHandler());
    // The manager goes in after the parts and before launch, so entities created during launch can
    // reach Endorf through Outside.
    Outside.setManager(new EndorfManager());
    buildAppLauncher().launchApp(this, startTime, getAppName(), args);
  }

  //========================================================================

  abstract protected KeyFinder buildKeyFinder();

  abstract protected ServiceWrapper buildServiceWrapper();

  abstract protected ResourceProvider buildResourceProvider();

  abstract protected ErrorHandler buildErrorHandler();

  abstract protected AppLauncher buildAppLauncher();

  abstract protected String getAppName();

  //========================================================================

}

//##############################################################################
