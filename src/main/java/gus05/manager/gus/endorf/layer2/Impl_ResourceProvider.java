package gus05.manager.gus.endorf.layer2;

import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;

/**
 * Holds providerID and info between analyzeKey and the provider call, so one instance must not
 * serve concurrent calls.
 */
public class Impl_ResourceProvider implements ResourceProvider {

	private String providerID,info;
	
	@Override
	public Object provideResource(Source source,String info) throws Exception {

		if(info==null) {
			throw new Exception("Invalid call for source: "+source+": null key");
		}
		else if(info.equals("")) {
			throw new Exception("Invalid call for source: "+source+": empty key");
		}
		else if(info.equals("null")) return null;
		
		// ignorer le suffixe de la clé (après '-')
		if(info.contains("-")) info=info.split("-",2)[0];
		
		// analyser les données
		analyzeKey(info);
		
		// renvoyer la resource demandée
		return provideResource(source);
	}
	
	/**
	 * Order of checks: explicit "provider#info", then internal key, entity class, and finally the
	 * provider name with empty info.
	 */
	private void analyzeKey(String info) throws Exception {

		// initialiser les variables
		providerID=null;
		this.info=null;

		if(info.contains("#")) {
			// Splits only on the first '#', so "p#a#b" gives provider p and info "a#b".
			String[] split=info.split("#",2);
			providerID=split[0];
			this.info=split[1];
		}
		else if(EndorfSystem.isInternal(info)) {
			providerID=EndorfSystem.RESOURCEPROVIDER_INTERNAL;
			this.info=info;
		}
		else if(EndorfSystem.isEntity(info)) {
			providerID=EndorfSystem.RESOURCEPROVIDER_ENTITY;
			this.info=info;
		}
		else if(EndorfSystem.isProvider(info)) {
			providerID=info;
			this.info="";
		}
		else throw new Exception("Invalid key: "+info);
	}
	
	private Object provideResource(Source source) throws Exception {
		
		if(!EndorfSystem.isProvider(providerID)) {
			throw new Exception("Unknown resource provider: "+providerID);
		}
		
		// renvoyer produit provider
		return EndorfSystem.getProvider(providerID).provideResource(source,info);
	}
}
