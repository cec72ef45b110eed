/*
 * Starts a batch manager on an empty temporary folder with "init" as the argument after ';'. It
 * then checks that init wrote the properties files with their default entries and made the
 * expected folders and files.
 */
package gus05.manager.gus.endorf;

import static org.junit.Assert.*;

import gus05.manager.gus.endorf.layer3.tools.Tools_file;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Test;

/**
 * The init mode makes the root folder's files and folders (JOBS P3).
 */
public class InitModeTest {

	@Test
	public void theInitModeMakesTheRootFolder() throws Exception {
		File root = Files.createTempDirectory("endorf").toFile();
		new TestBatch(root.getAbsolutePath() + ";init");
		// The written paths stay relative to the root through the <path.rootdir> placeholder.
		Properties prop = Tools_file.prop(new File(root, "endorf.properties"));
		assertEquals("<path.rootdir>/log", prop.getProperty("path.logdir"));
		assertEquals("<path.rootdir>/endorf_start.txt", prop.getProperty("path.startfile"));
		assertEquals("true", Tools_file.prop(new File(root, "debug.properties")).getProperty("debug.display.mapping"));
		for (String dir : new String[] {"log", "ling", "icon", "entity", "sound"}) {
			assertTrue(dir, new File(root, dir).isDirectory());
		}
		for (String file : new String[] {"endorf_mapping.properties", "endorf_load.properties", "endorf_start.txt"}) {
			assertTrue(file, new File(root, file).isFile());
		}
	}
}
