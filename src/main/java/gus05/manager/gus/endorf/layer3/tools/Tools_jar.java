package gus05.manager.gus.endorf.layer3.tools;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

public class Tools_jar {

    private static File extDir;
    private static String pathSeparator = File.pathSeparator;
    /**
     * Wrapping the class path in separators lets contains() match whole entries only. For example
     * ":/lib/a.jar:" will not match inside "/lib/a.jar.old".
     */
    private static String classPath = pathSeparator + System.getProperty("java.class.path") + pathSeparator;

    /**
     * Loads class of one jar file. Does not need to add entity to the classpath.
     * 
     * @param jar
     * @param class_name
     * @return
     * @throws MalformedURLException
     * @throws ClassNotFoundException
     */
    public static Class loadClass(File jar, String class_name) throws MalformedURLException, ClassNotFoundException {
        final URL url = jar.toURI().toURL();
        // A new loader is built on each call, so loading the same jar twice yields two distinct
        // Class objects.
        final ClassLoader loader = new URLClassLoader(new URL[] {
            url
        });
        return loader.loadClass(class_name);
    }// end loadClass(File,String)

    private static File extDir() {
        if (extDir == null) {
            // Uses only the first entry of java.ext.dirs and caches it. The property is absent on
            // runtimes without an extension directory, and split then throws.
            String[] array = System.getProperty("java.ext.dirs").split(pathSeparator);
            extDir = new File(array[0]);
        }// end init extDir
        return extDir;
    }// end extDir()

    public static boolean belongToClassPath(File jar) {
        // Compares the absolute path, so a relative class path entry for the same jar does not
        // match.
        String file = pathSeparator + jar.getAbsolutePath() + pathSeparator;
        return classPath.contains(file);

    }// end belongToClassPath(File)

    /**
     * Checks if the jar belongs to the class path. If not, and the jar does not exist, copies it to the ext dir and
     * throws an exception.
     * 
     * @param jar
     */
    public static void checkExtJar(File jar, String entityName) throws Exception {
        if (belongToClassPath(jar))
            return; // yes it belongs
        // Beyond the two returns, the method always ends in an exception, either from the copy or
        // from the final throw.
        if (jar.exists())
            return;
        // else let's copy it to the ext dir
        File extJar = new File(extDir(), jar.getName());

        Tools_file.COPY(jar, extJar);
        throw new Exception("external jar file " + jar.getName() + " has just been detected for entity " + entityName);
    }// end checkExtJar(File,String)

    public static void copyToExt(File jar) throws Exception {
        Tools_file.COPY(jar, new File(extDir(), jar.getName()));
    }// end copyToExt(File)

}// end class
