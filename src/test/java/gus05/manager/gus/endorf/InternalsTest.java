/*
 * Starts one batch manager on a root with an entity-call file and a notes path. It then checks the
 * manager keys available with no window, output streams and error reporting, socket servers, the
 * shared timer, file ids and the mapping recorder. The output and error checks search the text
 * collected in EndorfSystem.appOut.
 */
package gus05.manager.gus.endorf;

import static org.junit.Assert.*;

import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Give;
import gus05.framework.features.Provide;
import gus05.framework.features.Retrieve;
import gus05.framework.features.Support;
import gus05.framework.resources.FileProvider;
import gus05.manager.gus.endorf.layer2.EndorfSystem;

import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Output and errors (JOBS F10), the other internals (F12), on a batch program (F13).
 */
public class InternalsTest {

	private static File root;

	@BeforeClass
	public static void start() throws Exception {
		root = TestBatch.root("path.entitycall=<path.rootdir>/entitycall.properties", "path.notes=<path.rootdir>/notes.txt");
		new TestBatch(root.getAbsolutePath());
	}

	@Test
	public void aBatchProgramHasTheManagerWithNoWindow() throws Exception {
		assertTrue(TestBatch.resource("x", "app.object") instanceof TestBatch);
		// A batch program has no menu bar, so that key is invalid here.
		assertTrue(TestBatch.fails("app.gui.menubar").getMessage().startsWith("Invalid key"));
		assertEquals("Endorf.1.0", TestBatch.resource("x", "app.managerid"));
		assertEquals(root, TestBatch.resource("x", "app.rootdir"));
	}

	@Test
	public void outputAndErrors() throws Exception {
		assertSame(System.out, TestBatch.resource("x", "out#system"));
		assertSame(EndorfSystem.appOut, TestBatch.resource("x", "out#app"));
		((PrintStream) TestBatch.resource("x", "out#null")).println("nowhere");
		((PrintStream) TestBatch.resource("my.entity", "out")).println("hello");
		((Give) TestBatch.resource("my.entity", "out#debug")).give("debug only");
		// An entity's own out stream prefixes each line with a space, the entity id and a tab.
		// Neither the out#null line nor the debug line reaches the app output.
		assertTrue(EndorfSystem.appOut.toString().contains(" my.entity\thello\n"));
		assertFalse(EndorfSystem.appOut.toString().contains("nowhere"));
		assertFalse(EndorfSystem.appOut.toString().contains("debug only"));
		assertEquals("Unknown key: other", TestBatch.fails("out#other").getMessage());

		final List errors = new ArrayList();
		final Retrieve support = (Retrieve) TestBatch.resource("x", "app.supporterror");
		((Support) support).addActionListener(e -> {
			try {
				// The listener reads the error's id and exception back from the same support
				// object while the event is being fired.
				errors.add(e.getActionCommand() + " " + support.retrieve("id") + " " + ((Exception) support.retrieve("exception")).getMessage());
			} catch (Exception ex) {
				throw new RuntimeException(ex);
			}
		});
		Service number = Outside.service(TestBatch.entity("x"), "app.errornumber");
		// The error count is provided as a string, so it is parsed before one is added.
		int before = Integer.parseInt((String) number.provide());
		Outside.err(TestBatch.entity("my.entity"), "step()", new Exception("boom"));
		assertEquals("" + (before + 1), number.provide());
		assertEquals("[errorOccured() step() boom]", errors.toString());
		// The logged line carries the new count, then [E], entity@method and the exception's
		// message.
		assertTrue(EndorfSystem.appOut.toString().contains(" " + (before + 1) + " [E] my.entity@step(): boom\n"));
	}

	@Test(timeout = 30000)
	public void socketServersTimerFilesAndMappingRecorder() throws Exception {
		// Binding port 0 gets a free port from the system, and closing the socket leaves that
		// number free for the server to bind.
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		Service servers = Outside.service(TestBatch.entity("x"), "app.servers");
		Object server = servers.transform(port);
		final List events = new ArrayList();
		((Support) server).addActionListener(e -> events.add(e.getActionCommand()));
		((Give) server).give("start");
		while (!servers.filter(port)) Thread.sleep(10);
		// The connect comes only after filter has reported the port, so it does not race the
		// server's start.
		Socket socket = new Socket("localhost", port);
		while (events.size() < 2) Thread.sleep(10);
		// The two events awaited above are serverStarted and newSocket. The socket provided is the
		// accepted one, so its local port is the server's port, and the test timeout ends the wait
		// loops if the events never come.
		assertEquals(port, ((Socket) ((Provide) server).provide()).getLocalPort());
		socket.close();
		((Give) server).give("stop");
		// serverStopped is already recorded by the time give("stop") returns.
		assertEquals("[serverStarted(), newSocket(), serverStopped()]", events.toString());
		assertSame(server, ((Map) TestBatch.resource("x", "app.servermap")).get(port));

		Timer timer = (Timer) TestBatch.resource("x", "app.timer");
		final List timerEvents = new ArrayList();
		((Support) timer).addActionListener(e -> timerEvents.add(e.getActionCommand()));
		final List ran = new ArrayList();
		timer.schedule(new TimerTask() {
			public void run() {
				ran.add("ran");
			}
		}, 1);
		// The schedule call is reported at once, as an event named after its signature, before the
		// task runs.
		assertEquals("[schedule(TimerTask,long)]", timerEvents.toString());
		while (ran.isEmpty()) Thread.sleep(10);

		FileProvider files = (FileProvider) TestBatch.resource("x", "app.files");
		assertEquals(new File(root, "notes.txt"), files.getFile("path.notes"));
		// An id with no property gives null, not an error.
		assertNull(files.getFile("path.none"));
		// every key asked is recorded with what it resolved to
		TestBatch.resource("my.entity", "string#recorded");
		// The record maps entity@key to what the key resolved to; this key needed no mapping, so
		// both sides match.
		assertEquals("string#recorded", ((Map) TestBatch.resource("x", "app.mappingrecordmap")).get("my.entity@string#recorded"));
	}
}
