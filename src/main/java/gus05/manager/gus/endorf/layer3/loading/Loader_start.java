/*
 * Reads start lines from the inside text resource "start" or from the outside file named by
 * path.startfile and appends them, in order, to System1.startList, adding their number to the
 * loader count.
 */
package gus05.manager.gus.endorf.layer3.loading;

import gus05.manager.gus.endorf.layer3.system1.System1;
import gus05.manager.gus.endorf.layer3.tools.Tools_debug;
import gus05.manager.gus.endorf.layer3.tools.Tools_file;

import java.io.File;

public class Loader_start extends Loader {

    public Loader_start() {
        super("starts");
    }

    protected void insideLoad() {
        try {
            String s = insideTxt("start");
            if (s==null) return;
            // Splitting on runs of CR and LF handles both line-end styles and drops blank lines
            // between entries; for example "a\r\n\r\nb\n" gives ["a","b"], but a leading line
            // break still yields an empty first element.
            String[] ss = s.split("[\n\r]+");
            putStart(ss);
            debug("insideLoad()", "load " + ss.length + " starts from inside");
        } catch (Exception e) {
            System1.printError(this, "insideLoad()", e);
        }
    }

    protected void outsideLoad() {
        try {
            File f = outsideFile("path.startfile");
            if (f==null) return;
            String[] ss =  Tools_file.readLines(f);
            putStart(ss);
            debug("outsideLoad()", "load " + ss.length + " starts from: " + f.getAbsolutePath());
        } catch (Exception e) {
            System1.printError(this, "outsideLoad()", e);
        }
    }

    private void putStart(String[] ss) {
        for (int i=0; i<ss.length; i++) {
            // Entries are appended, not deduplicated, so lines from both sources accumulate in the
            // shared list.
            System1.startList.add(ss[i]);
        }
        debug(ss);
        increase(ss.length);
    }

    private void debug(String[] s) {
        if (System1.booleanProperty_false("debug.display.start")) {
            Tools_debug.displayStringArray("from Loader_start", s);
        }
    }

}
