/*
 * Resolves a Give from the first token and an input from the rest of the id, gives the input to it
 * once, and returns that same input object.
 */
package gus05.manager.gus.endorf.layer4.providers.process;

import gus05.framework.features.Give;
import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

public class ResourceProvider_process_give implements ResourceProvider {

	@Override
	public Object provideResource(Source source, String id) throws Exception {
		String ids[] = id.split(" ", 2);
		Give g = (Give) System2.anonymousCall(ids[0]);
		Object input = System2.anonymousCall(ids[1]);
		g.give(input);
		return input;
	}

}
