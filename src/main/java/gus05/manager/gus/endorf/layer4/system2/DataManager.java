package gus05.manager.gus.endorf.layer4.system2;

import gus05.manager.gus.endorf.layer2.datasupport.SupportDocument;
import gus05.manager.gus.endorf.layer2.datasupport.SupportList;
import gus05.manager.gus.endorf.layer2.datasupport.SupportMap;
import gus05.manager.gus.endorf.layer2.datasupport.SupportSet;
import gus05.manager.gus.endorf.layer2.datasupport.SupportTree;
import gus05.manager.gus.endorf.layer3.tools.Tools_file;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.swing.text.Document;

/**
 * The data store: each data object is made on its first call, read from its file when that exists,
 * and written back to it when the program exits.
 */
public class DataManager implements ActionListener {

    public Map mapData = new SupportMap("mapData");       // key -> data object
    public Map mapFiles = new SupportMap("mapFiles");     // key -> its file
    public Map mapAccess = new SupportMap("mapAccess");   // key -> time of last access

    public DataManager() {
        // Saving to files happens in actionPerformed, when the final tasks run.
        System2.finalTasks.addActionListener(this);
    }

    /**
     * The key is "type#name", e.g. "data.map#persistence", kept in the workspace file of that name.
     */
    public Object getData(String key) throws Exception {
        File dir = System2.file("path.workspace");
        // The type is the text before the first "#". A null workspace keeps the data in memory
        // only.
        return getData(key, key.split("#")[0], dir == null ? null : new File(dir, key));
    }

    public Map getDataMap(String fileId) {
        // The file is the registered one, the one resolved from the property, or the id taken as a
        // path.
        return getDataMap(fileId, System2.findFile(fileId));
    }

    /**
     * A null file keeps the map in memory only.
     */
    public Map getDataMap(String key, File file) {
        return (Map) getData(key, "data.map", file, "getDataMap(String,File)");
    }

    public Set getDataSet(String key, File file) {
        return (Set) getData(key, "data.set", file, "getDataSet(String,File)");
    }

    /**
     * For the callers that take no exception: a failure is logged and gives null.
     */
    private Object getData(String key, String type, File file, String step) {
        try {
            return getData(key, type, file);
        } catch (Exception e) {
            System2.printError(this, step, e);
            return null;
        }
    }

    private Object getData(String key, String type, File file) throws Exception {
        if (!mapData.containsKey(key)) {
            // Only the first call makes the object; a later call with the same key gets it back
            // whatever type it asks for. A file that does not exist yet is not read, but it is
            // kept for saving.
            mapData.put(key, create(type, key, file != null && file.exists() ? file : null));
            if (file != null) mapFiles.put(key, file);
        }
        // Recorded on every call, whether or not the object already existed.
        mapAccess.put(key, System2.now());
        return mapData.get(key);
    }

    private Object create(String type, String key, File file) throws Exception {
        if (type.equals("data.map")) {
            SupportMap map = new SupportMap(key);
            if (file != null) map.putAll(Tools_file.prop(file));
            return map;
        }
        if (type.equals("data.set")) {
            return new SupportSet(key, file != null ? Tools_file.loadSet(file) : new HashSet());
        }
        if (type.equals("data.list")) {
            SupportList list = new SupportList(key);
            if (file != null) list.addAll(Tools_file.loadList(file));
            return list;
        }
        if (type.equals("data.tree")) {
            return new SupportTree(key, file != null ? Tools_file.readText(file) : "");
        }
        if (type.equals("data.document")) {
            // writeText ends the text with a line break, which is not part of the document.
            return new SupportDocument(key, file != null ? Tools_file.readText(file).replaceFirst("\r?\n\\z", "") : "");
        }
        // Nothing is stored for an unknown type, so each later call throws again.
        throw new Exception("Unknown data key: " + key);
    }

    public void actionPerformed(ActionEvent e) {
        // Keys that have no file are never in mapFiles, so they are not saved. A failure is
        // logged, and the other keys are still saved.
        for (Object key : mapFiles.keySet()) {
            try {
                save(mapData.get(key), (File) mapFiles.get(key));
            } catch (Exception ex) {
                System2.printError(this, "actionPerformed(ActionEvent)", new Exception(key + ": " + ex));
            }
        }
    }

    private void save(Object data, File file) throws Exception {
        Tools_file.initFile(file);
        // Order matters: a SupportMap is a Map, lists and sets are Collections, and any other
        // object is taken as a Document, so any other type makes the cast throw.
        if (data instanceof Map) {
            // Only String entries can be written as properties.
            Properties prop = new Properties();
            for (Object o : ((Map) data).entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                // Other entries are dropped without notice: a File value, for example, is not
                // saved.
                if (entry.getKey() instanceof String && entry.getValue() instanceof String) {
                    prop.put(entry.getKey(), entry.getValue());
                }
            }
            Tools_file.saveProp(file, prop);
        } else if (data instanceof Collection) {
            Tools_file.writeCollection(file, (Collection) data);
        } else if (data instanceof SupportTree) {
            Tools_file.writeText(file, ((SupportTree) data).description());
        } else {
            Document document = (Document) data;
            Tools_file.writeText(file, document.getText(0, document.getLength()));
        }
    }
}
