/*
 * Adds a "?" menu to the application's menu bar whose single item is the action provided by the
 * gus.app.action.about2 service. All the work happens in the constructor, which needs both that
 * service and the "menubar" resource.
 */
package gus05.entity.gus.app.action.about2.init;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

public class InitAboutMenu implements Entity {

	// ================== ENTITY COMMON ===============================

	public String getName() {
		return "gus.app.action.about2.init";
	}

	public String getCreationDate() {
		return "2007.07.11";
	}

	// ================== ATTRIBUTS ==================================

	private JMenuBar menuBar;
	private Service aboutAction;

	// ================== CONSTRUCTOR ================================

	public InitAboutMenu() throws Exception {

		// The object returned by provide() is cast to Action, so this service has to provide a
		// Swing Action.
		aboutAction = Outside.service(this, "gus.app.action.about2");
		menuBar = (JMenuBar) Outside.resource(this, "menubar");

		// *Action* :
		Action action = (Action) aboutAction.provide();

		// *Menu* "?" :
		JMenu menu = new JMenu();
		menu.setText("?");

		// Ajouter action dans menu.
		menu.add(action);

		// The menu goes after any menus already on the bar.
		menuBar.add(menu);
	}

}
