/*
 * Expands each "{name}" placeholder in the key by resolving name through the internal
 * "app.entity.resourcecall" transform and inserting the result's string form. Text outside
 * placeholders is kept unchanged.
 */
package gus05.manager.gus.endorf.layer4.providers.resource;

import gus05.framework.features.Transform;
import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResourceProvider_string2 implements ResourceProvider {

    /**
     * A placeholder needs at least one character other than "}" between the braces, so "{}" stays
     * as written.
     */
    private Pattern pattern = Pattern.compile("\\{([^\\}]+)\\}");

    public Object provideResource(Source source, String key) throws Exception {
        Matcher matcher = pattern.matcher(key);
        StringBuffer sB = new StringBuffer();
        while (matcher.find()) {
            // quoteReplacement makes "$" and "\" in the resolved text literal. Example: "Hi
            // {user}" with user resolving to "Ann" gives "Hi Ann".
            matcher.appendReplacement(sB, Matcher.quoteReplacement(provideResource(matcher.group(1)).toString()));
        }
        matcher.appendTail(sB);
        return sB.toString();
    }

    private Object provideResource(String key) throws Exception {
        return ((Transform) System2.getInternal("app.entity.resourcecall")).transform(key);
    }
}
