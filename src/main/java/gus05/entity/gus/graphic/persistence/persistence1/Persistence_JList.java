package gus05.entity.gus.graphic.persistence.persistence1;

import gus05.framework.core.Service;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Saves a list's selected index under a key, with an empty string meaning no selection, and
 * restores it when the helper is created.
 */
class Persistence_JList implements ListSelectionListener {

	private JList list;
	private String key;
	private Service pers;

	public Persistence_JList(Service pers, String key, JList list) throws Exception {
		this.list = list;
		this.key = key;
		this.pers = pers;
		String index = (String) pers.retrieve(key);
		// A missing or empty value, or an index past the end of the model, leaves the selection
		// unchanged; text that is not a number makes parseInt throw from the constructor.
		if (index != null && !index.equals("")) {
			int i = Integer.parseInt(index);
			if (list.getModel().getSize() > i)
				list.setSelectedIndex(i);
		}
		// valueChanged can fire several times during one selection gesture, and each call writes
		// the current index.
		list.addListSelectionListener(this);
	}

	public void valueChanged(ListSelectionEvent e) {
		update();
	}

	// ---------------- Methodes encapsulées ------------------

	private void update() {
		try {
			// With several rows selected, getSelectedIndex gives the lowest index; the empty
			// string written here is what the constructor reads as no selection.
			String s = list.isSelectionEmpty() ? "" : "" + list.getSelectedIndex();
			pers.register(key, s);
		} catch (Exception ex) {
		}
	}
}
