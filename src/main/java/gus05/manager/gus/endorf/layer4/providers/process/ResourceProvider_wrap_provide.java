/*
 * Wraps any resolved object as a Provide whose provide() always returns that object. The id is
 * resolved once, when the resource is requested, and not on each provide() call.
 */
package gus05.manager.gus.endorf.layer4.providers.process;

import gus05.framework.features.Provide;
import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

public class ResourceProvider_wrap_provide implements ResourceProvider {

	@Override
	public Object provideResource(Source source, String id) throws Exception {
		Object o = System2.anonymousCall(id);
		return new ProvideWrapper(o);
	}

	private class ProvideWrapper implements Provide {
		private Object obj;

		public ProvideWrapper(Object o) {
			this.obj = o;
		}

		@Override
		public Object provide() throws Exception {
			return obj;
		}
	}
}
