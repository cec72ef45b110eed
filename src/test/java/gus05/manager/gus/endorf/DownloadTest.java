/*
 * Starts a local HTTP server that serves the data file at the path of DataSetting.DATAURL and a
 * slow stream at /slow, and points the JVM's http proxy at it. The class setup then starts the
 * program on the test root and accepts the download question. The tests check the start download,
 * the menu download, the downloader's events and the progress bar's counter. All of them share one
 * running program and one server through the static fields.
 */
package gus05.manager.gus.endorf;

import static org.junit.Assert.*;

import gus05.entity.gus.japanese.dico1.data.setting.DataSetting;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.manager.gus.endorf.layer2.EndorfSystem;
import gus05.manager.gus.endorf.layer4.EndorfFrame4;

import java.awt.Window;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * The Japanese data file (JOBS E2), its download (E3) and the progress bar (E4), over an HTTP server
 * of the test's own that the JVM's proxy settings point at.
 */
public class DownloadTest {

	/**
	 * Fifty identical tab-separated lines; the tests compare the downloaded bytes with these
	 * exactly.
	 */
	private static final byte[] DATA = "\u65E5\u672C\t\u306B\u307B\u3093\tJapan\n".repeat(50).getBytes();
	private static File root;
	private static JFrame frame;
	private static int port;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the system pick a free port, read back once the server has started.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext(new URL(DataSetting.DATAURL).getPath(), exchange -> {
			exchange.sendResponseHeaders(200, DATA.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(DATA);
			}
		});
		server.createContext("/slow", exchange -> {
			// Announces a million bytes and writes them in 1000 chunks of 1000 with a 5 ms pause
			// each, so a full transfer takes at least 5 seconds, time enough to stop it midway;
			// the write failing once the client closes ends the handler quietly.
			exchange.sendResponseHeaders(200, 1000000);
			try (OutputStream out = exchange.getResponseBody()) {
				for (int i = 0; i < 1000; i++) {
					out.write(new byte[1000]);
					Thread.sleep(5);
				}
			} catch (Exception e) {
				// the client stopped reading
			}
		});
		server.start();
		port = server.getAddress().getPort();
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", "" + port);
		root = TestBatch.root();
		// the data file is missing: the start asks to download it
		Thread start = new Thread(() -> frame = new EndorfFrame4(new String[] {root.getAbsolutePath()}));
		// The start waits on the download question, so it runs in its own thread while this one
		// answers; join then ensures frame is set.
		start.start();
		assertEquals("Data downloading", TestBatch.dialog().getTitle());
		TestBatch.answer(null, "OK");
		start.join();
	}

	@Test(timeout = 30000)
	public void theDataFileIsDownloadedAtStartAndFromTheDataMenu() throws Exception {
		File dico = new File(root, "japanese/data.dico");
		waitForDownload(dico);
		dico.delete();
		// The menu click blocks on the same question, so it is clicked from another thread; after
		// Cancel, 300 ms pass and the file must still be absent.
		new Thread(() -> frame.getJMenuBar().getMenu(1).getItem(0).doClick()).start();
		TestBatch.answer(null, "Cancel");
		Thread.sleep(300);
		assertFalse(dico.exists());
		new Thread(() -> frame.getJMenuBar().getMenu(1).getItem(0).doClick()).start();
		TestBatch.answer(null, "OK");
		waitForDownload(dico);
	}

	/**
	 * The monitor dialog shows while the file comes, then hides.
	 */
	private void waitForDownload(File dico) throws Exception {
		while (!dico.exists() || dico.length() < DATA.length) Thread.sleep(20);
		while (visibleDialog()) Thread.sleep(20);
		assertArrayEquals(DATA, Files.readAllBytes(dico.toPath()));
	}

	private boolean visibleDialog() {
		for (Window window : Window.getWindows()) {
			if (window instanceof JDialog && window.isVisible()) return true;
		}
		return false;
	}

	@Test(timeout = 30000)
	public void theDownloaderReportsCompletionStopAndFailure() throws Exception {
		Service downloader = Outside.service(TestBatch.entity("x"), "gus.web.download.filedownloader");
		Service progress = Outside.service(TestBatch.entity("x"), "gus.graphic.progressbar.progress1");
		final List events = new ArrayList();
		downloader.addActionListener(e -> events.add(e.getActionCommand()));
		File file = new File(root, "down/file");
		file.getParentFile().mkdirs();
		downloader.register("progress", progress);
		downloader.register("file", file);
		downloader.register("url", "http://localhost:" + port + new URL(DataSetting.DATAURL).getPath());
		downloader.run();
		assertEquals(Arrays.asList("downloadStarted()", "downloadCompleted()"), events);
		assertArrayEquals(DATA, Files.readAllBytes(file.toPath()));
		assertEquals("" + DATA.length, progress.retrieve("size"));
		assertEquals("" + DATA.length, progress.retrieve("current"));

		events.clear();
		downloader.register("url", new URL("http://localhost:" + port + "/slow"));
		Thread slow = new Thread(downloader);
		slow.start();
		while (events.isEmpty()) Thread.sleep(10);
		// Stop is asked only once downloadStarted has been told, so the abort comes during the
		// transfer.
		downloader.register("stop", null);
		slow.join();
		assertEquals(Arrays.asList("downloadStarted()", "downloadAborted()"), events);
		assertTrue(file.length() < 1000000);

		events.clear();
		int errors = EndorfSystem.getErrorNumber();
		// Nothing is expected to listen on port 1, so the connection fails; the error count must
		// rise by exactly one.
		downloader.register("url", "http://localhost:1/none");
		downloader.run();
		assertEquals(Arrays.asList("downloadFailed()"), events);
		assertEquals(errors + 1, EndorfSystem.getErrorNumber());
		// a file url, with no progress, is no http connection: that failure is told too
		events.clear();
		Service plain = Outside.service(TestBatch.entity("x"), "gus.web.download.filedownloader");
		plain.addActionListener(e -> events.add(e.getActionCommand()));
		plain.register("file", new File(root, "down/copy"));
		plain.register("url", file);
		plain.run();
		assertEquals(Arrays.asList("downloadFailed()"), events);
		try {
			// A String, a URL or a File is taken as the url; any other type is refused when
			// registered.
			downloader.register("url", 1);
			fail();
		} catch (Exception e) {
			assertEquals("Invalid data type: java.lang.Integer", e.getMessage());
		}
	}

	@Test
	public void theProgressBarCountsUpToItsSize() throws Exception {
		Service progress = Outside.service(TestBatch.entity("x"), "gus.graphic.progressbar.progress1");
		progress.register("size", "2");
		// Two executes with a give between them; current then reads 2, the size, and reset zeroes
		// current while keeping the size.
		progress.execute();
		progress.give(null);
		progress.execute();
		assertEquals("2", progress.retrieve("current"));
		progress.register("reset", null);
		assertEquals("0", progress.retrieve("current"));
		assertEquals("2", progress.retrieve("size"));
		try {
			progress.register("other", null);
			fail();
		} catch (Exception e) {
			assertEquals("Unknown key: other", e.getMessage());
		}
	}
}
