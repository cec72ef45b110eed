/*
 * Ties the wrapper to a Source. Start and end events go to EndorfSystem with that source and the
 * wrapped object, and a missing throwing feature becomes an Exception that names both. Quiet
 * misses are ignored, and the key argument is not stored.
 */
package gus05.manager.gus.endorf.layer2.servicewrap;

import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer2.EndorfSystem;

public class DefaultServiceWrap extends AbstractServiceWrap {
	
	private Source source;

	public DefaultServiceWrap(Source source, String key, Object resource)  {
		super(resource);
		this.source = source;
	}

	@Override
	protected void notAvailable(String feature) throws Exception  {
		throw new Exception(feature + " not available for " + source  + " (=" + EndorfSystem.sourceName(target) + ")");
	}

	@Override
	protected void notAvailableQuietly(String feature) {
	}

	@Override
	protected void featureStart(String feature, Object input) {
		EndorfSystem.featureStart(source, target, feature, input);
	}

	@Override
	protected void featureEnd(String feature, Object output) {
		EndorfSystem.featureEnd(source, target, feature, output);
	}

}
