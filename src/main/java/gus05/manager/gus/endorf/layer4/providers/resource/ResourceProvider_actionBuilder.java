/*
 * Supplies each requesting entity with an action builder whose actions are named "entityName@id"
 * and registered with the application action handler as they are created. The builder keeps the
 * entity name taken at provide time, and each built action runs its Execute callback when fired.
 * Exceptions from registration or execution are printed, not thrown. Because registration happens
 * inside the action's constructor, the handler already holds the action before build returns it.
 */
package gus05.manager.gus.endorf.layer4.providers.resource;

import gus05.framework.features.Execute;
import gus05.framework.features.Register;
import gus05.framework.resources.ActionBuilder;
import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer2.EndorfSystem;
import gus05.manager.gus.endorf.layer4.system2.System2;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class ResourceProvider_actionBuilder implements ResourceProvider {

    public Object provideResource(Source source, String key) throws Exception {
        return new EntityActionBuilder(source.getEntityName());
    }
    private void handleAction(String actionID, Action action) {
        try {
            // The handler is looked up again on every registration rather than kept in a field.
            actionHandler().register(actionID, action);
        } catch (Exception ex) {
            EndorfSystem.printError(this, "handleAction(String,Action)", ex);
        }
    }

    private class EntityActionBuilder implements ActionBuilder {

        private String name;

        public EntityActionBuilder(String name) {
            this.name = name;
        }

        public Action build(String id, Execute execute) {
            // Example: entity "editor" and id "save" give the action id "editor@save".
            String actionID = name + "@" + id;
            return new EntityAction(actionID, execute);
        }
    }

    private class EntityAction extends AbstractAction {

        private String actionID;
        private Execute execute;

        public EntityAction(String actionID, Execute execute) {
            this.actionID = actionID;
            this.execute = execute;
            // This runs before the constructor finishes, so the handler receives the action while
            // it is still being built.
            handleAction(actionID, this);
        }

        public void actionPerformed(ActionEvent e) {
            try {
                execute.execute();
            } catch (Exception ex) {
                EndorfSystem.printError(this, "actionPerformed(ActionEvent)", ex);
            }
        }

        public String toString() {
            // The prefixed id doubles as the action's text form.
            return actionID;
        }
    }



    private Register actionHandler() {
        return (Register) System2.getInternal("app.actionhandler");
    }
}
