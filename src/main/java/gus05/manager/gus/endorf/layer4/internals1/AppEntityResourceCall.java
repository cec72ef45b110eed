package gus05.manager.gus.endorf.layer4.internals1;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Transform;

/**
 * Cette classe permet à une entité de remplir le rôle de transformer de ressources.
 */
public class AppEntityResourceCall implements Entity, Transform {
	
	public String getName() {
		return "app.entity.resourcecall";
	}
	
	public String getCreationDate() {
		return "2007.01.26";
	}
	
	/**
	 * The argument must be a String resource id; the lookup is made on behalf of this entity.
	 */
	public Object transform(Object id) throws Exception {
		return Outside.resource(this, (String)id);
	}
	
}
