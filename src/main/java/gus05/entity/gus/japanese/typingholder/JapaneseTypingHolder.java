package gus05.entity.gus.japanese.typingholder;

import gus05.framework.core.Entity;
import gus05.framework.features.Execute;
import gus05.framework.features.Transform;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

import com.moji4j.MojiConverter;

/**
 * Gives, for a text component, an Execute that turns Japanese typing on and off: while on, the
 * romaji typed become hiragana once a syllable is complete.
 */
public class JapaneseTypingHolder implements Entity, Transform {

	@Override
	public String getName() {
		return "gus.japanese.typingholder";
	}

	@Override
	public String getCreationDate() {
		return "2026.12.12";
	}

	/**
	 * One converter serves every Typing made by this entity.
	 */
	private MojiConverter converter = new MojiConverter();

	@Override
	public Object transform(Object object) throws Exception {
		return new Typing((JTextComponent) object);
	}

	private class Typing extends DocumentFilter implements Execute {
		private boolean activated = false;
		private String pending = ""; // romaji typed and not yet converted
		private int start; // their offset in the document

		public Typing(JTextComponent comp) {
			((AbstractDocument) comp.getDocument()).setDocumentFilter(this);
		}

		@Override
		public void execute() throws Exception {
			// Clearing pending means letters typed before a toggle never join letters typed after
			// it.
			activated = !activated;
			pending = "";
		}

		@Override
		public void insertString(FilterBypass fb, int offset, String text, AttributeSet attrs) throws BadLocationException {
			// Inserts go through replace with length 0, so typing and pasting follow one path.
			replace(fb, offset, 0, text, attrs);
		}

		@Override
		public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
			// Only single letters typed while on are converted; anything else is left alone.
			if (!activated || length > 0 || text == null || !text.matches("[a-zA-Z]")) {
				// A waiting "n" becomes the kana n once anything else is typed after it.
				if (activated && pending.equals("n") && offset == start + 1) fb.replace(start, 1, "\u3093", attrs);
				// Any other edit ends the romaji run, so later letters start a fresh one.
				pending = "";
				fb.replace(offset, length, text, attrs);
				return;
			}
			// A letter not typed right after the pending ones, as after a caret move, starts a new
			// run at its offset.
			if (offset != start + pending.length()) {
				pending = "";
				start = offset;
			}
			// A doubled consonant other than n, and "tc", give the small tsu.
			String romaji = (pending + text).replaceAll("([b-df-hj-mp-tv-z])\\1|t(?=c)", "\u3063$1");
			// A lone "n" or "m" waits for the next letter: "na" gives a syllable, "nn" gives the n.
			String hold = romaji.endsWith("m") || romaji.endsWith("n") && !romaji.endsWith("nn") ? text : "";
			// The held letter is added back unconverted, so it stays in pending for the next
			// letter.
			String converted = converter.convertRomajiToHiragana(romaji.substring(0, romaji.length() - hold.length())) + hold;
			// Letters left at the end are a syllable not yet complete.
			int done = converted.length();
			while (done > 0 && converted.charAt(done - 1) < 128) done--;
			// The pending romaji in the document are replaced by the result. For example, pending
			// "k" plus "a" gives one kana: done is 1, start moves by 1 and pending becomes "".
			fb.replace(start, pending.length(), converted, attrs);
			start += done;
			pending = converted.substring(done);
		}
	}
}
