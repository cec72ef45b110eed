/*
 * Wraps a Swing progress bar that counts steps up to a configured size. Each execute or give call
 * advances the count by one and stops at the size. register("size") sets the maximum and zeroes
 * the count, "reset" zeroes it and "color" recolors the bar; retrieve reports size and current as
 * strings. Because size starts at 0, execute does nothing until a size is registered.
 */
package gus05.entity.gus.graphic.progressbar.progress1;

import gus05.framework.core.Entity;
import gus05.framework.features.Execute;
import gus05.framework.features.Give;
import gus05.framework.features.Graphic;
import gus05.framework.features.Register;
import gus05.framework.features.Retrieve;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JProgressBar;

public class Progress1  implements Entity, Graphic, Register, Execute, Give, Retrieve {

	@Override
	public String getName() {
		return "gus.graphic.progressbar.progress1";
	}

	@Override
	public String getCreationDate() {
		return "2006.08.19";
	}

	private JProgressBar bar;
	
	private int size = 0;
	
	private int current = 0;
	
	public Progress1() throws Exception {
		bar = new JProgressBar();
		bar.setBorderPainted(false);
		bar.setStringPainted(true);
		bar.setForeground(Color.GREEN);
	}
	
	private void initialize(int size) {
		this.size = size;
		bar.setMaximum(size);
		bar.setValue(0);
		current = 0;
	}
	
	private void reset() {
		bar.setValue(0);
		current = 0;
	}
	
	@Override
	public void give(Object object) throws Exception {
		// The given object is ignored; any give is one step.
		execute();
	}
	
	@Override
	public void execute() throws Exception {
		// Caps the count at size, so with size 3 the bar shows 1, 2, 3 and further calls leave it
		// at 3.
		if (current >= size) return;
		current++;
		bar.setValue(current);
	}

	@Override
	public JComponent gui() {
		return bar;
	}

	@Override
	public void register(String key, Object value) throws Exception {
		if (key.equals("size")) {
			// The value must be a String holding a decimal integer; anything else fails in the
			// cast or in parseInt.
			initialize(Integer.parseInt((String) value));
			return;
		}
		
		if (key.equals("reset")) {
			reset();
			return;
		}
		
		if (key.equals("color")) {
			Color color = (Color) value;
			bar.setForeground(color);
			return;
		}
		
		throw new Exception("Unknown key: " + key);
	}

	@Override
	public Object retrieve(String key) throws Exception {
		if (key.equals("size")) {
			return ""+size;
		}
		
		if (key.equals("current")) {
			return ""+current;
		}
		
		if (key.equals("keys")) {
			// Lists the readable counters; "keys" itself is not included.
			return new String[]{"size", "current"};
		}
		
		throw new Exception("Unknown key: " + key);
	}
	
}
