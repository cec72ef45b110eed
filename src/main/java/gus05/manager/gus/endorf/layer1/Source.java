/*
 * Describes one request made by an entity: which entity asked and for which id. It also holds keys
 * derived from these that lookups can match against.
 */
package gus05.manager.gus.endorf.layer1;

import gus05.framework.core.Entity;

//##############################################################################

public final class Source {

  //========================================================================

  private Entity entity;
  private String name;
  private String pseudo;
  private String id;
  private String fullKey;
  private String pseudoKey;
  private String suffix;

  //========================================================================

  public Source(Entity entity, String id) {
    // Null and empty ids are refused. A null entity throws NullPointerException instead.
    if (id == null) {
      throw new IllegalArgumentException("Invalid call for entity "
        + entity.getName() + ": null id");
    }
    if (id.equals("")) {
      throw new IllegalArgumentException("Invalid call for entity "
        + entity.getName() + ": empty id");
    }
    this.entity = entity;
    this.id = id;
    name = entity.getName();
    // pseudo is the name up to its first dot; a name with no dot is used whole.
    pseudo = name.split("\\.")[0];
    suffix = "@" + id;
    fullKey = name + suffix;
    pseudoKey = pseudo + suffix;
  }

  //========================================================================

  public String getId() {
    return id;
  }

  public Entity getEntity() {
    return entity;
  }

  public String getEntityName() {
    return name;
  }

  public String getPseudo() {
    return pseudo;
  }

  //========================================================================

  public String toString() {
    // A Source prints as its full key.
    return fullKey;
  }

  public String getPseudoKey() {
    return pseudoKey;
  }

  public String getSuffix() {
    return suffix;
  }

  //========================================================================

}

//##############################################################################
