package gus05.manager.gus.endorf.layer4.internals1;

import gus05.framework.features.Provide;
import gus05.framework.features.Retrieve;
import gus05.manager.gus.endorf.layer4.system2.System2;

/**
 * Cette classe interne permet de fournir les informations associées à une
 * entité, ainsi que la map de toutes ces informations.
 */
public class AppEntityInfoProvider implements Retrieve, Provide {
	
	/**
	 * Looks up the info of a single entity by name through the entity generator.
	 */
	public Object retrieve(final String entityName) throws Exception {
		return System2.entityGenerator.getInfo(entityName);
	}
	
	/**
	 * Returns the System2 info map field itself rather than a copy.
	 */
	public Object provide() throws Exception {
		return System2.infoMap;
	}
	
}
