package gus05.manager.gus.endorf;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.manager.gus.endorf.layer2.EndorfBatch2;
import gus05.manager.gus.endorf.layer4.system2.System2;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

/**
 * A batch program on a temporary root folder, started as the program starts: EndorfBatch2, then
 * System2.init().
 */
public class TestBatch extends EndorfBatch2 {

	public TestBatch(String args) {
		super(new String[] {args});
	}
	public void execute() throws Exception {
		System2.init();
	}
	protected String getAppName() {
		return "endorf";
	}

	/**
	 * A new root folder holding endorf.properties with the given lines.
	 */
	public static File root(String... lines) throws Exception {
		File root = Files.createTempDirectory("endorf").toFile();
		write(new File(root, "endorf.properties"), lines);
		return root;
	}
	public static void write(File file, String... lines) throws Exception {
		file.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(file);
		for (String line : lines) writer.write(line + "\n");
		writer.close();
	}

	/**
	 * An entity of the given name, to call the manager as that entity does.
	 */
	public static Entity entity(final String name) {
		return new Entity() {
			public String getName() {return name;}
			public String getCreationDate() {return "test";}
		};
	}
	public static Object resource(String entity, String id) throws Exception {
		return Outside.resource(entity(entity), id);
	}
}
