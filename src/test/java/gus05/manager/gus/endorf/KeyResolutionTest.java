/*
 * Starts one batch manager with a mapping file and two url properties. It checks how keys are
 * mapped per entity and how provider#value keys and plain names resolve. It also checks which keys
 * fail and with what, how service calls are reported through app.supportfeature, and how url
 * properties are parsed.
 */
package gus05.manager.gus.endorf;

import static org.junit.Assert.*;

import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Retrieve;
import gus05.framework.features.Support;
import gus05.manager.gus.endorf.layer2.EndorfSystem;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Keys as the manager resolves them (JOBS F1) and the services it wraps (F7).
 */
public class KeyResolutionTest {

	@BeforeClass
	public static void start() throws Exception {
		File root = TestBatch.root("path.mappingfile=<path.rootdir>/mapping.properties", "url.good=http://localhost/data", "url.bad=no url");
		// The mapping lines cover three levels: the full entity id, its part before the dot, and
		// any entity after a bare '@'.
		TestBatch.write(new File(root, "mapping.properties"),
			"my.entity@a=string#full", "my@a=string#pseudo", "@a=string#any",
			"my.entity@b=c", "c=string#second step", "d=e", "e=string#third step");
		new TestBatch(root.getAbsolutePath());
	}

	@Test
	public void mappingGoesFromEntityToPseudoToIdAndOneStepMore() throws Exception {
		assertEquals("full", TestBatch.resource("my.entity", "a"));
		// my.other has no line of its own, so its part "my" matches; "other" matches neither and
		// falls to @a.
		assertEquals("pseudo", TestBatch.resource("my.other", "a"));
		assertEquals("any", TestBatch.resource("other", "a"));
		// b is mapped to c, which is then mapped to its string value.
		assertEquals("second step", TestBatch.resource("my.entity", "b"));
		// chains stop after one more step
		assertEquals("Invalid key: e", TestBatch.fails("d").getMessage());
	}

	@Test
	public void providerInternalEntityAndProviderNames() throws Exception {
		// Only the first '#' splits the provider from the value, so the value keeps "a#b".
		assertEquals("a#b", TestBatch.resource("x", "string#a#b"));
		assertEquals("Endorf.1.0", TestBatch.resource("x", "app.managerid"));
		assertNotNull(TestBatch.resource("x", "gus.persistence"));
		assertNotNull(TestBatch.resource("x", "actionbuilder"));
		// the part after '-' is left out
		assertEquals("Endorf.1.0", TestBatch.resource("x", "app.managerid-2"));
		// The key "null" resolves to a null resource rather than failing.
		assertNull(TestBatch.resource("x", "null"));
	}

	@Test
	public void nullEmptyAndUnknownKeysFail() throws Exception {
		// Null and empty keys throw IllegalArgumentException. An unmapped name gives "Invalid
		// key", and an unknown provider gives a message of its own.
		assertTrue(TestBatch.fails(null) instanceof IllegalArgumentException);
		assertTrue(TestBatch.fails("") instanceof IllegalArgumentException);
		assertEquals("Invalid key: no.such.key", TestBatch.fails("no.such.key").getMessage());
		assertEquals("Unknown resource provider: nothing", TestBatch.fails("nothing#x").getMessage());
	}

	@Test
	public void serviceCallsAreReportedAndMissingFeaturesFail() throws Exception {
		final List events = new ArrayList();
		final Retrieve features = (Retrieve) TestBatch.resource("x", "app.supportfeature");
		((Support) features).addActionListener(e -> {
			try {
				events.add(e.getActionCommand() + " " + features.retrieve("feature") + " " + features.retrieve("id"));
			} catch (Exception ex) {
				throw new RuntimeException(ex);
			}
		});
		Service service = Outside.service(TestBatch.entity("x"), "app.supportling");
		assertEquals("en", service.provide());
		// One provide call fires two events, a start and an end, and each carries the feature name
		// and the full service id.
		assertEquals("[featureStart() provide app.supportling, featureEnd() provide app.supportling]", events.toString());
		try {
			service.execute();
			fail();
		} catch (Exception e) {
			// Only the start of the message is checked.
			assertTrue(e.getMessage().startsWith("execute not available for x@app.supportling"));
		}
		// a null resource gives a service that does nothing
		Service empty = Outside.service(TestBatch.entity("x"), "null");
		empty.execute();
		assertFalse(empty.filter("a"));
	}

	@Test
	public void urlsComeFromTheirPropertiesAndMalformedOnesAreRefused() throws Exception {
		assertEquals(new URL("http://localhost/data"), TestBatch.resource("x", "url#url.good"));
		// The malformed url fails the call and is also logged as an error.
		assertTrue(TestBatch.fails("url#url.bad") instanceof MalformedURLException);
		assertTrue(EndorfSystem.appOut.toString().contains("[E] UrlManager@checkURL(String): java.net.MalformedURLException: no protocol: no url"));
	}
}
