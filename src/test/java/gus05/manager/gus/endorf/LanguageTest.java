/*
 * Starts a batch manager on a default root and builds actions through app.actionbuilder, some
 * named from lings and some from entries put into app.actioninfomap. It then switches
 * app.supportling to French and checks that the existing actions and ling strings follow.
 */
package gus05.manager.gus.endorf;

import static org.junit.Assert.*;

import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.resources.ActionBuilder;
import gus05.framework.resources.StringProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Action;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Actions named from the lings and the action info map (JOBS F8), and languages (F9): lings and action names follow the language.
 */
public class LanguageTest {

	@BeforeClass
	public static void start() throws Exception {
		new TestBatch(TestBatch.root().getAbsolutePath());
	}

	@Test
	public void actionsAreNamedAndRenamedWhenTheLanguageChanges() throws Exception {
		ActionBuilder builder = (ActionBuilder) TestBatch.resource("x", "app.actionbuilder");
		Action explore = builder.build("FILEACTION_exploreDir", () -> {});
		// A second action with the same id is stored in app.actionmap under the id with ":1"
		// added.
		Action explore2 = builder.build("FILEACTION_exploreDir", () -> {});
		// An id with no ling text gets an empty name.
		Action unnamed = builder.build("nothing", () -> {});
		Map infos = (Map) TestBatch.resource("x", "app.actioninfomap");
		// Entries are keyed entity@id and are put before build. "about#TITLE_about" names the
		// action from that ling key and gives it icon#about, while plain text is used as the name
		// just as it is.
		infos.put("x@custom", "about#TITLE_about");
		infos.put("x@plain", "plain text");
		Action custom = builder.build("custom", () -> {});
		Action plain = builder.build("plain", () -> {});

		assertEquals("Explore folder", explore.getValue(Action.NAME));
		assertSame(explore2, ((Map) TestBatch.resource("x", "app.actionmap")).get("x@FILEACTION_exploreDir:1"));
		assertEquals("", unnamed.getValue(Action.NAME));
		assertEquals("About", custom.getValue(Action.NAME));
		assertSame(TestBatch.resource("x", "icon#about"), custom.getValue(Action.SMALL_ICON));
		assertEquals("plain text", plain.getValue(Action.NAME));

		Service ling = Outside.service(TestBatch.entity("x"), "app.supportling");
		final List events = new ArrayList();
		ling.addActionListener(e -> events.add(e.getActionCommand()));
		StringProvider lingString = (StringProvider) TestBatch.resource("gus.app.action.about2", "lingString");
		assertEquals("en", ling.provide());
		assertEquals("Close", lingString.getString("BUTTON_close"));
		// A missing ling key is returned as its own text and recorded in app.lingstring.keys.
		assertEquals("NO_SUCH_TEXT", lingString.getString("NO_SUCH_TEXT"));
		assertTrue(((Set) TestBatch.resource("x", "app.lingstring.keys")).contains("NO_SUCH_TEXT"));
		ling.give("fr");
		// Giving the language already in use fires no second languageChanged event.
		ling.give("fr");
		assertEquals("[languageChanged()]", events.toString());
		assertEquals("fr", ling.provide());
		// Actions built earlier are renamed in place, without being built again.
		assertEquals("Explorer le dossier", explore.getValue(Action.NAME));
		assertEquals("\u00C0 propos", custom.getValue(Action.NAME));
		assertEquals("Fermer", lingString.getString("BUTTON_close"));
	}
}
