/*
 * Lets an object hold ActionListeners: add them, remove them and list them. FileDownloaderDialog1
 * delegates all three to its downloader service.
 */
package gus05.framework.features;

import java.awt.event.ActionListener;
import java.util.List;

//##############################################################################

public interface Support {

  //========================================================================

  void addActionListener(ActionListener listener);

  void removeActionListener(ActionListener listener);

  List listeners();

  //========================================================================

}

//##############################################################################
