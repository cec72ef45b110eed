package gus05.entity.test;

import gus05.framework.core.Entity;
import gus05.framework.features.Execute;
import gus05.framework.features.Provide;

/**
 * A test entity that provides the text it was made with, and adds "!" to it each time it runs.
 */
public class Echo implements Entity, Provide, Execute {
	private String text;
	public Echo() {
		// Starts empty, so provide gives "" until it runs.
		this("");
	}
	public Echo(String text) {
		this.text = text;
	}
	public String getName() {return "test.echo";}
	public String getCreationDate() {return "2026.12.12";}
	public Object provide() {return text;}
	/**
	 * For example, "hi" run twice provides "hi!!".
	 */
	public void execute() {text += "!";}
}
