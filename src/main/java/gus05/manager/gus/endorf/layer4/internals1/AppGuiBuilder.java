package gus05.manager.gus.endorf.layer4.internals1;

import gus05.framework.features.Graphic;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Cette classe fournit un JPanel vide comme interface graphique de
 * l'application.
 */
public class AppGuiBuilder implements Graphic {
	
	private JPanel panel;
	
	public AppGuiBuilder() {
		// The panel is built once, so every gui() call returns the same instance.
		panel = new JPanel();
	}
	
	/**
	 * @return le JPanel construit par cette classe.
	 */
	public JComponent gui() {
		return panel;
	}
	
}
