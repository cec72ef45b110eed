package gus05.manager.gus.endorf.layer4.internals1;

import gus05.framework.features.Provide;
import gus05.manager.gus.endorf.layer4.system2.System2;

import java.io.File;
import java.io.PrintStream;

/**
 * Cette classe permet de fournir un PrintStream vers un fichier log, ou null
 * si aucun fichier log n'est configuré.
 */
public class AppLogFile implements Provide {
	
	public Object provide() throws Exception {
		final File logFile = findLogFile();
		if (logFile == null) {
			return null;
		}
		// Opening the stream truncates any existing file of that name; output is encoded in UTF-8.
		final PrintStream ps = new PrintStream(logFile, "UTF-8");
		System2.printMessage(this, "provide()", "log file initialized: " + logFile.getAbsolutePath());
		return ps;
	}
	
	/**
	 * Cette méthode essaye de trouver un fichier log. Cela se fait en trois
	 * étapes : <br>
	 * 1) le paramètre path.logfile est recherché, s'il existe, il est
	 * directement renvoyé ; s'il n'existe pas, <br>
	 * 2) le paramètre path.logdir est recherché, s'il existe, un fichier log
	 * nommé d'après l'application et la date courante y est renvoyé ; s'il
	 * n'existe pas, <br>
	 * 3) rien n'est trouvé et la procédure retourne une valeur nulle.
	 */
	private File findLogFile() throws Exception {
		// A configured path.logfile takes precedence over path.logdir; its parent directory is
		// created if missing.
		final File logFile = System2.file("path.logfile");
		if (logFile != null) {
			final File logDir = logFile.getParentFile();
			if (!logDir.exists()) {
				logDir.mkdirs();
			}
			return logFile;
		}
		final File dir = System2.file("path.logdir");
		if (dir == null) {
			return null;
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// Unlike the path.logfile case, the directory must be writable or provide fails.
		if (!dir.canWrite()) {
			throw new Exception("log dir " + dir.getAbsolutePath() + " has no writing right");
		}
		// The name is the app name, "_", the current time from System2.now(), then ".log".
		final String logFileSimpleName = System2.appName + "_" + System2.now() + ".log";
		return new File(dir, logFileSimpleName);
	}
	
}
