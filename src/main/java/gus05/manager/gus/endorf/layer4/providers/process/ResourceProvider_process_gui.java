/*
 * Resolves the whole id through System2.anonymousCall as a Graphic and returns the component its
 * gui() produces, not the Graphic itself.
 */
package gus05.manager.gus.endorf.layer4.providers.process;

import gus05.framework.features.Graphic;
import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

public class ResourceProvider_process_gui implements ResourceProvider {

	@Override
	public Object provideResource(Source source, String id) throws Exception {
		Graphic gr = (Graphic) System2.anonymousCall(id);
		return gr.gui();
	}

}
