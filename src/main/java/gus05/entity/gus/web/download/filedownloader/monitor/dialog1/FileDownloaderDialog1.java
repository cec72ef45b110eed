/*
 * Shows a small non-modal dialog with a message and a progress bar while a file downloader service
 * copies a URL to a file on its own thread. The constructor connects the downloader to a progress
 * bar service and adds this object as a listener. Callers then register "url" and "file", and
 * optionally "message", and call execute. Listeners added here go straight onto the downloader, so
 * they receive its events. actionPerformed hides the dialog when the download completes or fails.
 */
package gus05.entity.gus.web.download.filedownloader.monitor.dialog1;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Execute;
import gus05.framework.features.Register;
import gus05.framework.features.Support;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

//##############################################################################

public class FileDownloaderDialog1 implements
     Entity, Register, Execute, Support, ActionListener {

  //========================================================================

  public String getName() {
    return "gus.web.download.filedownloader.monitor.dialog1";
  }

  public String getCreationDate() {
    return "2008.03.01";
  }

  //========================================================================

  private Service downloader;
  private Service progress;

  //========================================================================

  public FileDownloaderDialog1() throws Exception {
    // Both services and the main frame come from Outside, so the framework manager must be
    // installed before this entity is built.
    downloader = Outside.service(this, "gus.web.download.filedownloader");
    progress  = Outside.service(this, "gus.graphic.progressbar.progress1");
    mainFrame = (JFrame) Outside.resource(this, "app.gui.frame");
    downloader.addActionListener(this);
    // Registering the progress service makes the downloader take its progress-reporting path.
    downloader.register("progress", progress);
    // message already holds its default here, because field initializers run before the
    // constructor body wherever they sit in the class.
    labelMessage = new JLabel(message);
    labelMessage.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
    progressComp = progress.gui();
    progressComp.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
    // The panel has one row of two cells: the message on the left and the progress bar on the
    // right.
    panel = new JPanel(new GridLayout(1,2));
    panel.add(labelMessage);
    panel.add(progressComp);
    // false makes the dialog non-modal, so showDialog returns at once and execute goes on to start
    // the download.
    dialog = new JDialog(mainFrame, false);
    dialog.setContentPane(panel);
    dialog.pack();
    dialog.setResizable(false);
    // A null argument centres the dialog on the screen.
    dialog.setLocationRelativeTo(null);
  }

  //========================================================================

  /**
   * @see gus05.framework.features.Support#addActionListener(ActionListener)
   */
  public void addActionListener(ActionListener listener) {
    // Because this delegates to the downloader, a listener added here receives the downloader's
    // own events, such as "downloadStarted()".
    downloader.addActionListener(listener);
  }

  /**
   * @see gus05.framework.features.Support#removeActionListener(ActionListener)
   */
  public void removeActionListener(ActionListener listener) {
    downloader.removeActionListener(listener);
  }

  /**
   * @see gus05.framework.features.Support#listeners()
   */
  public List listeners() {
    return downloader.listeners();
  }

  //========================================================================

  private String message = "Downloading data, please wait."; // default message
  private File file;
  private URL url;

  //========================================================================

  /**
   * @see gus05.framework.features.Register#register(String,Object)
   */
  public void register(String key, Object data) throws Exception {
    if (key.equals("message")) {
      // Each value is cast directly, so a wrong type throws ClassCastException. Unlike in the
      // downloader, url must already be a URL here, not a String or a File.
      message = (String) data;
      return;
    }
    if (key.equals("url")) {
      url = (URL) data;
      return;
    }
    if (key.equals("file")) {
      file = (File) data;
      return;
    }
    throw new Exception("Unknown key: " + key);
  }

  //========================================================================

  /**
   * @see gus05.framework.features.Execute#execute()
   */
  public void execute() throws Exception {
    // Both checks run before anything is handed to the downloader, so a missing value leaves the
    // downloader and the dialog untouched.
    if (file == null) {
      throw new Exception("file has not been initialized");
    }
    if (url == null) {
      throw new Exception("url has not been initialized");
    }
    downloader.register("file", file);
    downloader.register("url", url);
    // The label is refreshed on each call, so a message registered after construction is shown.
    // The dialog is not packed again, so it keeps the size of its first layout.
    labelMessage.setText(message);
    showDialog();
    // Each call starts a new thread over the same downloader service.
    new Thread(downloader).start();
  }

  //========================================================================

  /**
   * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
   */
  public void actionPerformed(ActionEvent event) {
    String cmd = event.getActionCommand();
    // downloadStarted() and downloadAborted() leave the dialog as it is; only completion or
    // failure hides it.
    if (cmd.equals("downloadCompleted()")) {
      hideDialog();
    } 
    else if (cmd.equals("downloadFailed()")) {
      hideDialog();
    }
  }

  //========================================================================

  private JPanel panel;
  private JLabel labelMessage;
  private JComponent progressComp;
  private JFrame mainFrame;
  private JDialog dialog;

  //========================================================================

  private void showDialog() {
    dialog.setVisible(true);
  }

  private void hideDialog() {
    dialog.setVisible(false);
  }

  //========================================================================

}

//##############################################################################
