/*
 * Parses the resource string as a decimal Long; non-digits or values beyond long range throw
 * NumberFormatException.
 */
package gus05.manager.gus.endorf.layer4.providers;

import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;

public class ResourceProvider_long implements ResourceProvider {

    @Override
    public Object provideResource(Source s, String r) throws Exception {
        return new Long(r);
    }

}
