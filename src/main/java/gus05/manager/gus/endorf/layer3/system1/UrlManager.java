package gus05.manager.gus.endorf.layer3.system1;

import java.net.URL;

/**
 * Turns url properties into entries of urlMap.
 */
public class UrlManager {

    /**
     * Returns false when the property is missing or is not a valid url; the error is logged, not
     * thrown.
     */
    public boolean checkURL(String id) {
        try {
            if (!System1.hasProperty(id)) return false;
            // A malformed value throws, and urlMap is left without the id.
            System1.urlMap.put(id, new URL(System1.getProperty(id)));
            return true;
        } catch (Exception e) {
            System1.printError(this, "checkURL(String)", e);
            return false;
        }
    }

}
