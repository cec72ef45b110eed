package gus05.manager.gus.endorf.layer2;

import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.KeyFinder;

import java.util.Map;

public class Impl_KeyFinder implements KeyFinder {
	
	@Override
	public String findKey(Source source) {
		
		Map mapping=EndorfSystem.mapping;
		
		String key=firstEntry(mapping,source);
		// A second lookup follows one more mapping step, so a→b and b→c resolve a to c; chains go
		// no further.
		if(mapping.containsKey(key)) key=(String)mapping.get(key);
		
		// enregistrer le mapping
		recordMapping(source,key);
		
		// renvoyer la clé trouvée
		return key;
	}
	
	/**
	 * Tries toString, then getPseudoKey, then getSuffix against the mapping; the first hit gives
	 * its target, otherwise the source id is returned unmapped.
	 */
	private String firstEntry(Map mapping,Source source) {
		
		String key=source.toString();
		if(mapping.containsKey(key)) {
			key=(String)mapping.get(key);
		}
		else {
			key=source.getPseudoKey();
			if(mapping.containsKey(key)) {
				key=(String)mapping.get(key);
			}
			else {
				key=source.getSuffix();
				if(mapping.containsKey(key)) {
					key=(String)mapping.get(key);
				}
				else key=source.getId();
			}
		}
		return key;
	}
	
	private void recordMapping(Source source,String key) {
		
		// record du mapping
		
		EndorfSystem.recordMapping(source.toString(),key);
	}
}
