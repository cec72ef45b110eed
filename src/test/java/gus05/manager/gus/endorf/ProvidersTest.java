/*
 * Starts one batch manager on a root whose properties define file, folder and url ids, with a load
 * file for test.echo and a second program argument. It then checks each value, file, url and
 * process provider, both for its results and for the exception it throws on bad input. Property
 * values may refer to other properties, or to the root, through <...> placeholders.
 */
package gus05.manager.gus.endorf;

import static org.junit.Assert.*;

import gus05.framework.features.Execute;
import gus05.framework.features.Filter;
import gus05.framework.features.Give;
import gus05.framework.features.Graphic;
import gus05.framework.features.Provide;
import gus05.framework.features.Transform;

import java.awt.Color;
import java.io.File;
import java.net.MalformedURLException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

import javax.swing.JPanel;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The value (JOBS F2), file and url (F3) and process (F6) providers.
 */
public class ProvidersTest {

	private static File root;

	@BeforeClass
	public static void start() throws Exception {
		// path.deep refers to path.sub, which refers to the root, so path.deep resolves to
		// root/sub/deep.txt.
		root = TestBatch.root("path.notes=<path.rootdir>/notes.txt", "path.deep=<path.sub>/deep.txt", "path.sub=<path.rootdir>/sub",
			"url.notes=file:<notes>", "path.copy=<path.rootdir>/copy.txt", "url.copy=file:<notes>",
			"path.loadfile=<path.rootdir>/load.properties");
		// The <notes> placeholder in both url lines is replaced with the absolute path of
		// notes.txt, which is known only once the root folder exists.
		TestBatch.write(new File(root, "endorf.properties"), new String(Files.readAllBytes(new File(root, "endorf.properties").toPath()))
			.replace("<notes>", new File(root, "notes.txt").getAbsolutePath()));
		TestBatch.write(new File(root, "load.properties"), "test.echo=test.Echo+");
		TestBatch.write(new File(root, "notes.txt"), "line 1", "line 2");
		// The part after ';' becomes argument 1 of the program.
		new TestBatch(root.getAbsolutePath() + ";second arg");
	}

	@Test
	public void valueProviders() throws Exception {
		assertEquals("second arg", TestBatch.resource("x", "arg#1"));
		// boolean# accepts "TRUE" in capitals.
		assertEquals(true, TestBatch.resource("x", "boolean#TRUE"));
		assertEquals(String.class, TestBatch.resource("x", "class#java.lang.String"));
		// A colour name can be followed by .darker, which is applied to the named colour.
		assertEquals(Color.RED.darker(), TestBatch.resource("x", "color#Red.darker"));
		// Four numbers give red, green, blue and alpha, in that order.
		assertEquals(new Color(1, 2, 3, 4), TestBatch.resource("x", "color#1 2 3 4"));
		// A single integer is read as packed RGB: 16711680 is 0xff0000, which is pure red.
		assertEquals(new Color(0xff0000), TestBatch.resource("x", "color#16711680"));
		assertEquals(1.5, TestBatch.resource("x", "double#1.5"));
		assertEquals(7, TestBatch.resource("x", "integer#7"));
		assertEquals(7L, TestBatch.resource("x", "long#7"));
		assertNotSame(TestBatch.resource("x", "object#java.util.ArrayList"), TestBatch.resource("x", "object#java.util.ArrayList"));
		// object2 shares one object per name after the space. The second call with "k" returns the
		// first call's list, even though it asks for another class from another entity.
		assertSame(TestBatch.resource("x", "object2#java.util.ArrayList k"), TestBatch.resource("y", "object2#java.util.HashSet k"));
		assertEquals(System.getenv("PATH"), TestBatch.resource("x", "systemenv#PATH"));
		assertEquals(System.getProperty("java.version"), TestBatch.resource("x", "systemprop#java.version"));
		assertEquals("Endorf", TestBatch.resource("x", "property#app.title"));
		// Each {key} inside string2 is resolved and its value put in its place.
		assertEquals("Endorf 1.0!", TestBatch.resource("x", "string2#{property#app.title} {property#app.version}!"));
		// color#, integer#, long# and double# all throw NumberFormatException on text they cannot
		// parse.
		for (String bad : new String[] {"color#no colour", "integer#1.5", "long#x", "double#x"}) {
			assertTrue(bad, TestBatch.fails(bad) instanceof NumberFormatException);
		}
		// The program has two arguments, so index 2 is out of range.
		assertTrue(TestBatch.fails("arg#2") instanceof ArrayIndexOutOfBoundsException);
		assertTrue(TestBatch.fails("class#no.Such") instanceof ClassNotFoundException);
	}

