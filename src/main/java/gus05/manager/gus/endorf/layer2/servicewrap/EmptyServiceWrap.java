package gus05.manager.gus.endorf.layer2.servicewrap;

import gus05.manager.gus.endorf.layer1.Source;

/**
 * A placeholder service with no target: calls that would throw in the default wrap are turned into
 * silent no-ops.
 */
public class EmptyServiceWrap extends DefaultServiceWrap {

	public EmptyServiceWrap(Source source, String name) {
		super(source, name, null);
	}

	@Override
	public void execute() throws Exception {
		// These overrides avoid notAvailable1, which throws; methods that are not overridden, such
		// as function and provide, still throw.
		notAvailable2("execute");
	}

	@Override
	public void give(Object input) throws Exception {
		notAvailable2("give");
	}

	@Override
	public void register(String key, Object value) throws Exception {
		notAvailable2("register");
	}

	@Override
	public Object retrieve(String key) throws Exception {
		notAvailable2("retrieve");
		return null;
	}

	@Override
	public Object transform(Object input) throws Exception {
		notAvailable2("transform");
		return null;
	}

	@Override
	public boolean filter(Object input) throws Exception {
		notAvailable2("filter");
		// A filter without a target rejects every input.
		return false;
	}

}
