/*
 * Contract for turning a Source into the string key used to look up its resource.
 */
package gus05.manager.gus.endorf.layer1.organs;

import gus05.manager.gus.endorf.layer1.Source;

public interface KeyFinder {

	public String findKey(Source source);
}
