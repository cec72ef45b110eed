/*
 * Applies a Transform once, when the resource is provided: the first token resolves to the
 * Transform, the rest of the id to its input, and the transformed value is returned.
 */
package gus05.manager.gus.endorf.layer4.providers.process;

import gus05.framework.features.Transform;
import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

public class ResourceProvider_process_transform implements ResourceProvider {

	@Override
	public Object provideResource(Source source, String id) throws Exception {
		String ids[] = id.split(" ", 2);
		Transform t = (Transform) System2.anonymousCall(ids[0]);
		Object o = System2.anonymousCall(ids[1]);
		return t.transform(o);
	}

}
