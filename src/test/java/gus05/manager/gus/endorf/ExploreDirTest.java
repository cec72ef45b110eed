/*
 * Starts a full window on a data root and drives folder exploring two ways. The first way is the
 * Data menu item, whose command is unknown on Linux and is logged as an error; the second is the
 * gus.file.action.exploredir service. A second test fakes a Windows os.name so that the opendir
 * service runs the explorer stub, then checks the stub's log. Both tests share the window made
 * once in start.
 */
package gus05.manager.gus.endorf;

import static org.junit.Assert.*;

import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.manager.gus.endorf.layer2.EndorfSystem;
import gus05.manager.gus.endorf.layer4.EndorfFrame4;

import java.io.File;
import java.nio.file.Files;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Exploring a folder (JOBS E5), from the "Data" menu and through the service.
 */
public class ExploreDirTest {

	private static File root;
	private static JFrame frame;

	@BeforeClass
	public static void start() throws Exception {
		root = StartTest.dataRoot();
		frame = new EndorfFrame4(new String[] {root.getAbsolutePath()});
	}

	@Test
	public void openDataDirReachesExploreDirWhichRefusesThisOs() throws Exception {
		// invokeAndWait returns only after the click has run on the event thread, so the log check
		// below sees its output. Menu 1, item 1 are index positions.
		SwingUtilities.invokeAndWait(() -> frame.getJMenuBar().getMenu(1).getItem(1).doClick());
		assertTrue(EndorfSystem.appOut.toString().contains("[E] gus.japanese.dico1.data.setting.initmenu@execute(Service): Unknown explore command for OS Linux"));
		Service explore = Outside.service(TestBatch.entity("x"), "gus.file.action.exploredir");
		try {
			// give refuses a regular file with a message that names its absolute path.
			explore.give(new File(root, "japanese/data.dico"));
			fail();
		} catch (Exception e) {
			assertEquals("path " + new File(root, "japanese/data.dico").getAbsolutePath() + " is not a directory", e.getMessage());
		}
		Action action = (Action) explore.transform(root);
		assertEquals("Explore folder", action.getValue(Action.NAME));
		int errors = EndorfSystem.getErrorNumber();
		// On this OS the action does not throw; it reports exactly one error, which shows up in
		// the error number.
		action.actionPerformed(null);
		assertEquals(errors + 1, EndorfSystem.getErrorNumber());
	}

	@Test
	public void onWindowsTheFolderGoesToExplorer() throws Exception {
		// stubs/bin is on the tests' PATH (pom.xml); a JVM started with another os.name can start no
		// process, so the name changes only around the call.
		new ProcessBuilder("true").start().waitFor();
		String os = System.getProperty("os.name");
		System.setProperty("os.name", "Windows 10");
		try {
			Outside.service(TestBatch.entity("x"), "gus.japanese.dico1.data.setting.opendir").execute();
		} finally {
			// The name is restored in finally, so a failing call cannot leave the fake value
			// behind for later tests.
			System.setProperty("os.name", os);
		}
		File log = new File(System.getenv("EXPLORER_LOG"));
		String line = "explorer: " + new File(root, "japanese").getAbsolutePath() + "\n";
		// The stub writes from its own process, so the log is polled every 50 ms for up to 100
		// tries, about 5 seconds, before the check.
		for (int i = 0; i < 100 && !(log.exists() && new String(Files.readAllBytes(log.toPath())).contains(line)); i++) Thread.sleep(50);
		assertTrue(new String(Files.readAllBytes(log.toPath())).contains(line + "total"));
	}
}
