package gus05.manager.gus.endorf.layer4.internals1;

import gus05.framework.features.Register;
import gus05.manager.gus.endorf.layer4.system2.System2;

import java.util.Map;

/**
 * Cette classe enregistre les couples clé/valeur qui lui sont transmis dans la
 * map de données "path.entitycall".
 */
public class AppMappingRecorder implements Register {
	
	/**
	 * Map dans laquelle sont stockées toutes les valeurs enregistrées.
	 */
	private Map map;
	
	public Map getMap() {
		return map;
	}
	
	public AppMappingRecorder() {
		// The map is fetched once at construction; register always writes into that same map
		// object.
		map = System2.getDataMap("path.entitycall");
	}
	
	public void register(final String key, final Object value) throws Exception {
		// A repeated key replaces the earlier value.
		map.put(key, value);
	}
	
}
