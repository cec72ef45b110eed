/*
 * Registers file locations in System1 under keys beginning with "path.", all during the inside
 * phase. Locations come first from Java system properties, then from environment variables; after
 * that, System1.fileManager checks each existing path. property. Each registered or checked key
 * may be displayed and is counted by increase().
 */
package gus05.manager.gus.endorf.layer3.loading;

import gus05.manager.gus.endorf.layer3.system1.System1;
import gus05.manager.gus.endorf.layer3.tools.Tools_debug;

import java.io.File;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class Loader_files extends Loader {

    public Loader_files() 
    {
        super("files");
    }

    @Override
    protected void outsideLoad() 
    {
     // nothing to do
    }

    @Override
    protected void insideLoad() 
    {
        loadFromSystemProperties();
        loadFromSystemEnv();
        loadFromProperties();
    }

    private void loadFromSystemProperties()
    {
        int nb = 0;
        Properties sysProp = System.getProperties();
        for (Object o : sysProp.keySet())
        {
            String key = (String)o;
            String line = System.getProperty(key);
            // Keys get a "sys." prefix here and "path." in loadFromLine, so user.home becomes
            // path.sys.user.home.
            boolean ok = loadFromLine("sys." + key,line);
            if (ok) nb++;
        }
        debug("loadFromSystemProperties()","load " + nb + " files from System properties");
    }

    private void loadFromSystemEnv()
    {
        int nb = 0;
        Map<String,String> env = System.getenv();
        for (String key : env.keySet())
        {
            String line = System.getenv(key);
            boolean ok = loadFromLine("env." + key,line);
            if (ok) nb++;
        }
        debug("loadFromSystemEnv()","load " + nb + " files from System env");
    }

    private void loadFromProperties()
    {
        int nb = 0;
        for (String key : (Set<String>) System1.properties.keySet())
        {
            if (key.startsWith("path."))
            {
                checkFile(key);
                // Counts every path. key, whether or not checkFile finds a file.
                nb++;
            }
        }
        debug("loadFromProperties()","load " + nb + " files from properties");
    }

    /**
     * Splits the value on File.pathSeparator, registers only the first entry that exists, and
     * returns true. A single-entry value keeps the bare key, while a list appends the entry's
     * index: on Unix, env PATH "/missing:/usr/bin" registers /usr/bin as path.env.PATH.1. Returns
     * false when no entry exists.
     */
    private boolean loadFromLine(String key, String line)
    {
        String[] liste = line.split(File.pathSeparator);
        for (int i=0;i<liste.length;i++)
        {
            String path = liste[i];
            // Skips empty segments, such as the one between doubled separators.
            if (path.length() > 0)
            {
                File f = new File(path);
                if (f.exists())
                {
                    if (liste.length == 1)
                    {
                        putFile("path." + key,f);
                    }
                    else
                    {
                        putFile("path." + key + "." + i,f);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    private void putFile(String key,File file)
    {
        System1.putFile(key,file);
        debug(key);
        increase();
    }

    private void checkFile(String key)
    {
        System1.fileManager.checkFile(key);
        debug(key);
        increase();
    }

    /**
     * Displays the key and its file only when debug.display.files is set, as read by
     * System1.booleanProperty_false.
     */
    private void debug(String key)
    {
        if (System1.booleanProperty_false("debug.display.files"))
        {
            Tools_debug.displayFile(key, System1.file(key));
        }
    }
}
