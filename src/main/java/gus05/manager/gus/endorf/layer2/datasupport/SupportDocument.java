/*
 * A plain text document that tells registered action listeners whenever its text changes. The
 * constructor installs a document listener that catches insertions and removals. It forwards each
 * one through a DefaultSupport instance as a "textModified()" message, and it ignores
 * attribute-only changes.
 */
package gus05.manager.gus.endorf.layer2.datasupport;

import gus05.framework.features.Support;
import gus05.framework.tools.DefaultSupport;

import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.PlainDocument;

public class SupportDocument extends PlainDocument implements Support {
	private DefaultSupport support;
	private String name;
	public String toString() {
	    return name;
	}
	public SupportDocument(String name) throws Exception {
	    this(name, "");
	}
	public SupportDocument(String name, String s) throws Exception {
        this.name = name;
		support = new DefaultSupport();
		// The initial text is inserted before the listener is attached, so building the document
		// never sends a notification.
		insertString(0, s, null);
		addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
			}
			public void insertUpdate(DocumentEvent e) {
				textModified();
			}
			public void removeUpdate(DocumentEvent e) {
				textModified();
			}
		});
	}
	
	private void textModified() {
		support.send(this, "textModified()");
	}
	
	// implementation of the support
	public void addActionListener(ActionListener actionListener) {
		support.addActionListener(actionListener);
	}
	public void removeActionListener(ActionListener actionListener) {
		support.removeActionListener(actionListener);
	}
	public List listeners() {
		return support.listeners();
	}
}
