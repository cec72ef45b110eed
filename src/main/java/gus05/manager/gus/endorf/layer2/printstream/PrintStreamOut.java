/*
 * Puts "!" before every text and hands it to the stream given to the constructor. Nothing else is
 * written, because the superclass writes to a discarding stream, and close and toString are
 * inherited from PrintStream unchanged.
 */
package gus05.manager.gus.endorf.layer2.printstream;

import gus05.manager.gus.endorf.layer2.tools.Tools_printStream;

import java.io.PrintStream;

public class PrintStreamOut extends PrintStream {
	
	private PrintStream out;

	public PrintStreamOut(PrintStream out) {
		super(Tools_printStream.nullOutput);
		this.out = out;
	}
	
	@Override
	public void print(String s) {
		// Each call adds its own prefix: print("x") followed by println("y") gives "!x!y" and a
		// line end on out.
		out.print("!" + s);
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
		out.println("!");
	}

	@Override
	public void println(String s) {
		out.println("!" + s);
	}

	@Override
	public void println(boolean z) {
		out.println("!" + z);
	}

	@Override
	public void println(char c) {
		out.println("!" + c);
	}

	@Override
	public void println(char[] s) {
		// A null array throws NullPointerException before out is called.
		out.println("!" + new String(s));
	}

	@Override
	public void println(double d) {
		out.println("!" + d);
	}

	@Override
	public void println(float f) {
		out.println("!" + f);
	}

	@Override
	public void println(int x) {
		out.println("!" + x);
	}

	@Override
	public void println(long l) {
		out.println("!" + l);
	}

	@Override
	public void println(Object o) {
		out.println("!" + o);
	}
}
