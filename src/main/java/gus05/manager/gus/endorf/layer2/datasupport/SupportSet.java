/*
 * A Set wrapper that also acts as an event source. Each call that changes the wrapped set sends a
 * message naming that method through the inherited send, while read-only calls pass straight
 * through. It also exposes its contents and two metadata values by string key through retrieve and
 * register. It keeps the element most recently passed to add or remove.
 */
package gus05.manager.gus.endorf.layer2.datasupport;

import gus05.framework.features.Filter;
import gus05.framework.features.Provide;
import gus05.framework.features.Register;
import gus05.framework.features.Retrieve;
import gus05.framework.tools.DefaultSupport;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SupportSet extends DefaultSupport implements Set, Retrieve, Register, Provide, Filter {
	private Set set;
    private String name;
	
    private String valueName = null;
    private Class valueClass = null;
    
    /**
     * Set by add and remove before the change is attempted, so it holds the argument even when the
     * set did not change and no message was sent.
     */
    private Object lastElement;
	/**
	 * The given set is stored, not copied, so changes made to it directly send no notifications.
	 */
	public SupportSet(String name, Set set) {
		this.set = set;
        this.name = name;
	}
	public SupportSet(String name) {
		set = new HashSet();
        this.name = name;
	}
    public String toString() {
        return name;
    }
	public Set getSet() {
		return set;
	}
    public Object getLastElement() {
        return lastElement;
    }
	//---------------------------------------------------------------------------
	// methods of Set
	public int size() {
		return set.size();
	}
	public boolean isEmpty() {
		return set.isEmpty();
	}
	public boolean contains(Object o) {
		return set.contains(o);
	}
	public boolean containsAll(Collection collection) {
		return set.containsAll(collection);
	}
	public Iterator iterator() {
		return set.iterator();
	}
	public Object[] toArray() {
		return set.toArray();
	}
	public Object[] toArray(Object[] objects) {
		return set.toArray(objects);
	}
	/**
	 * Equality and hashCode are delegated to the wrapped set.
	 */
	public boolean equals(Object obj) {
		return set.equals(obj);
	}
	public int hashCode() {
		return set.hashCode();
	}
	public boolean add(Object o) {
        lastElement = o;
		boolean result = set.add(o);
		// Only a real change notifies: adding an element already present returns false and sends
		// nothing.
		if (result) send(this, "add(Object)");
		return result;
	}
	public boolean remove(Object o) {
        lastElement = o;
		boolean result = set.remove(o);
		if (result) send(this, "remove(Object)");
		return result;
	}
	public boolean addAll(Collection collection) {
		boolean result = set.addAll(collection);
		if (result) send(this, "addAll(Collection)");
		return result;
	}
	public boolean retainAll(Collection collection) {
		boolean result = set.retainAll(collection);
		if (result) send(this, "retainAll(Collection)");
		return result;
	}
	public boolean removeAll(Collection collection) {
		boolean result = set.removeAll(collection);
		if (result) send(this, "removeAll(Collection)");
		return result;
	}
	
	public void clear() {
		set.clear();
		// Unlike the other mutators, clear always notifies, even when the set was already empty.
		send(this, "clear()");
	}
	//---------------------------------------------------------------------------
	// implementation of Retrieve
	public Object retrieve(String string) throws Exception {
	    if (string.equals("lastElement")) return lastElement;
	    if (string.equals("set")) return set;
        if (string.equals("valueName")) return valueName;
        if (string.equals("valueClass")) return valueClass;
        // The "keys" entry lists the other names this method accepts; any unrecognised name
        // throws.
        if (string.equals("keys")) return new String[] {"lastElement", "set", "valueName", "valueClass"};
	    throw new Exception("unknown key "+string);
	}
	// implementation of Register
	public void register(String string, Object object) throws Exception {
        if (string.equals("valueName")) {
        	// Only valueName and valueClass can be written, and the casts throw ClassCastException
        	// when the object has the wrong type.
        	valueName = (String)object;
        	return;
        }
        if (string.equals("valueClass")) {
        	valueClass = (Class)object;
        	return;
        }
        throw new Exception("unknown key "+string);
	}
	// implementation of Filter
	public boolean filter(Object object) throws Exception {
		// An object passes the filter exactly when it is a member of the wrapped set.
		return set.contains(object);
	}
	// implementation of Provide
	public Object provide() throws Exception {
		return set;
	}
}
