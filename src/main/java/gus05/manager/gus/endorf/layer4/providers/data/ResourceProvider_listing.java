/*
 * Renders the System2 data item with exactly the given name as plain text. A map gives its keys
 * and a collection its items, one per line, while a Swing document gives its full text. No type
 * prefix or pool suffix is added to the name.
 */
package gus05.manager.gus.endorf.layer4.providers.data;

import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

import java.util.Collection;
import java.util.Map;

import javax.swing.text.Document;

public class ResourceProvider_listing implements ResourceProvider {

	public Object provideResource(final Source source, final String name) throws Exception {
		return listing(System2.getData(name));
	}

	private String listing(Object content) throws Exception {
		if ( content instanceof Map ) {
			Map map = (Map)content;
			return listing(map.keySet());
		}
		if ( content instanceof Collection ) {
			return listing((Collection)content);
		}
		if ( content instanceof Document ) {
			Document document = (Document)content;
			return document.getText(0, document.getLength());
		}
		// A null item matches no branch, so getClass throws NullPointerException here before this
		// message is built.
		throw new Exception("Invalid data type: " + content.getClass().getName());
	}

	private String listing(Collection collection) {
		StringBuffer buff = new StringBuffer();
		// Each item is cast to String as it is read, so a non-String item throws
		// ClassCastException. Keys a and b give "a\nb\n", and an empty collection gives "".
		for ( String item : (Collection<String>)collection ) {
			buff.append(item + "\n");
		}
		return buff.toString();
	}

}
