/*
 * Tests the spell-check server as a separate process over HTTP. One server for the whole class, in
 * a temp folder whose customdictionary.txt holds frobnicate, answers most tests.
 * TestDictionary.http returns each reply as status, content type and body on separate lines. The
 * tests on restart, shutdown and a taken port start their own servers, and the last test parses
 * raw requests with request directly.
 */
package net.zalbeno.SpellChecker;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class SpellCheckServerTest {
	static File dir;
	static int port;
	static String url;
	static Process server;

	@BeforeAll
	static void start() throws Exception {
		// The custom dictionary is written before the server starts, because it is read at start;
		// style.css is written afterwards, once the started server has its www folder.
		dir = Files.createTempDirectory("xdeserver").toFile();
		Files.writeString(new File(dir, "customdictionary.txt").toPath(), "frobnicate\n");
		port = TestDictionary.freePort();
		url = "http://127.0.0.1:" + port + "/";
		server = TestDictionary.startServer(dir, port);
		Files.writeString(new File(dir, "www/style.css").toPath(), "body{color:red}");
	}

	@AfterAll
	static void stop() {
		server.destroy();
	}

	@Test
	void javaInterfaceListsWrongWordsWithSuggestions() throws Exception {
		// A form body with codebase gets the Java reply: one line per wrong word, the word then
		// its suggestions, and no line for a correct word such as "is".
		String reply = TestDictionary.http(url, "texttocheck=Ths+is+a+tset&codebase=http://127.0.0.1/");
		assertTrue(reply.startsWith("200\ntext/html\n[suggestions]<BR>"), reply);
		assertTrue(reply.contains("\nThs,This,"), reply);
		assertTrue(reply.contains("\ntset,"), reply);
		assertFalse(reply.contains("\nis<BR>"), reply);
		assertTrue(reply.trim().endsWith("[end]<BR>"), reply);
	}

	@Test
	void allWordsAddsTheCorrectWords() throws Exception {
		// allwords=true adds a line for each correct word as well.
		String reply = TestDictionary.http(url, "texttocheck=Ths+is+a+tset&codebase=http://127.0.0.1/&allwords=true");
		assertTrue(reply.contains("\nis<BR>") && reply.contains("\na<BR>") && reply.contains("\nThs,This,"), reply);
	}

	@Test
	void htmlInterfaceFillsTheSuggestionList() throws Exception {
		// A GET without codebase gets an HTML page. The second request checks that a newline (%0A)
		// and a backslash (%5C) reach the page's script as \n and \\.
		String reply = TestDictionary.http(url + "?texttocheck=Ths%20is%20a%20tset", null);
		assertTrue(reply.startsWith("200\ntext/html\n<html>"), reply);
		assertTrue(reply.contains("var values = 'This,,"), reply);
		reply = TestDictionary.http(url + "?texttocheck=Ths%0Ais%5C", null);
		assertTrue(reply.contains("tchangeto.value = 'Ths\\nis\\\\';"), reply);
	}

	@Test
	void comInterfaceListsMisspellingsOrSaysThereAreNone() throws Exception {
		// comtexttocheck gets a script reply: the wrong words joined by |XDE|, or an alert when
		// there are none; language may be given as a number or a name.
		String reply = TestDictionary.http(url, "comtexttocheck=Ths+is+a+tset&language=1033");
		assertTrue(reply.contains("MispelledWords.value='Ths|XDE|tset|XDE|'"), reply);
		reply = TestDictionary.http(url, "comtexttocheck=this+is+a+test&language=usenglish");
		assertTrue(reply.contains("uAlert('No misspellings found')"), reply);
	}

	@Test
	void customDictionaryFileOfTheConfigIsReadAtStart() throws Exception {
		String reply = TestDictionary.http(url, "texttocheck=frobnicate+frobnicat&codebase=x");
		assertFalse(reply.contains("\nfrobnicate"), reply);
		assertTrue(reply.contains("\nfrobnicat"), reply);
	}

	@Test
	void filesUnderHttpRootAreServed() throws Exception {
		// The content type follows the extension. A far-future If-Modified-Since gets 304, and a
		// missing .htm file also gets a body saying 404.
		assertEquals("200\ntext/css\nbody{color:red}", TestDictionary.http(url + "style.css", null).trim());
		String later = "Fri, 31 Dec 2100 23:59:59 GMT";
		assertTrue(TestDictionary.http(url + "style.css", null, "If-Modified-Since", later).startsWith("304\n"));
		assertTrue(TestDictionary.http(url + "missing.txt", null).startsWith("404\n"));
		assertTrue(TestDictionary.http(url + "missing.htm", null).contains("404: not found"));
	}

	@Test
	void addedWordsAreAcceptedAtOnceAndAfterARestart() throws Exception {
		File own = Files.createTempDirectory("xdeserver").toFile();
		int ownPort = TestDictionary.freePort();
		String ownUrl = "http://127.0.0.1:" + ownPort + "/";
		String check = "texttocheck=zorblax+quuxly+tset&codebase=x&language=usenglish&customdictionaryname=mywords";
		Process first = TestDictionary.startServer(own, ownPort);
		try {
			// Two comma-separated words go to the mywords dictionary; AT%26T arrives as AT&T and
			// is echoed HTML-escaped.
			assertTrue(TestDictionary.http(ownUrl, "xdewordtoadd=zorblax,quuxly&customdictionaryname=mywords").contains("Added word"));
			assertTrue(TestDictionary.http(ownUrl, "xdewordtoadd=AT%26T").contains("Added word <b>AT&amp;T</b>"));
			assertEquals("200\ntext/html\n[suggestions]<BR>\r\ntset,set,test<BR>\r\n[end]<BR>", TestDictionary.http(ownUrl, check).trim());
			File saved = new File(own, "mywords.jar");
			// Waits up to 200 seconds for mywords.jar, then one more second before stopping the
			// server.
			for (int i = 0; i < 200 && !saved.exists(); i++) {
				Thread.sleep(1000); // the dictionary pool autosaves within two minutes
			}
			assertTrue(saved.exists());
			Thread.sleep(1000);
		} finally {
			first.destroy();
			first.waitFor();
		}
		// A new server on the same folder and port must give the same reply, so the added words
		// came back from mywords.jar.
		Process second = TestDictionary.startServer(own, ownPort);
		try {
			assertEquals("200\ntext/html\n[suggestions]<BR>\r\ntset,set,test<BR>\r\n[end]<BR>", TestDictionary.http(ownUrl, check).trim());
		} finally {
			second.destroy();
		}
	}

	@Test
	void shutdownNeedsTheConfiguredPassword() throws Exception {
		File own = Files.createTempDirectory("xdeserver").toFile();
		int ownPort = TestDictionary.freePort();
		Process ownServer = TestDictionary.startServer(own, ownPort);
		// A wrong password leaves the server running; the right one gets shutdownOkay and exit
		// code 0.
		TestDictionary.http("http://127.0.0.1:" + ownPort + "/shutdown=wrong", null);
		assertTrue(ownServer.isAlive());
		assertTrue(TestDictionary.http("http://127.0.0.1:" + ownPort + "/shutdown=letmeout", null).contains("shutdownOkay"));
		assertEquals(0, ownServer.waitFor());
	}

	@Test
	void aServerWhosePortIsTakenStopsAndSaysSo() throws Exception {
		File own = Files.createTempDirectory("xdeserver").toFile();
		// This config claims the shared server's port, so this server cannot bind it. It must exit
		// with a non-zero code within a minute and never log that it started.
		Files.writeString(new File(own, "xdeSpellChecker.config").toPath(), "httpPort=" + port + "\nhttpRoot=" + own.getPath() + "\n");
		Process second = TestDictionary.run(own, "net.zalbeno.SpellChecker.SpellCheckServer");
		assertTrue(second.waitFor(60, java.util.concurrent.TimeUnit.SECONDS));
		assertNotEquals(0, second.exitValue());
		assertFalse(Files.readString(new File(own, "net.zalbeno.SpellChecker.SpellCheckServer.log").toPath()).contains("successfully started"));
	}

	@Test
	void requestParsingReadsLanguageAndRefusesAPathAsDictionary() {
		request numeric = new request();
		// 1036 maps to the french dictionary, and allwords and texttocheck each set their flag.
		numeric.parse("GET /?texttocheck=x&language=1036&allwords=true HTTP/1.1\r\nHost: here\r\n");
		assertEquals("french", numeric.getDictionarytoUse());
		assertTrue(numeric.isReturnAllWords());
		assertTrue(numeric.isPerformSpellCheck());
		request named = new request();
		// The POST body after the blank line is parsed too, and its codebase selects the Java
		// interface.
		named.parse("POST / HTTP/1.1\r\nContent-Length: 40\r\n\r\ntexttocheck=x&language=ukenglish&codebase=y");
		assertEquals("ukenglish", named.getDictionarytoUse());
		assertTrue(named.isUseJavaInterface());
		request path = new request();
		// A language value that decodes to a path yields an empty dictionary name.
		path.parse("GET /?texttocheck=x&language=..%2Fsecret HTTP/1.1\r\n");
		assertEquals("", path.getDictionarytoUse());
	}
}
