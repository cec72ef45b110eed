/*
 * Asks the unique entity for the name, which must implement Retrieve, for the value keyed by the
 * requesting source's toString text.
 */
package gus05.manager.gus.endorf.layer4.providers.entity;

import gus05.framework.features.Retrieve;
import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

public class ResourceProvider_entity_retrieve2 implements ResourceProvider {
	
	public Object provideResource(final Source source, final String name) throws Exception {
		return ((Retrieve)System2.entityGenerator.uniqueEntity(source, name)).retrieve(source.toString());
	}
	
}
