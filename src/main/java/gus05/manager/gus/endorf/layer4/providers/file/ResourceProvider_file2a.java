/*
 * Downloads files from URLs into the local paths that System2 assigns to file ids, copying on each
 * call even when the file already exists. An id written as "id:de_it" also fetches one language
 * variant per underscore-separated code next to the base file, then requires the base file itself
 * to exist. findURL turns an id into the "url." key handed to System2.url.
 */
package gus05.manager.gus.endorf.layer4.providers.file;

import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer3.tools.Tools_url;
import gus05.manager.gus.endorf.layer4.system2.System2;

import java.io.File;
import java.net.URL;

public class ResourceProvider_file2a implements ResourceProvider {

	@Override
	public Object provideResource(Source source, String fileID) throws Exception {
		if (fileID.contains(":")) {
			// Limit 2 splits at the first colon only, so everything after it is the language list.
			String key[] = fileID.split(":", 2);
			return provideLingFile(key[0], key[1]);
		} else {
			return provideFile(fileID);
		}
	}

	private File provideFile(String fileID) throws Exception {
		File f = System2.findFile(fileID);

		URL url = findURL(fileID);
		Tools_url.copyFileFromURL(url, f);

		if (!f.exists()) throw new Exception("fileID " + fileID + " does not exist: " + f.getAbsolutePath());
		if (!f.isFile()) throw new Exception("fileID " + fileID + " is not a file: " + f.getAbsolutePath());

		return f;
	}

	private File provideLingFile(String fileID, String lingsString) throws Exception {
		File file = System2.findFile(fileID);
		URL url = findURL(fileID);
		String lings[] = lingsString.split("_");

		// Only the variants are copied; the base file is not downloaded here, so the checks below
		// pass only if it is one of the variants or already on disk.
		copyLingFilesFromURL(fileID, url, file, lings);

		if (!file.exists()) throw new Exception("fileID " + fileID + " does not exist: " + file.getAbsolutePath());
		if (!file.isFile()) throw new Exception("fileID " + fileID + " is not a file: " + file.getAbsolutePath());

		return file;
	}

	private void copyLingFilesFromURL(String fileID, URL url, File file, String lings[]) throws Exception {
		String name = file.getName();
		// e.g. model_ling.pl

		String ns[] = name.split("\\.");
		// Empty when the name has no dot, and so is the ".pl" that each variant name ends with.
		String type = ns.length > 1 ? ns[ns.length - 1] : "";// e.g. pl
		String dtype = ns.length > 1 ? "." + type : "";

		name = ns.length > 1 ? name.substring(0, name.length() - type.length() - 1) : name;
		// name=model_ling

		if (name.charAt(name.length() - 3) != '_') throw new Exception("wrong syntax for file name : " + file.getName());

		// e.g. model_fr.pl gives type "pl", dtype ".pl", name "model_fr" and m "model"; languages
		// de and it then become model_de.pl and model_it.pl.
		String m = name.substring(0, name.length() - 3);// e.g. m=model

		String urlString = url.toString();

		// Removes 3 plus the length of ".pl", e.g. 3+3=6 characters of "_fr.pl" leaves
		// ".../model"; the URL and file name must share this layout.
		urlString = urlString.substring(0, urlString.length() - 3 - dtype.length());
		// cut off _ling.pl, e.g. urlString ends with .../model

		System2.printDebug(this, "copyLingFilesFromURL(String,URL,File,String[])", "urlBase=" + urlString + " (with " + lings.length + " languages)");

		for (int i = 0; i < lings.length; i++) {
			// m=model
			// n=model_ling
			// x=pl
			File f2 = new File(file.getParent(), m + "_" + lings[i] + dtype);
			URL u2 = new URL(urlString + "_" + lings[i] + dtype);

			System2.printDebug(this, "copyLingFilesFromURL(String,URL,File,String[])", "copy from ling url=" + u2);

			Tools_url.copyFileFromURL(u2, f2);

		}

	}

	private URL findURL(String fileID) throws Exception {
		// So "path.model" and "model" both look up "url.model", and an id that already starts with
		// "url." is kept as is.
		if (fileID.startsWith("path.")) fileID = fileID.substring(5);
		if (!fileID.startsWith("url.")) fileID = "url." + fileID;
		return System2.url(fileID);
	}

}
