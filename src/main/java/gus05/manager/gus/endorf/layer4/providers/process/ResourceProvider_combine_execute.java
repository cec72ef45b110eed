/*
 * Builds one Execute from a space-separated list of ids, each resolved through
 * System2.anonymousCall when the resource is provided. Running it calls each member in list order,
 * and an exception from one member stops the rest.
 */
package gus05.manager.gus.endorf.layer4.providers.process;

import gus05.framework.features.Execute;
import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

public class ResourceProvider_combine_execute implements ResourceProvider {

	@Override
	public Object provideResource(Source source, String id) throws Exception {
		String ids[] = id.split(" ");
		Execute ee[] = new Execute[ids.length];

		for (int i = 0; i < ee.length; i++) {
			// An id that resolves to something other than an Execute fails the cast here, before
			// any combined instance is returned.
			ee[i] = (Execute) System2.anonymousCall(ids[i]);
		}

		return new CombineExecute(ee);
	}

	private class CombineExecute implements Execute {
		private Execute e[];

		public CombineExecute(Execute e[]) {
			this.e = e;
		}

		@Override
		public void execute() throws Exception {
			for (int i = 0; i < e.length; i++) {
				e[i].execute();
			}
		}
	}
}
