package gus05.manager.gus.endorf.layer4.system2;

import gus05.framework.features.Filter;
import gus05.framework.features.Provide;
import gus05.framework.features.Support;
import gus05.manager.gus.endorf.layer1.Endorf;
import gus05.manager.gus.endorf.layer3.loading.Loader_entities;
import gus05.manager.gus.endorf.layer3.system1.System1;

import java.awt.event.ActionListener;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.util.Map;
import java.util.Set;

/**
 * Static state of layer 4: the managers of entities, data, actions, start and window, and the calls
 * the internals and providers make on them.
 */
public class System2 extends System1 {

	public static EntityGenerator entityGenerator;
	public static DataManager dataManager;
	public static ActionManager actionManager;
	public static StartManager startManager;
	public static GuiManager guiManager;

	private static String language;                 // langue courante

	// initialisation de la couche 4 (sans fenêtre : un batch fait de même)
	public static void init() {
		// Phases 1 to 3 mark how far the start has got.
		changePhase(1);
		// Layer 3 comes first: the maps and properties it loads are used by what follows.
		System1.init();

		changePhase(2);
		entityGenerator=new EntityGenerator();
		dataManager=new DataManager();
		actionManager=new ActionManager();
		startManager=new StartManager();
		guiManager=new GuiManager();
		// Providers and internals are loaded before the entities, whose loading checks internals.
		new Loader_providers();
		new Loader_internals();
		// Entities are checked against the secured list and the user's key, both internals.
		new Loader_entities();
		// Runs after the entities are loaded.
		actionManager.init();

		changePhase(3);
		// Runs in phase 3, once the internals exist.
		initLogFile();
	}

	/**
	 * The log file receives the whole log, history included.
	 */
	private static void initLogFile() {
		try {
			PrintStream logFile=(PrintStream)((Provide)getInternal("app.logfile")).provide();
			// A null stream leaves the log as it is.
			if(logFile!=null) appOut.initPrintStream(logFile);
		}
		catch(Exception e) {printError(System2.class,"initLogFile()",e);}
	}

	/**
	 * Resolves a key with no calling entity, as getInternal resolves a mapped key.
	 */
	public static Object anonymousCall(String id) throws Exception {
		return Endorf.provideResource(null,id);
	}

	// données
	public static Object getData(String key) throws Exception {
		return dataManager.getData(key);
	}
	public static Map getDataMap(String fileId) {
		return dataManager.getDataMap(fileId);
	}
	public static Map getDataMap0(String id) {
		// Without the property, the map stays in memory only.
		return hasProperty(id)?getDataMap(id):dataManager.getDataMap(id,null);
	}
	public static Set getDataSet0(String id) {
		return dataManager.getDataSet(id,hasProperty(id)?findFile(id):null);
	}

	public static URL findURL(String id) throws Exception {
		// A url that checkURL has registered is returned from then on. An id with no property is
		// taken as the url itself.
		if(url(id)!=null || urlManager.checkURL(id)) return url(id);
		return new URL(id);
	}

	public static File poolFile(String name) {
		// "path.pooldir" is resolved again on each call.
		return new File(findFile("path.pooldir"),name);
	}
	public static File poolDir(String name) {
		// Gives the same File as poolFile.
		return poolFile(name);
	}

	// langues
	public static String language() {
		// Read once from "app.language", "en" by default; setLanguage overrides it afterwards.
		if(language==null) language=getProperty("app.language","en");
		return language;
	}
	public static void setLanguage(String lang) {
		language=lang;
	}
	/**
	 * The text of key in the current language, or the key itself when absent or empty.
	 */
	public static String ling(String key) {
		// For example, "title" in "fr" is looked up as "title_fr".
		String text=(String)lingMap.get(key+"_"+language());
		return text==null || text.equals("")?key:text;
	}
	public static void registerToLing(ActionListener listener) {
		((Support)getInternal("app.supportling")).addActionListener(listener);
	}

	// persistance
	public static void setPersistence(String key,String value) throws Exception {
		((Map)getData("data.map#persistence")).put(key,value);
	}
	public static String getPersistence(String key) throws Exception {
		// Null when the key was never set.
		return (String)((Map)getData("data.map#persistence")).get(key);
	}

	/**
	 * Exits when the internal "app.confirmexit" accepts it.
	 */
	public static void exitApp() {
		try {
			// Exits only when the filter accepts. A failure is logged and the program keeps
			// running.
			if(((Filter)getInternal("app.confirmexit")).filter(appObject)) exit();
		}
		catch(Exception e) {printError(System2.class,"exitApp()",e);}
	}
}
