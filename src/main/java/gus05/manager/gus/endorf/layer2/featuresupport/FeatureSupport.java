/*
 * Records the feature call last reported to it through featureStart or featureEnd, then passes
 * itself and a command string to the inherited send. Any later retrieve call reads these fields by
 * key.
 */
package gus05.manager.gus.endorf.layer2.featuresupport;

import gus05.framework.features.Retrieve;
import gus05.framework.tools.DefaultSupport;
import gus05.manager.gus.endorf.layer1.Source;

public class FeatureSupport extends DefaultSupport implements Retrieve {
	
	private Source source;
	private Object target;
	private String feature;
	private Object input;
	private Object output;

	public void featureStart(Source source, Object target, String feature, Object input) {
		// Reports about this object itself are dropped, and the fields keep their earlier values.
		if (target == this)
			return;
		this.feature = feature;
		this.source = source;
		this.target = target;
		this.input = input;
		// Clearing the output means a start never shows the output of the previous end; featureEnd
		// clears input in the same way.
		this.output = null;
		featureStart();
	}
	
	public void featureEnd(Source source, Object target, String feature, Object output) {
		if (target == this)
			return;
		this.feature = feature;
		this.source = source;
		this.target = target;
		this.output = output;
		this.input = null;
		featureEnd();
	}

	@Override
	public Object retrieve(String key) throws Exception {
		// A null key throws NullPointerException, and "entity" and "id" give null until a source
		// has been set.
		if (key.equals("feature"))
			return feature;
		else if (key.equals("entity"))
			return source == null ? null : source.getEntity();			
		else if (key.equals("id"))
			return source == null ? null : source.getId();
		else if (key.equals("target"))
			return target;
		else if (key.equals("input"))
			return input;
		else if (key.equals("output"))
			return output;
		else if (key.equals("keys")) 
			return new String [] {"feature", "entity", "id", "target", "input", "output"};
		else 
			throw new Exception("Unknown key: " + key);
	}
	
	private void featureStart() {
		send(this, "featureStart()");
	}
	
	private void featureEnd() {
		send(this, "featureEnd()");
	}
}
