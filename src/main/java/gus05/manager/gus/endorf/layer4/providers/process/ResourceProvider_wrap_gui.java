/*
 * Wraps an existing Swing component as a Graphic. The id resolves to a JComponent once, and gui()
 * then returns that same component on every call rather than building a new one.
 */
package gus05.manager.gus.endorf.layer4.providers.process;

import gus05.framework.features.Graphic;
import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

import javax.swing.JComponent;

public class ResourceProvider_wrap_gui implements ResourceProvider {

	@Override
	public Object provideResource(Source source, String id) throws Exception {
		JComponent c = (JComponent) System2.anonymousCall(id);
		return new GraphicWrapper(c);
	}

	private class GraphicWrapper implements Graphic {
		private JComponent comp;

		public GraphicWrapper(JComponent c) {
			this.comp = c;
		}

		@Override
		public JComponent gui() {
			return comp;
		}
	}
}
