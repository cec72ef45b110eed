/*
 * Turns the resource string into a Boolean: only "true", in any case, gives true, and all other
 * text gives false.
 */
package gus05.manager.gus.endorf.layer4.providers;

import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;

public class ResourceProvider_boolean implements ResourceProvider {

    @Override
    public Object provideResource(Source s, String r) throws Exception {
        return new Boolean(r);
    }

}
