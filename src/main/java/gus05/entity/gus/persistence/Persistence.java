/*
 * Stores and looks up objects in a map obtained as the resource "map" through Outside, so entities
 * handed the same map share one store. register writes an entry, retrieve reads it and filter
 * tests whether a key is present. The map is fetched by a field initializer during construction,
 * so Outside must already have a manager by then.
 */
package gus05.entity.gus.persistence;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Filter;
import gus05.framework.features.Register;
import gus05.framework.features.Retrieve;

import java.util.Map;

//##############################################################################

public class Persistence implements Entity, Filter, Register, Retrieve {

  //========================================================================

  public String getName() {
    return "gus.persistence";
  }

  public String getCreationDate() {
    return "2006.12.16";
  }

  //========================================================================

  public Persistence() throws Exception {
  }

  //========================================================================

  private Map map = (Map) Outside.resource(this, "map");

  //========================================================================

  /**
   * @see gus05.framework.features.Filter#filter(Object)
   */
  public boolean filter(Object object) throws Exception {
    // Any object is tested as a key. It is true for a key registered with a null value, even
    // though retrieve then returns null.
    return map.containsKey(object);
  }

  /**
   * @see gus05.framework.features.Register#register(String,Object)
   */
  public void register(String key, Object data) throws Exception {
    // Registering an existing key replaces its value.
    map.put(key, data);
  }

  /**
   * @see gus05.framework.features.Retrieve#retrieve(String)
   */
  public Object retrieve(String key) throws Exception {
    if (!map.containsKey(key)) {
      return null;
    } else {
      return map.get(key);
    }
  }

  //========================================================================

}

//##############################################################################
