package gus05.entity.test;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Register;

import java.awt.EventQueue;
import java.awt.event.WindowEvent;
import java.util.Collection;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.text.Document;

/**
 * A test start entity: fills the data store and the persistence, then closes the window.
 */
public class Writer implements Entity {
	public String getName() {return "test.writer";}
	public String getCreationDate() {return "2026.12.12";}

	public Writer() throws Exception {
		((Map) Outside.resource(this, "data.map#notes")).put("a", "1");
		((Collection) Outside.resource(this, "data.set#notes")).add("in set");
		((Collection) Outside.resource(this, "data.list#notes")).add("in list");
		((Map) Outside.resource(this, "data.map#pool")).put("mine", "2");
		Document document = (Document) Outside.resource(this, "data.document#notes");
		document.insertString(0, "line 1\nline 2", null);
		((Register) Outside.resource(this, "app.pers")).register("k", "v");
		final JFrame frame = (JFrame) Outside.resource(this, "app.gui.frame");
		EventQueue.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
	}
}