	@Test
	public void fileAndUrlProviders() throws Exception {
		// file0 only gives the path: the sub folder is still absent after it.
		assertEquals(new File(root, "sub/deep.txt"), TestBatch.resource("x", "file0#path.deep"));
		assertFalse(new File(root, "sub").exists());
		// file# makes the missing file together with its parent folder, so dir#path.sub below
		// finds that folder.
		assertTrue(((File) TestBatch.resource("x", "file#path.deep")).isFile());
		assertEquals(new File(root, "sub"), TestBatch.resource("x", "dir#path.sub"));
		// dir0 also takes a plain path in place of a property id.
		assertEquals(new File(root, "none"), TestBatch.resource("x", "dir0#" + new File(root, "none")));
		assertEquals("fileID path.sub is not a file: " + new File(root, "sub"), TestBatch.fails("file#path.sub").getMessage());
		assertEquals("fileID path.notes is not a directory: " + new File(root, "notes.txt"), TestBatch.fails("dir#path.notes").getMessage());
		// dir0 refuses an existing regular file, just as dir does.
		assertEquals("fileID path.notes is not a directory: " + new File(root, "notes.txt"), TestBatch.fails("dir0#path.notes").getMessage());
		// Every line read, the last one included, ends with a newline.
		assertEquals("line 1\nline 2\n", TestBatch.resource("x", "file.string#path.notes"));
		assertEquals(Arrays.asList("line 1", "line 2"), Arrays.asList((String[]) TestBatch.resource("x", "file.stringarray#path.notes")));
		// a character of several bytes is read as one
		TestBatch.write(new File(root, "japanese.txt"), "\u65E5\u672C");
		assertEquals("\u65E5\u672C\n", TestBatch.resource("x", "file.string#" + new File(root, "japanese.txt")));
		// The id "pool" gives each entity its own file under root/pool, named
		// entity@provider#pool.
		assertEquals(new File(root, "pool/x@file#pool"), TestBatch.resource("x", "file#pool"));
		assertEquals(new File(root, "pool/y@dir#pool"), TestBatch.resource("y", "dir#pool"));
		// file2 downloads a missing file from its url, file2a always does
		File copy = (File) TestBatch.resource("x", "file2#path.copy");
		assertEquals("line 1\nline 2\n", new String(Files.readAllBytes(copy.toPath())));
		TestBatch.write(copy, "changed");
		// The copy now exists, so this file2 call keeps the changed text; the file2a call below
		// fetches the url again and restores the original two lines.
		TestBatch.resource("x", "file2#path.copy");
		assertEquals("changed\n", new String(Files.readAllBytes(copy.toPath())));
		TestBatch.resource("x", "file2a#path.copy");
		assertEquals("line 1\nline 2\n", new String(Files.readAllBytes(copy.toPath())));
		// Only the paths are compared, because url.notes is file: followed by a bare absolute
		// path.
		assertEquals(new File(root, "notes.txt").toURI().toURL().getPath(), ((java.net.URL) TestBatch.resource("x", "url#url.notes")).getPath());
		assertEquals("line 1\nline 2\n", TestBatch.resource("x", "url.string#url.notes"));
		assertEquals(2, ((String[]) TestBatch.resource("x", "url.stringarray#url.notes")).length);
		// each read closes the url's stream
		int open = new File("/proc/self/fd").list().length;
		for (int i = 0; i < 20; i++) TestBatch.resource("x", "url.string#url.notes");
		assertTrue(new File("/proc/self/fd").list().length < open + 10);
		// url.missing has no property, and that fails as a MalformedURLException.
		assertTrue(TestBatch.fails("url#url.missing") instanceof MalformedURLException);
	}

