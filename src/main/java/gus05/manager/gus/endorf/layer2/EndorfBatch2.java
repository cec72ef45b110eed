/*
 * Plugs the layer2 implementations into the EndorfBatch factory methods, so a concrete batch
 * subclass supplies execute() and gets logging, error handling, key lookup, resource lookup and
 * service wrapping from this package. Each build method returns a new instance.
 */
package gus05.manager.gus.endorf.layer2;

import gus05.framework.features.Execute;
import gus05.manager.gus.endorf.layer1.EndorfBatch;
import gus05.manager.gus.endorf.layer1.organs.AppLauncher;
import gus05.manager.gus.endorf.layer1.organs.ErrorHandler;
import gus05.manager.gus.endorf.layer1.organs.KeyFinder;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer1.organs.ServiceWrapper;

public abstract class EndorfBatch2 extends EndorfBatch implements Execute {

	protected EndorfBatch2(String[] args) {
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
		// Passing this makes Impl_AppLauncher run this batch's own execute() once
		// EndorfSystem.init has finished.
		return new Impl_AppLauncher(this);
	}
}
