/*
 * Chains the Transforms named by a space-separated id list into one Transform that feeds each
 * result into the next, in list order. With ids "a b", transform(x) returns
 * b.transform(a.transform(x)).
 */
package gus05.manager.gus.endorf.layer4.providers.process;

import gus05.framework.features.Transform;
import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

public class ResourceProvider_combine_transform implements ResourceProvider {

	@Override
	public Object provideResource(Source source, String id) throws Exception {
		String ids[] = id.split(" ");
		Transform tt[] = new Transform[ids.length];

		for (int i = 0; i < tt.length; i++) {
			tt[i] = (Transform) System2.anonymousCall(ids[i]);
		}

		return new CombineTransform(tt);
	}

	private class CombineTransform implements Transform {
		private Transform t[];

		public CombineTransform(Transform t[]) {
			this.t = t;
		}

		@Override
		public Object transform(Object x) throws Exception {
			for (int i = 0; i < t.length; i++) {
				// x is reassigned so that each stage receives the previous stage's output rather
				// than the original input.
				x = t[i].transform(x);
			}
			return x;
		}
	}
}
