package gus05.manager.gus.endorf.layer3.tools;

import java.util.Iterator;
import java.util.Map;

/**
 * Tools for collections.
 */
public class Tools_collection {

    /**
     * Completes target map with the entries of the default map whose keys are missing in target.
     */
    public static void complete(Map target, Map target_default) {
        // Keys already in target are kept even when mapped to null, because containsKey rather
        // than get decides. Values from the default map are put by reference, not copied.
        Object key;
        Object value;
        for (Iterator it = target_default.keySet().iterator(); it.hasNext();) {
            key = it.next();
            if (!target.containsKey(key)) {
                value = target_default.get(key);
                target.put(key, value);
            }
        }
    }// end complete(Map,Map)
}// end class
