/*
 * Registers entities with System1.entityManager from three sources, in this order: the inside
 * "load" properties, then each subdirectory of path.entitydir, then the path.loadfile properties.
 * A properties line names a class followed by * (many) or + (unique). A directory entity needs its
 * own jar and entity.properties. Errors are caught per entity, and increase() counts only entities
 * that reached the manager.
 */
package gus05.manager.gus.endorf.layer3.loading;

import gus05.manager.gus.endorf.layer3.system1.System1;
import gus05.manager.gus.endorf.layer3.tools.Tools_collection;
import gus05.manager.gus.endorf.layer3.tools.Tools_file;
import gus05.manager.gus.endorf.layer3.tools.Tools_fileFilter;
import gus05.manager.gus.endorf.layer3.tools.Tools_jar;
import gus05.manager.gus.endorf.layer3.tools.Tools_zip;

import java.io.File;
import java.util.Properties;

public class Loader_entities extends Loader 
{

    /**
     * Set by initInfo before each batch of lines; loadEntity_fromLine copies them into every
     * entity's properties.
     */
    private String currentAppUser;
    private String currentJavaVersion;

    public Loader_entities() 
    {
        super("entities");
    }

    @Override
    protected void outsideLoad()
    {
        loadFromDir();
        loadFromFile();
    }

    @Override
    protected void insideLoad()
    {
        try
        {
            Properties prop = insideProp("load");
            if (prop == null) return;

            // Must come before the loop, because loadEntity_fromLine reads currentAppUser and
            // currentJavaVersion.
            initInfo();
            for (Object ob : prop.keySet())
            {
                String key = (String)ob;
                String line = prop.getProperty(key);
                loadEntity_fromLine(key,line);
            }

            // prop.size() counts every line, including lines that failed to load.
            debug("insideLoad()","load " + prop.size() + " entities from inside");
        }
        catch (Exception ex)
        {
            System1.printError(this, "insideLoad()", ex);
        }
    }

    private void loadFromFile()
    {
        try
        {
            File file = outsideFile("path.loadfile");
            if (file == null) return;
            Properties prop = Tools_file.prop(file);

            initInfo();
            for (Object ob : prop.keySet())
            {
                String key = (String)ob;
                String line = prop.getProperty(key);
                loadEntity_fromLine(key,line);
            }

            debug("loadFromFile()","load " + prop.size() + " entities from: " + file.getAbsolutePath());
        }
        catch (Exception ex)
        {
            System1.printError(this, "loadFromFile()", ex);
        }
    }

    private void loadFromDir()
    {
        try
        {
            File dir = outsideDir("path.entitydir");
            if (dir == null) return;

            //try to initialize entities from zip archives
            File[] zipFiles = dir.listFiles(Tools_fileFilter.zipFileFilter);
            // Archives are unpacked first so the directories they create are picked up by the
            // directory listing below.
            for (int i=0;i<zipFiles.length;i++)
            {
                initializeFromZip(zipFiles[i],dir);
            }

            //load entities from dirs (included the ones which have been created from archives)
            File[] entityDirs = dir.listFiles(Tools_fileFilter.dirFileFilter);
            // Errors are caught per directory, so one refused entity does not stop the others.
            for (int i=0;i<entityDirs.length;i++)
            {
                File entityDir = entityDirs[i];
                try
                {
                    loadEntity_fromDir(entityDir);
                }
                catch (Exception ex)
                {
                    System1.printError(this, "loadFromDir()", ex);
                }
            }

            // The reported count includes directories whose loading threw.
            debug("loadFromDir()","load " + entityDirs.length + " entities from: " + dir.getAbsolutePath());
        }
        catch (Exception ex)
        {
            System1.printError(this, "loadFromDir()", ex);
        }
    }

