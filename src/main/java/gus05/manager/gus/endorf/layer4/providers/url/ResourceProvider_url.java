/*
 * Returns the URL that System2 finds for the key. The requesting source is not used.
 */
package gus05.manager.gus.endorf.layer4.providers.url;

import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

public class ResourceProvider_url implements ResourceProvider {

    public Object provideResource(Source source, String key) throws Exception {
        return System2.findURL(key);
    }
}
