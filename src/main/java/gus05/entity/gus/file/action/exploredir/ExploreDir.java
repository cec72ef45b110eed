/*
 * Opens the operating system's file browser on a directory, either at once through give or later
 * through an action built by transform. Both paths first check that the argument is a directory,
 * then share exploreDir, which runs a command chosen from the os.name property. Only Windows and
 * Mac names are recognised; on other systems the command step throws an exception.
 */
package gus05.entity.gus.file.action.exploredir;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Execute;
import gus05.framework.features.Give;
import gus05.framework.features.Transform;
import gus05.framework.resources.ActionBuilder;

import java.io.File;

public class ExploreDir implements Entity, Give, Transform {

	// ==================== ENTITY COMMON ==========================

	public String getName() {
		return "gus.file.action.exploredir";
	}

	public String getCreationDate() {
		return "2007.04.08";
	}

	// =================== CONSTANTES ===================================

	public static final String ACTION_ID = "FILEACTION_exploreDir";

	// =========================== ATTRIBUTS ===============================

	private ActionBuilder builder;

	// ========================== INITIALISATION =========================

	public ExploreDir() throws Exception {
		// Used only by transform, to wrap an ExecuteExplorer in an action.
		builder = (ActionBuilder) Outside.resource(this, "app.actionbuilder");
	}

	// =========================== GIVE =========================================

	// ouvrir l'explorateur du système sur un dossier.

	public void give(Object o) throws Exception {
		File dir = (File) o;
		// A plain file or a missing path throws an exception naming its absolute path.
		if (!dir.isDirectory())
			throw new Exception("path " + dir.getAbsolutePath() + " is not a directory");
		exploreDir(dir);
	}

	// ======================== TRANSFORM ==================================

	public Object transform(Object o) throws Exception {
		File dir = (File) o;
		if (!dir.isDirectory())
			throw new Exception("path " + dir.getAbsolutePath() + " is not a directory");
		// The directory is checked now and captured in the action, which opens that same folder
		// each time it runs.
		return builder.build(ACTION_ID, new ExecuteExplorer(dir));
	}

	/**
	 * An inner class, so execute can call the outer exploreDir.
	 */
	private class ExecuteExplorer implements Execute {

		private File dir;

		public ExecuteExplorer(File dir) {
			this.dir = dir;
		}

		public void execute() throws Exception {
			exploreDir(dir);
		}

	}

	// =========================== UTILITAIRES ===============================

	private void exploreDir(File dir) throws Exception {
		// exec starts the process and returns its Process without waiting for it; the result is
		// not read.
		Runtime.getRuntime().exec(command(dir));
	}

	// arguments passed separately so that paths containing spaces stay whole
	private String[] command(File dir) throws Exception {
		String path = dir.getAbsolutePath();
		// The match ignores case, so an os.name such as "Windows 10" gives {"explorer", path}.
		if (isWindows())
			return new String[] {"explorer", path};
		if (isMac())
			return new String[] {"open", "-a", "finder", path};
		// Any other os.name, for example Linux, ends up here.
		throw new Exception("Unknown explore command for OS " + os());
	}

	private boolean isWindows() {
		return os().toLowerCase().contains("windows");
	}

	private boolean isMac() {
		// Matches any os.name containing "mac" in any case, such as "Mac OS X".
		return os().toLowerCase().contains("mac");
	}

	private String os() {
		return System.getProperty("os.name");
	}

}
