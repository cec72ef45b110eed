/*
 * Wraps a source that has no object behind it, so every feature reference stays null. The
 * overridden methods return quietly with null or false instead of throwing. The inherited quiet
 * methods, gui, the listener methods and run, also return without doing anything, because
 * DefaultServiceWrap ignores quiet misses.
 */
package gus05.manager.gus.endorf.layer2.servicewrap;

import gus05.manager.gus.endorf.layer1.Source;

public class EmptyServiceWrap extends DefaultServiceWrap {

	public EmptyServiceWrap(Source source, String name) {
		super(source, name, null);
	}

	@Override
	public void execute() throws Exception {
		// These overrides avoid notAvailable, which throws; methods that are not overridden, such
		// as function and provide, still throw.
		notAvailableQuietly("execute");
	}

	@Override
	public void give(Object input) throws Exception {
		notAvailableQuietly("give");
	}

	@Override
	public void register(String key, Object value) throws Exception {
		notAvailableQuietly("register");
	}

	@Override
	public Object retrieve(String key) throws Exception {
		notAvailableQuietly("retrieve");
		return null;
	}

	@Override
	public Object transform(Object input) throws Exception {
		notAvailableQuietly("transform");
		return null;
	}

	@Override
	public boolean filter(Object input) throws Exception {
		notAvailableQuietly("filter");
		return false;
	}

}
