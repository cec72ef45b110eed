/*
 * Wraps a named map from the System2 data store as an object with the Retrieve, Register and
 * Provide features. The wrapper's retrieve, register and provide calls map onto get, put and the
 * map itself. The exact name "pool" is first suffixed with "." and the source.
 */
package gus05.manager.gus.endorf.layer4.providers.data;

import gus05.framework.features.Provide;
import gus05.framework.features.Register;
import gus05.framework.features.Retrieve;
import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

import java.util.Map;

public class ResourceProvider_data_map_wrapping implements ResourceProvider {
	
	public Object provideResource(final Source source, String name) throws Exception {
		if ( name.equals("pool") )
			name = name + "." + source;
		Map map = (Map)System2.getData("data.map#" + name);
		return new MapWrapping(map);
	}
	
	/**
	 * The wrapper holds only the map reference, and provide returns that same map, so callers can
	 * change the stored map directly.
	 */
	private class MapWrapping implements Retrieve, Register, Provide {
		private Map map;
		public MapWrapping(Map map) {
			this.map = map;
		}
		public Object retrieve(String key) throws Exception {
			return map.get(key);
		}
		public void register(String key, Object value) throws Exception {
			map.put(key, value);
		}
		public Object provide() throws Exception {
			return map;
		}
	}
	
}
