/*
 * Loads the Class named by the fully qualified resource string; an unknown name throws
 * ClassNotFoundException.
 */
package gus05.manager.gus.endorf.layer4.providers;

import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;

public class ResourceProvider_class implements ResourceProvider {

    @Override
    public Object provideResource(Source s, String r) throws Exception {
        return Class.forName(r);
    }

}
