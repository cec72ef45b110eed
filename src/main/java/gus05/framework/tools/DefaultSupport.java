package gus05.framework.tools;

import gus05.framework.features.Support;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

//##############################################################################

public class DefaultSupport implements Support, Send {

  //========================================================================

  private List listeners = new ArrayList();

  //========================================================================

  public void addActionListener(ActionListener listener) {
    // Nothing stops duplicates: a listener added twice is told twice.
    listeners.add(listener);
  }

  public void removeActionListener(ActionListener listener) {
    // Only the first occurrence is removed.
    listeners.remove(listener);
  }

  /**
   * The live list itself, so a wrapper reporting it shows the same listeners.
   */
  public List listeners() {
    return listeners;
  }

  //========================================================================

  public void send(Object sender, String command) {
    // A copy is walked, so a listener may add or remove listeners while it is told.
    ActionEvent event = new ActionEvent(sender, ActionEvent.ACTION_PERFORMED, command);
    // Listeners are told in the order they were added; one that throws stops the walk, and the
    // later ones are not told.
    for (Object listener : new ArrayList(listeners)) {
      ((ActionListener) listener).actionPerformed(event);
    }
  }

  //========================================================================

}

//##############################################################################
