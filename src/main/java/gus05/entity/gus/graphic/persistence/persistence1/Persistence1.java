/*
 * Binds Swing components to values held by the app.pers service, so their state is stored through
 * that service and restored from it. register picks a helper by the component's type. Each helper
 * at once copies the stored value into the component, then installs a listener that writes every
 * later change back under the same key. The helpers are not kept here; each stays reachable
 * through the listener it adds to its component.
 */
package gus05.entity.gus.graphic.persistence.persistence1;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Register;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

public class Persistence1 implements Entity, Register {

	// ==================================== COMMON ENTITY ========================================

	public String getName() {
		return "gus.graphic.persistence.persistence1";
	}

	public String getCreationDate() {
		return "2006.07.08";
	}

	// ==================================== ATTRIBUTS ===========================================

	private Service pers;

	// ==================================== CONSTRUCTOR =========================================

	public Persistence1() throws Exception {
		pers = Outside.service(this, "app.pers");
	}

	// ===================================== PERSISTANCE =======================================

	public void register(String key, Object o) throws Exception {
		// Types are tested in this order and the first match wins; an unsupported object, or null,
		// matches no branch and is ignored.
		if (o instanceof AbstractButton) {
			register_AbstractButton(key, (AbstractButton) o);
			return;
		}
		if (o instanceof JComboBox) {
			register_JComboBox(key, (JComboBox) o);
			return;
		}
		if (o instanceof JList) {
			register_JList(key, (JList) o);
			return;
		}
		if (o instanceof JTabbedPane) {
			register_JTabbedPane(key, (JTabbedPane) o);
			return;
		}
		if (o instanceof JTextComponent) {
			register_JTextComponent(key, (JTextComponent) o);
			return;
		}
		if (o instanceof JTable) {
			register_JTable(key, (JTable) o);
			return;
		}
		if (o instanceof JFileChooser) {
			register_JFileChooser(key, (JFileChooser) o);
			return;
		}
	}

	private void register_AbstractButton(String key, AbstractButton button) throws Exception {
		// The new object is not stored; its constructor restores the state and registers itself as
		// the button's listener.
		new Persistence_AbstractButton(pers, key, button);
	}

	private void register_JComboBox(String key, JComboBox box) throws Exception {
		new Persistence_JComboBox(pers, key, box);
	}

	private void register_JList(String key, JList list) throws Exception {
		new Persistence_JList(pers, key, list);
	}

	private void register_JTabbedPane(String key, JTabbedPane pane) throws Exception {
		new Persistence_JTabbedPane(pers, key, pane);
	}

	private void register_JTextComponent(String key, JTextComponent text) throws Exception {
		new Persistence_JTextComponent(pers, key, text);
	}

	private void register_JTable(String key, JTable table) throws Exception {
		new Persistence_JTable(pers, key, table);
	}

	private void register_JFileChooser(String key, JFileChooser chooser) throws Exception {
		new Persistence_JFileChooser(pers, key, chooser);
	}

}
