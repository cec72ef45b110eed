/*
 * Reads one entry of a named map from the System2 data store. The name is split at its first space
 * into map name and key, so from source S the name "pool my key" reads key "my key" of map
 * "pool.S".
 */
package gus05.manager.gus.endorf.layer4.providers.data;

import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

import java.util.Map;

public class ResourceProvider_data_map_get implements ResourceProvider {
	
	public Object provideResource(final Source source, String name) throws Exception {
		String[] names = name.split(" ", 2);
		if ( names[0].equals("pool") )
			names[0] += "." + source;
		Map map = (Map)System2.getData("data.map#" + names[0]);
		// A name with no space leaves names with one element, so this throws
		// ArrayIndexOutOfBoundsException.
		return map.get(names[1]);
	}
	
}
