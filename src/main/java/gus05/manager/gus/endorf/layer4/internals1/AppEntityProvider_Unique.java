package gus05.manager.gus.endorf.layer4.internals1;

import gus05.framework.features.Provide;
import gus05.framework.features.Transform;
import gus05.manager.gus.endorf.layer4.system2.System2;

/**
 * Cette classe permet de fournir une et une seule instance d'entité.
 */
public class AppEntityProvider_Unique implements Transform, Provide {
	
	/**
	 * the entityName is the key.
	 */
	public Object transform(Object entityName) throws Exception {
		// The entity name is the key, so repeated calls share one instance per name.
		return System2.entityGenerator.uniqueEntity(this, (String)entityName);
	}
	
	/**
	 * @return map of unique entities
	 */
	public Object provide() throws Exception {
		// Map of the unique instances held by the entity generator.
		return System2.entityGenerator.getEntities();
	}
	
}
