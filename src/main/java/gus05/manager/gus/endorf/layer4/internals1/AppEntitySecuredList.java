package gus05.manager.gus.endorf.layer4.internals1;

import gus05.framework.features.Filter;
import gus05.framework.features.Retrieve;
import gus05.manager.gus.endorf.layer2.datasupport.SupportSet;
import gus05.manager.gus.endorf.layer3.tools.Tools_file;
import gus05.manager.gus.endorf.layer4.system2.System2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Cette classe permet d'analyser et/ou bloquer l'accès aux entités chargées par
 * le système. Un fichier de données contient les noms des entités qui sont
 * autorisées à s'exécuter. Si ce fichier de données SecuredEntityList.txt est
 * absent du rép de sécurité ou vide, toutes les entités ont accès. Sinon,
 * seules les entités listées peuvent s'exécuter.
 */
public class AppEntitySecuredList implements Filter, Retrieve, ActionListener {
	
	/**
	 * Cette variable indique quelle est l'adresse du fichier de données
	 * contenant la liste des entités autorisées à s'exécuter.
	 */
	private File securedSetFile;
	
	/**
	 * Cette variable stocke l'ensemble des noms des entités autorisées à
	 * s'exécuter. Si cette variable est nulle, (=SecuredSet absent), toutes les
	 * entités ont accès. Si cette variable est vide, aucune entité n'a accès.
	 */
	private SupportSet securedSet;
	
	/**
	 * Cette variable représente le statut du set secureSet. True indique que
	 * des modifications ont été réalisée à ce set.
	 */
	private boolean changed = false;
	
	/**
	 * Cette variable stocke l'ensemble des noms des entités accédées dans la
	 * session en cours.
	 */
	private Set accessedSet;
	
	/**
	 * Cette variable stocke l'ensemble des noms de toutes les entités testées
	 * dans la session en cours, accédées ou bloquées.
	 */
	private Set allSet;
	
	/**
	 * Cette variable stocke l'ensemble des noms des entités dont l'accès a été
	 * verrouillé parce qu'elles ne doivent pas s'exécuter et qu'elles ont donc
	 * été bloquées dans la session en cours.
	 */
	private Set accessForbiddenSet;
	
	/**
	 * init runs here, so the session sets exist as soon as the object is built.
	 */
	public AppEntitySecuredList() {
		init();
	}
	
	public void init() {
		try {
			// The session sets are created before any early return, so filter and retrieve work
			// even without a security file.
			accessedSet = new HashSet();
			allSet = new HashSet();
			accessForbiddenSet = new HashSet();
			if (!System2.hasFile("path.securitydir")) {
				return;
			}
			final File securityDir = System2.file("path.securitydir");
			if (!securityDir.exists()) {
				return;
			}
			final File securedListFile = new File(securityDir, "SecuredEntityList.txt");
			if (!securedListFile.exists()) {
				return;
			}
			// The file is remembered even when it is empty, but saving is only hooked up below
			// when the list has entries.
			securedSetFile = securedListFile;
			final Set securedSetData = Tools_file.loadSet(securedListFile);
			// An empty list file leaves securedSet null, which lets every entity run rather than
			// none.
			if (securedSetData.isEmpty()) {
				return;
			}
			securedSet = new SupportSet("securedSet", securedSetData);
			// Edits to the set flip the changed flag, which save checks before writing anything.
			securedSet.addActionListener(this);
			System2.printMessage(this, "init()", "secured entities=" + securedSet.size());
			// Writing the list back is deferred to the final tasks run at shutdown.
			System2.finalTasks.addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent e) {
					save();
				}
			});
		}
		catch (final Exception e) {
			System2.printError(this, "init()", e);
		}
	}
	
	public void actionPerformed(final ActionEvent e) {
		changed = true;
	}
	
	public boolean filter(final Object arg) throws Exception {
		final String id = (String)arg;
		boolean result = true;
		// With no list every id passes; each id ends up in allSet and in exactly one of the used
		// or blocked sets.
		if (securedSet != null) {
			result = securedSet.contains(id);
		}
		if (result) {
			accessedSet.add(id);
		}
		else {
			accessForbiddenSet.add(id);
		}
		allSet.add(id);
		return result;
	}
	
	private void save() {
		try {
			if (!changed) {
				return;
			}
			if (securedSet == null) {
				return;
			}
			Tools_file.writeCollection(securedSetFile, securedSet);
		}
		catch (final Exception e) {
			System2.printError(this, "save()", e);
		}
	}
	
	public Object retrieve(final String key) throws Exception {
		if (key.equals("used")) {
			return accessedSet;
		}
		if (key.equals("blocked")) {
			return accessForbiddenSet;
		}
		if (key.equals("secured")) {
			// May be null when no non-empty list was loaded.
			return securedSet;
		}
		if (key.equals("all")) {
			return allSet;
		}
		if (key.equals("keys")) {
			return new String[] {"used", "blocked", "secured", "all"};
		}
		throw new Exception("Unknown key: " + key);
	}
	
}
