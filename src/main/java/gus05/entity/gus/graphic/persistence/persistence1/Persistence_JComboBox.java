/*
 * Saves a combo box's selected index as a decimal string under a key, and restores it when the
 * helper is created.
 */
package gus05.entity.gus.graphic.persistence.persistence1;

import gus05.framework.core.Service;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

class Persistence_JComboBox implements ItemListener {

	private JComboBox box;
	private String key;
	private Service pers;

	public Persistence_JComboBox(Service pers, String key, JComboBox box) throws Exception {
		this.box = box;
		this.key = key;
		this.pers = pers;
		String index = (String) pers.retrieve(key);
		// A missing or empty value leaves the selection unchanged; an index out of range, such as
		// "5" for a box with 3 items, is ignored. Text that is not a number makes parseInt throw
		// from the constructor.
		if (index != null && !index.equals("")) {
			int i = Integer.parseInt(index);
			if (box.getItemCount() > i)
				box.setSelectedIndex(i);
		}
		// itemStateChanged fires for both the deselected and the selected item, so one change can
		// write twice; the last write holds the new index.
		box.addItemListener(this);
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		update();
	}

	// ---------------- Methodes encapsulées ------------------

	private void update() {
		try {
			// Writes -1 when nothing is selected.
			pers.register(key, "" + box.getSelectedIndex());
		} catch (Exception ex) {
		}
	}
}
