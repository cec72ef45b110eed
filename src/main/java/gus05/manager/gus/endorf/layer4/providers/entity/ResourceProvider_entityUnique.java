/*
 * Gets the unique entity through the System2 entity generator. A name containing a space is split
 * at the first one into two arguments, so "a b c" passes "a" and "b c"; otherwise the whole name
 * is passed.
 */
package gus05.manager.gus.endorf.layer4.providers.entity;

import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

public class ResourceProvider_entityUnique implements ResourceProvider {
	
	public Object provideResource(final Source source, final String name) throws Exception {
		String[] names = name.split(" ", 2);
		if ( names.length == 1 ) {
			return System2.entityGenerator.uniqueEntity(source, name);
		}
		else {
			return System2.entityGenerator.uniqueEntity(source, names[0], names[1]);
		}
	}
	
}
