/*
 * Wraps any object as a full Service. The constructor keeps a typed reference for each feature
 * interface, and for Runnable, that the object implements. Each Service method forwards to its
 * reference between featureStart and featureEnd, both supplied by subclasses. A missing feature
 * goes to notAvailable in the methods that declare Exception, and to notAvailableQuietly in gui,
 * the listener methods and run, which then return null or do nothing. The end is reported only
 * when the wrapped call returns normally.
 */
package gus05.manager.gus.endorf.layer2.servicewrap;

import gus05.framework.core.Service;
import gus05.framework.features.Execute;
import gus05.framework.features.Filter;
import gus05.framework.features.Function;
import gus05.framework.features.Give;
import gus05.framework.features.Graphic;
import gus05.framework.features.Provide;
import gus05.framework.features.Register;
import gus05.framework.features.Retrieve;
import gus05.framework.features.Support;
import gus05.framework.features.Transform;

import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JComponent;

public abstract class AbstractServiceWrap implements Service {

	/**
	 * Null when the wrapped object was null; subclasses read it to name and report the wrapped
	 * object.
	 */
	protected Object target;

	/**
	 * Each reference is the target cast to that interface, or null when the target does not
	 * implement it; one object can fill several of them.
	 */
	protected Execute execute;
	protected Filter filter;
	protected Function function;
	protected Give give;
	protected Graphic graphic;
	protected Provide provide;
	protected Register register;
	protected Retrieve retrieve;
	protected Support support;
	protected Transform transform;

	protected Runnable runnable;

	public AbstractServiceWrap(Object target) {
		// A null target leaves every reference null, so every feature goes to the not-available
		// hooks.
		if (target == null)
			return;

		this.target = target;

		if (target instanceof Execute)
			execute = (Execute) target;
		if (target instanceof Filter)
			filter = (Filter) target;
		if (target instanceof Function)
			function = (Function) target;
		if (target instanceof Give)
			give = (Give) target;
		if (target instanceof Graphic)
			graphic = (Graphic) target;
		if (target instanceof Provide)
			provide = (Provide) target;
		if (target instanceof Register)
			register = (Register) target;
		if (target instanceof Retrieve)
			retrieve = (Retrieve) target;
		if (target instanceof Support)
			support = (Support) target;
		if (target instanceof Transform)
			transform = (Transform) target;

		if (target instanceof Runnable)
			runnable = (Runnable) target;
	}

	/**
	 * Called before the wrapped call with the feature name and its input, which is null for
	 * features that take none.
	 */
	protected abstract void featureStart(String feature, Object input);

	protected abstract void featureEnd(String feature, Object output);

	/**
	 * DefaultServiceWrap's version throws, so in that subclass the wrapped call is never reached
	 * with a null reference.
	 */
	protected abstract void notAvailable(String feature) throws Exception;

	/**
	 * Used by the methods that declare no checked exception: gui, the listener methods and run.
	 */
	protected abstract void notAvailableQuietly(String feature);

	@Override
	public void execute() throws Exception {
		if (execute == null)
			notAvailable("execute");
		featureStart("execute", null);
		execute.execute();
		// If execute throws, no end is reported, and the exception reaches the caller after the
		// start was already reported.
		featureEnd("execute", null);
	}

	@Override
	public boolean filter(Object input) throws Exception {
		if (filter == null)
			notAvailable("filter");
		featureStart("filter", input);
		boolean output = filter.filter(input);
		featureEnd("filter", output);
		return output;
	}

	@Override
	public double function(double input) throws Exception {
		if (function == null)
			notAvailable("function");
		// The double is boxed to a Double for the Object parameter, so featureStart sees an input
		// of 2.5 as a Double.
		featureStart("function", input);
		double output = function.function(input);
		featureEnd("function", output);
		return output;
	}

	@Override
	public void give(Object input) throws Exception {
		if (give == null)
			notAvailable("give");
		featureStart("give", input);
		give.give(input);
		featureEnd("give", null);
	}

	@Override
	public Object provide() throws Exception {
		if (provide == null)
			notAvailable("provide");
		featureStart("provide", null);
		Object output = provide.provide();
		featureEnd("provide", output);
		return output;
	}

	@Override
	public void register(String key, Object value) throws Exception {
		if (register == null)
			notAvailable("register");
		// Both arguments travel as one two-element array with the key first, so they reach
		// featureStart as a single input.
		featureStart("register", 
				new Object[] { key, value});
		register.register(key, value);
		featureEnd("register", null);
	}

	@Override
	public Object retrieve(String key) throws Exception {
		if (retrieve == null)
			notAvailable("retrieve");
		featureStart("retrieve", key);
		Object output = retrieve.retrieve(key);
		featureEnd("retrieve", output);
		return output;
	}

	@Override
	public Object transform(Object input) throws Exception {
		if (transform == null)
			notAvailable("transform");
		featureStart("transform", input);
		Object output = transform.transform(input);
		featureEnd("transform", output);
		return output;
	}

	@Override
	public JComponent gui() {
		if (graphic == null) {
			notAvailableQuietly("graphic");
			return null;
		}

		featureStart("graphic", null);
		JComponent output = graphic.gui();
		featureEnd("graphic", output);
		return output;
	}

	@Override
	public void addActionListener(ActionListener a) {
		if (support == null) {
			notAvailableQuietly("support_add");
			return;
		}
		featureStart("support_add", a);
		support.addActionListener(a);
		featureEnd("support_add", null);
	}
	
	@Override
	public void removeActionListener(ActionListener a) {
		if (support == null) {
			notAvailableQuietly("support_remove");
			return;
		}
		featureStart("support_remove", a);
		support.removeActionListener(a);
		featureEnd("support_remove", null);
	}

	@Override
	public List listeners() {
		if (support == null) {
			notAvailableQuietly("support_list");
			return null;
		}
		featureStart("support_list", null);
		List output = support.listeners();
		featureEnd("support_list", output);
		return output;
	}

	@Override
	public void run() {
		if (runnable == null) {
			notAvailableQuietly("run");
			return;
		}
		featureStart("run", null);
		runnable.run();
		featureEnd("run", null);
	}

}
