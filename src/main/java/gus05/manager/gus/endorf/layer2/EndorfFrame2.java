/*
 * Plugs the layer2 implementations into the EndorfFrame factory methods, so a concrete frame
 * subclass supplies execute() and gets logging, error handling, key lookup, resource lookup and
 * service wrapping from this package. Each build method returns a new instance.
 */
package gus05.manager.gus.endorf.layer2;

import gus05.framework.features.Execute;
import gus05.manager.gus.endorf.layer1.EndorfFrame;
import gus05.manager.gus.endorf.layer1.organs.AppLauncher;
import gus05.manager.gus.endorf.layer1.organs.ErrorHandler;
import gus05.manager.gus.endorf.layer1.organs.KeyFinder;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer1.organs.ServiceWrapper;

public abstract class EndorfFrame2 extends EndorfFrame implements Execute {

	protected EndorfFrame2(String[] args) {
		super(args);
	}

	@Override
	protected KeyFinder buildKeyFinder() {
		return new Impl_KeyFinder();
	}

	@Override
	protected ServiceWrapper buildServiceWrapper() {
		return new Impl_ServiceWrapper();
	}

	@Override
	protected ResourceProvider buildResourceProvider() {
		return new Impl_ResourceProvider();
	}

	@Override
	protected ErrorHandler buildErrorHandler() {
		return new Impl_ErrorHandler();
	}

	@Override
	protected AppLauncher buildAppLauncher() {
		// Passing this makes Impl_AppLauncher run this frame's own execute() once
		// EndorfSystem.init has finished.
		return new Impl_AppLauncher(this);
	}
}
