package gus05.manager.gus.endorf.layer2;

import gus05.framework.core.Service;
import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ServiceWrapper;
import gus05.manager.gus.endorf.layer2.servicewrap.DefaultServiceWrap;
import gus05.manager.gus.endorf.layer2.servicewrap.EmptyServiceWrap;

public class Impl_ServiceWrapper implements ServiceWrapper {

	@Override
	public Service wrapService(Source source,String target,Object service) {

		// A null service still gets a wrapper, an EmptyServiceWrap, rather than null.
		if(service==null) {
			return new EmptyServiceWrap(source,target);
		}
		return new DefaultServiceWrap(source,target,service);
	}
}
