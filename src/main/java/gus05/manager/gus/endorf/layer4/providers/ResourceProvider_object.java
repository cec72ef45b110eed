/*
 * Creates a new instance of the named class through its no-argument constructor on every call, so
 * repeated requests never share an object.
 */
package gus05.manager.gus.endorf.layer4.providers;

import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;

public class ResourceProvider_object implements ResourceProvider {

    @Override
    public Object provideResource(Source s, String r) throws Exception {
        return Class.forName(r).newInstance();
    }

}
