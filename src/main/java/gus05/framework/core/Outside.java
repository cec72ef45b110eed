/*
 * Gives entities static access to the framework manager. Service lookups, resource lookups and
 * error reports are all forwarded unchanged to the one Manager installed through setManager.
 */
package gus05.framework.core;

//##############################################################################

public final class Outside {

  //========================================================================

  private static Manager manager;

  //========================================================================

  public static void setManager(Manager aManager) {
    // Only the first non-null manager is kept. Later calls are ignored, and passing null leaves
    // the field unset.
    if (manager == null) {
      manager = aManager;
    }
  }

  //========================================================================

  public static Service service(Entity entity, String id) throws Exception {
    // Until setManager has run, manager is null and each of these calls throws
    // NullPointerException.
    return manager.callService(entity, id);
  }

  //========================================================================

  public static Object resource(Entity entity, String id) throws Exception {
    return manager.callResource(entity, id);
  }

  //========================================================================

  public static void err(Entity entity, String func, Exception ex) {
    manager.sendError(entity, func, ex);
  }

  //========================================================================

}

//##############################################################################
