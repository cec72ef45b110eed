/*
 * Reads text, line lists, sets and properties from a URL the same way Tools_file does from a file,
 * applying decode to text. It also copies a URL's bytes into a local file and logs the copy
 * through System2.
 */
package gus05.manager.gus.endorf.layer3.tools;

import gus05.manager.gus.endorf.layer4.system2.System2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

public class Tools_url {

    public static String readText(URL url) throws Exception {
        // Reads with the platform default charset, one character at a time, then resolves the
        // escapes written by Tools_encoding.encode.
        int c = 0;
        StringBuilder buf = new StringBuilder();
        // try-with-resources closes the reader and its stream even when read throws.
        try (InputStreamReader isr = new InputStreamReader(url.openStream())) {
            while ((c = isr.read()) != -1) {
                buf.append((char)c);
            }// end While
        }
        return Tools_encoding.decode(buf.toString());
    }// end readText(URL)

    public static String[] readLines(URL url) throws Exception {
        String text = readText(url);
        // Same split as Tools_file.readLines: empty text gives no lines, and each run of CR and LF
        // counts as one break.
        if (text.equals(""))
            return new String[] {};
        else
            return text.split("[\r\n]+");
    }// end readLines(URL)

    public static List loadList(URL url) throws Exception {
        return new ArrayList(Arrays.asList(readLines(url)));
    }// end loadList(URL)

    public static Set loadSet(URL url) throws Exception {
        return new HashSet(Arrays.asList(readLines(url)));
    }// end loadSet(URL)

    /**
     * Properties.load(InputStream) reads ISO 8859-1 with its own backslash-u escapes, not through
     * Tools_encoding.
     */
    public static Properties loadProperties(URL url) throws Exception {
        Properties prop=new Properties();
        try (InputStream is = url.openStream()) {
            prop.load(is);
        }
        return prop;
    }// end loadProperties(URL)
    
    public static void copyFileFromURL(URL url,File out)throws Exception{
        // getAbsoluteFile gives a bare relative name a parent, so mkdirs has a directory to
        // create.
        out.getAbsoluteFile().getParentFile().mkdirs();
        int c;
        try (FileOutputStream fos=new FileOutputStream(out); InputStream is=url.openStream()) {
            while((c=is.read())!=-1){
                fos.write(c);
            }// end While
        }
        // Logged only after both streams close without error.
        System2.printDebug(Tools_url.class,"copyFileFromURL(URL,File)", "copy url: "+url+" into file: "+out);
    }// end copyFileFromURL(URL,File)
}// end class
