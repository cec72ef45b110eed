/*
 * Parses the resource string as a decimal Integer, such as "-42"; non-digits or values beyond int
 * range throw NumberFormatException.
 */
package gus05.manager.gus.endorf.layer4.providers;

import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;

public class ResourceProvider_integer implements ResourceProvider {

    @Override
    public Object provideResource(Source s, String r) throws Exception {
        return new Integer(r);
    }

}
