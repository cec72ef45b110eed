/*
 * Copies mapping entries into System1.mapping, first from the inside mapping resource and then
 * from the path.mappingfile file. Since putAll replaces existing keys, an outside entry overrides
 * an inside one with the same key.
 */
package gus05.manager.gus.endorf.layer3.loading;

import gus05.manager.gus.endorf.layer3.system1.System1;
import gus05.manager.gus.endorf.layer3.tools.Tools_debug;
import gus05.manager.gus.endorf.layer3.tools.Tools_file;

import java.io.File;
import java.util.Properties;

public class Loader_mapping extends Loader 
{

    public Loader_mapping() 
    {
        super("mappings");
    }

    @Override
    protected void insideLoad() 
    {
        try
        {
            Properties prop = insideProp("mapping");
            if (prop == null) return;
            putMapping(prop);
            debug("insideLoad()","load " + prop.size() + " mappings from inside");
        }
        catch (Exception ex)
        {
            System1.printError(this,"insideLoad()",ex);
        }           
    }

    @Override
    protected void outsideLoad() 
    {
        try
        {
            File mappingFile = outsideFile("path.mappingfile");
            if (mappingFile == null) return;

            Properties prop = Tools_file.prop(mappingFile);
            putMapping(prop);
            debug("outsideLoad()","load " + prop.size() + " mappings from: " + mappingFile.getAbsolutePath());
        }
        catch (Exception ex)
        {
            System1.printError(this,"outsideLoad()",ex);
        }
    }

    /**
     * Unlike icons and lings, overwritten keys raise no warning, and increase counts every entry,
     * including replacements.
     */
    private void putMapping(Properties prop)
    {
        System1.mapping.putAll(prop);
        debug(prop);
        increase(prop.size());
    }

    /**
     * Displays the loaded properties only when debug.display.mapping is set, as read by
     * System1.booleanProperty_false.
     */
    private void debug(Properties prop)
    {
        if (System1.booleanProperty_false("debug.display.mapping"))
        {
            Tools_debug.displayProp("from Loader_mapping", prop);
        }
    }
}
