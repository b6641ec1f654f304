/*
 * Runs FileParser and wordStat as separate JVM processes in a temporary working folder, then
 * checks the rows they leave in stat_usenglish of the local MariaDB database xde_dictionary, or
 * the files and console output they produce. start prepares that folder, builds the compiled
 * dictionary and serves three linked pages from a loopback HTTP server before any test runs. Every
 * test reads results back through counts, which decodes the stored words. Tests that write rows
 * use their own word-list name, so rows from other tests in the shared table stay out of their
 * counts.
 */
package net.zalbeno.SpellChecker.wordScan;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.TreeMap;

import com.sun.net.httpserver.HttpServer;

import net.zalbeno.SpellChecker.TestDictionary;
import net.zalbeno.db.dictionary.wordStat;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The word scanner against the MariaDB database xde_dictionary that .ci/run starts. */
public class FileParserTest {
	static File work;
	static HttpServer pages;
	/**
	 * Unique per JVM run because of the millisecond suffix; tests append f, d or x to get word
	 * lists of their own.
	 */
	static String language = "scan" + System.currentTimeMillis();

	@BeforeAll
	static void start() throws Exception {
		work = Files.createTempDirectory("xdescan").toFile();
		new File(work, "config").mkdirs();
		Files.copy(Path.of("db/xde_dictionary.config"), new File(work, "xde_dictionary.config").toPath());
		// Must run before any child process, because TestDictionary.run puts usenglish.jar on the
		// classpath only once its folder has been built.
		TestDictionary.folder();
		// The root page links to a.htm and b.htm plus a mailto link. a.htm holds a possessive, an
		// all-capitals word, a number, a mixed-case word and an e-mail address, which the
		// scanner's rules must keep out of the counts.
		Map<String, String> site = Map.of(
				"/", "<html><head><title>Index of the test pages</title></head><body><p>First Second</p>"
						+ "<a href=\"a.htm\">one</a> <a href=\"b.htm\">two</a> <a href=\"mailto:x@example.com\">mail</a></body></html>",
				"/a.htm", "<html><head><title>Page</title></head><body><p>The teacher's book is on the table. NASA sent 2024 "
						+ "JavaScript rockets. Write to john.smith@example.com about the book.</p></body></html>",
				"/b.htm", "<html><head><title>Page</title></head><body><p>Another book about the teacher and the table, "
						+ "with more words to count for the scanner.</p></body></html>");
		// Port 0 lets the system choose a free port, which the tests read back through getAddress.
		pages = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		pages.createContext("/", exchange -> {
			byte[] body = site.getOrDefault(exchange.getRequestURI().getPath(), "").getBytes();
			exchange.getResponseHeaders().set("Content-Type", "text/html");
			// Unknown paths map to an empty body and get 404, where a length of -1 tells
			// HttpServer that no body follows.
			exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		pages.start();
	}

	@AfterAll
	static void stop() {
		pages.stop(0);
	}

	static Connection db() throws Exception {
		return DriverManager.getConnection("jdbc:mariadb://localhost:3306/xde_dictionary", "xde", "xde");
	}

	/**
	 * Collects foundWord to occurance for one word list, URL-decoding each stored word. If a word
	 * has more than one row, the last row read wins. TreeMap keeps the keys sorted, so the map
	 * printed in a failure message is easy to read.
	 */
	static Map<String, Integer> counts(String wordList) throws Exception {
		Map<String, Integer> counts = new TreeMap<>();
		try (Connection db = db(); PreparedStatement s = db.prepareStatement("select foundWord, occurance from stat_usenglish where language=?")) {
			s.setString(1, wordList);
			ResultSet rows = s.executeQuery();
			while (rows.next()) {
				counts.put(java.net.URLDecoder.decode(rows.getString(1), "UTF-8"), rows.getInt(2));
			}
		}
		return counts;
	}

	static void run(String... args) throws Exception {
		assertEquals(0, TestDictionary.run(work, "net.zalbeno.SpellChecker.wordScan.FileParser", args).waitFor());
	}

	@Test
	void loadurlCountsTheWordsOfTheLinkedPagesByTheScannersRules() throws Exception {
		// capturewords writes the list's config file with its defaults. After checking one
		// default, the test overwrites the whole file.
		run("capturewords", language);
		File config = new File(work, "config/xdeSpellUtility-" + language + ".config");
		assertTrue(Files.readString(config.toPath()).contains("minCounttoConsider=0"));
		// recurse=true makes the scanner follow the links on the root page. Backslashes become
		// slashes, so a Windows temp path still reads as one value.
		Files.writeString(config.toPath(), "httpurl=http://127.0.0.1:" + pages.getAddress().getPort()
				+ "/\nrecurse=true\noutputDirectory=" + work.getPath().replace('\\', '/') + "\n");
		run("loadurl", language);
		Map<String, Integer> counts = counts(language);
		// book appears twice in a.htm and once in b.htm, giving 3. teacher comes from "teacher's"
		// in a.htm and "teacher" in b.htm, giving 2, so the possessive is counted under its stem.
		assertEquals(3, counts.get("book"));
		assertEquals(2, counts.get("teacher"));
		assertEquals(2, counts.get("table"));
		assertFalse(counts.containsKey("teacher's"));
		assertFalse(counts.containsKey("2024"));
		assertFalse(counts.containsKey("JavaScript"));
		assertFalse(counts.keySet().stream().anyMatch(w -> w.contains("@") || w.contains("example")), counts.toString());
		// The capitalised word from the root page's own body is counted with its case kept, so the
		// start page is scanned as well as its links.
		assertEquals(1, counts.get("First"));
		// A second scan adds to the stored counts rather than replacing them: 3 from before plus 3
		// again makes 6.
		run("loadurl", language);
		assertEquals(6, counts(language).get("book"));
	}

	@Test
	void loadurlCountsTheWordsOfALocalFile() throws Exception {
		String wordList = language + "f";
		File page = new File(work, "local.html");
		Files.writeString(page.toPath(), "<html><body><p>Another page about the garden and the garden wall.</p></body></html>");
		// Here httpurl is a plain file path rather than an http address; "garden" occurs twice in
		// that page.
		Files.writeString(new File(work, "config/xdeSpellUtility-" + wordList + ".config").toPath(),
				"httpurl=" + page.getPath().replace('\\', '/') + "\noutputDirectory=" + work.getPath().replace('\\', '/') + "\n");
		run("loadurl", wordList);
		assertEquals(2, counts(wordList).get("garden"));
	}

	@Test
	void doallWaitsForTheTasksStillRunning() throws Exception {
		String wordList = language + "d";
		HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		slow.createContext("/", exchange -> {
			try {
				// Seventeen seconds is long enough that doall would finish early if it did not
				// wait for fetches that are still running.
				Thread.sleep(17000); // still fetching when the task queue is empty
			} catch (InterruptedException e) {
			}
			byte[] body = "<html><body><p>A slow page about the orchard and the orchard gate, with words to count.</p></body></html>".getBytes();
			exchange.getResponseHeaders().set("Content-Type", "text/html");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		slow.start();
		try {
			File config = new File(work, "config/xdeSpellUtility-" + wordList + ".config");
			Files.writeString(config.toPath(), "httpurl=http://127.0.0.1:" + slow.getAddress().getPort() + "/\noutputDirectory=" + work.getPath().replace('\\', '/') + "\n");
			// Backdates the config by 2 × 24 × 3600 × 1000 = 172,800,000 ms; the doall run with
			// argument 2 is expected to process this list.
			config.setLastModified(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
			Process doall = TestDictionary.run(work, "net.zalbeno.SpellChecker.wordScan.FileParser", "doall", "2");
			// waitFor with a timeout returns false if the process is still alive after 120 s, so a
			// hang fails instead of blocking. The exit code is not checked here.
			assertTrue(doall.waitFor(120, java.util.concurrent.TimeUnit.SECONDS));
			assertEquals(2, counts(wordList).get("orchard"));
		} finally {
			slow.stop(0);
		}
	}

	@Test
	void createWordListFromDBWritesTheWordsThatReachTheMinimum() throws Exception {
		String wordList = language + "x";
		try (Connection db = db(); PreparedStatement s = db.prepareStatement(
				"insert into stat_usenglish (occurance,foundWord,dateentered,EnteredBy,language,isCorrect) values (?,?,CURDATE(),'test',?,'Y')")) {
			// The rows are alpha 9 and 2, beta 1 and gamma 6. With minCounttoConsider=5 only beta
			// falls short, so the file holds alpha then gamma.
			for (Object[] row : new Object[][] { { 9, "alpha" }, { 1, "beta" }, { 6, "gamma" }, { 2, "alpha" } }) {
				s.setInt(1, (Integer) row[0]);
				s.setString(2, (String) row[1]);
				s.setString(3, wordList);
				s.executeUpdate();
			}
		}
		Files.writeString(new File(work, "config/xdeSpellUtility-" + wordList + ".config").toPath(),
				"minDictOccurance=0.9\nminCounttoConsider=5\noutputDirectory=" + work.getPath().replace('\\', '/') + "\n");
		run("createWordListFromDB", wordList);
		// Carriage returns are stripped, so the check passes whichever line ending the writer
		// uses.
		assertEquals("alpha\ngamma\n", Files.readString(new File(work, wordList + ".txt").toPath()).replace("\r", ""));
	}

	@Test
	void wordStatMainAddsTheWordThenUpdatesIt() throws Exception {
		// getOrDefault yields 0 when test1 has no row yet. Each wordStat main run then adds
		// exactly one to the usenglish count.
		int before = counts("usenglish").getOrDefault("test1", 0);
		assertEquals(0, TestDictionary.run(work, "net.zalbeno.db.dictionary.wordStat").waitFor());
		assertEquals(before + 1, counts("usenglish").get("test1"));
		// Marks every test1 row correct; the second run must still count the word once more.
		try (Connection db = db(); PreparedStatement s = db.prepareStatement("update stat_usenglish set isCorrect='Y' where foundWord='test1'")) {
			s.executeUpdate();
		}
		assertEquals(0, TestDictionary.run(work, "net.zalbeno.db.dictionary.wordStat").waitFor());
		assertEquals(before + 2, counts("usenglish").get("test1"));
		String dir = System.getProperty("user.dir");
		// Restored in finally, because the property is global to this JVM and later tests depend
		// on it.
		System.setProperty("user.dir", work.getPath()); // where CacheConnection finds xde_dictionary.config
		try {
			wordStat stat = new wordStat();
			stat.loadWhere("foundWord='test1' and CURDATE()=dateentered");
			assertEquals(before + 2, stat.getoccurance());
			assertTrue(stat.isIsCorrect());
			// This name is 61 characters, more than the column holds, so update must report the
			// failure as an SQLException.
			stat.setEnteredBy("a name longer than the fifty characters that the column holds");
			assertThrows(SQLException.class, stat::update);
		} finally {
			System.setProperty("user.dir", dir);
		}
	}

	@Test
	void fileBrowserListsTheHtmlAndTextFilesOfAFolderTree() throws Exception {
		File tree = Files.createTempDirectory("xdetree").toFile();
		new File(tree, "sub").mkdirs();
		for (String name : new String[] { "a.html", "b.txt", "sub/c.htm", "d.css", "sub/e.gif" }) {
			Files.writeString(new File(tree, name).toPath(), "x");
		}
		// browseEntireDirectory walks the subfolder too, so sub/c.htm is listed beside the
		// top-level files.
		FileBrowser browser = new FileBrowser();
		browser.browseEntireDirectory(tree);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// parseFromFileList prints its list to System.out. The stream is swapped to capture that
		// output and is always put back.
		System.setOut(new PrintStream(printed));
		try {
			browser.parseFromFileList();
		} finally {
			System.setOut(out);
		}
		String list = printed.toString();
		// Of the five files, only the .html, .txt and .htm ones count: 3. The .css and .gif files
		// must be left out.
		assertTrue(list.startsWith("No of files is: 3"), list);
		assertTrue(list.contains("a.html") && list.contains("b.txt") && list.contains("c.htm"), list);
		assertFalse(list.contains("d.css") || list.contains("e.gif"), list);
	}
}
