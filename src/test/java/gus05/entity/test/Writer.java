/*
 * Does all its work in its constructor: it writes into each kind of data object, into the
 * persistence services and into seven graphic components, then dispatches a closing event to the
 * frame from "app.gui.frame", which ends the program with that state in place.
 */
package gus05.entity.test;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Register;

import java.awt.EventQueue;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Collection;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * A test start entity: fills the data store and the persistences, then closes the window.
 */
public class Writer implements Entity {
	public String getName() {return "test.writer";}
	public String getCreationDate() {return "2026.12.12";}

	/**
	 * The seven kinds of component that gus.graphic.persistence.persistence1 keeps.
	 */
	public static Object[] components() {
		JTabbedPane tabs = new JTabbedPane();
		tabs.add("a", new JPanel());
		tabs.add("b", new JPanel());
		String[] items = {"a", "b", "c"};
		// The fixed order is what the casts below rely on: index 0 is the check box, index 6 the
		// file chooser.
		return new Object[] {new JCheckBox(), new JComboBox(items), new JList(items), tabs, new JTextField(), new JTable(2, 2), new JFileChooser()};
	}

	public Writer() throws Exception {
		((Map) Outside.resource(this, "data.map#notes")).put("a", "1");
		((Collection) Outside.resource(this, "data.set#notes")).add("in set");
		((Collection) Outside.resource(this, "data.list#notes")).add("in list");
		((Map) Outside.resource(this, "data.map#pool")).put("mine", "2");
		Document document = (Document) Outside.resource(this, "data.document#notes");
		// Text with a line break, a trailing space and a character outside the 16-bit range, given
		// as a surrogate pair.
		document.insertString(0, "line 1\nline 2 \uD83D\uDE00", null);
		((Register) Outside.resource(this, "app.pers")).register("k", "v");
		Outside.service(this, "gus.persistence").register("color", "blue");
		Service persistence1 = Outside.service(this, "gus.graphic.persistence.persistence1");
		Object[] c = components();
		// Keys c0 to c6 follow the array order; the states are changed only after all seven are
		// registered.
		for (int i = 0; i < c.length; i++) persistence1.register("c" + i, c[i]);
		((JCheckBox) c[0]).doClick();
		((JComboBox) c[1]).setSelectedIndex(2);
		((JList) c[2]).setSelectedIndex(1);
		((JTabbedPane) c[3]).setSelectedIndex(1);
		((JTextField) c[4]).setText("typed");
		((JTable) c[5]).setValueAt("cell", 1, 1);
		((JFileChooser) c[6]).setSelectedFile(new File((File) Outside.resource(this, "app.rootdir"), "x.txt"));
		final JFrame frame = (JFrame) Outside.resource(this, "app.gui.frame");
		// Posted to the event queue rather than dispatched here, so the closing runs after the
		// constructor has returned, through the frame's window listener.
		EventQueue.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
	}
}
