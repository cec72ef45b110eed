package gus05.manager.gus.endorf.layer1.organs;

import gus05.framework.core.Service;
import gus05.manager.gus.endorf.layer1.Source;

/**
 * Wraps an object as a Service bound to a source and the key it was found under.
 */
public interface ServiceWrapper {

	public Service wrapService(Source source,String key,Object resource);
}
