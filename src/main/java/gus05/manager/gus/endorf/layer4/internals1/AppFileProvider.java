package gus05.manager.gus.endorf.layer4.internals1;

import gus05.framework.resources.FileProvider;
import gus05.manager.gus.endorf.layer3.system1.System1;

import java.io.File;

/**
 * Cette classe interne permet d'accéder aux différentes ressources de type file
 * disponibles. C'est l'interprétation d'un requète formulée en utilisant ce
 * qu'on appelle le type file.
 */
public class AppFileProvider implements FileProvider {
	
	/**
	 * Cette méthode retourne le fichier associé à l'identifiant ; s'il est
	 * inconnu, elle demande au gestionnaire de fichiers de le vérifier, sinon
	 * elle retourne simplement un fichier nul.
	 */
	public File getFile(final String fileID) {
		// A missing "path." prefix only logs a warning; the lookup still goes ahead.
		if (!fileID.startsWith("path.")) {
			System1.printWarning(this, "getFile(String)", "fileID is expected to start with \"path.\": " + fileID);
		}
		if (System1.hasFile(fileID)) {
			return System1.file(fileID);
		}
		// An unknown id gets one chance to be resolved by the file manager before null is
		// returned.
		System1.fileManager.checkFile(fileID);
		if (System1.hasFile(fileID)) {
			return System1.file(fileID);
		}
		return null;
	}

	
}
