/*
 * Splits the name at its first space into entity name and key, then retrieves that key from the
 * unique entity, which must implement Retrieve. A name without a space throws
 * ArrayIndexOutOfBoundsException.
 */
package gus05.manager.gus.endorf.layer4.providers.entity;

import gus05.framework.features.Retrieve;
import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

public class ResourceProvider_entity_retrieve implements ResourceProvider {
	
	public Object provideResource(final Source source, final String name) throws Exception {
		String[] names = name.split(" ", 2);
		return ((Retrieve)System2.entityGenerator.uniqueEntity(source, names[0])).retrieve(names[1]);
	}
	
}
