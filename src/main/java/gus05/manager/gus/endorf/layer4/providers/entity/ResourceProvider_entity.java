/*
 * Produces an entity according to the multiplicity the System2 entity generator reports for the
 * name. "unique" calls uniqueEntity, "many" calls newEntity, and any other value throws an
 * exception.
 */
package gus05.manager.gus.endorf.layer4.providers.entity;

import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

public class ResourceProvider_entity implements ResourceProvider {
	
	public Object provideResource(final Source source, final String name) throws Exception {
		String multiplicity = System2.entityGenerator.multiplicity(name);
		// A null multiplicity throws NullPointerException here rather than the exception below.
		if ( multiplicity.equals("unique") ) {
			return System2.entityGenerator.uniqueEntity(source, name);
		}
		else if ( multiplicity.equals("many") ) {
			return System2.entityGenerator.newEntity(source, name);
		}
		throw new Exception("Unknown multiplicity value: " + multiplicity);
	}
	
}
