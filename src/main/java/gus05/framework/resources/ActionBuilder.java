package gus05.framework.resources;

import gus05.framework.features.Execute;

import javax.swing.Action;

//##############################################################################

public interface ActionBuilder {

  //========================================================================

  Action build(String name, Execute command);

  //========================================================================

}

//##############################################################################
