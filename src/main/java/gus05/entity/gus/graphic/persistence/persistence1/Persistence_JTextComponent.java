/*
 * Mirrors the whole text of a text component under a key, and restores it when the helper is
 * created.
 */
package gus05.entity.gus.graphic.persistence.persistence1;

import gus05.framework.core.Service;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

class Persistence_JTextComponent implements DocumentListener {

	private JTextComponent comp;
	private String key;
	private Service pers;

	public Persistence_JTextComponent(Service pers, String key, JTextComponent comp) throws Exception {
		this.comp = comp;
		this.key = key;
		this.pers = pers;

		// The text is restored before the listener is added, so setText does not write back.
		String s = (String) pers.retrieve(key);
		if (s != null)
			comp.setText(s);
		comp.getDocument().addDocumentListener(this);
	}

	// --------------- DocumentListener --------------------------

	public void insertUpdate(DocumentEvent e) {
		// Each insertion or removal writes the full text, so every edit costs one write.
		update();
	}

	public void removeUpdate(DocumentEvent e) {
		update();
	}

	/**
	 * changedUpdate reports attribute changes only, so there is no text to save here.
	 */
	public void changedUpdate(DocumentEvent e) {
		// Pas utilisé par JTextField
	}

	// ---------------- Methodes encapsulées ------------------

	private void update() {
		try {
			// Exceptions from the service are swallowed, so a failed write never interrupts
			// editing.
			pers.register(key, comp.getText());
		} catch (Exception ex) {
		}
	}
}
