/*
 * Reads the resource string as a decimal index into System2.appArgs, so "0" gives the first
 * argument; non-numeric text or an index out of range throws.
 */
package gus05.manager.gus.endorf.layer4.providers;

import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

public class ResourceProvider_arg implements ResourceProvider {

    @Override
    public Object provideResource(Source s, String r) throws Exception {
        int index = Integer.parseInt(r);
        return System2.appArgs[index];
    }

}
