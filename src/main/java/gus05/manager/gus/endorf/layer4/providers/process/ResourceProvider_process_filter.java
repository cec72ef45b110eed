/*
 * Runs a filter once, when the resource is provided: the first space-separated token names the
 * Filter and the rest of the id names the input. The boolean result is returned boxed.
 */
package gus05.manager.gus.endorf.layer4.providers.process;

import gus05.framework.features.Filter;
import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

public class ResourceProvider_process_filter implements ResourceProvider {

	@Override
	public Object provideResource(Source source, String id) throws Exception {
		// Limit 2 keeps any spaces after the first token inside the input id, and an id with no
		// space leaves ids[1] missing, which throws.
		String ids[] = id.split(" ", 2);
		Filter fil = (Filter) System2.anonymousCall(ids[0]);
		Object input = System2.anonymousCall(ids[1]);
		return new Boolean(fil.filter(input));
	}

}
