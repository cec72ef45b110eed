/*
 * Splits the name at its first space, then has the unique entity for the first part transform the
 * rest. The entity must implement Transform, and a name with no space throws
 * ArrayIndexOutOfBoundsException.
 */
package gus05.manager.gus.endorf.layer4.providers.entity;

import gus05.framework.features.Transform;
import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

public class ResourceProvider_entity_transform implements ResourceProvider {
	
	public Object provideResource(final Source source, final String name) throws Exception {
		String[] names = name.split(" ", 2);
		return ((Transform)System2.entityGenerator.uniqueEntity(source, names[0])).transform(names[1]);
	}
	
}
