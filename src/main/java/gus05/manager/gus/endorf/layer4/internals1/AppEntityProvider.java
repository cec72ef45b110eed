package gus05.manager.gus.endorf.layer4.internals1;

import gus05.framework.features.Filter;
import gus05.framework.features.Transform;
import gus05.manager.gus.endorf.layer4.system2.System2;

/**
 * Contraintes appliquées aux entités mono et multi instanciables.
 */
public class AppEntityProvider implements Transform, Filter {
	
	/**
	 * Si l'entité est multi-instanciable alors méthode est équivalente à
	 * AppEntityProvider_New.java. Si l'entité est mono-instanciable alors
	 * méthode est équivalente à AppEntityProvider_Unique.java.
	 */
	public Object transform(final Object arg) throws Exception {
		final String entityName = (String)arg;
		// Only the exact value "many" gives a fresh instance; any other multiplicity returns the
		// shared unique instance.
		if (System2.entityGenerator.multiplicity(entityName).equals("many")) {
			return System2.entityGenerator.newEntity(this, entityName);
		}
		else {
			return System2.entityGenerator.uniqueEntity(this, entityName);
		}
	}
	
	/**
	 * Retourne true si l'entité testée est multi-instanciable, faux si elle est mono-instanciable.
	 */
	public boolean filter(Object arg) throws Exception {
		String instanceName = (String)arg;
		// Uses the same "many" test as transform, so filter is true exactly when transform would
		// create a new instance.
		return (System2.entityGenerator.multiplicity(instanceName).equals("many"));
	}
	
}
