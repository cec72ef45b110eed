/*
 * Parses the resource string as a Double, accepting forms like "1.5" or "1e3"; other text throws
 * NumberFormatException.
 */
package gus05.manager.gus.endorf.layer4.providers;

import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;

public class ResourceProvider_double implements ResourceProvider {

    @Override
    public Object provideResource(Source s, String r) throws Exception {
        return new Double(r);
    }

}
