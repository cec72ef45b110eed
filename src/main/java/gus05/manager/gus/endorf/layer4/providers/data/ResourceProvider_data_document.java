/*
 * Fetches a document from the System2 data store under the key "data.document#" plus the name. The
 * exact name "pool" is first suffixed with "." and the source, so source S reads "pool.S".
 */
package gus05.manager.gus.endorf.layer4.providers.data;

import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

public class ResourceProvider_data_document implements ResourceProvider {
	
	public Object provideResource(final Source source, String name) throws Exception {
		if ( name.equals("pool") )
			name = name + "." + source;
		return System2.getData("data.document#" + name);
	}
	
}
