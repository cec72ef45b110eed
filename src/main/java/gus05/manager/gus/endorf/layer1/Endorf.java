/*
 * Holds the four pluggable parts of the manager in static fields and forwards each public call to
 * one of them. EndorfBatch and EndorfFrame fill the fields through the package-private setters
 * before they install EndorfManager, whose lookups come back here.
 */
package gus05.manager.gus.endorf.layer1;

import gus05.framework.core.Entity;
import gus05.framework.core.Service;
import gus05.manager.gus.endorf.layer1.organs.ErrorHandler;
import gus05.manager.gus.endorf.layer1.organs.KeyFinder;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer1.organs.ServiceWrapper;

//##############################################################################

public class Endorf {

  //========================================================================

  private static KeyFinder keyFinder;
  private static ServiceWrapper serviceWrapper;
  private static ResourceProvider resourceProvider;
  private static ErrorHandler errorHandler;

  //========================================================================

  static void setKeyFinder(KeyFinder keyFinder) {
    // The setters replace any earlier value, unlike Outside.setManager, which keeps the first.
    // EndorfManager reads these fields on every call, so a later batch or frame construction swaps
    // the parts it uses.
    Endorf.keyFinder = keyFinder;
  }

  static void setServiceWrapper(ServiceWrapper serviceWrapper) {
    Endorf.serviceWrapper = serviceWrapper;
  }

  static void setResourceProvider(ResourceProvider resourceProvider) {
    Endorf.resourceProvider = resourceProvider;
  }

  static void setErrorHandler(ErrorHandler errorHandler) {
    Endorf.errorHandler = errorHandler;
  }

  //========================================================================

  public static String findKey(Source source) {
    // Calling any forwarder before its setter has run throws NullPointerException.
    return keyFinder.findKey(source);
  }

  public static Service wrapService(Source source, String key, Object resource) {
    return serviceWrapper.wrapService(source, key, resource);
  }

  public static Object provideResource(Source source, String key) throws Exception {
    return resourceProvider.provideResource(source, key);
  }

  public static void sendError(Entity entity, String function, Exception exception) {
    errorHandler.sendError(entity, function, exception);
  }

  //========================================================================

}

//##############################################################################
