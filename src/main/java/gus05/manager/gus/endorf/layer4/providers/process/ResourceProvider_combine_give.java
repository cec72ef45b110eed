/*
 * Builds one Give from a space-separated list of ids resolved through System2.anonymousCall.
 * Giving an input to it passes that same input to each member in list order, stopping at the first
 * exception.
 */
package gus05.manager.gus.endorf.layer4.providers.process;

import gus05.framework.features.Give;
import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

public class ResourceProvider_combine_give implements ResourceProvider {

	@Override
	public Object provideResource(Source source, String id) throws Exception {
		String ids[] = id.split(" ");
		Give gg[] = new Give[ids.length];

		// Each id must resolve to a Give, or the cast throws before anything is returned.
		for (int i = 0; i < gg.length; i++)
			gg[i] = (Give) System2.anonymousCall(ids[i]);

		return new CombineGive(gg);
	}

	private class CombineGive implements Give {
		private Give g[];

		public CombineGive(Give g[]) {
			this.g = g;
		}

		@Override
		public void give(Object input) throws Exception {
			for (int i = 0; i < g.length; i++) {
				g[i].give(input);
			}
		}
	}
}
