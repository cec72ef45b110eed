/*
 * Keeps a named list whose changes are announced to the action listeners inherited from
 * DefaultSupport. Reads go straight to the inner ArrayList; each mutator changes it first and then
 * sends its own signature as the command, so a listener already sees the new contents. The command
 * string is all a listener is told: no index or element comes with it.
 */
package gus05.manager.gus.endorf.layer2.datasupport;

import gus05.framework.tools.DefaultSupport;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Wraps an ArrayList and sends an action event naming the mutating method whenever the contents
 * change.
 */
public class SupportList extends DefaultSupport implements List {
	/**
	 * Changed only through this class's mutators; the iterators and sub list returned below are
	 * views of it, so changes made through them send no event.
	 */
	private List list = new ArrayList();
	private String name;

	public SupportList(String name) {
		this.name = name;
	}
	public String toString() {
		return name;
	}
	//---------------------------------------------------------------------------
	// methods of List
	public int size() {
		return list.size();
	}
	public boolean isEmpty() {
		return list.isEmpty();
	}
	public boolean contains(Object o) {
		return list.contains(o);
	}
	public boolean containsAll(Collection collection) {
		return list.containsAll(collection);
	}
	public Iterator iterator() {
		return list.iterator();
	}
	public ListIterator listIterator() {
		return list.listIterator();
	}
	public ListIterator listIterator(int index) {
		return list.listIterator(index);
	}
	public List subList(int from, int to) {
		return list.subList(from, to);
	}
	public Object[] toArray() {
		return list.toArray();
	}
	public Object[] toArray(Object[] objects) {
		return list.toArray(objects);
	}
	public Object get(int index) {
		return list.get(index);
	}
	public int indexOf(Object o) {
		return list.indexOf(o);
	}
	public int lastIndexOf(Object o) {
		return list.lastIndexOf(o);
	}
	public boolean add(Object o) {
		list.add(o);
		send(this, "add(Object)");
		return true;
	}
	/**
	 * An index out of range throws from the inner list before send is reached, so listeners hear
	 * nothing of the failed call.
	 */
	public void add(int index, Object o) {
		list.add(index, o);
		send(this, "add(int,Object)");
	}
	public Object set(int index, Object o) {
		Object result = list.set(index, o);
		send(this, "set(int,Object)");
		return result;
	}
	public Object remove(int index) {
		Object result = list.remove(index);
		send(this, "remove(int)");
		return result;
	}
	/**
	 * This and the bulk methods send only when the inner list reports a change: removing an absent
	 * element or adding an empty collection stays silent.
	 */
	public boolean remove(Object o) {
		boolean result = list.remove(o);
		if (result) send(this, "remove(Object)");
		return result;
	}
	public boolean addAll(Collection collection) {
		boolean result = list.addAll(collection);
		if (result) send(this, "addAll(Collection)");
		return result;
	}
	public boolean addAll(int index, Collection collection) {
		boolean result = list.addAll(index, collection);
		if (result) send(this, "addAll(int,Collection)");
		return result;
	}
	public boolean retainAll(Collection collection) {
		boolean result = list.retainAll(collection);
		if (result) send(this, "retainAll(Collection)");
		return result;
	}
	public boolean removeAll(Collection collection) {
		boolean result = list.removeAll(collection);
		if (result) send(this, "removeAll(Collection)");
		return result;
	}
	/**
	 * Sends even when the list was already empty.
	 */
	public void clear() {
		list.clear();
		send(this, "clear()");
	}
}
