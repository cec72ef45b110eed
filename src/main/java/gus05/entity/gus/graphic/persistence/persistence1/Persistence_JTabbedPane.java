package gus05.entity.gus.graphic.persistence.persistence1;

import gus05.framework.core.Service;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Saves the selected tab index of a tabbed pane under a key, and restores it when the helper is
 * created.
 */
class Persistence_JTabbedPane implements ChangeListener {

	private JTabbedPane pane;
	private String key;
	private Service pers;

	public Persistence_JTabbedPane(Service pers, String key, JTabbedPane pane) throws Exception {
		this.pane = pane;
		this.key = key;
		this.pers = pers;
		String index = (String) pers.retrieve(key);
		if (index != null && !index.equals("")) {
			int i = Integer.parseInt(index);
			// A tab is selected only if it exists: with 3 tabs a stored "3" is ignored.
			if (pane.getTabCount() > i)
				pane.setSelectedIndex(i);
		}
		// Added after the restore, so the constructor's setSelectedIndex does not write back.
		pane.addChangeListener(this);
	}

	public void stateChanged(ChangeEvent e) {
		update();
	}

	// ---------------- Methodes encapsulées ------------------

	private void update() {
		try {
			// Writes -1 when the pane has no selected tab.
			pers.register(key, "" + pane.getSelectedIndex());
		} catch (Exception ex) {
		}
	}

}
