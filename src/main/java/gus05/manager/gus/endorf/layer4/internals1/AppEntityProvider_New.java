/*
 * Hands out a new entity instance per name through the shared entity generator, exposes the shared
 * entity map and tells whether a name is a known entity.
 */
package gus05.manager.gus.endorf.layer4.internals1;

import gus05.framework.features.Filter;
import gus05.framework.features.Provide;
import gus05.framework.features.Transform;
import gus05.manager.gus.endorf.layer4.system2.System2;

/**
 * Cette classe permet de fournir de nouvelles instances d'entités.
 */
public class AppEntityProvider_New implements Transform, Provide, Filter {
	
	public Object transform(Object id) throws Exception {
		// Passes this provider along with the name; a non-String id fails the cast with
		// ClassCastException.
		return System2.entityGenerator.newEntity(this, (String)id);
	}
	
	public Object provide() throws Exception {
		return System2.entityMap;
	}
	
	public boolean filter(Object id) throws Exception {
		return System2.isEntity((String)id);
	}
		
}
