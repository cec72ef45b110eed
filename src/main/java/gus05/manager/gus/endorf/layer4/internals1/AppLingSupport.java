package gus05.manager.gus.endorf.layer4.internals1;

import gus05.framework.features.Give;
import gus05.framework.features.Provide;
import gus05.framework.tools.DefaultSupport;
import gus05.manager.gus.endorf.layer4.system2.System2;

/**
 * Cette classe permet de gérer le choix de la langue courante. Elle ne contient
 * pas de dictionnaire ; elle permet de lire et de modifier la langue de la
 * session, et signale aux consumers intéressés que la langue a changé.
 */
public class AppLingSupport extends DefaultSupport implements Give, Provide {

	/**
	 * Cette méthode permet à une entité de positionner la langue en cours. Si
	 * la langue change, appelle la méthode languageChanged(), puis informe le
	 * gestionnaire GUI du changement.
	 */
	@Override
	public void give(final Object datum) throws Exception {
		final String newValue = (String)datum;
		// Setting the current language again does nothing and notifies no one.
		if (newValue.equals(System2.language())) {
			return;
		}
		// The language is stored before notifying, so listeners and the GUI manager read the new
		// value.
		System2.setLanguage(newValue);
		languageChanged();
		System2.guiManager.afterLanguageChange();
	}
	
	@Override
	public Object provide() throws Exception {
		return System2.language();
	}
	
	/**
	 * Cette méthode représente tout ce qu'il y a à faire lors de la sélection
	 * d'une autre langue. Ici, on signale aux consumers intéressés que la
	 * langue a changé.
	 */
	private void languageChanged() {
		send(this, "languageChanged()");
	}

}
