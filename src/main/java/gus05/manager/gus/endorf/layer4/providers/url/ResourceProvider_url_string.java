/*
 * Finds the URL for the key through System2 and returns that resource's text as read by
 * Tools_url.readText.
 */
package gus05.manager.gus.endorf.layer4.providers.url;

import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer3.tools.Tools_url;
import gus05.manager.gus.endorf.layer4.system2.System2;

public class ResourceProvider_url_string implements ResourceProvider {

    public Object provideResource(Source source, String key) throws Exception {
        return Tools_url.readText(System2.findURL(key));
    }
}
