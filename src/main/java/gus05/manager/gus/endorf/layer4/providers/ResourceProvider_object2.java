/*
 * Creates instances like the plain object provider but caches them by key, so repeated requests
 * for one key return the same object.
 */
package gus05.manager.gus.endorf.layer4.providers;

import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;

import java.util.HashMap;

public class ResourceProvider_object2 implements ResourceProvider {

    private HashMap map = new HashMap();

    @Override
    public Object provideResource(Source s, String r) throws Exception {
        // "a.B one" and "a.B two" give two separate instances, while "a.B" alone uses the class
        // name as its key. A cached key is returned without checking its class.
        String[] spl = r.split(" ", 2);
        String c = spl[0];
        String key = spl.length > 1 ? spl[1] : c;
        if (!this.map.containsKey(key)) {
            this.map.put(key, this.newObj(c));
        }
        return this.map.get(key);
    }

    private Object newObj(String c) throws Exception {
        Class cla = Class.forName(c);
        return cla.newInstance();
    }

}
