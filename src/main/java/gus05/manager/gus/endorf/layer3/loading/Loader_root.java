/*
 * Picks the application root directory and properties file from the first application argument and
 * stores them in System1.rootDir and System1.propFile. It falls back to the working directory and
 * to a file named after System1.appName.
 */
package gus05.manager.gus.endorf.layer3.loading;

import gus05.manager.gus.endorf.layer3.system1.System1;

import java.io.File;

public class Loader_root {

    public Loader_root() {
        // Needs at least one application argument; a path that does not exist is ignored and the
        // fallbacks below apply.
        File f1 = new File(System1.appArgs[0]);
        if (f1.exists()) {
            if (f1.isDirectory()) {
                System1.rootDir = f1;
            } else {
                System1.propFile = f1;
                System1.rootDir = f1.getParentFile();
            }
        }
        if (System1.rootDir == null) {
            System1.rootDir = new File(System.getProperty("user.dir"));
        }
        if (System1.propFile == null) {
            File f2 = new File(System1.rootDir, System1.appName + ".properties");
            // A default file that does not exist yet is kept only when initOutside is set, so it
            // can be created; otherwise propFile stays null.
            if (f2.exists() || System1.initOutside) {
                System1.propFile = f2;
            }
        }
        System1.validateRoot();
        System1.printDebug(this, "Loader_root()", "init root dir = " + System1.rootDir);
        System1.printDebug(this, "Loader_root()", "init properties file = " + System1.propFile);
    }

}
