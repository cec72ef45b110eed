package gus05.manager.gus.endorf.layer3.system1;

import gus05.manager.gus.endorf.layer2.EndorfSystem;
import gus05.manager.gus.endorf.layer2.datasupport.SupportMap;
import gus05.manager.gus.endorf.layer3.loading.Loader_debug;
import gus05.manager.gus.endorf.layer3.loading.Loader_files;
import gus05.manager.gus.endorf.layer3.loading.Loader_icons;
import gus05.manager.gus.endorf.layer3.loading.Loader_lings;
import gus05.manager.gus.endorf.layer3.loading.Loader_mapping;
import gus05.manager.gus.endorf.layer3.loading.Loader_pKeys;
import gus05.manager.gus.endorf.layer3.loading.Loader_prop;
import gus05.manager.gus.endorf.layer3.loading.Loader_root;
import gus05.manager.gus.endorf.layer3.loading.Loader_sounds;
import gus05.manager.gus.endorf.layer3.loading.Loader_start;
import gus05.manager.gus.endorf.layer3.loading.Loader_urls;

import java.io.File;
import java.net.URL;
import java.util.Map;

/**
 * Static state of layer 3: the root folder, the registered files and urls, and the maps the loaders
 * fill (public keys, sounds, lings, icons, entity infos).
 */
public class System1 extends EndorfSystem {

	public static File rootDir;                     // répertoire racine
	public static File propFile;                    // fichier de propriétés
	public static boolean initOutside = false;      // mode init : création des fichiers manquants

	public static FileManager fileManager;
	public static EntityManager entityManager;
	public static UrlManager urlManager;

	public static Map pKeyMap;                      // clés publiques par propriétaire
	public static Map soundMap;                     // sons par nom
	public static Map lingMap;                      // textes par clé_langue
	public static Map iconMap;                      // icônes par nom
	public static Map infoMap;                      // propriétés des entités
	public static Map fileMap;                      // fichiers enregistrés
	public static Map urlMap;                       // urls enregistrées

	// initialisation de la couche 3
	public static void init() {
		// Like "debug" for EndorfSystem.debug, the "init" argument turns the init mode on.
		initOutside=hasArg("init");

		// The managers and maps exist before any loader runs, because the loaders fill them.
		fileManager=new FileManager();
		entityManager=new EntityManager();
		urlManager=new UrlManager();

		// SupportMaps, so listeners are told of each entry the loaders add.
		pKeyMap=new SupportMap("pKeyMap");
		soundMap=new SupportMap("soundMap");
		lingMap=new SupportMap("lingMap");
		iconMap=new SupportMap("iconMap");
		infoMap=new SupportMap("infoMap");
		fileMap=new SupportMap("fileMap");
		urlMap=new SupportMap("urlMap");

		// debug.properties holds the switches that the next loaders read.
		new Loader_root();
		// Each loader does its work in its constructor, so the order here is the load order.
		new Loader_debug();
		new Loader_prop();
		new Loader_files();
		new Loader_urls();
		new Loader_mapping();
		new Loader_pKeys();
		new Loader_icons();
		new Loader_lings();
		new Loader_sounds();
		new Loader_start();
	}

	/**
	 * The root dir becomes the file "path.rootdir", which the "<path.rootdir>" tags resolve to.
	 */
	public static void validateRoot() {
		// Needs fileMap, so it may be called only after init has made the maps.
		putFile("path.rootdir",rootDir);
	}

	public static boolean hasFile(String id) {
		// True even for an id registered with a null file.
		return fileMap.containsKey(id);
	}
	public static File file(String id) {
		// Null when the id is not registered.
		return (File)fileMap.get(id);
	}
	public static void putFile(String id,File file) {
		fileMap.put(id,file);
	}
	public static URL url(String id) {
		// Null until the url is registered, as checkURL does.
		return (URL)urlMap.get(id);
	}

	/**
	 * The registered file, else the one resolved from the property of that name, else the id taken
	 * as a path.
	 */
	public static File findFile(String id) {
		// When checkFile succeeds, the file is then read from fileMap.
		if(hasFile(id) || fileManager.checkFile(id)) return file(id);
		// A relative id resolves against the working directory.
		return new File(id);
	}
}
