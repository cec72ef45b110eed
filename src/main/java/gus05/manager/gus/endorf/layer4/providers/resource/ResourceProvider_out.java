/*
 * Hands entities a print stream chosen by key: standard output, the application output, a
 * discarding stream, or a stream that tags each line with the entity. The tagged streams forward
 * only println(String) and give to EndorfSystem.appOut, and they add a timestamp and the entity
 * name. The debug variant writes only while EndorfSystem.debug is set.
 */
package gus05.manager.gus.endorf.layer4.providers.resource;

import gus05.framework.features.Give;
import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer2.EndorfSystem;
import gus05.manager.gus.endorf.layer2.tools.Tools_printStream;

import java.io.PrintStream;

public class ResourceProvider_out implements ResourceProvider {

    public Object provideResource(Source source, String key) throws Exception {
        // A null key throws NullPointerException here. The empty key selects the plain tagged
        // stream.
        if (key.equals("system")) {
            return System.out;
        } else if (key.equals("app")) {
            return EndorfSystem.appOut;
        } else if (key.equals("null")) {
            return Tools_printStream.nullPrintStream;
        } else if (key.equals("debug")) {
            return new EntityPrintStream_debug(source);
        } else if (key.equals("")) {
            return new EntityPrintStream(source);
        } else {
            throw new Exception("Unknown key: " + key);
        }
    }

    private class EntityPrintStream extends PrintStream implements Give {

        private String entityName;

        public EntityPrintStream(Source source) {
            // Print methods that are not overridden write to this discarding output, so only
            // println(String) and give reach the application output.
            super(Tools_printStream.nullOutput);
            this.entityName = source.getEntityName();
        }

        public void println(String s) {
            // Output shape: timestamp, a space, the entity name, a tab, then the text.
            EndorfSystem.appOut.println(EndorfSystem.now() + " " + entityName + "\t" + s);
        }

        public void give(Object object) throws Exception {
            // The cast means a non-String object throws ClassCastException.
            println((String) object);
        }
    }

    private class EntityPrintStream_debug extends PrintStream implements Give {

        private String entityName;

        public EntityPrintStream_debug(Source source) {
            super(Tools_printStream.nullOutput);
            this.entityName = source.getEntityName();
        }

        public void println(String s) {
            // The flag is read on each call, so changing it later affects streams that already
            // exist.
            if (EndorfSystem.debug) {
                EndorfSystem.appOut.println(EndorfSystem.now() + " DEBUG " + entityName + "\t" + s);
            }
        }

        public void give(Object object) throws Exception {
            println((String) object);
        }
    }
}
