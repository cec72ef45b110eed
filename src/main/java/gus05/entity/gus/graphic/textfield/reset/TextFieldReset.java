/*
 * Gives text fields a key binding that clears their text, with Escape as the default key.
 * register("keyStroke") replaces the stroke used for fields given afterwards. give wraps each
 * field in a Holder that installs the clearing action.
 */
package gus05.entity.gus.graphic.textfield.reset;

import gus05.framework.core.Entity;
import gus05.framework.features.Give;
import gus05.framework.features.Register;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

public class TextFieldReset implements Entity, Give, Register {


	@Override
	public String getName() {
		return "gus.graphic.textfield.reset";
	}

	@Override
	public String getCreationDate() {
		return "2007.02.13";
	}

	private KeyStroke keyStroke = KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0);
	
	@Override
	public void register(String key, Object value) throws Exception {
		if (key.equals("keyStroke")) {
			keyStroke = (KeyStroke) value;
			return;
		}
		
		throw new Exception("Unknown key: "+key);
	}

	@Override
	public void give(Object object) throws Exception {
		// The holder is not stored; it stays reachable through the action placed in the field's
		// input map.
		new Holder((JTextField) object);
	}

	private class Holder {
		
		private JTextField textField;
		
		public Holder(JTextField textField) {
			this.textField = textField;
			AbstractAction action = new AbstractAction () {

				@Override
				public void actionPerformed(ActionEvent event) {
					reset();
					
				}
				
			};
			// The stroke is read here, so a later register call does not rebind fields already
			// given.
			this.textField.getInputMap().put(keyStroke, action);
		}
		
		private void reset() {
			textField.setText("");
		}
		
	}
	
}
