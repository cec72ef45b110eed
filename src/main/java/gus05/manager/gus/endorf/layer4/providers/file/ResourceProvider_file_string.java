/*
 * Returns the text content of the file behind a file id. If nothing exists at the path, an empty
 * file and its parent directories are created first, so a new id reads as an empty file through
 * Tools_file.readText. "pool" maps to the Source's pool file, other ids to System2.findFile.
 */
package gus05.manager.gus.endorf.layer4.providers.file;

import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer3.tools.Tools_file;
import gus05.manager.gus.endorf.layer4.system2.System2;

import java.io.File;

public class ResourceProvider_file_string implements ResourceProvider {

	@Override
	public Object provideResource(Source source, String fileID) throws Exception {
		File file = findFile(source, fileID);
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			file.createNewFile();
		}
		if (!file.isFile()) throw new Exception("fileID " + fileID + " is not a file: " + file.getAbsolutePath());
		return Tools_file.readText(file);
	}

	private File findFile(Source source, String fileID) {
		if (fileID.equals("pool"))
			return System2.poolFile(source.toString());
		else
			return System2.findFile(fileID);

	}

}
