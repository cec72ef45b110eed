/*
 * Resolves a file id to a File without creating anything: a missing path is returned unchanged.
 * Only an existing path that is not a regular file, such as a directory, raises an exception.
 * "pool" maps to the Source's pool file, other ids to System2.findFile.
 */
package gus05.manager.gus.endorf.layer4.providers.file;

import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

import java.io.File;

public class ResourceProvider_file0 implements ResourceProvider {

	/**
	 * @see gus05.manager.gus.endorf.layer1.organs.ResourceProvider#provideResource(gus05.manager.gus.endorf.layer1.Source, java.lang.String)
	 */
	@Override
	public Object provideResource(Source source, String fileID) throws Exception {
		File file = findFile(source, fileID);
		// Existence is tested first, so a missing path passes even though isFile is false for it.
		if (!file.exists() || file.isFile())
			return file;// here the difference with ResourceProvider_file
		throw new Exception("fileID " + fileID + " is not a file: " + file.getAbsolutePath());
	}

	private File findFile(Source source, String fileID) {
		if (fileID.equals("pool"))
			return System2.poolFile(source.toString());
		else
			return System2.findFile(fileID);
	}
}
