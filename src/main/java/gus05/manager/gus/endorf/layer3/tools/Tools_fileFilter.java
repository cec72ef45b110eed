package gus05.manager.gus.endorf.layer3.tools;

import java.io.File;
import java.io.FileFilter;

/**
 * Contains the list of most usefull file filter for graphic user interface.
 */
public class Tools_fileFilter {

    /**
     * Shared filters for file choosers and listFiles calls.
     */
    public static FileFilter gifFileFilter = new ExtFileFilter("gif");

    public static FileFilter jarFileFilter = new ExtFileFilter("jar");

    public static FileFilter zipFileFilter = new ExtFileFilter("zip");

    public static FileFilter wavFileFilter = new ExtFileFilter("wav");
    
    public static FileFilter lingFileFilter=  new ExtFileFilter("ling");
    
    public static FileFilter dirFileFilter= new DirFileFilter();
    
    public static FileFilter publickeyFileFilter=new ExtFileFilter("publickey");
    
    public static FileFilter privatekeyFileFilter=new ExtFileFilter("privatekey");

    /**
     * File filter for extension.
     */
    private static class ExtFileFilter implements FileFilter {

        /**
         * Holds the dot as well, so "gif" matches "a.gif" but not "agif".
         */
        private String end;

        public ExtFileFilter(String extension) {
            end = "." + extension;
        }// end ExtFileFilter(String)

        public boolean accept(File file) {
            // Only the file name is lowercased, so the extension passed in must be lowercase.
            // "photo.GIF" then matches "gif".
            return file.getName().toLowerCase().endsWith(end);
        }// end accept(File)

    }// end ExtFileFilter

    private static class DirFileFilter implements FileFilter{

        public boolean accept(File pathname) {
            // Accepts directories only, whatever their name.
            return pathname.isDirectory();
        }// end accept(File)
        
    }// end DirFileFilter
}// end class
