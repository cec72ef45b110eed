/*
 * Resolves a directory id to a File without touching the disk: a missing path is returned as is,
 * so the caller may still have to create it. Only a path that exists as something other than a
 * directory raises an exception. "pool" maps to the Source's pool directory, other ids to
 * System2.findFile.
 */
package gus05.manager.gus.endorf.layer4.providers.file;

import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

import java.io.File;

public class ResourceProvider_dir0 implements ResourceProvider {

	/**
	 * @see gus05.manager.gus.endorf.layer1.organs.ResourceProvider#provideResource(gus05.manager.gus.endorf.layer1.Source, java.lang.String)
	 */
	@Override
	public Object provideResource(Source source, String fileID) throws Exception {
		File file = findDir(source, fileID);
		// Existence is tested first, so a missing path passes even though isDirectory is false for
		// it.
		if (!file.exists() || file.isDirectory())
			return file;// here the difference with ResourceProvider_dir
		throw new Exception("fileID " + fileID + " is not a directory: " + file.getAbsolutePath());
	}

	private File findDir(Source source, String fileID) {
		if (fileID.equals("pool"))
			return System2.poolDir(source.toString());
		else
			return System2.findFile(fileID);

	}
}
