/*
 * Registers an object under a name and returns that object. The id holds three space-separated
 * parts naming the Register, the name and the object, and each part is resolved through
 * System2.anonymousCall.
 */
package gus05.manager.gus.endorf.layer4.providers.process;

import gus05.framework.features.Register;
import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

public class ResourceProvider_process_register implements ResourceProvider {

	@Override
	public Object provideResource(Source source, String id) throws Exception {
		// Limit 3 lets the third part contain spaces, and the second part must resolve to a String
		// or the cast fails.
		String arr[] = id.split(" ", 3);
		Register r = (Register) System2.anonymousCall(arr[0]);
		String name = (String) System2.anonymousCall(arr[1]);
		Object o = System2.anonymousCall(arr[2]);
		r.register(name, o);
		return o;
	}

}
