/*
 * Keeps every registered Swing action and sets its name, tooltip and icon from a map of labels,
 * refreshing all actions whenever that map reports a change. register files each action under
 * "id:n" with the first free n, so one id can hold several actions, and it adds an empty label for
 * a new id. The label map comes from the "location.entityaction" data map. It must be loaded
 * through initInfosMap or getActionInfosMap before the first register call, because handleAction
 * reads it directly.
 */
package gus05.manager.gus.endorf.layer4.system2;

import gus05.framework.features.Register;
import gus05.framework.features.Retrieve;
import gus05.framework.features.Support;
import gus05.manager.gus.endorf.layer2.datasupport.SupportMap;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;
import java.util.Set;

import javax.swing.Action;
import javax.swing.Icon;

public class ActionManager implements Register,
                                      Retrieve,
                                      ActionListener {

    /**
     * Returns the live map of actions, keyed "id:n".
     */
    public Map getActionsMap() { return actionsMap; }
    public Map getActionInfosMap() {
        // The label map is loaded on first request if it was not loaded earlier.
        if(infosMap==null) {
            initInfosMap();
        }
        return infosMap;
    }
    public void initInfosMap() {
        infosMap = System2.getDataMap0("location.entityaction");
        ((Support)infosMap).addActionListener( this );
    }

    private Map actionsMap = new SupportMap("actionsMap");
    private Map infosMap;

    public void init() {
        System2.registerToLing(this);
    }

    public void actionPerformed(ActionEvent e) {
        updateAllActions();
    }
    private void updateAllActions() {
        for(String key : (Set<String>)actionsMap.keySet()) {
            updateAction(key, (Action)actionsMap.get(key));
        }
    }
    public void register(String id, Object action) throws Exception {
        handleAction(id, (Action)action);
    }
    public Object retrieve(String id) throws Exception {
        return actionsMap.get(id);
    }
    private void handleAction(String key, Action action) {
        // An empty label means the texts are derived from the call id.
        if( !infosMap.containsKey(key) ) {
            infosMap.put(key,"");
        }
        int i=0;
        // Example: registering "editor@save" twice stores "editor@save:0" and then
        // "editor@save:1".
        while(actionsMap.containsKey(key+":"+i)) {
            i++;
        }
        String key2 = key+":"+i;
        actionsMap.put(key2,action);
        updateAction(key2,action);
    }
    private void updateAction(String key, Action action) {
        try {
            String label = getInfo(key);
            // The label is looked up by the part before ":", so every copy of an id shares one
            // label.
            if(label==null || label.equals("")) {
                // no info registered for this action, texts are derived from its call id
                String resourceKey =  getCallID(key);
                action.putValue(Action.NAME, getNameFromCallID(resourceKey));
                action.putValue(Action.SHORT_DESCRIPTION, getDescriptionFromCallID(resourceKey));
                action.putValue(Action.SMALL_ICON, getIcon(resourceKey));
                return;
            }
            // The label is split at the first "#" only. "open#Open file" gives icon key "open" and
            // label "Open file". A label with no "#" uses the DEFAULT icon.
            String[] labelArray = label.split("#",2);
            if(labelArray.length==2) {
                String iconKey = labelArray[0];
                String labelWithoutID = labelArray[1];
                action.putValue(Action.NAME, getNameFromLabel(labelWithoutID));
                action.putValue(Action.SHORT_DESCRIPTION, getDescriptionFromLabel(labelWithoutID));
                action.putValue(Action.SMALL_ICON, getIcon(iconKey));
            }
            if(labelArray.length==1) {
                String labelWithoutID = labelArray[0];
                action.putValue(Action.NAME, getNameFromLabel(labelWithoutID));
                action.putValue(Action.SHORT_DESCRIPTION, getDescriptionFromLabel(labelWithoutID));
                action.putValue(Action.SMALL_ICON, getIcon("DEFAULT"));
            }
        } catch(Exception ex) {
            System2.printError(this, "updateAction(String,Action)", ex);
        }
    }
    private String getCallID(String key) {
        // Example: "editor@save:0" gives "save". A key without "@" throws here, and updateAction
        // prints that error.
        return key.split(":")[0].split("@")[1];
    }
    private String getInfo(String key) {
        return (String)infosMap.get(key.split(":")[0]);
    }
    private Icon getIcon(String key) {
        Icon icon = (Icon)System2.iconMap.get(key);
        // Unknown icon keys fall back to the DEFAULT icon.
        if(icon==null) {
            return (Icon)System2.iconMap.get("DEFAULT");
        }
        return icon;
    }

    private String getNameFromCallID(String resourceKey) {
        String text = System2.ling("ACTION_NAME_"+resourceKey);
        // A result equal to the lookup key counts as untranslated, so the code moves on to the
        // next candidate.
        if(!text.equals("ACTION_NAME_"+resourceKey)) {
            return text;
        }
        text = System2.ling(resourceKey);
        if(!text.equals(resourceKey)) {
            return text;
        }
        // With no translation at all, the action gets an empty name.
        return "";
    }
    private String getDescriptionFromCallID(String resourceKey) {
        String text = System2.ling("ACTION_DESCRIPTION_"+resourceKey);
        if(!text.equals("ACTION_DESCRIPTION_"+resourceKey)) {
            return text;
        }
        // The description falls back to the name when it has no translation of its own.
        return getNameFromCallID(resourceKey);
    }
    private String getNameFromLabel(String labelText) {
        String text = System2.ling("ACTION_NAME_"+labelText);
        if(!text.equals("ACTION_NAME_"+labelText)) {
            return text;
        }
        text = System2.ling(labelText);
        if(!text.equals(labelText)) {
            return text;
        }
        // Unlike getNameFromCallID, an untranslated label is shown as written.
        return labelText;
    }
    private String getDescriptionFromLabel(String labelText) {
        String text = System2.ling("ACTION_DESCRIPTION_"+labelText);
        // Same fallback as for call ids, but this ends in the label text itself.
        if(!text.equals("ACTION_DESCRIPTION_"+labelText)) {
            return text;
        }
        return getNameFromLabel(labelText);
    }
}