	@Test
	public void processProviders() throws Exception {
		// process.filter resolves a filter and a value and returns the filter's answer for that
		// value; wrap.filter#true accepts anything.
		assertEquals(Boolean.TRUE, TestBatch.resource("x", "process.filter#wrap.filter#true string#a"));
		assertFalse(((Filter) TestBatch.resource("x", "wrap.filter#FALSE")).filter("a"));
		// wrap.filter takes only true or false, in any case.
		assertEquals("Invalid info: maybe", TestBatch.fails("wrap.filter#maybe").getMessage());
		// app.entity.resourcecall transforms a key into its resource, so the argument
		// "property#app.title" becomes "Endorf".
		assertEquals("Endorf", TestBatch.resource("x", "process.transform#app.entity.resourcecall string#property#app.title"));
		// combine.transform applies the two transforms in turn: "string#string#a" gives
		// "string#a", then "a".
		assertEquals("a", ((Transform) TestBatch.resource("x", "combine.transform#app.entity.resourcecall app.entity.resourcecall")).transform("string#string#a"));
		assertEquals("many", ((Properties) TestBatch.resource("x", "process.retrieve#app.infoentity string#gus.web.download.filedownloader")).getProperty("multiplicity"));
		// process.register stores v under k in the wrapped notes map and returns "v", which
		// data.map.get then reads back.
		assertEquals("v", TestBatch.resource("x", "process.register#data.map.wrapping#notes string#k string#v"));
		assertEquals("v", TestBatch.resource("x", "data.map.get#notes k"));
		assertTrue(TestBatch.resource("x", "process.gui#app.gui.maingui") instanceof JPanel);
		// process.gui gives the same panel on each call, and wrap.gui hands that same panel back
		// from gui().
		assertSame(TestBatch.resource("x", "process.gui#app.gui.maingui"), ((Graphic) TestBatch.resource("x", "wrap.gui#process.gui#app.gui.maingui")).gui());
		assertEquals("x", ((Provide) TestBatch.resource("x", "wrap.provide#string#x")).provide());
		assertEquals("en", TestBatch.resource("x", "process.provide#app.supportling"));
		// process.give returns the value it gave, here the new language.
		assertEquals("fr", TestBatch.resource("x", "process.give#app.supportling string#fr"));
		assertEquals("fr", TestBatch.resource("x", "process.provide#app.supportling"));
		((Give) TestBatch.resource("x", "combine.give#app.supportling app.supportling")).give("en");
		assertEquals("en", TestBatch.resource("x", "process.provide#app.supportling"));
		((Execute) TestBatch.resource("x", "combine.execute#test.echo test.echo")).execute();
		((Execute) TestBatch.resource("x", "wrap.execute#app.supportling string#fr")).execute();
		// combine.give above passed "en" to both resources it names, here the same one twice.
		// combine.execute ran the one unique test.echo twice, after which it provides "!!", and
		// wrap.execute gave string#fr to app.supportling when executed.
		assertEquals("!!", TestBatch.resource("x", "process.provide#test.echo"));
		assertEquals("fr", TestBatch.resource("x", "process.provide#app.supportling"));
		// wrong types
		assertTrue(TestBatch.fails("process.give#app.errornumber string#x") instanceof ClassCastException);
		assertTrue(TestBatch.fails("combine.execute#test.echo app.errornumber") instanceof ClassCastException);
		assertTrue(TestBatch.fails("wrap.execute#app.errornumber string#x") instanceof ClassCastException);
	}
}
