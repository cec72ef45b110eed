/*
 * Sends each printed text to a list of registered print streams, and to the saved System.out when
 * EndorfSystem reports it enabled, while keeping all of it in a buffer. A stream added through
 * give or initPrintStream first receives the whole buffer, so it catches up on earlier output. The
 * "add" key of register adds a stream without that replay. toString returns the buffer, and close
 * closes only the listed streams.
 */
package gus05.manager.gus.endorf.layer2.printstream;

import gus05.framework.features.Give;
import gus05.framework.features.Register;
import gus05.manager.gus.endorf.layer2.EndorfSystem;
import gus05.manager.gus.endorf.layer2.tools.Tools_printStream;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public class PrintStream1 extends PrintStream implements Give, Register {

	/**
	 * Captured at construction, so a later change of System.out does not change where the echoed
	 * text goes.
	 */
	private PrintStream sysOut;
	/**
	 * Streams in the order they were added; a stream added twice receives each text twice, and
	 * remove drops only its first occurrence.
	 */
	private ArrayList list;
	/**
	 * Every text printed since construction, never trimmed; it is replayed to new streams and
	 * returned by toString.
	 */
	private StringBuffer buffer;

	public PrintStream1() {
		// The superclass writes to a discarding stream; the text of its other print methods reaches
		// write, which hands it to print(String).
		super(Tools_printStream.nullOutput);
		sysOut = System.out;
		list = new ArrayList();
		buffer = new StringBuffer();
	}
	
	public void addPrintStream(PrintStream p) {
		list.add(p);
	}
	
	public void removePrintStream(PrintStream p) {
		list.remove(p);
	}
	
	public void initPrintStream(PrintStream p) {
		// Example: after println("a") and print("b"), a new stream first receives "a\nb", then
		// everything printed later.
		p.print(buffer);
		addPrintStream(p);
	}
	
	public PrintStream out(int x) {
		return (PrintStream) list.get(x);
	}
	
	public List list() {
		return list;
	}
	
	@Override
	public void register(String key, Object value) throws Exception {
		// The cast runs before the key is checked, so a value that is not a PrintStream throws
		// ClassCastException even when the key is unknown.
		PrintStream p = (PrintStream) value;
		if (key.equals("add"))
			addPrintStream(p);
		else if (key.equals("remove"))
			removePrintStream(p);
		else
			throw new Exception("Unknown key: " + key);		
	}

	@Override
	public void give(Object value) throws Exception {
		initPrintStream((PrintStream) value);
	}

	private boolean sysOutEnabled() {
		return EndorfSystem.systemOutEnabled();
	}
	
	@Override
	public void print(String s) {
		buffer.append(s);
		for (int i = 0; i < list.size(); i++)
			out(i).print(s);
		if (sysOutEnabled())
			sysOut.print(s);
	}
	
	/**
	 * The print methods not overridden here (numbers, chars, objects) write their text as bytes;
	 * it goes the way of print(String).
	 */
	@Override
	public void write(byte[] buf, int off, int len) {
		print(new String(buf, off, len));
	}

	@Override
	public void println() {
		// The buffer always stores a bare newline, while the listed streams and System.out end the
		// line with their own line separator.
		buffer.append("\n");
		for (int i = 0; i < list.size(); i++)
			out(i).println();
		if (sysOutEnabled())
			sysOut.println();
	}

	@Override
	public void println(String s) {
		buffer.append(s + "\n");
		for (int i = 0; i < list.size(); i++)
			out(i).println(s);
		if (sysOutEnabled())
			sysOut.println(s);
	}

	@Override
	public void println(boolean z) {
		buffer.append(z + "\n");
		for (int i = 0; i < list.size(); i++)
			out(i).println(z);
		if (sysOutEnabled())
			sysOut.println(z);
	}

	@Override
	public void println(char c) {
		buffer.append(c + "\n");
		for (int i = 0; i < list.size(); i++)
			out(i).println(c);
		if (sysOutEnabled())
			sysOut.println(c);
	}

	@Override
	public void println(char[] s) {
		buffer.append(new String(s) + "\n");
		for (int i = 0; i < list.size(); i++)
			out(i).println(s);
		if (sysOutEnabled())
			sysOut.println(s);
	}

	@Override
	public void println(double d) {
		buffer.append(d + "\n");
		for (int i = 0; i < list.size(); i++)
			out(i).println(d);
		if (sysOutEnabled())
			sysOut.println(d);
	}

	@Override
	public void println(float f) {
		buffer.append(f + "\n");
		for (int i = 0; i < list.size(); i++)
			out(i).println(f);
		if (sysOutEnabled())
			sysOut.println(f);
	}

	@Override
	public void println(int x) {
		buffer.append(x + "\n");
		for (int i = 0; i < list.size(); i++)
			out(i).println(x);
		if (sysOutEnabled())
			sysOut.println(x);
	}

	@Override
	public void println(long l) {
		buffer.append(l + "\n");
		for (int i = 0; i < list.size(); i++)
			out(i).println(l);
		if (sysOutEnabled())
			sysOut.println(l);
	}

	@Override
	public void println(Object o) {
		buffer.append(o + "\n");
		for (int i = 0; i < list.size(); i++)
			out(i).println(o);
		if (sysOutEnabled())
			sysOut.println(o);
	}
	
	public String toString() {
		return buffer.toString();
	}
	
	/**
	 * System.out and the discarding stream behind the superclass are not closed.
	 */
	public void close() {
		for (int i = 0; i < list.size(); i++)
			out(i).close();
	}
}
