/*
 * Holds the most recent error's entity, id and exception, and notifies listeners when one is
 * reported. Listeners then pull the details through retrieve by key, and each new report
 * overwrites the previous one.
 */
package gus05.manager.gus.endorf.layer2.errorsupport;

import gus05.framework.core.Entity;
import gus05.framework.features.Retrieve;
import gus05.framework.tools.DefaultSupport;

public class ErrorSupport extends DefaultSupport implements Retrieve {

    private Exception exception;
    private Entity entity;
    private String id;

    /**
     * The fields are stored before notifying, so listeners reading retrieve see this error.
     */
    public void handleError(Entity entity, String id, Exception exception) {
        this.exception = exception;
        this.entity = entity;
        this.id = id;
        errorOccured();
    }

    private void errorOccured() {
        send(this, "errorOccured()");
    }

    public Object retrieve(String key) throws Exception {
        if (key.equals("exception")) {
            return exception;
        }
        if (key.equals("entity")) {
            return entity;
        }
        if (key.equals("id")) {
            return id;
        }
        if (key.equals("keys")) {
            return new String[]{"exception", "entity", "id"};
        }
        throw new Exception("Unknown key: " + key);
    }
}
