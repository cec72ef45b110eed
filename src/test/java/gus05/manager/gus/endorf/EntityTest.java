/*
 * Checks how the manager builds entities from a load file and how the entity keys and the
 * app.entity maps report them. In the load file, a class name ending in '+' gives one shared
 * instance and one ending in '*' gives a new instance on each request. The batch is started once,
 * before any test, so all three tests share its entities and counters.
 */
package gus05.manager.gus.endorf;

import static org.junit.Assert.*;

import gus05.framework.features.Provide;
import gus05.framework.features.Retrieve;

import java.io.File;
import java.util.Map;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Entities made by the manager (JOBS F4).
 */
public class EntityTest {

	@BeforeClass
	public static void start() throws Exception {
		// The load file's path goes through the <path.rootdir> placeholder, so it follows wherever
		// the temporary root was made.
		File root = TestBatch.root("path.loadfile=<path.rootdir>/load.properties");
		TestBatch.write(new File(root, "load.properties"), "test.echo=test.Echo+", "test.echo.many=test.Echo*", "test.bad=test.Echo");
		new TestBatch(root.getAbsolutePath());
	}

	@Test
	public void uniqueAndManyEntities() throws Exception {
		Object echo = TestBatch.resource("x", "test.echo");
		assertSame(echo, TestBatch.resource("y", "entity#test.echo"));
		assertSame(echo, TestBatch.resource("y", "entity.unique#test.echo"));
		assertNotSame(echo, TestBatch.resource("y", "entity.new#test.echo"));
		// These two requests are the only ones for test.echo.many in the class, and the number map
		// below counts exactly them.
		assertNotSame(TestBatch.resource("x", "test.echo.many"), TestBatch.resource("x", "test.echo.many"));
		assertSame(echo, ((Map) TestBatch.resource("x", "app.entityobjectmap")).get("test.echo"));
		// the entity's info
		assertEquals("many", ((Properties) ((Retrieve) TestBatch.resource("x", "app.infoentity")).retrieve("test.echo.many")).getProperty("multiplicity"));
		// each instance made is recorded
		assertEquals(2, ((Map) TestBatch.resource("x", "app.entitynumbermap")).get("test.echo.many"));
		assertEquals("2026.12.12", ((Map) TestBatch.resource("x", "app.entitydatemap")).get("test.echo"));
		assertTrue(((Map) TestBatch.resource("x", "app.entityuseddatemap")).containsKey("test.echo"));
	}

	@Test
	public void entitiesWithAnArgument() throws Exception {
		// Text after a space is handed to the entity as its argument. Echo provides it back, and
		// asking again with the same argument returns the same unique instance.
		Object hello = TestBatch.resource("x", "entity.unique#test.echo hello");
		assertEquals("hello", ((Provide) hello).provide());
		assertSame(hello, TestBatch.resource("y", "entity.unique#test.echo hello"));
		assertNotSame(hello, TestBatch.resource("y", "entity.new#test.echo hello"));
		assertEquals("hi", ((Provide) TestBatch.resource("x", "entity.new#test.echo hi")).provide());
		// entity.provide# returns what the entity's provide gives, here the empty string since no
		// argument was passed.
		assertEquals("", TestBatch.resource("x", "entity.provide#test.echo"));
	}

	@Test
	public void unknownEntitiesFail() throws Exception {
		// Each key form, with or without an argument, fails with the same message, and that
		// message names only the entity id.
		for (String key : new String[] {"entity.new#no.such", "entity#no.such", "entity.unique#no.such x"}) {
			try {
				TestBatch.resource("x", key);
				fail(key);
			} catch (Exception e) {
				assertEquals("Unknown entity: no.such", e.getMessage());
			}
		}
		// a load line with neither '+' nor '*' is not loaded
		assertFalse(((Map) TestBatch.resource("x", "app.entityclassmap")).containsKey("test.bad"));
	}
}
