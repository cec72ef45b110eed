/*
 * Starts the program once on an empty root and checks two text services. The japanese typing
 * service, given a text area, turns typing on, changes the background and converts typed Latin
 * keys to kana until F1 turns it off; the reset service clears a text field on Escape or on a key
 * stroke registered in its place. The helpers show each component in its own frame and dispatch
 * key events on the event thread with invokeAndWait, so each key is handled before the next is
 * sent.
 */
package gus05.manager.gus.endorf;

import static org.junit.Assert.*;

import gus05.entity.gus.graphic.textcomp.action.f1.japanesetyping2.JapaneseTyping2;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Japanese typing (JOBS E8) and the text field reset (E10), with key events sent to the components.
 */
public class TypingTest {

	@BeforeClass
	public static void start() throws Exception {
		new TestBatch(TestBatch.root().getAbsolutePath());
	}

	@Test
	public void f1TurnsJapaneseTypingOnAndOff() throws Exception {
		JTextArea area = shown(new JTextArea("text "));
		Color background = area.getBackground();
		// Giving the area turns typing on at once, which the activated background shows.
		Outside.service(TestBatch.entity("x"), "gus.graphic.textcomp.action.f1.japanesetyping2").give(area);
		assertEquals(JapaneseTyping2.ACTIVATED_COLOR, area.getBackground());
		area.setCaretPosition(5);
		// Doubled consonants become a small tsu ("kitte" gives きって), "nn" gives ん, and spaces pass
		// through unchanged.
		type(area, "mizu tomodachi sumimasen kitte gakkou zasshi matcha hon nihongo sushi kyouto kana nn");
		String typed = "text みず ともだち すみません きって がっこう ざっし まっちゃ ほん にほんご すし きょうと かな ん";
		assertEquals(typed, area.getText());
		// A lone "n" stays a Latin letter while it waits for the next key.
		type(area, "n");
		assertEquals(typed + "n", area.getText());
		press(area, KeyEvent.VK_F1, 0);
		assertEquals(background, area.getBackground());
		// With typing off, keys are inserted as typed and the pending "n" stays as it is.
		type(area, "ka");
		assertEquals(typed + "nka", area.getText());
		press(area, KeyEvent.VK_F1, 0);
		// After F1 turns typing back on, only the new key is converted; the Latin letters already
		// typed stay.
		type(area, "a");
		assertEquals(typed + "nkaあ", area.getText());
	}

	@Test
	public void escapeOrTheRegisteredKeyClearsTheField() throws Exception {
		Service reset = Outside.service(TestBatch.entity("x"), "gus.graphic.textfield.reset");
		JTextField field = shown(new JTextField("some text"));
		reset.give(field);
		press(field, KeyEvent.VK_ESCAPE, 0);
		assertEquals("", field.getText());
		// The registered key stroke takes the place of Escape for fields given afterwards, so
		// Escape no longer clears field2 but Ctrl+R does.
		reset.register("keyStroke", KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_DOWN_MASK));
		JTextField field2 = shown(new JTextField("more text"));
		reset.give(field2);
		press(field2, KeyEvent.VK_ESCAPE, 0);
		assertEquals("more text", field2.getText());
		press(field2, KeyEvent.VK_R, InputEvent.CTRL_DOWN_MASK);
		assertEquals("", field2.getText());
	}

	/**
	 * The component in a window of its own, as in the program.
	 */
	private <C extends JComponent> C shown(C c) throws Exception {
		// The frame is built and shown on the event thread, which returns only once it is visible.
		SwingUtilities.invokeAndWait(() -> {
			JFrame frame = new JFrame();
			frame.add(c);
			frame.pack();
			frame.setVisible(true);
		});
		return c;
	}

	private void type(JComponent c, String keys) throws Exception {
		for (char key : keys.toCharArray()) {
			// A KEY_TYPED event with an undefined key code carries the character itself.
			SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, key)));
		}
	}

	private void press(JComponent c, int key, int modifiers) throws Exception {
		SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, modifiers, key, KeyEvent.CHAR_UNDEFINED)));
	}
}
