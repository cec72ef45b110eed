/*
 * Returns the value provided by the unique entity for the name. The entity must implement Provide,
 * or the cast throws ClassCastException.
 */
package gus05.manager.gus.endorf.layer4.providers.entity;

import gus05.framework.features.Provide;
import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

public class ResourceProvider_entity_provide implements ResourceProvider {
	
	public Object provideResource(final Source source, final String name) throws Exception {
		return ((Provide)System2.entityGenerator.uniqueEntity(source, name)).provide();
	}
	
}
