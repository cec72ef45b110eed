/*
 * Turns path properties into File objects stored with System1.putFile, expanding angle-bracket
 * tags at the start of a path against already resolved files or other properties. initFile and
 * initDir create missing files and directories, but only when System1.initOutside is set.
 */
package gus05.manager.gus.endorf.layer3.system1;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileManager {

    /**
     * Group 1 captures the tag name without its brackets.
     */
    public final static Pattern tag_pattern = Pattern.compile("<([^>]+)>");

    public boolean checkFile(String id) {
        try {
            if (!System1.hasProperty(id)) return false;
            System1.putFile(id, resolveFile(System1.getProperty(id)));
            return true;
        } catch (Exception e) {
            error("checkFile(String)", e);
            return false;
        }
    }

    private File resolveFile(String path) throws Exception {
        int infiniteCount = 0;
        // The loop runs only while the path starts with "<", so a tag later in the string is left
        // as plain text. Example: "<path.rootdir>/log" with the file path.rootdir at /app becomes
        // "/app/log".
        while (path.startsWith("<")) {
            infiniteCount ++;
            Matcher matcher = tag_pattern.matcher(path);
            if (matcher.find()) {
                String tag = matcher.group(1);
                String p;
                // An already resolved file takes precedence over a property with the same name,
                // and its absolute path is used.
                if (System1.hasFile(tag)) {
                    File f = System1.file(tag);
                    p = path.replace(matcher.group(), f.getAbsolutePath());
                }
                else if (System1.hasProperty(tag)) {
                    p = path.replace(matcher.group(), System1.getProperty(tag));
                }
                else {
                    throw new Exception("fileID " + path + " can not be resolved");
                }
                String separator = File.separator;
                // Backslashes become the platform separator and doubled separators are collapsed,
                // so joining "/app/" with "/log" gives "/app/log".
                path = p.replace("\\", separator).replace(separator + separator, separator);
            }
            else {
                throw new Exception("wrong syntax for fileID: " + path);
            }
            // A tag that keeps expanding back into a leading tag, such as a property whose value
            // starts with its own tag, hits this limit after 100 passes.
            if (infiniteCount > 100) {
                System1.FATAL_ERROR(this, "resolveFile(String)", "infinite loop detected" + "\n" + "stopping at path " + path);
            }
        }
        return new File(path);
    }

    public void initFile(File file) {
        try {
            if (!System1.initOutside) return;
            if (file.exists()) return;
            // Parent directories are created first so that createNewFile can create the file
            // inside them.
            file.getParentFile().mkdirs();
            file.createNewFile();
            debug("initFile(File)", "create file: " + file.getAbsolutePath());
        } catch (Exception e) {
            error("initFile(File)", e);
        }
    }

    public void initDir(File dir) {
        try {
            if (!System1.initOutside) return;
            if (dir.exists()) return;
            dir.mkdirs();
            debug("initDir(File)", "create dir: " + dir.getAbsolutePath());
        } catch (Exception e) {
            error("initDir(File)", e);
        }
    }

    private void debug(String methodName, String message) {
        System1.printDebug(this, methodName, message);
    }

    private void error(String methodName, Exception e) {
        System1.printError(this, methodName, e);
    }

}
