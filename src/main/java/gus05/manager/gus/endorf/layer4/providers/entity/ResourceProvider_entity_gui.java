/*
 * Returns the GUI of the unique entity for the name. The entity must implement Graphic, or the
 * cast throws ClassCastException.
 */
package gus05.manager.gus.endorf.layer4.providers.entity;

import gus05.framework.features.Graphic;
import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

public class ResourceProvider_entity_gui implements ResourceProvider {
	
	public Object provideResource(final Source source, final String name) throws Exception {
		return ((Graphic)System2.entityGenerator.uniqueEntity(source, name)).gui();
	}
	
}
