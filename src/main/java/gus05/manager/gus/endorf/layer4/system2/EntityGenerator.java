/*
 * Creates entities by reflection from the class registered under their name, after the
 * secured-list check, and records dates and a count for each creation. The uniqueEntity methods
 * cache one instance per key in a SupportMap, so its listeners hear each first creation; newEntity
 * builds a fresh one on every call. A failed creation puts nothing in the cache, so the next call
 * tries again.
 */
package gus05.manager.gus.endorf.layer4.system2;

import gus05.framework.core.Entity;
import gus05.framework.features.Filter;
import gus05.manager.gus.endorf.layer2.datasupport.SupportMap;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.Properties;

/**
 * Makes the entities: one instance per name for unique ones, a new one each call otherwise.
 */
public class EntityGenerator {

    private Map entities = new SupportMap("entities");

    public Map getEntities() {
        return entities;
    }

    public Object uniqueEntity(Object source, String name) throws Exception {
        if (!entities.containsKey(name)) {
            entities.put(name, newEntity(source, name, null));
        }
        return entities.get(name);
    }

    /**
     * The text after the space goes to the entity's String constructor; one instance is kept per
     * name and text.
     */
    public Object uniqueEntity(Object source, String name, String arg) throws Exception {
        // With name "a" and arg "x" the key is "a x", so this instance is kept apart from the one
        // made with no argument under "a".
        String key = name + " " + arg;
        if (!entities.containsKey(key)) {
            entities.put(key, newEntity(source, name, arg));
        }
        return entities.get(key);
    }

    public Object newEntity(Object source, String name) throws Exception {
        return newEntity(source, name, null);
    }

    public Object newEntity(Object source, String name, String arg) throws Exception {
        Class clazz = System2.getEntityClass(name);
        if (clazz == null) {
            throw new Exception("Unknown entity: " + name);
        }
        // A known class is still refused unless the secured-list filter accepts the name.
        if (!((Filter) System2.getInternal("app.entitysecuredlist")).filter(name)) {
            throw new Exception("Entity " + name + " is not in the secured entity list");
        }
        System2.printDebug(this, "newEntity(Object,String,String)", "new entity " + name + " for " + System2.sourceName(source));
        Object entity;
        try {
            // A null arg needs a public no-argument constructor, any other a public String one; a
            // missing one throws NoSuchMethodException.
            entity = arg == null ? clazz.getConstructor().newInstance() : clazz.getConstructor(String.class).newInstance(arg);
        } catch (InvocationTargetException e) {
            // The entity's own failure is reported, not the reflection wrapper.
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
        // The class must implement Entity, else this cast throws after the instance is made and
        // before anything is recorded.
        record(name, (Entity) entity);
        return entity;
    }

    private void record(String name, Entity entity) {
        ((Map) System2.getInternal("app.entitydatemap")).put(name, entity.getCreationDate());
        ((Map) System2.getInternal("app.entityuseddatemap")).put(name, System2.now());
        Map numbers = (Map) System2.getInternal("app.entitynumbermap");
        Integer number = (Integer) numbers.get(name);
        // Counts creations, not cache hits: the count starts at 1, so a third creation of "a"
        // stores 3.
        numbers.put(name, number == null ? 1 : number + 1);
    }

    /**
     * "unique" or "many", from the entity's info.
     */
    public String multiplicity(String name) throws Exception {
        return getInfo(name).getProperty("multiplicity");
    }

    public Properties getInfo(String name) throws Exception {
        if (!System2.infoMap.containsKey(name)) {
            throw new Exception("Unknown entity: " + name);
        }
        return (Properties) System2.infoMap.get(name);
    }
}
