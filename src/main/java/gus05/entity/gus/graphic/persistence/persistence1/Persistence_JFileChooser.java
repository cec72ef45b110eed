package gus05.entity.gus.graphic.persistence.persistence1;

import gus05.framework.core.Service;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Keeps the path of the last selected file under a key, and reopens the chooser in that file's
 * parent folder.
 */
class Persistence_JFileChooser implements PropertyChangeListener {

	private JFileChooser chooser;
	private String key;
	private Service pers;

	public Persistence_JFileChooser(Service pers, String key, JFileChooser chooser) throws Exception {
		this.chooser = chooser;
		this.key = key;
		this.pers = pers;
		// Dossier courant :
		String path = (String) pers.retrieve(key);
		if (path != null) {
			// The stored path is taken as a file, so "/data/a.txt" reopens in "/data"; a path with
			// no parent leaves the current directory unchanged.
			File parent = new File(path).getParentFile();
			if (parent != null)
				chooser.setCurrentDirectory(parent);
		}
		// Listens only for changes to the selected file, not for directory changes.
		chooser.addPropertyChangeListener(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY, this);
	}

	public void propertyChange(PropertyChangeEvent e) {
		try {
			File selected = chooser.getSelectedFile();
			// A cleared selection is stored as null.
			String path = (selected == null) ? null : selected.getAbsolutePath();
			pers.register(key, path);
		} catch (Exception ex) {
		}
	}
}
