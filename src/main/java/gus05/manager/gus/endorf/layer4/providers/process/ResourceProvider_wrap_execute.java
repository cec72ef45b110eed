/*
 * Adapts a Give and a fixed input into an Execute. Both are resolved from the id once, when the
 * resource is provided, and every later execute() gives that same stored input again.
 */
package gus05.manager.gus.endorf.layer4.providers.process;

import gus05.framework.features.Execute;
import gus05.framework.features.Give;
import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

public class ResourceProvider_wrap_execute implements ResourceProvider {

	@Override
	public Object provideResource(Source source, String id) throws Exception {
		// The first token names the Give, and everything after the first space names the input.
		String ids[] = id.split(" ", 2);
		Give g = (Give) System2.anonymousCall(ids[0]);
		Object input = System2.anonymousCall(ids[1]);
		return new ExecuteWrapper(g, input);
	}

	private class ExecuteWrapper implements Execute {
		private Give give;
		private Object input;

		public ExecuteWrapper(Give g, Object input) {
			this.give = g;
			this.input = input;
		}

		@Override
		public void execute() throws Exception {
			give.give(input);
		}
	}
}
