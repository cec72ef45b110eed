package gus05.manager.gus.endorf.layer3.tools;

import gus05.manager.gus.endorf.layer3.system1.System1;

public class Tools_javaVersion {

    private static int[] currentVersion;

    /**
     * Splits java.version on '_', '.' and '-'. For example "1.6.0_20" gives [1, 6, 0, 20].
     */
    private static void init() {
        String javaVersion = System.getProperty("java.version");
        String[] sVersion = javaVersion.split("[_\\.-]");
        currentVersion = new int[sVersion.length];
        for (int i = 0; i < sVersion.length; i++) {
            currentVersion[i] = convertToInt(sVersion[i]);
        }// end For        
    }// end init()

    /**
     * Non-numeric parts such as "ea" become 0 instead of failing.
     */
    private static int convertToInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
        }// end catch

        return 0;
    }// end convertToInt(String)

    /**
     * Checks if the current java version is at least the given one.
     * 
     * @param minJavaVersion
     * @return
     */
    public static boolean isJavaVersionSupported(String minJavaVersion) {
        try {
            // The running version is parsed once and cached.
            if (currentVersion == null)
                init();

            int[] sSupported = parseJavaVersion(minJavaVersion);
            return compare(currentVersion, sSupported);            
        } catch (Exception e) {
            // Any failure, including a malformed minimum version, is reported and answered with
            // false.
            System1.printError(Tools_javaVersion.class, "isJavaVersionSupported(String)", e);
        }// end catch
        return false;
    }// end isJavaVersionSupported(String)

    private static int[] parseJavaVersion(String minJavaVersion) throws Exception {
        String[] sSupported = minJavaVersion.split("[_\\.-]");
        // At least three parts are required: "1.6.0" is accepted and "1.6" is rejected.
        if (sSupported.length < 3) {
            throw new Exception("Invalid java version: " + minJavaVersion);
        }// end if
        int[] supported;
        supported = new int[sSupported.length];
        for (int i = 0; i < sSupported.length; i++)
            supported[i] = convertToInt(sSupported[i]);
        return supported;
    }// end parseJavaVersion(String)

    /**
     * Compares base=[x0.x1...] and target=[y0.y1...] item by item: at the first difference returns true if xi>yi,
     * false if xi<yi. Items that only the target has count against the base unless they are 0; if all are equal,
     * returns true.
     */
    private static boolean compare(int[] base, int[] target) {
        // The common prefix is compared first. So "1.6.0" against the running [1, 6, 0, 20] counts
        // as equal and returns true.
        for (int i = 0; i < Math.min(base.length, target.length); i++) {
            if (base[i] > target[i])
                return true;
            else if (base[i] < target[i])
                return false;
        }// end First For
        // "1.6.0_20" against the running [1, 6, 0] is higher.
        for (int i = base.length; i < target.length; i++)
            if (target[i] > 0) return false;
        // if here equality, that's good.
        return true;
    }// end compare(int[],int[])
}// end class
