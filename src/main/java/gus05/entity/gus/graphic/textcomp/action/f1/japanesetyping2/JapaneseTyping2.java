/*
 * Binds a Japanese typing toggle to F1 on text components. give builds an action around a new
 * Holder1 through the "app.actionbuilder" resource and puts it in the component's input map under
 * F1; transform builds the same kind of action but leaves binding to the caller. Each Holder1
 * obtains its own Execute from the typing holder service for its component. On every execute,
 * Holder1 flips its flag, tints or restores the background and forwards the call to that Execute.
 */
package gus05.entity.gus.graphic.textcomp.action.f1.japanesetyping2;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Execute;
import gus05.framework.features.Give;
import gus05.framework.features.Transform;
import gus05.framework.resources.ActionBuilder;

import java.awt.Color;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

public class JapaneseTyping2 implements Entity, Give, Transform {

	@Override
	public String getName() {
		return "gus.graphic.textcomp.action.f1.japanesetyping2";
	}

	@Override
	public String getCreationDate() {
		return "2006.12.04";
	}

	
	public static final Color ACTIVATED_COLOR = new Color(212, 212, 141);
	
	private Service typingHolder = Outside.service(this, "gus.japanese.typingholder");

	private ActionBuilder actionBuilder = (ActionBuilder) Outside.resource(this, "app.actionbuilder");
	
	private KeyStroke japaneseTypingKey = KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0);

	
	public JapaneseTyping2() throws Exception {
	}
	
	@Override
	public void give(Object object) throws Exception {
		JTextComponent comp = (JTextComponent) object;
		
		Holder1 holder = new Holder1(comp);
		Action action = actionBuilder.build("TEXTCOMP_typejapanese", holder);
		comp.getInputMap().put(japaneseTypingKey, action);
	}

	@Override
	public Object transform(Object object) throws Exception {
		  // Each call makes a fresh holder, so every returned action keeps its own toggle state
		  // and saved background.
		  Holder1 holder = new Holder1((JTextComponent) object);
		  return actionBuilder.build("TEXTCOMP_typejapanese", holder);
	}
	
	
	private class Holder1 implements Execute {
		private JTextComponent comp;
		private Color background0;
		private boolean activated = false;
		private Execute executeTyping;
		public Holder1(JTextComponent comp) throws Exception {
			this.comp = comp;
			executeTyping = (Execute) typingHolder.transform(comp);
			
			// Building a holder already toggles once, so an editable component starts tinted with
			// typing switched on.
			execute();
		}
		@Override
		public void execute() throws Exception {
			// Non-editable components are skipped entirely, leaving the flag, the background and
			// the typing Execute untouched.
			if (!comp.isEditable()) return;
			activated = !activated;
			
			if (activated) {
				// Saves the background only when activating, so the next toggle can put it back.
				background0 = comp.getBackground();
				comp.setBackground(ACTIVATED_COLOR);
			}
			else 
				comp.setBackground(background0);
			
			executeTyping.execute();
		}
	}

	
}
