/*
 * Returns one icon for the key, resolved through the entity-scoped lookup inherited from
 * ResourceProvider_iconProvider.
 */
package gus05.manager.gus.endorf.layer4.providers.resource;

import gus05.manager.gus.endorf.layer1.Source;

public class ResourceProvider_icon extends ResourceProvider_iconProvider {

    public Object provideResource(Source source, String key) throws Exception {
        return new EntityIconProvider(source).getIcon(key);
    }
}
