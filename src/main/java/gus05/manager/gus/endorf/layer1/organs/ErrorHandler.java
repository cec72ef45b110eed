/*
 * Contract for reporting an exception raised by an entity at a named step.
 */
package gus05.manager.gus.endorf.layer1.organs;

import gus05.framework.core.Entity;

public interface ErrorHandler {

	public void sendError(Entity entity,String step,Exception error);
}
