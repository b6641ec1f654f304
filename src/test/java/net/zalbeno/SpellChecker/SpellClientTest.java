/*
 * Checks SpellClient against one server process started for the whole class. Settings is static,
 * and it points the URL and code base at that server. The first test runs SpellClient's main in
 * its own process and reads its log, then checks words in-process. The second adds a word on the
 * server and checks that it is then accepted.
 */
package net.zalbeno.SpellChecker;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class SpellClientTest {
	static File dir;
	static String url;
	static Process server;

	@BeforeAll
	static void start() throws Exception {
		dir = Files.createTempDirectory("xdeclient").toFile();
		int port = TestDictionary.freePort();
		url = "http://127.0.0.1:" + port + "/";
		server = TestDictionary.startServer(dir, port);
		Settings.setURLtoUse(url);
		Settings.setCodebase(url);
	}

	@AfterAll
	static void stop() {
		server.destroy();
	}

	@Test
	void sampleTextsMisspelledWordsComeBackWithSuggestions() throws Exception {
		// The client run with the server URL must exit with 0, and its printed output is read from
		// the log named after the class.
		assertEquals(0, TestDictionary.run(dir, "net.zalbeno.SpellChecker.SpellClient", url).waitFor());
		String printed = Files.readString(new File(dir, "net.zalbeno.SpellChecker.SpellClient.log").toPath());
		assertTrue(printed.contains("\ntesta,test,"), printed);
		assertTrue(printed.contains("\nmytest,my test"), printed);
		SpellClient client = new SpellClient();
		assertTrue(client.setTexttoCheck("testa this mytest"));
		assertFalse(client.isCorrect("testa"));
		assertFalse(client.isCorrect("mytest"));
		assertTrue(client.isCorrect("this"));
		// SpellCheckApplet parses the raw reply; of the three words, only the two wrong ones are
		// counted.
		SpellCheckApplet parser = new SpellCheckApplet();
		parser.ParseServerText(TestDictionary.http(url, "texttocheck=testa+this+mytest&codebase=x"));
		assertEquals(2, parser.getWordCount());
	}

	@Test
	void addWordMakesTheWordCorrectOnTheServer() {
		SpellClient client = new SpellClient();
		client.setTexttoCheck("quuxbar");
		assertFalse(client.isCorrect("quuxbar"));
		assertTrue(client.addWord("quuxbar"));
		client.setTexttoCheck("quuxbar tset");
		assertTrue(client.isCorrect("quuxbar"));
		assertFalse(client.isCorrect("tset"));
	}
}
