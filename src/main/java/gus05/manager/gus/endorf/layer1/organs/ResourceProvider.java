/*
 * Contract for producing the resource a key names for a Source; it may throw instead.
 */
package gus05.manager.gus.endorf.layer1.organs;

import gus05.manager.gus.endorf.layer1.Source;

public interface ResourceProvider {

	public Object provideResource(Source source,String key) throws Exception;
}
