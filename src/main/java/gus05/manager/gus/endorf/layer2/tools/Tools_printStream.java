/*
 * Supplies one shared PrintStream that discards everything written to it, for code that needs a
 * stream but whose output should be silenced.
 */
package gus05.manager.gus.endorf.layer2.tools;

import java.io.OutputStream;
import java.io.PrintStream;

public class Tools_printStream {

    public static OutputStreamNull nullOutput = new OutputStreamNull();

    public static PrintStream nullPrintStream = new PrintStream(nullOutput);

    private static class OutputStreamNull extends OutputStream
    {
        public OutputStreamNull() 
        {
            super();
        }

        @Override
        public void write(int b) 
        {

        }
    }
}
