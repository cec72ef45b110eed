package gus05.manager.gus.endorf.layer4.internals1;

import gus05.framework.features.Register;
import gus05.manager.gus.endorf.layer4.system2.System2;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * Cette classe interne s'occupe de charger les entités externes. Le répertoire
 * fourni doit contenir le fichier jar de l'entité et le fichier
 * entity.properties.
 */
public class AppEntityLoader implements Register {
	
	/**
	 * The first argument is the entity name and the second its directory; a name "foo" requires
	 * "foo.jar" and "entity.properties" in that directory.
	 */
	public void register(final String entityName, final Object dir) throws Exception {
		final File directory = (File)dir;
		final File entityFile = new File(directory, entityName + ".jar");
		final File entityPropFile = new File(directory, "entity.properties");
		// The properties file is checked before the jar, so a directory missing both reports only
		// the properties file.
		if (!entityPropFile.exists()) {
			throw new Exception("No prop file was found in directory " + directory.getName());
		}
		if (!entityFile.exists()) {
			throw new Exception("entity jar not found: " + entityFile.getAbsolutePath());
		}
		final Properties prop = new Properties();
		try (FileInputStream inStream = new FileInputStream(entityPropFile)) {
			prop.load(inStream);
		}
		System2.entityManager.loadEntity_external(entityName, prop, entityFile);
	}
	
}
