package gus05.entity.gus.graphic.persistence.persistence1;

import gus05.framework.core.Service;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Saves each table cell as its own string, keyed key_row_column: for key "grid", row 2 column 0 is
 * stored under "grid_2_0". The values are restored when the helper is created.
 */
class Persistence_JTable implements TableModelListener {

	private JTable table;
	private String key;
	private Service pers;

	// Chaque cellule est décomposée en "key_index0_index1".

	public Persistence_JTable(Service pers, String key, JTable table) throws Exception {
		this.table = table;
		this.key = key;
		this.pers = pers;
		// Only cells inside the table's row and column counts at creation are restored; stored
		// values for other rows are never read.
		for (int i = 0; i < table.getRowCount(); i++) {
			for (int j = 0; j < table.getColumnCount(); j++) {

				String s = (String) pers.retrieve(key + "_" + i + "_" + j);
				if (s != null)
					table.setValueAt(s, i, j);
			}
		}
		// The listener goes on the model, so it also sees changes made straight to the model.
		table.getModel().addTableModelListener(this);
	}

	public void tableChanged(TableModelEvent e) {
		// Only the event's first row and its column are written.
		update(e.getFirstRow(), e.getColumn());
	}

	// ---------------- Methodes encapsulées ------------------

	private void update(int line, int column) {
		// Any failure, such as a cell value that is not a String, is swallowed, and that cell is
		// then not saved.
		try {
			String subkey = key + "_" + line + "_" + column;
			String s = (String) table.getValueAt(line, column);
			pers.register(subkey, s);
		} catch (Exception ex) {
		}
	}

}
