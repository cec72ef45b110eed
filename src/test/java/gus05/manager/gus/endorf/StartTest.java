/*
 * Starts the program once through its frame class on a root whose load and start files name an
 * entity with a missing class. The frame and root are kept in static fields, so the tests share
 * one running program. They check the window and its menus, that a failing start entity is
 * recorded while the others start, the log file's name and content, printed output, and the about
 * dialog opened from the first menu item. dataRoot is also used by SecurityTest to avoid the
 * download question.
 */
package gus05.manager.gus.endorf;

import static org.junit.Assert.*;

import gus05.framework.core.Outside;
import gus05.manager.gus.endorf.layer2.EndorfSystem;
import gus05.manager.gus.endorf.layer4.EndorfFrame4;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The program started by its start class on a temporary root folder (JOBS P1, E1).
 */
public class StartTest {

	private static File root;
	private static JFrame frame;

	@BeforeClass
	public static void start() throws Exception {
		// The load and start files are moved into the root so this run names only test.broken.
		root = dataRoot("path.loadfile=<path.rootdir>/endorf_load.properties", "path.startfile=<path.rootdir>/endorf_start.txt");
		TestBatch.write(new File(root, "endorf_load.properties"), "test.broken=test.NoSuchClass+");
		TestBatch.write(new File(root, "endorf_start.txt"), "test.broken");
		// Building the frame starts the program and shows the window for all the tests of this
		// class.
		frame = new EndorfFrame4(new String[] {root.getAbsolutePath()});
	}

	/**
	 * A root whose japanese data file is there, so no download is asked at start.
	 */
	static File dataRoot(String... lines) throws Exception {
		File root = TestBatch.root(lines);
		// With this file present the program does not ask to download the japanese data.
		TestBatch.write(new File(root, "japanese/data.dico"), "data");
		return root;
	}

	@Test
	public void theWindowOpensWithTheMenusOfTheStartEntities() throws Exception {
		assertSame(frame, TestBatch.resource("x", "app.gui.frame"));
		assertTrue(frame.isVisible());
		assertEquals("Endorf 1.0", frame.getTitle());
		// 900 by 600 is the size the frame opens with, since the root does not set one.
		assertEquals(900, frame.getWidth());
		assertEquals(600, frame.getHeight());
		JMenuBar menuBar = frame.getJMenuBar();
		assertEquals(2, menuBar.getMenuCount());
		assertEquals("?", menuBar.getMenu(0).getText());
		assertEquals("Data", menuBar.getMenu(1).getText());
		assertEquals("Update japanese data file", menuBar.getMenu(1).getItem(0).getText());
		assertEquals("Open data dir", menuBar.getMenu(1).getItem(1).getText());
		// a start entity that fails is kept, the others still start
		assertTrue(((Map) TestBatch.resource("x", "app.starterrorsmap")).containsKey("test.broken"));
		// The log folder holds exactly one file, named endorf_ followed by 8 digits, an underscore
		// and 6 digits.
		File[] logs = new File(root, "log").listFiles();
		assertEquals(1, logs.length);
		assertTrue(logs[0].getName().matches("endorf_\\d{8}_\\d{6}\\.log"));
		String log = new String(Files.readAllBytes(logs[0].toPath()));
		assertTrue(log.startsWith("---------------------phase 1"));
		assertTrue(log.contains("StartManager@startEntity(String): Unknown entity: test.broken"));
		// a number printed is shown too
		System.out.print(12345L);
		assertTrue(EndorfSystem.appOut.toString().contains("!12345"));
	}

	@Test
	public void theAboutActionOpensTheAboutDialog() throws Exception {
		final Action about = (Action) Outside.service(TestBatch.entity("x"), "gus.app.action.about2").provide();
		// The menu item uses the very Action the about2 service provides.
		assertSame(about, frame.getJMenuBar().getMenu(0).getItem(0).getAction());
		assertEquals("About", about.getValue(Action.NAME));
		// invokeLater rather than invokeAndWait, since the modal dialog keeps actionPerformed from
		// returning until it is closed.
		SwingUtilities.invokeLater(() -> about.actionPerformed(null));
		JDialog dialog = TestBatch.dialog();
		assertEquals("About", dialog.getTitle());
		assertTrue(dialog.isModal());
		StringBuilder texts = new StringBuilder();
		texts(dialog, texts);
		AbstractButton close = (AbstractButton) TestBatch.find(dialog, AbstractButton.class, "Close");
		assertEquals("|Endorf|version 1.0 build 2026.12.12|John DOE|author@mail.example|framework gus05, Copyright (c) 2007 "
			+ java.time.Year.now() + " John Doe|http://www.about.example|Endorf, a desktop program built from entities.|Close", texts.toString().replace("| ", ""));
		// Clicking Close on the event thread and waiting for it lets the test check that the
		// dialog is hidden.
		SwingUtilities.invokeAndWait(() -> close.doClick());
		assertFalse(dialog.isVisible());
	}

	/**
	 * The texts of the labels and buttons in c, each after a '|'.
	 */
	private void texts(Container c, StringBuilder texts) {
		// A label is also a Container and is searched further, while a button is not; labels with
		// no text are skipped.
		for (Component child : c.getComponents()) {
			if (child instanceof JLabel && ((JLabel) child).getText() != null) texts.append("|" + ((JLabel) child).getText());
			if (child instanceof AbstractButton) texts.append("|" + ((AbstractButton) child).getText());
			else if (child instanceof Container) texts((Container) child, texts);
		}
	}
}
