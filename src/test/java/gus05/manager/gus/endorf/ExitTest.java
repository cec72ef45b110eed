/*
 * Runs the windowed manager in a separate JVM on a root whose start file starts the test.writer
 * entity, and waits for that JVM to exit. It then starts a batch manager on the same root and
 * checks that what was written in the first run is read back. The checks cover maps, sets, lists,
 * documents, per-entity pools and persistence, restored Swing component states, map0 change relays
 * and tree moves. The child JVM uses the test's own classpath, so it loads the same test entities.
 */
package gus05.manager.gus.endorf;

import static org.junit.Assert.*;

import gus05.entity.test.Writer;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Register;
import gus05.framework.features.Retrieve;
import gus05.framework.features.Support;
import gus05.manager.gus.endorf.layer4.EndorfFrame4;

import java.io.File;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.Document;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.junit.Test;

/**
 * A first run that writes data and closes its window, then a second start that reads it back
 * (JOBS P5, F5, F11, E6, E7).
 */
public class ExitTest {

	@Test
	public void dataIsSavedAtExitAndReadBackAtTheNextStart() throws Exception {
		// The load and start files are written before the child JVM starts, because it reads them
		// when it starts up.
		File root = StartTest.dataRoot("path.loadfile=<path.rootdir>/endorf_load.properties", "path.startfile=<path.rootdir>/endorf_start.txt");
		TestBatch.write(new File(root, "endorf_load.properties"), "test.writer=test.Writer+");
		TestBatch.write(new File(root, "endorf_start.txt"), "test.writer");
		// java.home and java.class.path make the child use this same Java and these classes, and
		// inheritIO sends its output to the test's console.
		Process run = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
			EndorfFrame4.class.getName(), root.getAbsolutePath()).inheritIO().start();
		// A nonzero exit status fails here before anything is read back, and a run that never ends
		// blocks the test at this call.
		assertEquals(0, run.waitFor());
		// The saved map is stored as a file under workspace, named after its key.
		assertTrue(new File(root, "workspace/data.map#notes").isFile());

		new TestBatch(root.getAbsolutePath());
		assertEquals("1", ((Map) TestBatch.resource("x", "data.map#notes")).get("a"));
		assertTrue(((Collection) TestBatch.resource("x", "data.set#notes")).contains("in set"));
		assertEquals(Arrays.asList("in list"), new ArrayList((Collection) TestBatch.resource("x", "data.list#notes")));
		// A pool key is kept per entity: test.writer reads back its own value "2", while x finds
		// nothing under the same name.
		assertEquals("2", ((Map) TestBatch.resource("test.writer", "data.map#pool")).get("mine"));
		assertNull(((Map) TestBatch.resource("x", "data.map#pool")).get("mine"));
		Document document = (Document) TestBatch.resource("x", "data.document#notes");
		// The text holds a character outside the Basic Multilingual Plane, written as a surrogate
		// pair, and it must survive the save and the load.
		assertEquals("line 1\nline 2 \uD83D\uDE00", document.getText(0, document.getLength()));
		// app.pers is per entity as well: the value written by test.writer is absent for x.
		assertEquals("v", ((Retrieve) TestBatch.resource("test.writer", "app.pers")).retrieve("k"));
		assertNull(((Retrieve) TestBatch.resource("x", "app.pers")).retrieve("k"));
		// filter tells whether a key was stored: "color" was and "size" was not.
		Service persistence = Outside.service(TestBatch.entity("x"), "gus.persistence");
		assertEquals("blue", persistence.retrieve("color"));
		assertTrue(persistence.filter("color"));
		assertFalse(persistence.filter("size"));
		// the components are restored (JOBS E6)
		Service persistence1 = Outside.service(TestBatch.entity("x"), "gus.graphic.persistence.persistence1");
		Object[] c = Writer.components();
		// Registering each fresh component under its index key, c0 to c6, restores the state kept
		// for that key, and the checks below go through them in that order.
		for (int i = 0; i < c.length; i++) persistence1.register("c" + i, c[i]);
		assertTrue(((JCheckBox) c[0]).isSelected());
		assertEquals(2, ((JComboBox) c[1]).getSelectedIndex());
		assertEquals(1, ((JList) c[2]).getSelectedIndex());
		assertEquals(1, ((JTabbedPane) c[3]).getSelectedIndex());
		assertEquals("typed", ((JTextField) c[4]).getText());
		assertEquals("cell", ((JTable) c[5]).getValueAt(1, 1));
		assertEquals(root, ((JFileChooser) c[6]).getCurrentDirectory());
		// listing gives one line per element, each line ending in a newline.
		assertEquals("in set\n", TestBatch.resource("x", "listing#data.set#notes"));
		// a map0 view relays the changes made by others, not its own
		Map view = (Map) TestBatch.resource("x", "data.map0#notes");
		final List events = new ArrayList();
		((Support) view).addActionListener(e -> events.add(e.getActionCommand()));
		((Map) TestBatch.resource("y", "data.map#notes")).put("b", "2");
		// Only the put made through y raises an event, because the view does not relay its own
		// put. Both writes reach the same map, as the read through y shows.
		view.put("c", "3");
		assertEquals("[put(Object,Object)]", events.toString());
		assertEquals("3", ((Map) TestBatch.resource("y", "data.map#notes")).get("c"));
		// a node added to the tree is told with its path under its new parent
		DefaultTreeModel tree = (DefaultTreeModel) TestBatch.resource("x", "data.tree#notes");
		Object top = tree.getRoot();
		((Register) tree).register("createChild", top);
		((Register) tree).register("createChild", tree.getChild(top, 0));
		// The array's component type is the node's own class rather than Object.
		Object[] pair = (Object[]) Array.newInstance(top.getClass(), 2);
		pair[0] = top;
		pair[1] = tree.getChild(tree.getChild(top, 0), 0);
		((Register) tree).register("addChild", pair);
		// The grandchild moved under the top node is reported as a two-element path: the top node,
		// then the moved node.
		assertEquals(new TreePath(new Object[] {top, pair[1]}), ((Retrieve) tree).retrieve("after"));
		try {
			// listing needs a data provider before the name, so a bare name is not a data key.
			TestBatch.resource("x", "listing#notes");
			fail();
		} catch (Exception e) {
			assertEquals("Unknown data key: notes", e.getMessage());
		}
	}
}
