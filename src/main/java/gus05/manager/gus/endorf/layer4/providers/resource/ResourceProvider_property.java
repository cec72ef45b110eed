/*
 * Returns the EndorfSystem property named by the key. The requesting source is not used.
 */
package gus05.manager.gus.endorf.layer4.providers.resource;

import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer2.EndorfSystem;

public class ResourceProvider_property implements ResourceProvider {

    public Object provideResource(Source source, String key) throws Exception {
        return EndorfSystem.getProperty(key);
    }
}
