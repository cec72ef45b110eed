/*
 * Builds a temporary root folder for one start of the program and checks what the manager then
 * resolves from it. The folder holds endorf.properties, whose path values refer to each other
 * through angle-bracket placeholders, plus mapping, load and start files, icons, language files, a
 * sound, public key files and a zipped external entity. A TestBatch is started on it, and
 * resources are asked through TestBatch.resource either as "kind#key" or as a plain key that the
 * mapping resolves. A second start on the same root checks that an already unpacked zip is kept.
 * The sign helper makes the DSA signatures that the program checks against the stored public keys.
 */
package gus05.manager.gus.endorf;

import static org.junit.Assert.*;

import gus05.entity.test.Echo;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.resources.IconProvider;
import gus05.framework.resources.StringProvider;
import gus05.manager.gus.endorf.layer2.EndorfSystem;
import gus05.manager.gus.endorf.layer3.loading.Loader;
import gus05.manager.gus.endorf.layer3.tools.Tools_publicKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.Icon;

import org.junit.Test;

/**
 * What the program reads from its root folder (JOBS P2) and external entities (P6).
 */
public class RootFolderTest {

	@Test
	public void theRootFolderIsRead() throws Exception {
		// path.chain refers to path.sub, which refers to path.rootdir, so placeholders must
		// resolve in turn: <path.sub>/chain.txt becomes root/sub/chain.txt, as the
		// file0#path.chain assertion expects.
		File root = TestBatch.root("app.title=Mine", "app.sound.enabled=false", "path.sub=<path.rootdir>/sub", "path.chain=<path.sub>/chain.txt",
			"url.site=http://localhost/site", "path.mappingfile=<path.rootdir>/mapping.properties", "path.loadfile=<path.rootdir>/load.properties",
			"path.startfile=<path.rootdir>/start.txt", "path.icondir=<path.rootdir>/icon", "path.lingdir=<path.rootdir>/ling",
			"path.sounddir=<path.rootdir>/sound", "path.publickeydir=<path.rootdir>/keys", "path.entitydir=<path.rootdir>/entity");
		TestBatch.write(new File(root, "debug.properties"), "debug.display.prop=false");
		TestBatch.write(new File(root, "mapping.properties"), "my.key=string#mapped");
		// Maps the entity name test.echo to the class test.Echo; asking the key test.echo later
		// must give an Echo instance.
		TestBatch.write(new File(root, "load.properties"), "test.echo=test.Echo+");
		// The start list asserted below ends with this name, so entries from the start file come
		// after any others already in app.start.list.
		TestBatch.write(new File(root, "start.txt"), "test.echo");
		// The same GIF bytes are copied into the icon root, a "my" folder and a "my.thing" folder;
		// each copy yields its own Icon object, which lets the lookups below tell which folder was
		// chosen.
		byte[] gif = Loader.insideStream("icon/about.gif").readAllBytes();
		for (String icon : new String[] {"x.gif", "my/x.gif", "my.thing/x.gif"}) {
			new File(root, "icon/" + icon).getParentFile().mkdirs();
			Files.write(new File(root, "icon/" + icon).toPath(), gif);
		}
		TestBatch.write(new File(root, "ling/mine_en.ling"), "MINE=mine");
		TestBatch.write(new File(root, "ling/mine_fr.ling"), "MINE=le mien");
		new File(root, "sound").mkdirs();
		// 8000 Hz, 8 bits, mono, signed, little-endian: the 800 zero bytes are 800 frames, a tenth
		// of a second of silence, enough for a valid WAVE file named beep.
		AudioFormat format = new AudioFormat(8000, 8, 1, true, false);
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[800]), format, 800), AudioFileFormat.Type.WAVE, new File(root, "sound/beep.wav"));
		// public keys: bob's, one whose owner is not its name, one with a wrong name
		KeyPairGenerator generator = KeyPairGenerator.getInstance("DSA");
		// DSA with 1024-bit keys, the algorithm the sign helper also uses.
		generator.initialize(1024);
		KeyPair bob = generator.generateKeyPair();
		new File(root, "keys").mkdirs();
		// The key properties carry the owner "bob" and a signature over the bytes of that name.
		Properties key = Tools_publicKey.publicProp(bob.getPublic(), "bob", sign(bob, "bob".getBytes()));
		key.store(new FileOutputStream(new File(root, "keys/bob.publickey")), "");
		// The same properties, now with a different owner, are stored under a name that does not
		// match that owner and under an upper-case extension; the log assertions below expect one
		// message for each.
		key.setProperty("owner", "dave");
		key.store(new FileOutputStream(new File(root, "keys/carol.publickey")), "");
		key.store(new FileOutputStream(new File(root, "keys/x.PUBLICKEY")), "");
		// an external entity signed by bob, in a zip with its mapping and a jar of its own
		ByteArrayOutputStream jar = new ByteArrayOutputStream();
		JarOutputStream jarOut = new JarOutputStream(jar);
		jarOut.putNextEntry(new JarEntry("gus05/entity/test/Echo.class"));
		// The real class bytes of Echo are copied from the test classpath, so the jar holds a
		// loadable class at its package path.
		jarOut.write(Echo.class.getResourceAsStream("Echo.class").readAllBytes());
		jarOut.close();
		new File(root, "entity").mkdirs();
		// Every entry sits under test.zipped/, the same name as the zip's base name and as the
		// entity later found in app.entityclassmap.
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(root, "entity/test.zipped.zip")));
		zip.putNextEntry(new ZipEntry("test.zipped/test.zipped.jar"));
		zip.write(jar.toByteArray());
		zip.putNextEntry(new ZipEntry("test.zipped/entity.properties"));
		// The sign value is the Base64 of a signature over exactly the jar bytes written into the
		// zip; any other bytes in that jar would fail the check.
		zip.write(("author=bob\nclasspath=test.Echo\njavaversion=1.8.0\nsign=" + Base64.getEncoder().encodeToString(sign(bob, jar.toByteArray())) + "\n").getBytes());
		zip.putNextEntry(new ZipEntry("test.zipped/externaljars/lib.jar"));
		zip.write(jar.toByteArray());
		zip.putNextEntry(new ZipEntry("test.zipped/mapping.properties"));
		// my.key is also set by the root mapping, and the later assertion still expects "mapped",
		// so the zip's mapping only adds keys that are missing.
		zip.write("zipped.key=string#from zip\nmy.key=string#not over\n".getBytes());
		zip.close();

		// ROOT may name the properties file
		new TestBatch(new File(root, "endorf.properties").getAbsolutePath());
		// Building the batch starts the program on this root; here the argument is the properties
		// file itself rather than the folder.
		assertEquals("Mine", TestBatch.resource("x", "property#app.title"));
		// app.version is not in the root file, so "1.0" must come from the program's own defaults.
		assertEquals("1.0", TestBatch.resource("x", "property#app.version"));
		// debug.properties in the root is read as well, next to endorf.properties.
		assertEquals("false", TestBatch.resource("x", "property#debug.display.prop"));
		assertEquals(new File(root, "sub/chain.txt"), TestBatch.resource("x", "file0#path.chain"));
		assertEquals(new URL("http://localhost/site"), TestBatch.resource("x", "url#url.site"));
		// A plain key goes through mapping.properties: my.key maps to "string#mapped", which
		// resolves to "mapped".
		assertEquals("mapped", TestBatch.resource("x", "my.key"));
		assertTrue(TestBatch.resource("x", "test.echo") instanceof Echo);
		List start = (List) TestBatch.resource("x", "app.start.list");
		assertEquals("test.echo", start.get(start.size() - 1));
		IconProvider icons = (IconProvider) TestBatch.resource("x", "app.gui.icons");
		// Names before the '@' select an icon folder: "my.thing@x", "my@x" and plain "x" each find
		// their own copy.
		Icon[] found = {icons.getIcon("my.thing@x"), icons.getIcon("my@x"), icons.getIcon("x")};
		assertTrue(found[0] != found[1] && found[1] != found[2] && found[0] != null);
		// An entity asking icon#x gets the copy from the folder of its own name; "my.other" has no
		// folder and gets the "my" copy, and "other" gets the root copy.
		assertSame(found[0], TestBatch.resource("my.thing", "icon#x"));
		assertSame(found[1], TestBatch.resource("my.other", "icon#x"));
		assertSame(found[2], TestBatch.resource("other", "icon#x"));
		StringProvider lings = (StringProvider) TestBatch.resource("x", "app.lingstring");
		assertEquals("mine", lings.getString("MINE"));
		// Switching the language to "fr" changes what the same StringProvider returns, so the
		// provider is not a snapshot taken before the switch.
		Outside.service(TestBatch.entity("x"), "app.supportling").give("fr");
		assertEquals("le mien", lings.getString("MINE"));
		Service sounds = Outside.service(TestBatch.entity("x"), "app.sounds");
		// A known sound plays without error, while an unknown name throws with its name in the
		// message.
		sounds.give("beep");
		try {
			sounds.give("none");
			fail();
		} catch (Exception e) {
			assertEquals("Unknown sound: none", e.getMessage());
		}
		// appOut holds the program's output; both bad key files are only logged, and the start
		// goes on.
		String log = EndorfSystem.appOut.toString();
		assertTrue(log.contains("Loader_pKeys@loadFromFile(File): confusion for owner=dave (resource name=carol.publickey)"));
		assertTrue(log.contains("Loader_pKeys@loadFromFile(File): wrong public key name: x.PUBLICKEY"));
		// the zipped entity was unpacked, checked with bob's key and loaded; its mapping completes the mapping
		assertTrue(((Map) TestBatch.resource("x", "app.entityclassmap")).containsKey("test.zipped"));
		assertEquals("from zip", TestBatch.resource("x", "zipped.key"));
		assertEquals("mapped", TestBatch.resource("x", "my.key"));
		try {
			// The helper writes an entity folder whose properties lack a sign value, so
			// registering it while running must be refused.
			Outside.service(TestBatch.entity("x"), "app.entity.loader").register("test.unsigned", entity(root, "author=bob\nclasspath=test.Echo\njavaversion=1.8.0\n"));
			fail();
		} catch (Exception e) {
			assertEquals("sign not found in info for entity: test.unsigned", e.getMessage());
		}

		// the zip is unpacked once: the next start keeps the unpacked files
		TestBatch.write(new File(root, "entity/test.zipped/mapping.properties"), "zipped.key=string#changed");
		// This start passes the root folder rather than its properties file.
		new TestBatch(root.getAbsolutePath());
		assertEquals("changed", TestBatch.resource("x", "zipped.key"));
	}

	/**
	 * Returns the raw DSA signature of data made with the pair's private key.
	 */
	private byte[] sign(KeyPair keys, byte[] data) throws Exception {
		Signature signature = Signature.getInstance("DSA");
		signature.initSign(keys.getPrivate());
		signature.update(data);
		return signature.sign();
	}

	/**
	 * Writes other/test.unsigned with the given properties and an empty jar named after the
	 * entity, and returns that folder for register.
	 */
	private File entity(File root, String properties) throws Exception {
		File dir = new File(root, "other/test.unsigned");
		TestBatch.write(new File(dir, "entity.properties"), properties);
		TestBatch.write(new File(dir, "test.unsigned.jar"), "");
		return dir;
	}
}
