/*
 * Looks up a value by name: the first token of the id resolves to a Retrieve, the rest resolves to
 * the name string, and retrieve's result is returned.
 */
package gus05.manager.gus.endorf.layer4.providers.process;

import gus05.framework.features.Retrieve;
import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

public class ResourceProvider_process_retrieve implements ResourceProvider {

	@Override
	public Object provideResource(Source source, String id) throws Exception {
		String arr[] = id.split(" ", 2);
		Retrieve r = (Retrieve) System2.anonymousCall(arr[0]);
		String name = (String) System2.anonymousCall(arr[1]);
		return r.retrieve(name);
	}
}
