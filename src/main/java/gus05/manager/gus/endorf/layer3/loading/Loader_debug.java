/*
 * Reads debug.properties from System1.rootDir and, when System1.initOutside is set, adds default
 * display flags and saves the file back. It then copies every entry into System1.properties and
 * counts them. Nothing is loaded from inside resources.
 */
package gus05.manager.gus.endorf.layer3.loading;

import gus05.manager.gus.endorf.layer3.system1.System1;
import gus05.manager.gus.endorf.layer3.tools.Tools_file;

import java.io.File;
import java.util.Properties;

public class Loader_debug extends Loader {

    public Loader_debug() 
    {
        super("debug");
    }

    @Override
    protected void insideLoad() 
    {
     // nothing to do
    }

    @Override
    protected void outsideLoad() 
    {
        try
        {
            // The "debug file" key only labels the debug messages; the path itself is fixed, not
            // looked up.
            File file = outsideFile(new File(System1.rootDir,"debug.properties"),"debug file");
            if (file == null) return;

            Properties prop = Tools_file.prop(file);

            // Defaults are added before registration, so flags filled in here also reach
            // System1.properties.
            if (System1.initOutside)
            {
                initProperties(prop,file);
            }

            registerProperties(prop);

            debug("outsideLoad()","load " + prop.size() + " debugs from: " + file.getAbsolutePath());
        }
        catch (Exception ex)
        {
            System1.printError(this, "outsideLoad()", ex);
        }
    }

    private void registerProperties(Properties prop)
    {
        System1.properties.putAll(prop);
        increase(prop.size());
    }

    private void initProperties(Properties prop, File file)
    {
        try
        {
            check(prop,"debug.display.prop");
            check(prop,"debug.display.files");
            check(prop,"debug.display.urls");
            check(prop,"debug.display.mapping");
            check(prop,"debug.display.start");
            check(prop,"debug.display.internals");
            check(prop,"debug.display.providers");
            Tools_file.saveProp(file, prop);
        }
        catch (Exception ex)
        {
            System1.printError(this, "initProperties(Properties, File)", ex);
        }
    }

    /**
     * Only an absent key gets "true"; an existing value, including "false", is kept.
     */
    private void check(Properties prop, String debug) 
    {
        if (!prop.containsKey(debug))
        {
            prop.setProperty(debug, "true");
        }
    }
}
