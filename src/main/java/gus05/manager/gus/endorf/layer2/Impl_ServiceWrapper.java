/*
 * Turns a looked-up resource into a Service: a DefaultServiceWrap holding source, key and
 * resource, or an EmptyServiceWrap holding only source and key.
 */
package gus05.manager.gus.endorf.layer2;

import gus05.framework.core.Service;
import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ServiceWrapper;
import gus05.manager.gus.endorf.layer2.servicewrap.DefaultServiceWrap;
import gus05.manager.gus.endorf.layer2.servicewrap.EmptyServiceWrap;

public class Impl_ServiceWrapper implements ServiceWrapper {

	@Override
	public Service wrapService(Source source,String key,Object resource) {

		// A null resource still gets a wrapper, an EmptyServiceWrap, rather than null.
		if(resource==null) {
			return new EmptyServiceWrap(source,key);
		}
		return new DefaultServiceWrap(source,key,resource);
	}
}
