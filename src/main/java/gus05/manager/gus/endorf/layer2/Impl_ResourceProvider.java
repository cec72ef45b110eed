/*
 * Resolves a key to a resource by choosing a registered provider name plus a remainder, then
 * delegating to that provider.
 */
package gus05.manager.gus.endorf.layer2;

import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;

public class Impl_ResourceProvider implements ResourceProvider {

	/**
	 * analyzeKey sets these and the private provideResource reads them, so each lookup must run
	 * the two in that order on this instance.
	 */
	private String providerID,info;
	
	@Override
	public Object provideResource(Source source,String key) throws Exception {

		// null and empty keys are errors, while the literal key null returns a null resource
		// without consulting any provider.
		if(key==null) {
			throw new Exception("Invalid call for source: "+source+": null key");
		}
		else if(key.equals("")) {
			throw new Exception("Invalid call for source: "+source+": empty key");
		}
		else if(key.equals("null")) return null;
		
		// ignorer le suffixe de la clé (après '-')
		if(key.contains("-")) key=key.split("-",2)[0];
		
		// analyser les données
		analyzeKey(key);
		
		// renvoyer la resource demandée
		return provideResource(source);
	}
	
	private void analyzeKey(String key) throws Exception {

		// initialiser les variables
		providerID=null;
		info=null;

		// Precedence is '#' first, then internalMap, entityMap, providerMap. Example: "p#a-b" has
		// already been cut to "p#a", giving provider p and info a; a bare provider name passes
		// empty info.
		if(key.contains("#")) {
			String[] split=key.split("#",2);
			providerID=split[0];
			info=split[1];
		}
		else if(EndorfSystem.isInternal(key)) {
			providerID=EndorfSystem.RESOURCEPROVIDER_INTERNAL;
			info=key;
		}
		else if(EndorfSystem.isEntity(key)) {
			providerID=EndorfSystem.RESOURCEPROVIDER_ENTITY;
			info=key;
		}
		else if(EndorfSystem.isProvider(key)) {
			providerID=key;
			info="";
		}
		else throw new Exception("Invalid key: "+key);
	}
	
	private Object provideResource(Source source) throws Exception {
		
		if(!EndorfSystem.isProvider(providerID)) {
			throw new Exception("Unknown resource provider: "+providerID);
		}
		
		// renvoyer produit provider
		return EndorfSystem.getProvider(providerID).provideResource(source,info);
	}
}
