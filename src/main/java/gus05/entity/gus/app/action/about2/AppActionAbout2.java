/*
 * Supplies an "about" Swing action and shows the about dialog when executed. The constructor
 * fetches its dependencies and the application data through Outside.resource, then builds the
 * dialog once. Each execute call reuses that dialog: it refreshes the localized title, the
 * close-button text and the optional info text, then shows it. The info text is found through a
 * property-map entry whose value is a key into the lingString provider.
 */
package gus05.entity.gus.app.action.about2;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Execute;
import gus05.framework.features.Provide;
import gus05.framework.resources.ActionBuilder;
import gus05.framework.resources.StringProvider;

import java.util.Map;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class AppActionAbout2 implements Entity, Provide, Execute {

	// ====================== COMMON ENTITY ==============================

	public String getName() {
		return "gus.app.action.about2";
	}

	public String getCreationDate() {
		return "2007.03.21";
	}

	// =================== ATTRIBUTS =====================================

	// clefs propriétés
	public static final String PROPKEY_ABOUTINFO = "app.aboutinfo";// longue description sur le logiciel

	public static final String PROPKEY_ABOUTICON = "app.abouticon";

	// dépendances
	private ActionBuilder actionBuilder;
	private StringProvider lingString;

	private Map prop; // initialisation

	private Action aboutAction; // action "à propos".

	// ==================== LINGSTRING =====================================

	private String ling(String key) {
		return lingString.getString(key);
	}

	// ==================== CONSTRUCTOR =====================================

	public AppActionAbout2() throws Exception {
		// récupérer dépendances
		actionBuilder = (ActionBuilder) Outside.resource(this, "app.actionbuilder");
		lingString = (StringProvider) Outside.resource(this, "lingString");

		// initialiser
		aboutAction = actionBuilder.build("about", this);

		// prop has to be fetched before loadInfotext runs, because loadInfotext reads it.
		prop = (Map) Outside.resource(this, "app.prop.map");
		mainFrame = (JFrame) Outside.resource(this, "app.gui.frame");

		String appTitle = (String) Outside.resource(this, "app.title");
		String appVersion = (String) Outside.resource(this, "app.version");
		String appcreationDate = (String) Outside.resource(this, "app.creationdate");
		ImageIcon aboutIcon = (ImageIcon) Outside.resource(this, "icon#about");
		Icon gus05Icon = (Icon) Outside.resource(this, "icon#gus05");

		// Runs before the dialog is built, so the dialog gets the info text and adds an info row
		// only when that text is non-null.
		loadInfotext();
		// The gus05 icon is drawn inside the dialog, while aboutIcon only sets the window icon.
		dialog = new AboutDialog(mainFrame, appTitle, appVersion, appcreationDate, infotext, gus05Icon);
		dialog.setIconImage(aboutIcon.getImage());

	}

	// ================= PROVIDE ========================================================

	public Object provide() throws Exception {
		return aboutAction;
	}

	// ================= EXECUTE ========================================================

	public void execute() throws Exception {
		// Localized text is looked up on every call, so a language change shows up the next time
		// the dialog opens.
		String title = ling("TITLE_about");
		String txt = ling("BUTTON_close");

		// When infotext is null the label keeps its earlier text.
		loadInfotext();
		if (infotext != null)
			dialog.infoLabel().setText(infotext);
		dialog.closeButton().setText(txt);
		dialog.setTitle(title);

		// The dialog is modal, so this call returns only after the dialog is closed.
		dialog.setVisible(true);
	}

	/**
	 * Resets infotext to null first, so a key removed from the map leaves no stale text. The map
	 * value is used as a translation key: an entry app.aboutinfo → X yields ling("X").
	 */
	private void loadInfotext() {
		infotext = null;
		// charger infotext
		if (prop.containsKey(PROPKEY_ABOUTINFO)) {
			String key = ((String) prop.get(PROPKEY_ABOUTINFO));
			infotext = ling(key);
		}
	}

	private String infotext; // explication app (recharger à chaque appel)

	private JFrame mainFrame;

	private AboutDialog dialog;

}
