package gus05.manager.gus.endorf.layer4.internals1;

import gus05.framework.resources.IconProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

import javax.swing.Icon;

/**
 * Cette classe permet de fournir l'icône enregistrée sous la clé donnée, ou
 * null si aucune icône n'y est associée.
 */
public class AppIconProvider implements IconProvider {
	
	public Icon getIcon(final String name) {
		// Unknown names give null; a known name mapped to a non-Icon value would fail the cast.
		if (!System2.iconMap.containsKey(name)) {
			return null;
		}
		return (Icon)System2.iconMap.get(name);
	}
	
}
