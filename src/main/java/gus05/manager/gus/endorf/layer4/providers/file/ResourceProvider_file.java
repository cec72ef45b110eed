/*
 * Resolves a file id to a File and makes sure a regular file is there, creating the parent
 * directories and an empty file when nothing exists at the path. "pool" selects the Source's pool
 * file through System2.poolFile, and other ids go through System2.findFile.
 */
package gus05.manager.gus.endorf.layer4.providers.file;

import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

import java.io.File;

public class ResourceProvider_file implements ResourceProvider {

	/**
	 * @see gus05.manager.gus.endorf.layer1.organs.ResourceProvider#provideResource(gus05.manager.gus.endorf.layer1.Source, java.lang.String)
	 */
	@Override
	public Object provideResource(Source source, String fileID) throws Exception {
		File file = findFile(source, fileID);
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			file.createNewFile();
		}
		// Also reached when the path already exists as a directory, because creation was skipped
		// for it.
		if (!file.isFile()) throw new Exception("fileID " + fileID + " is not a file: " + file.getAbsolutePath());
		return file;
	}

	private File findFile(Source source, String fileID) {
		if (fileID.equals("pool"))
			return System2.poolFile(source.toString());
		else
			return System2.findFile(fileID);

	}
}
