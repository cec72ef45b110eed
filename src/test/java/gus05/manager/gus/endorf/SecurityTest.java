/*
 * Checks the user's identity and which entities it lets run. The first start runs on its own
 * thread because it blocks on a dialog asking the user's name, which the test thread answers
 * through TestBatch.answer; that start must leave a private and a public key file. A second start
 * through the frame class in debug mode then checks the secured entity list, the signature checks
 * of external entities against the user's key, the log of refused ones, and an entity registered
 * while running. The verify helper checks signatures with DSA, and the entity helper builds signed
 * or wrongly signed entity folders.
 */
package gus05.manager.gus.endorf;

import static org.junit.Assert.*;

import gus05.entity.test.Echo;
import gus05.framework.features.Register;
import gus05.framework.features.Transform;
import gus05.manager.gus.endorf.layer2.EndorfSystem;
import gus05.manager.gus.endorf.layer4.EndorfFrame4;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Base64;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.swing.JFrame;

import org.junit.Test;

/**
 * The user's identity and the entities it lets run (JOBS P7, P6), and the debug mode (P4).
 */
public class SecurityTest {

	/**
	 * The first start waits on a dialog; the timeout stops the test if the thread running it never
	 * finishes.
	 */
	@Test(timeout = 60000)
	public void aNewUserGetsKeysThatSignAndCheckEntities() throws Exception {
		// dataRoot adds the japanese data file, so no download question competes with the name
		// dialog.
		final File root = StartTest.dataRoot("path.securitydir=<path.rootdir>/security", "path.entitydir=<path.rootdir>/ext", "path.loadfile=<path.rootdir>/endorf_load.properties");
		TestBatch.write(new File(root, "endorf_load.properties"), "test.echo=test.Echo+");
		File security = new File(root, "security");
		security.mkdirs();
		// the first start asks the user's name
		Thread first = new Thread(() -> new TestBatch(root.getAbsolutePath()));
		first.start();
		TestBatch.answer("alice", "OK");
		first.join();
		assertTrue(new File(security, "alice.privatekey").isFile());
		assertTrue(new File(security, "alice.publickey").isFile());
		Transform signer = (Transform) TestBatch.resource("x", "app.security.privatekeysigner");
		PublicKey key = (PublicKey) TestBatch.resource("x", "app.security.publickey");
		// The signer accepts both a String and an InputStream and signs the same bytes either way;
		// a signature of other data does not verify.
		assertTrue(verify(key, "hello".getBytes(), (byte[]) signer.transform("hello")));
		assertTrue(verify(key, "hello".getBytes(), (byte[]) signer.transform(new ByteArrayInputStream("hello".getBytes()))));
		assertFalse(verify(key, "hello!".getBytes(), (byte[]) signer.transform("hello")));

		// the next start loads the keys without asking; the secured list limits the entities and
		// lets a listed unsigned one load; the user's key checks the others
		TestBatch.write(new File(security, "SecuredEntityList.txt"), "test.echo", "my.unsigned");
		TestBatch.write(new File(root, "debug.properties"), "debug.display.prop=true");
		// This entity has an unknown author and a signature that does not match its jar.
		entity(root, "my.unsigned", "nobody", signer, false);
		entity(root, "test.signed", "alice", signer, true);
		// Signed by the user but over other bytes, so the check fails and the entity is logged as
		// insecure.
		entity(root, "test.wrong", "alice", signer, false);
		// Rightly signed, but its author has no public key here, so it is refused too.
		entity(root, "test.unknown", "bob", signer, true);
		// The ";debug" suffix on the root argument turns on debug mode, which the log checks below
		// rely on.
		JFrame frame = new EndorfFrame4(new String[] {root.getAbsolutePath() + ";debug"});
		String out = EndorfSystem.appOut.toString();
		// Once keys exist, the title carries the user's name after the version.
		assertEquals("Endorf 1.0 - alice", frame.getTitle());
		assertTrue(out.contains("DEBUG MODE ACTIVATED for application endorf"));
		assertTrue(out.contains(" Java lib ext dirs: 0 dir(s)"));
		assertTrue(out.contains("display properties: from Loader_prop"));
		assertTrue(TestBatch.resource("x", "test.echo") instanceof Echo);
		assertEquals("", ((Echo) TestBatch.resource("x", "my.unsigned")).provide());
		Map classes = (Map) TestBatch.resource("x", "app.entityclassmap");
		assertTrue(classes.containsKey("test.signed"));
		for (String refused : new String[] {"test.wrong", "test.unknown"}) {
			assertFalse(classes.containsKey(refused));
			assertTrue(out.contains("Attempt to load insecure entity " + refused));
		}
		try {
			TestBatch.resource("x", "gus.persistence");
			fail();
		} catch (Exception e) {
			assertEquals("Entity gus.persistence is not in the secured entity list", e.getMessage());
		}
		// gus.app.action.about2.init is not in the secured list; its failure is recorded in the
		// start errors map while the frame still opens.
		assertTrue(((Map) TestBatch.resource("x", "app.starterrorsmap")).containsKey("gus.app.action.about2.init"));

		// an external entity loads while running
		signer = (Transform) TestBatch.resource("x", "app.security.privatekeysigner");
		Register loader = (Register) TestBatch.resource("x", "app.entity.loader");
		loader.register("test.later", entity(root, "test.later", "alice", signer, true));
		// The map taken before registering now holds the new entity, so app.entityclassmap is the
		// live map and not a copy.
		assertTrue(classes.containsKey("test.later"));
	}

	/**
	 * True when sign is a DSA signature of data made with the private key matching key.
	 */
	private boolean verify(PublicKey key, byte[] data, byte[] sign) throws Exception {
		Signature signature = Signature.getInstance("DSA");
		signature.initVerify(key);
		signature.update(data);
		return signature.verify(sign);
	}

	/**
	 * An entity folder in ext: name.jar holding Echo, and entity.properties signed over the jar (or over
	 * other bytes).
	 */
	private File entity(File root, String name, String author, Transform signer, boolean rightSign) throws Exception {
		// Writes name.jar holding the Echo class bytes at their package path.
		File dir = new File(root, "ext/" + name);
		dir.mkdirs();
		File jar = new File(dir, name + ".jar");
		JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
		out.putNextEntry(new JarEntry("gus05/entity/test/Echo.class"));
		out.write(Echo.class.getResourceAsStream("Echo.class").readAllBytes());
		out.close();
		// Signs the jar file's bytes, or the string "other bytes" to get a well-formed signature
		// that does not match the jar.
		byte[] sign = (byte[]) signer.transform(rightSign ? new FileInputStream(jar) : "other bytes");
		TestBatch.write(new File(dir, "entity.properties"), "author=" + author, "classpath=test.Echo", "javaversion=1.8.0",
			"multiplicity=unique", "creationdate=2026.12.12", "deployingdate=2026.12.12", "deployer=" + author,
			"sign=" + Base64.getEncoder().encodeToString(sign));
		return dir;
	}
}
