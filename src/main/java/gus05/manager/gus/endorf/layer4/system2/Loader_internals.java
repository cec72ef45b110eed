/*
 * Registers the application's shared internal objects in System2 under dotted "app." names, one
 * System2.putInternal call per name through the private load helper. Most entries are new helper
 * instances. The rest are state System2 already holds: the data and action managers with their
 * maps, the entity generator's entities and the start manager's error map. Those System2 fields
 * must therefore be set before insideLoad runs, or the field reads throw NullPointerException. Two
 * object-and-derived-value pairs are registered only when System2.hasFile allows them.
 */
package gus05.manager.gus.endorf.layer4.system2;

import gus05.manager.gus.endorf.layer2.datasupport.SupportMap;
import gus05.manager.gus.endorf.layer3.loading.Loader;
import gus05.manager.gus.endorf.layer4.internals1.AppConfirmExit;
import gus05.manager.gus.endorf.layer4.internals1.AppEntityInfoProvider;
import gus05.manager.gus.endorf.layer4.internals1.AppEntityLoader;
import gus05.manager.gus.endorf.layer4.internals1.AppEntityProvider;
import gus05.manager.gus.endorf.layer4.internals1.AppEntityProvider_New;
import gus05.manager.gus.endorf.layer4.internals1.AppEntityProvider_Unique;
import gus05.manager.gus.endorf.layer4.internals1.AppEntityResourceCall;
import gus05.manager.gus.endorf.layer4.internals1.AppEntitySecuredList;
import gus05.manager.gus.endorf.layer4.internals1.AppErrorNumber;
import gus05.manager.gus.endorf.layer4.internals1.AppExecuteExit;
import gus05.manager.gus.endorf.layer4.internals1.AppFileProvider;
import gus05.manager.gus.endorf.layer4.internals1.AppFrameCustomizer;
import gus05.manager.gus.endorf.layer4.internals1.AppGuiBuilder;
import gus05.manager.gus.endorf.layer4.internals1.AppIconProvider;
import gus05.manager.gus.endorf.layer4.internals1.AppLingString;
import gus05.manager.gus.endorf.layer4.internals1.AppLingSupport;
import gus05.manager.gus.endorf.layer4.internals1.AppLogFile;
import gus05.manager.gus.endorf.layer4.internals1.AppMappingRecorder;
import gus05.manager.gus.endorf.layer4.internals1.AppPrivateKeySigner;
import gus05.manager.gus.endorf.layer4.internals1.AppServerManager;
import gus05.manager.gus.endorf.layer4.internals1.AppSoundPlay;
import gus05.manager.gus.endorf.layer4.internals1.AppTimer;

public class Loader_internals extends Loader
{
	public Loader_internals()
	{
		super("internals");
	}

	/**
	 * Left empty: this loader does all of its registrations in insideLoad.
	 */
	protected void outsideLoad() {}

	protected void insideLoad()
	{
		if(System2.hasFile("path.entitycall"))
		{
			// The recorder and its map are registered only when System2.hasFile reports
			// "path.entitycall"; the second key holds the map obtained from this same recorder
			// instance.
			AppMappingRecorder recorder = new AppMappingRecorder();
			load("app.mappingrecorder",recorder);
			load("app.mappingrecordmap",recorder.getMap());
		}

		if(System2.hasFile("path.securitydir"))
		{
			// Same pattern under "path.securitydir": the public key registered next is read from
			// the signer just created, so both keys come from one signer.
			AppPrivateKeySigner signer = new AppPrivateKeySigner();
			load("app.security.privatekeysigner",signer);
			load("app.security.publickey",signer.getPublicKey());
		}

		load("app.managerid","Endorf.1.0");

		// path

		load("app.rootdir",System2.rootDir);

		load("app.executeexit",new AppExecuteExit());
		load("app.gui.maingui",new AppGuiBuilder());
		load("app.customizeframe",new AppFrameCustomizer());

		// entity

			// providers
			load("app.entity.resourcecall",new AppEntityResourceCall());

			// file

			load("app.files",new AppFileProvider());

			// views

			load("app.gui.icons",new AppIconProvider());

			// sounds

			load("app.sounds",new AppSoundPlay());

			// loaders
			load("app.entity.loader",new AppEntityLoader());

			// entities
			load("app.entity",new AppEntityProvider());
			load("app.entity.new",new AppEntityProvider_New());
			load("app.entity.unique",new AppEntityProvider_Unique());
			load("app.entitysecuredlist",new AppEntitySecuredList());

			// info

			load("app.infoentity",new AppEntityInfoProvider());

		// data

		load("app.datastore",System2.dataManager);
		// The three maps are read as fields of the data manager registered just above, giving a
		// direct key to each map alongside the manager itself.
		load("app.datastore.datamap",System2.dataManager.mapData);
		load("app.datastore.filemap",System2.dataManager.mapFiles);
		load("app.datastore.accessmap",System2.dataManager.mapAccess);

		// actions

		load("app.actionhandler",System2.actionManager);
		load("app.actionmap",System2.actionManager.getActionsMap());
		load("app.actioninfomap",System2.actionManager.getActionInfosMap());

		// servers

		AppServerManager servermanager = new AppServerManager();
		load("app.servers",servermanager);
		load("app.servermap",servermanager.getMap());

		// others

		load("app.entityobjectmap",System2.entityGenerator.getEntities());


			// ling

			load("app.supportling",new AppLingSupport());
			load("app.lingstring",new AppLingString());

		load("app.username",System2.getProperty("app.user"));
		// Looked up in System2.mapping, not taken from the internal this loader registered earlier
		// under the same "app.gui.maingui" string.
		load("app.maingui.entity",System2.mapping.get("app.gui.maingui"));
		load("app.entitydatemap",System2.getDataMap0("location.entitydate"));
		load("app.entityuseddatemap",System2.getDataMap0("location.entityuseddate"));
		// A new SupportMap instance is created on each insideLoad run rather than taken from
		// System2.
		load("app.entitynumbermap",new SupportMap("EntityNumberMap"));
		load("app.lingstring.keys",System2.getDataSet0("location.lingkeys"));
		load("app.confirmexit",new AppConfirmExit());
		load("app.errornumber",new AppErrorNumber());
		// The HashMap into which StartManager.startEntity puts each failed entity name with its
		// exception.
		load("app.starterrorsmap",System2.startManager.errors);

		// timer

		load("app.timer",new AppTimer());

		// logfile

		load("app.logfile",new AppLogFile());
	}

	/**
	 * Stores one entry, prints a debug line only when System2.booleanProperty_false is true for
	 * "debug.display.internals", and calls the inherited increase() once, so each load call here
	 * adds exactly one increase() call.
	 */
	private void load(String name,Object object)
	{
		System2.putInternal(name,object);

		if(System2.booleanProperty_false("debug.display.internals"))
			debug("load(String,Object)","loading " + name);

		increase();
	}
}
