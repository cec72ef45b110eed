/*
 * Returns one of two shared constant filters chosen by the id, ignoring case: "true" gives a
 * filter that accepts every input, and "false" gives one that rejects every input. Any other id
 * raises an exception naming the lowercased id.
 */
package gus05.manager.gus.endorf.layer4.providers.process;

import gus05.framework.features.Filter;
import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;

public class ResourceProvider_wrap_filter implements ResourceProvider {

	@Override
	public Object provideResource(Source source, String id) throws Exception {
		id = id.toLowerCase();
		if (id.equals("true"))
			return trueFilter;
		if (id.equals("false"))
			return falseFilter;
		throw new Exception("Invalid info: " + id);

	}

	private static class TrueFilter implements Filter {
		@Override
		public boolean filter(Object input) throws Exception {
			return true;
		}
	}

	private static class FalseFilter implements Filter {
		@Override
		public boolean filter(Object input) throws Exception {
			return false;
		}
	}

	/**
	 * These are single shared instances that hold no state, so each call with the same id returns
	 * the same object.
	 */
	public static TrueFilter trueFilter = new TrueFilter();
	public static FalseFilter falseFilter = new FalseFilter();

}
