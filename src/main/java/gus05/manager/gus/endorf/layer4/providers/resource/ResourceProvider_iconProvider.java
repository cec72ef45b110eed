/*
 * Gives an entity an icon provider that scopes icon keys to it. Each lookup tries
 * "entityName@key", then "pseudo@key", then the bare key against the application icon provider
 * "app.gui.icons", and returns the first non-null result.
 */
package gus05.manager.gus.endorf.layer4.providers.resource;

import gus05.framework.resources.IconProvider;
import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

import javax.swing.Icon;

public class ResourceProvider_iconProvider implements ResourceProvider {

    public Object provideResource(Source source, String key) throws Exception {
        return new EntityIconProvider(source);
    }

    protected class EntityIconProvider implements IconProvider {

        private Source source;
        private IconProvider provider;

        public EntityIconProvider(Source source) {
            this.source = source;
            // The shared provider is fetched once, when this wrapper is built, and reused for
            // every lookup.
            this.provider = iconProvider();
        }

        public Icon getIcon(String key) {
            // Example: entity "viewer" asking for "open" first tries "viewer@open".
            Icon icon = provider.getIcon(source.getEntityName() + "@" + key);
            if (icon != null) {
                return icon;
            }
            Icon icon2 = provider.getIcon(source.getPseudo() + "@" + key);
            if (icon2 != null) {
                return icon2;
            }
            // The bare-key result is returned as is, so the result is null if no lookup matched.
            return provider.getIcon(key);
        }
    }

    private IconProvider iconProvider() {
        return (IconProvider) System2.getInternal("app.gui.icons");
    }
}
