/*
 * Resolves a directory id to a File, creating the directory and any missing parents when nothing
 * exists at the path. A path that exists but is not a directory is rejected. The id "pool" maps to
 * the Source's pool directory, and any other id goes through System2.findFile.
 */
package gus05.manager.gus.endorf.layer4.providers.file;

import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

import java.io.File;

public class ResourceProvider_dir implements ResourceProvider {

	/**
	 * @see gus05.manager.gus.endorf.layer1.organs.ResourceProvider#provideResource(gus05.manager.gus.endorf.layer1.Source, java.lang.String)
	 */
	@Override
	public Object provideResource(Source source, String fileID) throws Exception {
		File file = findDir(source, fileID);
		// The result of mkdirs is not checked, so a failed creation surfaces through the
		// isDirectory test below.
		if (!file.exists()) file.mkdirs();
		if (!file.isDirectory()) throw new Exception("fileID " + fileID + " is not a directory: " + file.getAbsolutePath());
		return file;
	}

	private File findDir(Source source, String fileID) {
		if (fileID.equals("pool"))
			return System2.poolDir(source.toString());
		else
			return System2.findFile(fileID);

	}
}
