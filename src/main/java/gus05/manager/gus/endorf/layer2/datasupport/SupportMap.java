/*
 * Keeps a named map whose changes are announced through the inherited listener support, with the
 * mutator's signature as the command, sent only after the inner HashMap has changed.
 */
package gus05.manager.gus.endorf.layer2.datasupport;

import gus05.framework.tools.DefaultSupport;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Wraps a HashMap and sends an action event naming the mutating method whenever the contents change.
 */
public class SupportMap extends DefaultSupport implements Map {
	private Map map = new HashMap();
	private String name;

	public SupportMap(String name) {
		this.name = name;
	}
	public String toString() {
		return name;
	}
	//---------------------------------------------------------------------------
	// methods of Map
	public int size() {
		return map.size();
	}
	public boolean isEmpty() {
		return map.isEmpty();
	}
	public boolean containsKey(Object key) {
		return map.containsKey(key);
	}
	public boolean containsValue(Object value) {
		return map.containsValue(value);
	}
	public Object get(Object key) {
		return map.get(key);
	}
	/**
	 * A view of the inner map: removing through it sends nothing.
	 */
	public Set keySet() {
		return map.keySet();
	}
	public Collection values() {
		return map.values();
	}
	public Set entrySet() {
		return map.entrySet();
	}
	/**
	 * Sends on every put, even when the same value was already there.
	 */
	public Object put(Object key, Object value) {
		Object result = map.put(key, value);
		send(this, "put(Object,Object)");
		return result;
	}
	public void putAll(Map m) {
		map.putAll(m);
		send(this, "putAll(Map)");
	}
	/**
	 * containsKey is asked first because a key mapped to null also gives null from remove; this
	 * way only a key that was present gives the event.
	 */
	public Object remove(Object key) {
		boolean result = map.containsKey(key);
		Object value = map.remove(key);
		if (result) send(this, "remove(Object)");
		return value;
	}
	public void clear() {
		map.clear();
		send(this, "clear()");
	}
}
