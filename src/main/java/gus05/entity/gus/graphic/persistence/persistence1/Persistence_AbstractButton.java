/*
 * Saves a button's selected state as "true" or "false" under a key, and restores it when the
 * helper is created.
 */
package gus05.entity.gus.graphic.persistence.persistence1;

import gus05.framework.core.Service;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

class Persistence_AbstractButton implements ActionListener {

	private AbstractButton button;
	private String key;
	private Service pers;

	public Persistence_AbstractButton(Service pers, String key, AbstractButton button) throws Exception {
		this.button = button;
		this.key = key;
		this.pers = pers;
		// A missing value leaves the button unchanged; parseBoolean turns any text other than
		// "true" (case ignored) into false.
		String selected = (String) pers.retrieve(key);
		if (selected != null)
			button.setSelected(Boolean.parseBoolean(selected));
		button.addActionListener(this);
	}

	public void actionPerformed(ActionEvent e) {
		update();
	}

	// ---------------- Methodes encapsulées ------------------

	private void update() {
		try {
			// Any exception from the service is swallowed, so a failed write never reaches the
			// event dispatch.
			pers.register(key, "" + button.isSelected());
		} catch (Exception ex) {
		}
	}
}
