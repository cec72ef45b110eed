package gus05.manager.gus.endorf.layer4.providers.file;

import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer3.tools.Tools_url;
import gus05.manager.gus.endorf.layer4.system2.System2;

import java.io.File;
import java.net.URL;

/**
 * Provides a local file, downloading it from its configured URL when missing. An id of the form
 * "name:xx_yy" also fetches language variants xx and yy.
 */
public class ResourceProvider_file2 implements ResourceProvider {

	/**
	 * @see gus05.manager.gus.endorf.layer1.organs.ResourceProvider#provideResource(gus05.manager.gus.endorf.layer1.Source, java.lang.String)
	 */
	@Override
	public Object provideResource(Source source, String fileID) throws Exception {
		if (fileID.contains(":")) {
			// Limit 2 keeps any further colons inside the language list.
			String key[] = fileID.split(":", 2);
			return provideFile(key[0], key[1]);
		} else {
			return provideFile(fileID);
		}
	}

	private File provideFile(String fileID) throws Exception {
		File f = System2.findFile(fileID);

		// An existing file is kept; no download happens then.
		if (!f.exists()) {
			URL url = findURL(fileID);
			Tools_url.copyFileFromURL(url, f);
		}
		if (!f.isFile()) throw new Exception("fileID " + fileID + " is not a file: " + f.getAbsolutePath());
		return f;
	}

	/**
	 * Downloads every language variant named in lingsString, skipping those already present, then
	 * requires the base file itself to exist. The file name must end in an underscore plus two
	 * characters before the extension, e.g. model_lou.pl.
	 */
	private File provideFile(String fileID, String lingsString) throws Exception {
		File f = System2.findFile(fileID);
		URL u = findURL(fileID);
		String lings[] = lingsString.split("_");

		String n = f.getName();
		String ns[] = n.split("\\.");
		// With no dot the extension is empty, and so is the ".pl" that each variant name ends with.
		String x = ns.length > 1 ? ns[ns.length - 1] : "";
		n = ns.length > 1 ? n.substring(0, n.length() - x.length() - 1) : n;
		String dx = ns.length > 1 ? "." + x : "";
		// e.g.: model_lou.pl
		// n=model_lou
		// x=pl

		if (n.charAt(n.length() - 3) != '_')
			throw new Exception("wrong syntax for file name : " + f.getName());

		// Drops "_lo" of model_lou but keeps one character, so m is "model" only when the suffix
		// is one character: for model_lou m is "model_".
		String m = n.substring(0, n.length() - 3);// e.g. m=model

		// Assumes the URL ends with the same name as the file: subtracting 3 plus the length of
		// ".pl" from ".../model_fr.pl" (3+3=6) leaves ".../model".
		String url = u.toString();
		// cut off the 3-character language suffix and the extension
		url = url.substring(0, url.length() - 3 - dx.length());

		for (int i = 0; i < lings.length; i++) {
			// m=abc
			// n=abc_lou
			// x=pl
			File f2 = new File(f.getParent(), m + "_" + lings[i] + dx);
			URL u2 = new URL(url + "_" + lings[i] + dx);

			if (!f2.exists()) {
				Tools_url.copyFileFromURL(u2, f2);
			}
			// A variant that exists but is a directory stops the loop; earlier variants stay
			// downloaded.
			if (!f2.isFile())
				throw new Exception("fileID " + fileID + " is not a file: " + f2.getAbsolutePath());
		}

		// The base file is not downloaded here, so it must already exist or be one of the listed
		// variants.
		if (!f.exists())
			throw new Exception("fileID " + fileID + " does not exist : " + f.getAbsolutePath());
		if (!f.isFile())
			throw new Exception("fileID " + fileID + " is not a file: " + f.getAbsolutePath());
		return f;

	}

	/**
	 * Maps a file id to its URL key: a leading "path." is dropped and "url." is prepended once,
	 * e.g. "path.a.b" becomes "url.a.b".
	 */
	private URL findURL(String fileID) throws Exception {
		if (fileID.startsWith("path.")) fileID = fileID.substring(5);
		if (!fileID.startsWith("url.")) fileID = "url." + fileID;
		return System2.url(fileID);
	}

}
