/*
 * Writes debug dumps of properties, string arrays, files and URLs to System1.appOut, as one header
 * line followed by detail lines. Each public method returns at once without output unless
 * System1.debug is true, and all output goes through the private println.
 */
package gus05.manager.gus.endorf.layer3.tools;

import gus05.manager.gus.endorf.layer3.system1.System1;

import java.io.File;
import java.net.URL;
import java.util.Iterator;
import java.util.Properties;

public class Tools_debug {

    private static void println(String line) {
        System1.appOut.println(line);
    }// end println(String)

    public static void displayProp(String message, Properties prop) {
        if (!System1.debug)
            return;
        int index = 0;
        println("display properties: " + message);
        // Entries come in the key set's hash order, not file order; index only numbers the printed
        // lines from 0.
        for (Iterator it = prop.keySet().iterator(); it.hasNext();) {
            // The cast assumes every key is a String; any other key type throws
            // ClassCastException.
            String key = (String) it.next();
            println(" (" + index + ")- " + key + " = " + prop.getProperty(key));
            index++;
        }// end For
    }// end displayProp(String,Properties )

    public static void displayStringArray(String message, String[] array) {
        if (!System1.debug)
            return;
        println("display string array: " + message);
        for (int i = 0; i < array.length; i++) {
            println(" -" + i + " = " + array[i]);
        }// end For
    }// end displayStringArray(String,String[])

    public static void displayFile(String message, File file) {
        if (!System1.debug)
            return;
        // The result looks like "display file: config = /data/x.txt (does not exist)", or ends in
        // "null" for a null file.
        StringBuilder disp = new StringBuilder("display file: " + message + " = ");
        if (file == null)
            disp.append("null");
        else {
            disp.append(file.getAbsolutePath());
            if (!file.exists()) {
                disp.append(" (does not exist)");
            }
        }// end else
        println(disp.toString());
    }// end displayFile(String,File)

    public static void displayURL(String message, URL url) {
        if (!System1.debug)
            return;
        StringBuilder disp = new StringBuilder("display url: " + message + " = ");
        if (url == null)
            disp.append("null");
        else {
            disp.append(url.toString());
        }// end else
        println(disp.toString());

    }// end displayURL(String,URL)
}// end class