    private void loadEntity_fromDir(File dir) throws Exception
    {
        String entityName = dir.getName();
        File entityJar = new File(dir,entityName + ".jar");
        if (!entityJar.exists())
        {
            throw new Exception("jar file " + entityJar.getAbsolutePath() + " does not exist");
        }

        File entityProp = new File(dir,"entity.properties");
        if (!entityProp.exists())
        {
            throw new Exception("No prop file was found in directory " + dir.getName());
        }
        Properties prop = Tools_file.prop(entityProp);

        //external jars
        File externaljarsDir = new File(dir,"externaljars");
        if (externaljarsDir.exists() && externaljarsDir.isDirectory())
        {
            File[] jars = externaljarsDir.listFiles(Tools_fileFilter.jarFileFilter);
            for (int i=0;i<jars.length;i++)
            {
                Tools_jar.checkExtJar(jars[i], entityName);
            }
        }

        //mapping
        File mappingFile = new File(dir,"mapping.properties");
        if (mappingFile.exists() && mappingFile.isFile())
        {
            Properties mapping = Tools_file.prop(mappingFile);
            Tools_collection.complete(System1.mapping, mapping);
        }

        System1.entityManager.loadEntity_external(entityName,prop,entityJar);
        increase();
    }

    /**
     * Builds the entity properties from a line such as "util.Foo*": author from app.user, the
     * running Java version, the derived classpath and multiplicity, and "?" for signature, dates
     * and deployer. A failing line is reported with its key and skipped without being counted.
     */
    private void loadEntity_fromLine(String entityName, String line)
    {
        try
        {
            Properties prop = new Properties();
            String classpath = getClasspath(line);
            // Throws for a line with no trailing * or +, which skips this entity.
            String multiplicity = getMultiplicity(entityName,line);

            prop.setProperty("author", currentAppUser);
            prop.setProperty("sign", "?");
            prop.setProperty("classpath", classpath);
            prop.setProperty("javaversion", currentJavaVersion);
            prop.setProperty("multiplicity", multiplicity);
            prop.setProperty("creationdate", "?");
            prop.setProperty("deployingdate", "?");
            prop.setProperty("deployer", "?");

            System1.entityManager.loadEntity(entityName, prop, classpath);
            increase();
        }
        catch (Exception ex)
        {
            System1.printMessage(this, "loadEntity_fromLine(String,String)", "error for key=" + entityName);
            System1.printError(this, "loadEntity_fromLine(String,String)", ex);
        }
    }

    /**
     * If dir already holds a directory with the name that Tools_file.getFileName gives for the
     * archive, the archive is left alone. Otherwise it is extracted into dir itself, not into a
     * subdirectory created here.
     */
    private void initializeFromZip(File zip,File dir)
    {
        try
        {
            String zipName = Tools_file.getFileName(zip);
            File resultedDir = new File(dir,zipName);
            if (resultedDir.isDirectory()) return;
            Tools_zip.unzip(zip, dir);
        }
        catch (Exception ex)
        {
            System1.printError(this, "initializeFromZip(File,File)", ex);
        }
    }

    private void initInfo()
    {
        // Falls back to "unknown" when app.user is not set.
        this.currentAppUser = System1.getProperty("app.user","unknown");
        this.currentJavaVersion = System.getProperty("java.version");
    }

    /**
     * "Foo*" gives many, "Foo+" gives unique, and "Foo" throws with the key and line in the
     * message.
     */
    private String getMultiplicity(String key, String line) throws Exception
    {
        if (line.endsWith("*"))
        {
            return "many";
        }
        else if (line.endsWith("+"))
        {
            return "unique";
        }
        else
        {
            throw new Exception("Entity " + key + " could not be loaded with such information: " + line);
        }
    }

    /**
     * Drops one trailing * or + and adds the gus05.entity. prefix when it is absent: "util.Foo*"
     * becomes gus05.entity.util.Foo, and "gus05.entity.Bar+" becomes gus05.entity.Bar.
     */
    private String getClasspath(String line)
    {
        String result = line;
        if (result.endsWith("*") || result.endsWith("+"))
        {
            result = result.substring(0,result.length() - 1);
        }
        if (!result.startsWith("gus05.entity."))
        {
            result = "gus05.entity." + result;
        }

        return result;
    }
}
