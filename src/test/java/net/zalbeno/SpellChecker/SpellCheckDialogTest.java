/*
 * Drives the spell-check dialog end to end. open() hosts a SpellCheck applet in a Host stub, hands
 * it texts ended by <xdesep> and calls doDlg. Each test then sends AWT events straight to the
 * dialog's buttons and suggestion list, and checks the highlighted word, the suggestions and,
 * after Close, getFlag and getFixedText. Settings is static and shared, so open() resets it before
 * every dialog, and close() disposes every window after each test. The remote test also starts a
 * server process through TestDictionary.
 */
package net.zalbeno.SpellChecker;

import static org.junit.jupiter.api.Assertions.*;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Drives the real dialog and its handler, the applet hosted by a test stub (needs a display). */
public class SpellCheckDialogTest {
	SpellCheck applet;
	SpellDialog dialog;

	/** Test helper: the browser's part, parameters from a Properties object and documents recorded. */
	static class Host implements AppletStub, AppletContext {
		/**
		 * getParameter reads from here and returns null for any name not set.
		 */
		final Properties parameters = new Properties();
		/**
		 * Each URL passed to showDocument, with the target dropped.
		 */
		final Vector<String> shown = new Vector<>();
		URL codeBase;

		public boolean isActive() { return true; }
		public URL getDocumentBase() { return codeBase; }
		public URL getCodeBase() { return codeBase; }
		public String getParameter(String name) { return parameters.getProperty(name); }
		public AppletContext getAppletContext() { return this; }
		public void appletResize(int width, int height) {}
		public AudioClip getAudioClip(URL url) { return null; }
		public Image getImage(URL url) { return null; }
		public Applet getApplet(String name) { return null; }
		public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }
		public void showDocument(URL url) { shown.add(url.toString()); }
		public void showDocument(URL url, String target) { shown.add(url.toString()); }
		public void showStatus(String status) {}
		public void setStream(String key, InputStream stream) {}
		public InputStream getStream(String key) { return null; }
		public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
	}

	Host host = new Host();

	/**
	 * A null serverURL checks with the local dictionary under a loopback code base; otherwise the
	 * server URL is both the code base and the URL to use. setStub must come before init, since
	 * the applet reaches its parameters through the stub.
	 */
	void open(String serverURL, String text) throws Exception {
		TestDictionary.useLocalDictionary();
		Settings.setWordsToIgnore("");
		Settings.setUseLocalDictionary(false);
		host.codeBase = new URL(serverURL == null ? "http://127.0.0.1/" : serverURL);
		applet = new SpellCheck();
		applet.setStub(host);
		applet.init();
		if (serverURL == null) {
			applet.setUseLocalDictionary(true);
		} else {
			applet.setURLtoUse(serverURL);
		}
		applet.setTexttoCheck(text);
		applet.doDlg();
		dialog = applet.getDialog();
	}

	/**
	 * Disposes every window, the dictionary frame included, so a dialog left open cannot reach the
	 * next test.
	 */
	@AfterEach
	void close() {
		for (Window window : Window.getWindows()) {
			window.dispose();
		}
	}

	/**
	 * dispatchEvent delivers the action on the calling thread, so the dialog has already reacted
	 * by the time click returns.
	 */
	static void click(Button button) {
		button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
	}

	String selected() {
		return dialog.gettxtCheck().getSelectedText();
	}

	@Test
	void localDialogChangesAWrongWordAndCloseReturnsTheText() throws Exception {
		host.parameters.setProperty("button_changeto", "Fix it");
		// One text, so the dialog starts on "Ths"; changing it moves the selection on to "tset".
		open(null, "Ths is a tset<xdesep>");
		assertEquals("Fix it", dialog.getbtnChange().getLabel());
		assertEquals("Ths", selected());
		assertEquals("This", dialog.getlstSuggestions().getItem(0));
		click(dialog.getbtnChange());
		assertEquals("tset", selected());
		// Selects the second suggestion, "test", then sends a release with a click count of 2;
		// that double click applies it, as the fixed text ending in "test" shows.
		dialog.getlstSuggestions().select(1);
		dialog.getlstSuggestions().dispatchEvent(new MouseEvent(dialog.getlstSuggestions(), MouseEvent.MOUSE_RELEASED,
				System.currentTimeMillis(), 0, 5, 5, 2, false));
		// The flag stays false until Close is pressed.
		assertFalse(applet.getFlag());
		click(dialog.getbtnClose());
		assertTrue(applet.getFlag());
		assertEquals("This is a test", applet.getFixedText(0));
	}

	@Test
	void remoteDialogChecksThroughTheServerAndAddsWordsThere() throws Exception {
		File dir = Files.createTempDirectory("xdedialog").toFile();
		int port = TestDictionary.freePort();
		Process server = TestDictionary.startServer(dir, port);
		try {
			Files.writeString(new File(dir, "www/xde.css").toPath(), ".xdeButtonBack {color: #00ff00;}");
			host.parameters.setProperty("ServerSecurity", "10");
			open("http://127.0.0.1:" + port + "/", "Ths is zorblax<xdesep>");
			applet.setCSSpath("http://127.0.0.1:" + port + "/xde.css");
			// The #00ff00 of the served style sheet must reach the Change button as RGB 0, 255, 0.
			assertEquals(new Color(0, 255, 0), dialog.getbtnChange().getBackground());
			assertEquals("Ths", selected());
			assertEquals("This", dialog.getlstSuggestions().getItem(0));
			click(dialog.getbtnChange());
			assertEquals("zorblax", selected());
			java.awt.EventQueue.invokeLater(() -> click(dialog.getbtnAdd())); // the dictionary frame is modal
			Button update = null;
			// Polls up to 100 times, 100 ms apart (about ten seconds), for a visible dictionary
			// frame and its update button; update stays null if the frame never shows.
			for (int i = 0; i < 100 && update == null; i++) {
				Thread.sleep(100);
				for (Window window : Window.getWindows()) {
					if (window instanceof AddToDictionaryFrame && window.isVisible()) {
						update = findButton(window, "Update Remote Dictionary");
					}
				}
			}
			// The update button answers a mouse click, not an action event; afterwards the
			// server's customdictionary.txt holds just the added word.
			update.dispatchEvent(new MouseEvent(update, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false));
			assertEquals("zorblax", Files.readString(new File(dir, "customdictionary.txt").toPath()).trim());
			// Clears the ignore list first, so a fresh client can only find the word correct
			// through the server.
			Settings.setWordsToIgnore("");
			SpellClient client = new SpellClient();
			Settings.setURLtoUse("http://127.0.0.1:" + port + "/");
			client.setTexttoCheck("zorblax");
			assertTrue(client.isCorrect("zorblax"));
			// dialogHandler is private, so reflection fetches it to build an HTTPnet on the
			// applet's own handler.
			java.lang.reflect.Field handler = SpellCheck.class.getDeclaredField("dialogHandler");
			handler.setAccessible(true);
			HTTPnet net = new HTTPnet((SpellDialogHandler) handler.get(applet));
			// The raw reply: the wrong word followed by its suggestions, each line ended by <BR>
			// and CRLF, closed by [end].
			assertEquals("[suggestions]<BR>\r\nThs,This,Thus,The<BR>\r\n[end]<BR>\r\n", net.checkSynonym("Ths is", false));
			// run goes on its own thread, and die must end it within five seconds.
			Thread worker = new Thread(net::run);
			worker.start();
			Thread.sleep(200);
			net.die();
			worker.join(5000);
			assertFalse(worker.isAlive());
		} finally {
			server.destroy();
		}
	}

	/**
	 * Searches depth first in component order and returns the first button with that label, or
	 * null.
	 */
	static Button findButton(Container container, String label) {
		for (Component c : container.getComponents()) {
			if (c instanceof Button && label.equals(((Button) c).getLabel())) {
				return (Button) c;
			}
			if (c instanceof Container && findButton((Container) c, label) != null) {
				return findButton((Container) c, label);
			}
		}
		return null;
	}

	@Test
	void changeAllAndIgnoreAllActOnEveryOccurrence() throws Exception {
		// Change All with the typed "test" replaces both tset, and Ignore All skips every zorblax,
		// so the text keeps both zorblax.
		open(null, "tset one tset zorblax two zorblax<xdesep>");
		assertEquals("tset", selected());
		dialog.gettxtChangeTo().setText("test");
		click(dialog.getbtnChangeAll());
		assertEquals("zorblax", selected());
		click(dialog.getbtnIgnoreAll());
		click(dialog.getbtnClose());
		assertEquals("test one test zorblax two zorblax", applet.getFixedText(0));
	}

	@Test
	void repeatedWordIsSelectedAndChangedThenTheRestIsChecked() throws Exception {
		// The doubled "is is" is highlighted as one word, with a single "is" offered; Change
		// leaves one.
		open(null, "this is is a tset<xdesep>");
		assertEquals("is is", selected());
		assertEquals("is", dialog.gettxtChangeTo().getText());
		click(dialog.getbtnChange());
		assertEquals("tset", selected());
		click(dialog.getbtnClose());
		assertEquals("this is a tset", applet.getFixedText(0));
	}

	@Test
	void nextAndPreviousMoveBetweenTheTexts() throws Exception {
		// Two texts make Next visible; Change on "secnod" takes its first suggestion, which must
		// be "second" for the fixed text checked below.
		open(null, "frist text<xdesep>secnod text<xdesep>");
		assertTrue(dialog.getbtnNext().isVisible());
		assertEquals("frist", selected());
		click(dialog.getbtnNext());
		assertEquals("secnod", selected());
		click(dialog.getbtnChange());
		click(dialog.getbtnPrevious());
		assertEquals("frist", selected());
		click(dialog.getbtnClose());
		assertEquals("second text", applet.getFixedText(1));
	}

	@Test
	void emptyTextShowsNothingToCheck() throws Exception {
		// An empty text still yields one entry, shown with the Nothing to check message.
		open(null, "");
		assertTrue(dialog.gettxtCheck().getText().startsWith("Nothing to check"));
		assertEquals(1, applet.getTextsList().length);
	}
}
