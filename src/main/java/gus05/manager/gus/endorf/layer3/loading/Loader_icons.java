/*
 * Fills System1.iconMap with Swing icons from three sources. These are the .gif names in the
 * inside icon listing, the .gif files in path.icondir and its immediate subdirectories, and a
 * path.iconfilesystem properties file that maps keys to files whose system icon is used. Gif names
 * lose their .gif suffix, and icons from subdirectories are keyed as subdirectory@name. A repeated
 * key logs a warning, and the later icon replaces the earlier one.
 */
package gus05.manager.gus.endorf.layer3.loading;

import gus05.manager.gus.endorf.layer3.system1.System1;
import gus05.manager.gus.endorf.layer3.tools.Tools_file;
import gus05.manager.gus.endorf.layer3.tools.Tools_fileFilter;

import java.io.File;
import java.net.URL;
import java.util.Properties;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.filechooser.FileSystemView;

public class Loader_icons extends Loader {

    public Loader_icons() {
        super("icons");
    }

    @Override
    protected void insideLoad() 
    {
        try
        {
            Set liste = insideDir("icon");
            if (liste == null) return;

            for (Object ob : liste)
            {
                String iconName = (String)ob;
                URL url = insideURL("icon/" + iconName);
                // loadIcon throws for a name not ending in .gif; the exception leaves this loop
                // for the outer catch, so icons listed after it are not loaded.
                loadIcon(iconName, url);
            }
            // Counts listed names, not icons actually stored.
            debug("insideLoad()","load " + liste.size() + " icons from inside");
        }
        catch (Exception ex)
        {
            System1.printError(this, "insideLoad()", ex);
        }
    }

    @Override
    protected void outsideLoad() 
    {
        loadFromDir();
        loadFromFile();
    }

    private void loadFromDir()
    {
        try
        {
            File dir = outsideDir("path.icondir");
            if (dir == null) return;

            File[] gifFiles = dir.listFiles(Tools_fileFilter.gifFileFilter);
            debug("loadFromDir()","load " + gifFiles.length + " icons from: " + dir.getAbsolutePath());
            for (int i=0;i<gifFiles.length;i++)
            {
                loadGifFile(gifFiles[i]);
            }

            // Only one level of subdirectories is scanned; deeper directories are ignored.
            File[] dirs = dir.listFiles(Tools_fileFilter.dirFileFilter);
            for (int i=0;i<dirs.length;i++)
            {
                String prefixe = dirs[i].getName();
                File[] gifFiles2 = dirs[i].listFiles(Tools_fileFilter.gifFileFilter);
                debug("loadFromDir()","load " + gifFiles2.length + " icons from: " + dirs[i].getAbsolutePath());
                for (int j=0;j<gifFiles2.length;j++)
                {
                    loadGifFile(prefixe,gifFiles2[j]);
                }
            }
        }
        catch (Exception ex)
        {
            System1.printError(this, "loadFromDir()", ex);
        }
    }

    private void loadFromFile()
    {
        try
        {
            File file = outsideFile("path.iconfilesystem");
            if (file == null) return;

            Properties prop = Tools_file.prop(file);

            for (Object ob : prop.keySet())
            {
                String key = (String)ob;
                String path = prop.getProperty(key);
                // Unlike the gif sources, the key is used as given, with no suffix check or
                // stripping.
                File iconFile = System1.findFile(path);
                if (iconFile.exists())
                {
                    // Takes the platform's own icon for the file through FileSystemView instead of
                    // reading image data.
                    Icon icon = FileSystemView.getFileSystemView().getSystemIcon(iconFile);
                    putIcon(key,icon);
                }
                else
                {
                    warning("loadFromFile()","file " + iconFile.getAbsolutePath() + " not found");
                }
            }
            debug("loadFromFile()","load " + prop.size() + " icons from: " + file.getAbsolutePath());
        }
        catch (Exception ex)
        {
            System1.printError(this, "loadFromFile()", ex);
        }
    }

    private void loadGifFile(File file)
    {
        try
        {
            String iconName = file.getName();
            loadIcon(iconName, file.toURI().toURL());
        }
        catch (Exception ex)
        {
            System1.printError(this, "loadGifFile(File)", ex);
        }
    }

    private void loadGifFile(String prefixe, File file)
    {
        try
        {
            String fileName = file.getName();
            // A file leaf.gif in subdirectory tree becomes the key tree@leaf once loadIcon strips
            // the suffix.
            loadIcon(prefixe + "@" + fileName, file.toURI().toURL());
        }
        catch (Exception ex)
        {
            System1.printError(this, "loadGifFile(String,File)", ex);
        }
    }

    /**
     * The suffix check is case-sensitive, so OPEN.GIF is rejected, while open.gif is stored as
     * open.
     */
    private void loadIcon(String iconName, URL url) throws Exception
    {
        if (!iconName.endsWith(".gif"))
        {
            throw new Exception("wrong icon name: " + iconName);
        }
        iconName = iconName.substring(0,iconName.length() - 4);
        Icon icon = new ImageIcon(url);
        putIcon(iconName,icon);
    }

    /**
     * Counts every put, so an icon that replaces another is counted as well.
     */
    private void putIcon(String iconName,Icon icon)
    {
        if (System1.iconMap.containsKey(iconName))
        {
            warning("putIcon(String,URL)","iconID: " + iconName + " is loaded many times");
        }
        System1.iconMap.put(iconName, icon);
        increase();
    }
}
