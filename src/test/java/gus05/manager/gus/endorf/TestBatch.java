package gus05.manager.gus.endorf;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.manager.gus.endorf.layer2.EndorfBatch2;
import gus05.manager.gus.endorf.layer4.system2.System2;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * A batch program on a temporary root folder, started as the program starts: EndorfBatch2, then
 * System2.init().
 */
public class TestBatch extends EndorfBatch2 {

	public TestBatch(String args) {
		super(new String[] {args});
	}
	public void execute() throws Exception {
		System2.init();
	}

	protected String getAppName() {
		return "endorf";
	}

	/**
	 * A new root folder holding endorf.properties with the given lines.
	 */
	public static File root(String... lines) throws Exception {
		// Each call makes a new temporary folder, so tests never share files.
		File root = Files.createTempDirectory("endorf").toFile();
		write(new File(root, "endorf.properties"), lines);
		return root;
	}
	public static void write(File file, String... lines) throws Exception {
		file.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(file);
		// Every line ends with a newline, including the last. No lines gives an empty file.
		for (String line : lines) writer.write(line + "\n");
		writer.close();
	}

	/**
	 * An entity of the given name, to call the manager as that entity does.
	 */
	public static Entity entity(final String name) {
		return new Entity() {
			public String getName() {return name;}
			public String getCreationDate() {return "test";}
		};
	}
	public static Object resource(String entity, String id) throws Exception {
		return Outside.resource(entity(entity), id);
	}

	/**
	 * The exception that asking the key throws.
	 */
	public static Exception fails(String key) {
		try {
			resource("x", key);
		} catch (Exception e) {
			return e;
		}
		// The AssertionError is not an Exception, so callers' catch blocks cannot swallow it.
		throw new AssertionError(key + " resolved");
	}

	/**
	 * Waits for a visible dialog, as a user sees it: its shown event (posted under the tree lock
	 * right after the visible flag is set) is handled first, as JOptionPane resets its value then.
	 */
	public static JDialog dialog() throws Exception {
		// The wait is 200 tries of 50 ms, so up to 10 s.
		for (int i = 0; i < 200; i++) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isVisible()) {
					// The empty block waits until the thread showing the dialog releases the tree
					// lock, by which time the shown event is posted.
					synchronized (window.getTreeLock()) {}
					// An empty task runs after the events already queued, so the shown event has
					// been handled when this returns.
					SwingUtilities.invokeAndWait(() -> {});
					return (JDialog) window;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog");
	}

	/**
	 * Answers the visible dialog: types text in its field (when not null) and presses the button.
	 */
	public static void answer(String text, String button) throws Exception {
		JDialog dialog = dialog();
		SwingUtilities.invokeAndWait(() -> {
			if (text != null) ((JTextField) find(dialog, JTextField.class, null)).setText(text);
			((AbstractButton) find(dialog, AbstractButton.class, button)).doClick();
		});
	}

	/**
	 * The first component of that class in c, with that text when text is not null.
	 */
	public static Component find(Container c, Class type, String text) {
		for (Component child : c.getComponents()) {
			// When text is given, the match is cast to AbstractButton, so a text filter works only
			// for buttons.
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) return child;
			// The search is depth first: a match inside an earlier child wins over a later
			// sibling.
			if (child instanceof Container && find((Container) child, type, text) != null) return find((Container) child, type, text);
		}
		return null;
	}
}
