/*
 * Extracts every entry of a ZIP file under dirOut. It first rejects any entry whose canonical path
 * would fall outside dirOut, then creates directories for directory entries and copies file
 * entries byte by byte into new files.
 */
package gus05.manager.gus.endorf.layer3.tools;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Tools_zip {

    public static void unzip(File zipFile, File dirOut) throws Exception {

        FileInputStream fis;
        BufferedInputStream bis;
        ZipInputStream zis;
        ZipEntry ze;
        File out;
        FileOutputStream fos;
        BufferedOutputStream bos;
        int i;

        fis = new FileInputStream(zipFile);
        bis = new BufferedInputStream(fis);

        zis = new ZipInputStream(bis);
        while ((ze = zis.getNextEntry()) != null) {
            out = new File(dirOut, ze.getName());
            // The check runs before anything is created for the entry; an entry like "../x"
            // throws, but files from earlier entries stay written.
            checkInside(dirOut, out, ze.getName());
            if (ze.isDirectory()) {
                out.mkdirs();
            } else {
                if (!out.getParentFile().exists()) {
                    out.getParentFile().mkdirs();
                }// end if
                fos = new FileOutputStream(out);
                bos = new BufferedOutputStream(fos);
                // read returns -1 at the end of the current entry, not of the archive.
                while ((i = zis.read()) != -1) {
                    bos.write(i);
                }// end while
                bos.flush();
                bos.close();
            }// end else
        }// end While
        zis.close();
    }// end unzip(File,File)

    private static void checkInside(File dir, File file, String entryName) throws Exception {
        String dirPath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // The trailing separator stops a sibling such as /out2/a from passing for directory /out;
        // canonical paths already have .. resolved.
        String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        if (!filePath.equals(dirPath) && !filePath.startsWith(prefix)) {
            throw new Exception("Invalid zip entry outside of output directory: " + entryName);
        }// end if
    }// end checkInside(File,File,String)

}// end class
