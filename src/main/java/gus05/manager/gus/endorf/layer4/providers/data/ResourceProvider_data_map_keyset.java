/*
 * Returns the key set of a named map from the System2 data store. Map.keySet is a view backed by
 * the map, so later changes to the map show in it. The name "pool" is suffixed with "." and the
 * source.
 */
package gus05.manager.gus.endorf.layer4.providers.data;

import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

import java.util.Map;

public class ResourceProvider_data_map_keyset implements ResourceProvider {
	
	public Object provideResource(final Source source, String name) throws Exception {
		if ( name.equals("pool") )
			name = name + "." + source;
		Map map = (Map)System2.getData("data.map#" + name);
		return map.keySet();
	}
	
}
