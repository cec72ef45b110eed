/*
 * Resolves the whole id as a Provide and returns the value of a single provide() call, made when
 * the resource is requested.
 */
package gus05.manager.gus.endorf.layer4.providers.process;

import gus05.framework.features.Provide;
import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

public class ResourceProvider_process_provide implements ResourceProvider {

	@Override
	public Object provideResource(Source source, String id) throws Exception {
		Provide p = (Provide) System2.anonymousCall(id);
		return p.provide();
	}

}
