/*
 * Loads key/value properties from an inside resource or an outside properties file and merges them
 * into System1.properties, adding each batch to the loader count through increase. When
 * System1.initOutside is set, the outside file first gets default path entries and is written back
 * to disk before its entries are registered. An exception in either phase is reported through
 * System1.printError and ends only that phase.
 */
package gus05.manager.gus.endorf.layer3.loading;

import gus05.manager.gus.endorf.layer3.system1.System1;
import gus05.manager.gus.endorf.layer3.tools.Tools_debug;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class Loader_prop extends Loader {

    public Loader_prop() {
        super("properties");
    }

    protected void insideLoad() {
        try {
            Properties p = insideProp("properties");
            if (p == null) return;
            registerProperties(p);
            debug("insideLoad()", "load " + p.size() + " properties from inside");
        } catch (Exception e) {
            System1.printError(this, "insideLoad()", e);
        }
    }

    protected void outsideLoad() {
        try {
            File f = outsideFile(System1.propFile, "property file");
            if (f == null) return;
            Properties p = new Properties();
            try (FileInputStream fis = new FileInputStream(f)) {
                p.load(fis);
            }
            // Defaults are added before registerProperties runs, so the filled-in path keys are
            // registered and counted along with the file's own entries.
            if (System1.initOutside) {initProperties(p, f);}
            registerProperties(p);
            debug("outsideLoad()", "load " + p.size() + " properties from: " + f.getAbsolutePath());
        } catch (Exception e) {
            System1.printError(this, "outsideLoad()", e);
        }
    }

    private void registerProperties(Properties p) {
        // putAll overwrites existing keys, so a key seen in a later batch replaces the value from
        // an earlier one.
        System1.properties.putAll(p);
        debug(p);
        increase(p.size());
    }

    private void debug(Properties p) {
        if (System1.booleanProperty_false("debug.display.prop")) {
            Tools_debug.displayProp("from Loader_prop", p);
        }
    }

    private void initProperties(Properties p, File f) {
        try {
            check(p, "path.logdir", "log");
            check(p, "path.lingdir", "ling");
            check(p, "path.icondir", "icon");
            check(p, "path.entitydir", "entity");
            check(p, "path.sounddir", "sound");
            check(p, "path.workspace", "workspace");
            check(p, "path.pooldir", "pool");
            check(p, "path.mappingfile", System1.appName + "_mapping.properties");
            check(p, "path.loadfile", System1.appName + "_load.properties");
            check(p, "path.startfile", System1.appName + "_start.txt");

            // Properties.store rewrites the whole file from the in-memory entries, so comments and
            // line order in the original file are not kept.
            FileOutputStream fos = new FileOutputStream(f);
            p.store(fos, "");
            fos.close();
        } catch (Exception e) {
            System1.printError(this, "initProperties(Properties, File)", e);
        }
    }

    private void check(Properties p, String key, String path) {
        if (!p.containsKey(key)) {
            // Example: with path.logdir missing, the key gets "<path.rootdir>/log" on a "/"
            // separator system; the leading angle-bracket tag is the form FileManager.resolveFile
            // expands later.
            String s = "<path.rootdir>" + File.separator + path;
            p.setProperty(key, s);
        }
    }
}
