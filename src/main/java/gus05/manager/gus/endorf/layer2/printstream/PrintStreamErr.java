/*
 * Acts as an error stream: each text goes unchanged to the System.err saved at construction, and
 * with a "#" prefix to the stream given to the constructor. toString and close act only on that
 * saved error stream, leaving the other stream open.
 */
package gus05.manager.gus.endorf.layer2.printstream;

import gus05.manager.gus.endorf.layer2.tools.Tools_printStream;

import java.io.PrintStream;

public class PrintStreamErr extends PrintStream {
	
	private PrintStream err0;
	private PrintStream out;

	public PrintStreamErr(PrintStream out) {
		super(Tools_printStream.nullOutput);
		this.err0 = System.err;
		this.out = out;
	}
	
	@Override
	public void print(String s) {
		err0.print(s);
		// Each call adds its own prefix, so print("a") followed by print("b") reaches out as
		// "#a#b".
		out.print("#" + s);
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
		err0.println();
		// An empty line still carries the marker, and reaches out as "#" followed by out's line
		// separator.
		out.println("#");
	}

	@Override
	public void println(String s) {
		err0.println(s);
		out.println("#" + s);
	}

	@Override
	public void println(boolean z) {
		err0.println(z);
		out.println("#" + z);
	}

	@Override
	public void println(char c) {
		err0.println(c);
		out.println("#" + c);
	}

	@Override
	public void println(char[] s) {
		err0.println(s);
		// A null array throws NullPointerException here, after err0 has already been given the
		// call.
		out.println("#" + new String(s));
	}

	@Override
	public void println(double d) {
		err0.println(d);
		out.println("#" + d);
	}

	@Override
	public void println(float f) {
		err0.println(f);
		out.println("#" + f);
	}

	@Override
	public void println(int x) {
		err0.println(x);
		out.println("#" + x);
	}

	@Override
	public void println(long l) {
		err0.println(l);
		out.println("#" + l);
	}

	@Override
	public void println(Object o) {
		err0.println(o);
		out.println("#" + o);
	}
	
	public String toString() {
		return err0.toString();
	}
	
	public void close() {
		err0.close();
	}
}
