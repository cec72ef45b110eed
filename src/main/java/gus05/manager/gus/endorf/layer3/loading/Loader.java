/*
 * Base for loaders that each fill one shared System1 structure while being constructed. The
 * constructor runs insideLoad against classpath resources under INSIDE_LOCATION, then outsideLoad
 * against files found through System1 keys, and logs the total counted by increase(). The helpers
 * never throw for an absent resource or file; they log a debug message and return null, so
 * subclasses test for null and return early. Since load() runs inside this constructor, subclass
 * constructor bodies and subclass field initializers run only after both phases finish.
 */
package gus05.manager.gus.endorf.layer3.loading;

import gus05.manager.gus.endorf.layer3.system1.System1;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;
import java.util.Set;

public abstract class Loader {

    /**
     * Absolute classpath prefix; callers pass a relative path with no leading slash, so "mapping"
     * resolves to this prefix followed by mapping.
     */
    public static final String INSIDE_LOCATION = "/gus05/manager/gus/endorf/resources/";

    /**
     * Class.getResource returns null when the resource does not exist.
     */
    public static final URL insideURL(String insidePath)
    {
       return Loader.class.getResource(INSIDE_LOCATION + insidePath);
    }

    public static final InputStream insideStream(String insidePath)
    {
        return Loader.class.getResourceAsStream(INSIDE_LOCATION + insidePath);
    }

    private String name;
    public Loader(String name) 
    {
        this.name = name;
        // Runs before the subclass constructor body, so a value stored in a subclass field during
        // loading must not be reset by a subclass field initializer.
        load();
    }

    private void load()
    {
        debug("load()","LOADING " + name.toUpperCase());
        this.insideLoad();
        this.outsideLoad();
        debug("load()",number() + " " + name + " have been loaded");
    }

    protected abstract void insideLoad();
    protected abstract void outsideLoad();

    protected void debug(String methodName,String message)
    {
        System1.printDebug(this, methodName, message);
    }

    protected void warning(String methodName,String message)
    {
        System1.printWarning(this, methodName, message);
    }

    private int number = 0;
    protected int number() 
    { 
        return number;
    }
    protected void increase() 
    {
        number++;
    }
    protected void increase(int i) 
    {
        number = number + i;
    }


    protected Properties insideProp(String insidePath) throws IOException
    {
        InputStream stream = insideStream(insidePath);
        if (stream == null)
        {
            debug("insideProp(String)", "resource not found: " + INSIDE_LOCATION + insidePath);
            return null;
        }
        Properties prop = new Properties();
        prop.load(stream);
        stream.close();
        return prop;
    }

    /**
     * Each byte is cast straight to a char, so bytes map one-to-one onto chars 0 to 255 and
     * multi-byte encodings such as UTF-8 are not decoded.
     */
    protected String insideTxt(String insidePath) throws IOException
    {
        InputStream stream = insideStream(insidePath);
        if (stream == null)
        {
            debug("insideTxt(String)", "resource not found: " + INSIDE_LOCATION + insidePath);
            return null;
        }
        StringBuffer txtBuffer = new StringBuffer();
        int i = stream.read();
        while (i != -1)
        {
            char c = (char)i;
            txtBuffer.append(c);
            i = stream.read();
        }
        stream.close();
        return txtBuffer.toString();
    }

    /**
     * Reads the properties resource named listing inside the given directory and returns its keys
     * as the entry names; the values are ignored. For example, insideDir("icon") reads
     * icon/listing. Returns null when there is no listing.
     */
    protected Set insideDir(String insidePath) throws IOException
    {
        insidePath = insidePath + "/"  + "listing";
        Properties prop = insideProp(insidePath);
        if (prop == null)
        {
            return null;
        }
        return prop.keySet();
    }

    protected File outsideDir(String key)
    {
        return outsideDir(System1.file(key),key);
    }

    /**
     * Returns the directory only after initDir has run and the path exists as a directory. A null
     * file, a missing path or a non-directory each log a debug message and return null.
     */
    protected File outsideDir(File file,String key)
    {
        if (file == null)
        {
            debug("outsideDir(String)",name + " dir is not available: " + key);
            return null;
        }
        System1.fileManager.initDir(file);
        if (!file.exists())
        {
            debug("outsideDir(String)",name + " dir " + file.getAbsolutePath() + " does not exist");
            return null;
        }
        if (!file.isDirectory())
        {
            debug("outsideDir(String)",name + " dir " + file.getAbsolutePath() + " is not a directory");
            return null;
        }
        return file;
    }

    protected File outsideFile(String key)
    {
        return outsideFile(System1.file(key), key);
    }

    /**
     * Same checks as outsideDir, but with initFile and isFile, so a directory at the path is
     * rejected.
     */
    protected File outsideFile(File file,String key)
    {
        if (file == null)
        {
            debug("outsideFile(String)",name + " file is not available: " + key);
            return null;
        }
        System1.fileManager.initFile(file);
        if (!file.exists())
        {
            debug("outsideFile(String)",name + " file " + file.getAbsolutePath() + " does not exist");
            return null;
        }
        if (!file.isFile())
        {
            debug("outsideFile(String)",name + " file " + file.getAbsolutePath() + " is not a file");
            return null;
        }
        return file;
    }

}
