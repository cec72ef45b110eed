/*
 * Offers to download the dictionary data file from DATAURL into the "dico" file resource. When the
 * file is missing or empty, construction asks right away. execute shows an OK/Cancel dialog and,
 * only on OK, hands the file and URL to the download dialog service and runs it. Download errors
 * are reported through Outside.err rather than thrown.
 */
package gus05.entity.gus.japanese.dico1.data.setting;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Execute;

import java.io.File;
import java.net.URL;
import java.util.Map;

import javax.swing.JOptionPane;

public class DataSetting implements Entity, Execute {

	@Override
	public String getName() {
		return "gus.japanese.dico1.data.setting";
	}

	@Override
	public String getCreationDate() {
		return "2008.02.24";
	}
	
	
	public static final String DATAURL = "http://data-host.example/app/data/data.dico";
	
	
	private Service downloadDialog = Outside.service(this, "gus.web.download.filedownloader.monitor.dialog1");
	
	private File dicoFile = (File) Outside.resource(this, "dico");
	
	private URL dicoUrl;
	
	private Map prop = (Map) Outside.resource(this, "app.prop.map");
	
	
	public DataSetting() throws Exception {
		// Parsed before the check below because execute may need it during construction; a
		// malformed address fails the constructor.
		dicoUrl = new URL(DATAURL);

		if (!dicoFile.exists() || dicoFile.length() == 0)
			execute();
	}
	
	@Override
	public void execute() throws Exception {
		if (JOptionPane.showConfirmDialog(null, "Starting data downloading ?", "Data downloading", JOptionPane.OK_CANCEL_OPTION)
				== JOptionPane.OK_OPTION)
		downloadFile();
	}

	private void downloadFile() {
		try {
			// Both targets must be registered before the dialog service runs.
			downloadDialog.register("file", dicoFile);
			downloadDialog.register("url", dicoUrl);
			downloadDialog.execute();
		}
		catch (Exception e) {
			Outside.err(this, "downloadFile()", e);
		}
	}

}
