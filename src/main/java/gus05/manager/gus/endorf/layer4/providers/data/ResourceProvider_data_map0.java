/*
 * Hands a requester a view of a shared map from the System2 data store. Reads and writes pass
 * straight through to the shared map. The view relays the map's change events to its own
 * listeners, using the original action command. It subscribes to the map only while at least one
 * listener is registered on the view. The stored map must also be a Support, because the view
 * registers itself on it.
 */
package gus05.manager.gus.endorf.layer4.providers.data;

import gus05.framework.features.Support;
import gus05.framework.tools.DefaultSupport;
import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer4.system2.System2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ResourceProvider_data_map0 implements ResourceProvider {
	
	public Object provideResource(Source source, String name) throws Exception {
		if ( name.equals("pool") )
			name = name + "." + source;
		// Each call builds a fresh Map0, so two requests, even from the same source, get distinct
		// views of the same map.
		Map mainMap = (Map)System2.getData("data.map#" + name);
		return new Map0(mainMap, source);
	}
	
	private class Map0 extends DefaultSupport implements Map, ActionListener {
		
		private Map map;
		private Support support;
		private Source source;
		private boolean isModifier = false; // set while this wrapper modifies the map,
											// so its own changes are not forwarded
		
		public String toString() {
			return "mainMap for " + source;
		}
		
		public Map0(Map map, Source source) {
			this.map = map;
			this.source = source;
			// The cast runs in the constructor, so a stored map that is not a Support makes
			// provideResource throw ClassCastException instead of returning a view.
			support = (Support)map;
		}
		
		/**
		 * The view listens to the shared map only while it has listeners of its own, so the map
		 * keeps no view that nobody listens to.
		 */
		public void addActionListener(ActionListener listener) {
			// The emptiness check must come before super.addActionListener; otherwise the first
			// listener would already be counted and the view would never subscribe to the map.
			if ( listeners().isEmpty() )
				support.addActionListener(this);
			super.addActionListener(listener);
		}
		
		public void removeActionListener(ActionListener listener) {
			// Removing first lets the check see only the remaining listeners, so the view
			// unsubscribes as soon as the last one leaves.
			super.removeActionListener(listener);
			if ( listeners().isEmpty() )
				support.removeActionListener(this);
		}
		
		public void actionPerformed(ActionEvent e) {
			if ( isModifier ) {
				return;
			}
			// The relayed event names this view as its sender, not the shared map.
			send(this, e.getActionCommand());
		}
		
		public boolean containsKey(Object key) {
			return map.containsKey(key);
		}
		
		public boolean containsValue(Object value) {
			return map.containsValue(value);
		}
		
		/**
		 * entrySet, keySet and values return the shared map's own collections, so changes made
		 * through them do not set isModifier.
		 */
		public Set entrySet() {
			return map.entrySet();
		}
		
		public Object get(Object key) {
			return map.get(key);
		}
		
		public boolean isEmpty() {
			return map.isEmpty();
		}
		
		public Set keySet() {
			return map.keySet();
		}
		
		public int size() {
			return map.size();
		}
		
		public Collection values() {
			return map.values();
		}
		
		public Object put(Object key, Object value) {
			isModifier = true;
			Object r = map.put(key, value);
			isModifier = false;
			return r;
		}
		
		public void putAll(Map m) {
			isModifier = true;
			map.putAll(m);
			isModifier = false;
		}
		
		public Object remove(Object key) {
			isModifier = true;
			Object r = map.remove(key);
			isModifier = false;
			return r;
		}
		
		public void clear() {
			isModifier = true;
			map.clear();
			isModifier = false;
		}
		
	}
	
}
