/*
 * Tracks whether the user is selecting text in one attached component by watching mouse buttons
 * and the Shift and Ctrl keys. It announces start and stop of a selection through DefaultSupport's
 * send. give detaches the listeners from any previous component before attaching to the new one,
 * and null just detaches. provide returns the current selected text, and filter("isSelecting")
 * reports the flag.
 */
package gus05.entity.gus.graphic.textcomp.selection.support1;

import gus05.framework.core.Entity;
import gus05.framework.features.Filter;
import gus05.framework.features.Give;
import gus05.framework.features.Provide;
import gus05.framework.tools.DefaultSupport;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.text.JTextComponent;

public class SelectionSupport1 extends DefaultSupport implements Entity, Give, Provide, Filter, KeyListener, MouseListener {
	
	@Override
	public String getName() {
		return "gus.graphic.textcomp.selection.support1";
	}

	@Override
	public String getCreationDate() {
		return "2006.10.16";
	}
	
	private JTextComponent comp;
	
	/**
	 * These flags mirror which buttons and keys are currently held, as seen through this
	 * component's events only.
	 */
	private boolean state_BUTTON1 = false;
	private boolean state_BUTTON2 = false;
	private boolean state_BUTTON3 = false;
	private boolean state_SHIFT = false;
	private boolean state_CTRL = false;
	
	/**
	 * True while button 1 or Shift is held; changed only in updateState.
	 */
	private boolean isSelecting = false;

	@Override
	public void give(Object object) throws Exception {
		// Removing first keeps one component from getting duplicate listeners when give is called
		// again.
		if (comp != null) {
			comp.removeMouseListener(this);
			comp.removeKeyListener(this);
		}
		
		comp = (JTextComponent) object;
		
		if (comp != null) {
			comp.addMouseListener(this);
			comp.addKeyListener(this);
		}
	}

	@Override
	public Object provide() throws Exception {
		// Requires a component to have been given; with none, comp is null.
		return comp.getSelectedText();
	}
	
	@Override
	public boolean filter(Object object) throws Exception {
		// Any other input throws, and a null input fails on equals.
		if (object.equals("isSelecting"))
			return isSelecting;
		
		throw new Exception("Unknown input: "+object);
	}

	/**
	 * Sends messages only when isSelecting changes, so each transition is announced once. For
	 * example, pressing button 1 without Ctrl sends "start()" then "start1()". Releasing it while
	 * Shift is still held sends nothing.
	 */
	private void updateState() {
		if (isSelecting && !state_BUTTON1 && !state_SHIFT) {
			isSelecting = false;
			stop();
			// Ctrl is read at the moment of the transition, so the stop variant can differ from
			// the start variant if Ctrl changed in between.
			if (state_CTRL)
				stop2();
			else
				stop1();
		}
		
		if (!isSelecting && (state_BUTTON1 || state_SHIFT)) {
			isSelecting = true;
			start();
			if (state_CTRL)
				start2();
			else
				start1();
		}
	}
	
	@Override
	public void keyTyped(KeyEvent event) {
	}

	@Override
	public void keyPressed(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.VK_SHIFT)
			state_SHIFT = true;
		
		if (event.getKeyCode() == KeyEvent.VK_CONTROL)
			state_CTRL = true;
		
		updateState();
		
	}

	@Override
	public void keyReleased(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.VK_SHIFT)
			state_SHIFT = false;
		
		if (event.getKeyCode() == KeyEvent.VK_CONTROL)
			state_CTRL = false;
		
		updateState();
		
	}

	@Override
	public void mouseClicked(MouseEvent event) {
	}

	@Override
	public void mouseEntered(MouseEvent event) {
	}

	@Override
	public void mouseExited(MouseEvent event) {
	}

	@Override
	public void mousePressed(MouseEvent event) {
		if (event.getButton() == MouseEvent.BUTTON1)
			state_BUTTON1 = true;
		
		if (event.getButton() == MouseEvent.BUTTON2)
			state_BUTTON2 = true;
		
		if (event.getButton() == MouseEvent.BUTTON3)
			state_BUTTON3 = true;
		
		updateState();
		
	}

	@Override
	public void mouseReleased(MouseEvent event) {
		if (event.getButton() == MouseEvent.BUTTON1)
			state_BUTTON1 = false;
		
		if (event.getButton() == MouseEvent.BUTTON2)
			state_BUTTON2 = false;
		
		if (event.getButton() == MouseEvent.BUTTON3)
			state_BUTTON3 = false;
		
		updateState();
		
	}
	

	private void start() {
		send(this, "start()");
	}
	
	private void start1() {
		send(this, "start1()");
	}
	
	private void start2() {
		send(this, "start2()");
	}
	
	private void stop() {
		send(this, "stop()");
	}
	
	private void stop1() {
		send(this, "stop1()");
	}
	
	private void stop2() {
		send(this, "stop2()");
	}
	
	
}
