/*
 * Starts the program on an empty root and asks for the selection support service, which is
 * attached to a text area in a visible frame. Mouse and key events are dispatched straight to the
 * area, and the action commands the service fires are collected in order. The test checks how
 * modifier keys change those commands, the selected text the service provides, its error on an
 * unknown filter input, and that giving it a new component detaches the old one.
 */
package gus05.manager.gus.endorf;

import static org.junit.Assert.*;

import gus05.framework.core.Outside;
import gus05.framework.core.Service;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTextArea;

import org.junit.Test;

/**
 * The selection support (JOBS E9), with mouse and key events sent to a text area in a window.
 */
public class SelectionTest {

	@Test
	public void selectionStartsAndStopsWithTheMouseAndShift() throws Exception {
		new TestBatch(TestBatch.root().getAbsolutePath());
		Service selection = Outside.service(TestBatch.entity("x"), "gus.graphic.textcomp.selection.support1");
		// Each request returns a new service instance, so the listener and component set here
		// belong to this one only.
		assertNotSame(selection, Outside.service(TestBatch.entity("x"), "gus.graphic.textcomp.selection.support1"));
		final List events = new ArrayList();
		selection.addActionListener(e -> events.add(e.getActionCommand()));
		JTextArea area = new JTextArea("some text");
		JFrame frame = new JFrame();
		frame.add(area);
		frame.pack();
		frame.setVisible(true);
		selection.give(area);
		mouse(area, MouseEvent.MOUSE_PRESSED, 0);
		assertTrue(selection.filter("isSelecting"));
		mouse(area, MouseEvent.MOUSE_RELEASED, 0);
		assertFalse(selection.filter("isSelecting"));
		// Control, then Shift, are held before the second press; Shift is released before the
		// mouse. The expected list shows a plain press and release giving start1 and stop1, and
		// this one giving start2 and stop2, each after start() or stop().
		key(area, KeyEvent.KEY_PRESSED, KeyEvent.VK_CONTROL, InputEvent.CTRL_DOWN_MASK);
		key(area, KeyEvent.KEY_PRESSED, KeyEvent.VK_SHIFT, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
		mouse(area, MouseEvent.MOUSE_PRESSED, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
		key(area, KeyEvent.KEY_RELEASED, KeyEvent.VK_SHIFT, InputEvent.CTRL_DOWN_MASK);
		mouse(area, MouseEvent.MOUSE_RELEASED, InputEvent.CTRL_DOWN_MASK);
		assertEquals("[start(), start1(), stop(), stop1(), start(), start2(), stop(), stop2()]", events.toString());
		// Characters 5 to 8 of "some text" are "text", which provide returns as the current
		// selection.
		area.select(5, 9);
		assertEquals("text", selection.provide());
		try {
			selection.filter("other");
			fail();
		} catch (Exception e) {
			assertEquals("Unknown input: other", e.getMessage());
		}
		// given another component, it leaves the first one
		selection.give(new JTextArea());
		// The first area no longer drives the service, so a press on it starts no selection.
		mouse(area, MouseEvent.MOUSE_PRESSED, 0);
		assertFalse(selection.filter("isSelecting"));
	}

	/**
	 * A button-1 event at (1,1) with one click; the modifiers carry the held keys.
	 */
	private void mouse(JTextArea area, int id, int modifiers) {
		area.dispatchEvent(new MouseEvent(area, id, 0, modifiers, 1, 1, 1, false, MouseEvent.BUTTON1));
	}

	private void key(JTextArea area, int id, int code, int modifiers) {
		area.dispatchEvent(new KeyEvent(area, id, 0, modifiers, code, KeyEvent.CHAR_UNDEFINED));
	}
}
