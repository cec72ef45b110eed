/*
 * Returns the JVM system property named by the resource string, or null when unset; an empty name
 * throws IllegalArgumentException.
 */
package gus05.manager.gus.endorf.layer4.providers;

import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;

public class ResourceProvider_systemprop implements ResourceProvider {

    @Override
    public Object provideResource(Source s, String r) throws Exception {
        return System.getProperty(r);
    }

}
