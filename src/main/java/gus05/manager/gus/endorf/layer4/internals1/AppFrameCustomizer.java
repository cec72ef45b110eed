package gus05.manager.gus.endorf.layer4.internals1;

import gus05.framework.features.Give;
import gus05.manager.gus.endorf.layer4.system2.System2;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * Cette classe contient un customizer qui s'occupe du setup du jframe de
 * l'application :
 * <ul><li>TITRE de la fenêtre</li>
 * <li>ICONE de la fenêtre</li>
 * <li>TAILLE de la fenêtre</li>
 * <li>POSITION de la fenêre</li>
 * <li>VISIBILITE de la fenêtre au lancement de l'application</li></ul> 
 * Toutes ces propriétés sont associées à la session en cours ; elles sont
 * accédées par la classe System2.
 */
public class AppFrameCustomizer implements Give {
	
	private ImageIcon appIcon;
	
	/**
	 * Without "app.icon", appIcon stays null and initIcon leaves the default frame icon; a found
	 * icon is also published as internal "app.icon".
	 */
	public AppFrameCustomizer() {
		if (!System2.hasProperty("app.icon")) {
			return;
		}
		String iconName = System2.getProperty("app.icon");
		appIcon = (ImageIcon)System2.iconMap.get(iconName);
		System2.putInternal("app.icon", appIcon);
	}
	
	/**
	 * Pour customiser le JFrame, on se sert des méthodes de customisation
	 * gérées par la classe. Voir les méthodes initIcon, initTitle, et initSize.
	 */
	public void give(final Object arg) throws Exception {
		final JFrame jFrame = (JFrame)arg;
		// The size is set before setLocationRelativeTo(null) because centring depends on the final
		// size; visibility comes last.
		initIcon(jFrame);
		initTitle(jFrame);
		initSize(jFrame);
		jFrame.setLocationRelativeTo(null);
		if (visibleOnStart()) {
			jFrame.setVisible(true);
		}
	}
	
	/**
	 * Cette méthode va sétter l'icone si celui-ci a été primitivement défini
	 * grâce aux propriétés de l'application. In fine, cette icône sera associée
	 * à la fenêtre principale de l'application.
	 */
	private void initIcon(final JFrame frame) {
		if (appIcon != null) {
			frame.setIconImage(appIcon.getImage());
		}
	}
	
	/**
	 * Cette méthode va sétter le titre de l'application.
	 */
	private void initTitle(final JFrame frame) {
		// Parts are joined in order, e.g. title "Editor", version "2" and user "user1" give
		// "Editor 2 - user1"; a missing title leaves a leading space.
		final StringBuffer buffer = new StringBuffer();
		if (System2.hasProperty("app.title")) {
			buffer.append(System2.getProperty("app.title"));
		}
		if (System2.hasProperty("app.version")) {
			buffer.append(" " + System2.getProperty("app.version"));
		}
		if (System2.hasProperty("app.user")) {
			buffer.append(" - " + System2.getProperty("app.user"));
		}
		frame.setTitle(buffer.toString());
	}
	
	/**
	 * Cette méthode détermine s'il existe une propriété "app.size" décrivant
	 * la taille initiale de la fenêtre GUI. Si une valeur est indiquée, alors
	 * la fenêtre est dimensionnée à la taille indiquée. Si aucune valeur n'est
	 * indiquée, alors on attribue une taille par défaut.
	 */
	private void initSize(final JFrame frame) {
		if (!System2.hasProperty("app.size")) {
			initSize_default(frame);
			return;
		}
		initSize(frame, System2.getProperty("app.size"));
	}
	
	/**
	 * Cette méthode détermine si, au lancement de l'application, la fenêtre d'affichage doit être affichée ou non.
	 */
	private boolean visibleOnStart() {
		return System2.booleanProperty_true("app.visibleonstart");
	}
	
	/**
	 * Cette méthode extrait de spec, la description de la taille de la fenêtre
	 * au lancement ("pack" ou "largeur hauteur"). Si la description commence
	 * par "*", la fenêtre n'est pas redimensionnable.
	 */
	private void initSize(final JFrame frame, String spec) {
		// Example: "*800 600" makes the frame non-resizable at 800 by 600 pixels, and "*pack"
		// packs a non-resizable frame.
		if (spec.startsWith("*")) {
			frame.setResizable(false);
			spec = spec.substring(1);
		}
		if (spec.equals("pack")) {
			frame.pack();
		}
		else {
			// Width and height must be separated by exactly one space; otherwise parseInt or
			// tab[1] throws.
			final String[] tab = spec.split(" ");
			final int w = Integer.parseInt(tab[0]);
			final int h = Integer.parseInt(tab[1]);
			frame.setSize(w, h);
		}
	}
	
	/**
	 * Cette méthode indique une taille par défaut à la fenêtre de l'application.
	 */
	private void initSize_default(final JFrame frame) {
		frame.setSize(900, 600);
	}
	
}
