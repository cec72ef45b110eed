/*
 * Passes every property key starting with "url." in System1.properties to
 * System1.urlManager.checkURL and counts each one. It reads no files of its own, so outsideLoad
 * does nothing.
 */
package gus05.manager.gus.endorf.layer3.loading;

import gus05.manager.gus.endorf.layer3.system1.System1;
import gus05.manager.gus.endorf.layer3.tools.Tools_debug;

import java.util.Set;

public class Loader_urls extends Loader {

    public Loader_urls() {
        super("urls");
    }

    protected void outsideLoad() {

    }

    protected void insideLoad() {
        loadFromProperties();
    }

    private void loadFromProperties() {
        int count = 0;
        // Only keys present in System1.properties when this runs are seen; the cast assumes every
        // key is a String.
        for (String key : (Set<String>) System1.properties.keySet()) {
            if (key.startsWith("url.")) {
                checkURL(key);
                count++;
            }
        }
        debug("loadFromProperties()", "load " + count + " urls from properties");
    }

    private void checkURL(String key) {
        System1.urlManager.checkURL(key);
        debug(key);
        increase();
    }

    private void debug(String key) {
        // System1.url(key) is read only after checkURL has handled the key, since debug is called
        // after it.
        if (System1.booleanProperty_false("debug.display.urls")) {
            Tools_debug.displayURL(key, System1.url(key));
        }
    }
}
