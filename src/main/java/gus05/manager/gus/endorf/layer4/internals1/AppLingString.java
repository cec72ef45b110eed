package gus05.manager.gus.endorf.layer4.internals1;

import gus05.framework.resources.StringProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

import java.util.Set;

/**
 * Cette classe permet de récupérer pour une clé de la ressource STRING donnée,
 * la valeur correspondante dans la langue actuellement souhaitée par
 * l'utilisateur.
 */
public class AppLingString implements StringProvider {
	
	/**
	 * Cette méthode récupère la valeur associée à la langue en cours. Si cette
	 * valeur est absente ou vide, cette méthode retourne la clé elle-même.
	 */
	public String getString(final String id) {
		handleKey(id);
		// Example: key "title" with language "fr" is looked up as "title_fr".
		String resultId = id + "_" + System2.language();
		if (System2.lingMap.containsKey(resultId)) {
			String result = (String)System2.lingMap.get(resultId);
			if (!result.equals("")) {
				return result;
			}
		}
		return id;
	}
	
	private void handleKey(final String key) {
		// Requested keys are recorded only when an internal "app.lingstring.keys" set has been
		// registered.
		final Set sKeys = (Set)System2.getInternal("app.lingstring.keys");
		if (sKeys == null) {
			return;
		}
		sKeys.add(key);
	}
	
}
