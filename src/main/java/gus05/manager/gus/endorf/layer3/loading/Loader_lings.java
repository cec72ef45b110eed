/*
 * Loads text entries into System1.lingMap, adding to each key a language code taken from the name
 * of the properties file that holds it. Inside files come from the ling resource listing, and
 * outside ones are the path.lingdir files accepted by lingFileFilter. An outside entry with the
 * same key replaces the inside one after a warning.
 */
package gus05.manager.gus.endorf.layer3.loading;

import gus05.manager.gus.endorf.layer3.system1.System1;
import gus05.manager.gus.endorf.layer3.tools.Tools_file;
import gus05.manager.gus.endorf.layer3.tools.Tools_fileFilter;

import java.io.File;
import java.util.Properties;
import java.util.Set;

public class Loader_lings extends Loader {

    public Loader_lings() 
    {
        super("lings");
    }

    @Override
    protected void insideLoad()
    {
        try
        {
            Set set = insideDir("ling");
            if (set == null) return;

            for (Object ob : set)
            {
                String lingFile = (String)ob;
                Properties prop = insideProp("ling/" + lingFile);
                // A listed file that is absent is skipped.
                if (prop == null) continue;
                putLingProperties(lingFile,prop);
            }
            // Counts listed files, including skipped ones.
            debug("insideLoad()","load " + set.size() + " ling properties from inside");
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
            File dir = outsideDir("path.lingdir");
            if (dir == null) return;

            File[] lingFiles = dir.listFiles(Tools_fileFilter.lingFileFilter);
            debug("outsideLoad()","load " + lingFiles.length + " lings from: " + dir.getAbsolutePath());
            for (int i=0;i<lingFiles.length;i++)
            {
                File lingFile = lingFiles[i];
                loadFromFile(lingFile);
            }
   
        }
        catch (Exception ex)
        {
            System1.printError(this,"outsideLoad()",ex);
        }
    }

    private void loadFromFile(File file)
    {
        try
        {
            Properties prop = Tools_file.prop(file);
            putLingProperties(file.getName(),prop);
        }
        catch (Exception ex)
        {
            System1.printError(this,"loadFromFile(File)",ex);
        }
    }

    /**
     * In file main_fr.properties, the key title is stored as title_fr.
     */
    private void putLingProperties(String fileName,Properties p)
    {
        String lang = findLanguageExtension(fileName);
        for (Object ob2 : p.keySet())
        {
            String lingKey = (String)ob2;
            String value = p.getProperty(lingKey);
            lingKey = lingKey + "_" + lang;
            putLing(lingKey,value);
        }
    }

    private void putLing(String key, String value)
    {
        // A repeated key logs a warning, then is overwritten and counted again.
        if (System1.lingMap.containsKey(key))
        {
            warning("putLing(String,String)","ling key: " + key + " is loaded many times");
        }
        System1.lingMap.put(key, value);
        increase();
    }

    /**
     * Takes the part after the last underscore of the name without its extension. A name with no
     * underscore, such as fr.properties, yields fr, and the -1 limit makes main_.properties yield
     * an empty code.
     */
    private String findLanguageExtension(String name)
    {
        String name2 = getFirstPart(name);
        String liste[] = name2.split("_",-1);
        return liste[liste.length-1];
    }

    /**
     * Removes only the last extension, by length: for a.b.c the last part has length 1, so the
     * substring ends at 5 - 1 - 1 = 3, giving a.b.
     */
    private String getFirstPart(String name)
    {
        if (!name.contains(".")) return name;
        String[] liste = name.split("\\.");
        int nb = liste[liste.length - 1].length();
        int nb2 = name.length() - 1 - nb;
        return name.substring(0,nb2);
    }
}
