/*
 * Reads, writes and copies files, passing text through Tools_encoding so that writers escape
 * characters with encode and readers undo it with decode. readLines splits the result of readText,
 * and loadList and loadSet wrap readLines. initFile either creates a missing file with its
 * directories or hands an existing one to backupFile, which copies it through COPY. prop and
 * saveProp load and store Properties, and getFileName strips the last extension.
 */
package gus05.manager.gus.endorf.layer3.tools;

import gus05.manager.gus.endorf.layer3.system1.System1;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

public class Tools_file {

    /**
     * Reads the text from a file. Accepts unicode.
     * 
     * @param file
     * @return
     * @throws Exception
     */
    public static String readText(File file) throws Exception {
        // FileReader decodes with the platform default charset.
        FileReader fr = new FileReader(file);
        // A character may take several bytes, so the file length is only an upper bound.
        char[] buff = new char[(int)file.length()];
        // n counts the chars read so far; the loop ends at end of stream (-1) or when the buffer
        // is full, where a zero-length read returns 0.
        int n = 0, r;
        while ((r = fr.read(buff, n, buff.length - n)) > 0) n += r;
        fr.close();
        return Tools_encoding.decode(new String(buff, 0, n));
    }// end readText(File)

    public static String[] readLines(File file) throws Exception {
        String text = readText(file);
        // Empty text gives an empty array rather than split's one-element [""] result. Splitting
        // on runs of CR and LF drops blank lines, so "a\r\n\r\nb\n" gives ["a", "b"].
        if (text.equals(""))
            return new String[] {};
        else
            return text.split("[\r\n]+");
    }// end readLines(File)

    public static List loadList(File file) throws Exception {
        if (file.length() == 0)
            return new ArrayList();
        else
            return new ArrayList(Arrays.asList(readLines(file)));
    }// end loadList(File)

    public static Set loadSet(File file) throws Exception {
        if (file.length() == 0)
            return new HashSet();
        else
            return new HashSet(Arrays.asList(readLines(file)));
    }// end loadSet(File)


    public static void writeText(File file, String text) throws Exception {
        // canWrite is also false for a missing file, so nothing is written unless the file already
        // exists, and no error is raised.
        if (!file.canWrite())
            return;
        
        PrintStream out = new PrintStream(file);
        // println appends a line separator, which readLines later discards.
        out.println(Tools_encoding.encode(text));
        out.close();
    }// end writeText(File,String)

    public static void writeCollection(File file, Collection col) throws Exception {
        if (!file.canWrite())
            return;
        PrintStream out = new PrintStream(file);
        for (Iterator<String> it = col.iterator(); it.hasNext();) {
            out.println(Tools_encoding.encode(it.next()));
        }// end for
        out.close();
    }// end writeCollection(File,Collection)

    public static Properties prop(File file) throws Exception {
        Properties prop = new Properties();
        try (FileInputStream fis = new FileInputStream(file)) {
            prop.load(fis);
        }
        return prop;
    }// end prop(File)

    public static void saveProp(File file, Properties prop) throws Exception {
        FileOutputStream fos = new FileOutputStream(file);
        prop.store(fos, "");
        fos.close();
    }// end saveProp(File,Properties)

    public static void initFile(File file) throws IOException {
        if (!file.exists()) {
            // getAbsoluteFile makes sure a bare relative name still has a parent directory to
            // create.
            file.getAbsoluteFile().getParentFile().mkdirs();
            file.createNewFile();
        } else {
            backupFile(file);
        }
    }// end initFile(File)

    public static void backupFile(File file) throws IOException {
        // For "data.txt" the backup is "data.txt.bak" in the same directory; the copy happens only
        // when canWrite reports that backup file as writable.
        final String backupName = file.getName() + ".bak";
        final File backupFile = new File(file.getParentFile(), backupName);
        if (backupFile.canWrite()) {
            System1.printDebug(Tools_file.class, "backupFile(File)", "create backup: " + backupFile.getAbsolutePath());
            COPY(file, backupFile);
        }// end if
    }// end backupFile(File)

    public static String getFileName(File file) {
        String name = file.getName();
        if (!name.contains("."))
            return name;
        // Only the last extension goes: "archive.tar.gz" splits into three parts, the last has
        // length 2, and those 2 chars plus the dot are cut, leaving "archive.tar".
        String[] split = name.split("\\.");
        int extLength = split[split.length - 1].length();
        return name.substring(0, name.length() - 1 - extLength);// minus the '.'
    }// end getFileName(File)

    public static void COPY(File in, File out) throws IOException {
        out.getParentFile().mkdirs();// make the directory
        FileInputStream fis = new FileInputStream(in);
        FileOutputStream fos = new FileOutputStream(out);

        FileChannel src = fis.getChannel();
        FileChannel dest = fos.getChannel();
        dest.transferFrom(src, 0, in.length());

        fis.close();
        fos.close();
    }// end COPY

}// end class
