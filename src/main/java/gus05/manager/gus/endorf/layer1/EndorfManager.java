/*
 * Implements the framework Manager by turning each request into a Source and passing it through
 * Endorf. A key is found, the matching resource is provided, and for services the resource is also
 * wrapped as a Service.
 */
package gus05.manager.gus.endorf.layer1;

import gus05.framework.core.Entity;
import gus05.framework.core.Manager;
import gus05.framework.core.Service;

//##############################################################################

public final class EndorfManager implements Manager {

  //========================================================================

  public Service callService(Entity entity, String id) throws Exception {
    // Source rejects a null or empty id with IllegalArgumentException before any lookup. For
    // example, entity "gus.persistence" asking for "map" gives a Source whose string form is
    // "gus.persistence@map".
    Source source = new Source(entity, id);
    String key = Endorf.findKey(source);
    Object resource = Endorf.provideResource(source, key);
    return Endorf.wrapService(source, key, resource);
  }

  //========================================================================

  public Object callResource(Entity entity, String id) throws Exception {
    Source source = new Source(entity, id);
    String key = Endorf.findKey(source);
    return Endorf.provideResource(source, key);
  }

  //========================================================================

  public void sendError(Entity entity, String function, Exception exception) {
    Endorf.sendError(entity, function, exception);
  }

  //========================================================================

}

//##############################################################################
