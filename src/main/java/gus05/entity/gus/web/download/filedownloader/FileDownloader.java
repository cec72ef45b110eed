/*
 * Copies the body of a URL into a local file, one byte at a time, on whichever thread calls run.
 * Callers register "file" and "url", and optionally "progress", before running it; registering
 * "stop" from another thread ends the copy early. run takes a plain path or a progress-reporting
 * path depending on whether progress was registered. Both paths report their outcome through send
 * as fixed command strings.
 */
package gus05.entity.gus.web.download.filedownloader;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Execute;
import gus05.framework.features.Register;
import gus05.framework.tools.DefaultSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

//##############################################################################

public class FileDownloader extends DefaultSupport
                            implements Entity, Register, Runnable {

  //========================================================================

  public String getName() {
    return "gus.web.download.filedownloader";
  }

  public String getCreationDate() {
    return "2006.08.01";
  }

  //========================================================================

  private File file;
  private URL url;
  /**
   * register sets this on the caller's thread, and the copy loop polls it at each byte. volatile
   * makes the write visible to the loop without the loop taking the lock.
   */
  private volatile boolean stop;
  /**
   * Both progress fields hold the same object and are set together by initProgress. A non-null
   * progress_e makes run choose download_p.
   */
  private Register progress_reg;
  private Execute progress_e;

  //========================================================================

  /**
   * @see gus05.framework.features.Register#register(String,Object)
   */
  synchronized public void register(String key, Object data) throws Exception {
    // key.equals is called on the key, so a null key throws NullPointerException before any
    // branch.
    if (key.equals("file")) {
      initFile(data);
    } else if (key.equals("url")) {
      initURL(data);
    } else if (key.equals("progress")) {
      initProgress(data);
    } else if (key.equals("stop")) {
      // This only sets the flag; the running loop notices it before its next byte.
      stop = true;
    } else {
      throw new Exception("Unknown key: " + key);
    }
  }

  //========================================================================

  private void initFile(Object data) throws Exception {
    if (data instanceof File) {
      file = (File) data;
    } else if (data instanceof String) {
      // A String is taken as a path, and a relative path resolves against the working directory.
      file = new File((String) data);
    } else {
      throw new Exception("Invalid data type: " + data.getClass().getName());
    }
  }

  private void initURL(Object data) throws Exception {
    if (data instanceof URL) {
      url = (URL) data;
    } else if (data instanceof File) {
      // A File becomes a file: URL through its URI.
      url = ((File) data).toURI().toURL();
    } else if (data instanceof String) {
      // new URL throws MalformedURLException for text it cannot parse, and register passes that
      // on.
      url = new URL((String) data);
    } else {
      throw new Exception("Invalid data type: " + data.getClass().getName());
    }
  }

  private void initProgress(Object data) {
    // data must implement both Execute and Register, as every Service does, or a cast throws
    // ClassCastException out of register.
    progress_e = (Execute) data;
    progress_reg = (Register) data;
  }

  //========================================================================

  /**
   * @see java.lang.Runnable#run()
   */
  public void run() {
    if (progress_e == null) {
      download();
    } else {
      download_p();
    }
  }

  //========================================================================

  private void download() {
    try {
      // Clearing the flag here discards a stop registered before this run, so only a stop sent
      // during the copy ends it.
      stop = false;
      // Any failure from here on, including a url or file never registered, is caught below and
      // reported as downloadFailed.
      HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
      urlConnection.connect();
      FileOutputStream fileOut = new FileOutputStream(file);
      InputStream urlIn = urlConnection.getInputStream();
      // downloadStarted fires only after both streams are open, so a connection error gives
      // downloadFailed with no start event.
      downloadStarted();
      int inByte;
      // The loop ends at end of stream (read returns -1) or when stop is seen. yield gives other
      // threads a turn between bytes.
      while((inByte = urlIn.read()) != -1 && !stop) {
        fileOut.write(inByte);
        Thread.yield();
      }
      urlIn.close();
      fileOut.close();
      urlConnection.disconnect();
      // A stop that arrives after the stream has ended still reports downloadAborted.
      if (stop) {
        downloadAborted();
      } else {
        downloadCompleted();
      }
    } catch (Exception ex) {
      // The error goes to the framework error handler through Outside.err before the failure
      // event.
      Outside.err(this, "download()", ex);
      downloadFailed();
    }
  }

  private void download_p() {
    try {
      stop = false;
      HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
      urlConnection.connect();
      FileOutputStream fileOut = new FileOutputStream(file);
      InputStream urlIn = urlConnection.getInputStream();
      // getContentLength returns -1 when the server sends no length, so progress may receive "-1"
      // rather than, say, "2048".
      int size = urlConnection.getContentLength();
      // The size reaches progress as a String, before downloadStarted fires.
      progress_reg.register("size", "" + size);
      downloadStarted();
      int inByte;
      while((inByte = urlIn.read()) != -1 && !stop) {
        fileOut.write(inByte);
        // This runs once per byte written, so a 2048-byte body makes 2048 execute calls.
        progress_e.execute();
        Thread.yield();
      }
      urlIn.close();
      fileOut.close();
      urlConnection.disconnect();
      if (stop) {
        downloadAborted();
      } else {
        downloadCompleted();
      }
    } catch (Exception ex) {
      Outside.err(this, "download_p()", ex);
      downloadFailed();
    }
  }

  //========================================================================

  private void downloadStarted() {
    // Each notifier hands send a fixed command string. FileDownloaderDialog1 matches
    // "downloadCompleted()" and "downloadFailed()" against these.
    send(this, "downloadStarted()");
  }

  private void downloadAborted() {
    send(this, "downloadAborted()");
  }

  private void downloadCompleted() {
    send(this, "downloadCompleted()");
  }

  private void downloadFailed() {
    send(this, "downloadFailed()");
  }

  //========================================================================

}

//##############################################################################
