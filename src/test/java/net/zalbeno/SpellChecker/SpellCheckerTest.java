package net.zalbeno.SpellChecker;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;
import java.util.zip.ZipFile;

import net.zalbeno.xdeutil.CopyProtect;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class SpellCheckerTest {

	@BeforeEach
	void setUp() throws Exception {
		TestDictionary.useLocalDictionary();
		Settings.setWordsToIgnore("");
		Settings.setIgnoreUpperCase(false);
		Settings.setIgnoreNumbers(true);
	}

	/** word -> its suggestions, for each word of the text; a correct word maps to null. */
	static Map<String, Vector<String>> check(String text) {
		Map<String, Vector<String>> result = new LinkedHashMap<>();
		SpellChecker checker = new SpellChecker(text);
		for (Enumeration e = checker.Words().getWords().elements(); e.hasMoreElements();) {
			checkedWord word = (checkedWord) e.nextElement();
			Vector<String> suggestions = new Vector<>();
			for (Enumeration s = word.getSuggestionVector().elements(); s.hasMoreElements();) {
				suggestions.add(((checkedWord) s.nextElement()).getText());
			}
			result.put(word.getText(), word.isCorrect() ? null : suggestions);
		}
		return result;
	}

	@Test
	void licenceRefusesThisCopyAndCheckingStillWorksBehindIt() throws Exception {
		new CopyProtect("SpellCheckerv4");
		assertNotEquals("ISaOK", CopyProtect.isRegistered());
		Map<String, Vector<String>> words = check("This is a tset");
		assertEquals("ABC", Settings.getRegisteredString());
		assertNull(words.get("This"));
		assertTrue(words.get("tset").contains("test"));
	}

	@Test
	void compiledDictionaryLoadsWithWordsRulesAndLocale() throws Exception {
		try (ZipFile jar = new ZipFile(new File(TestDictionary.folder(), "usenglish.jar"))) {
			for (String entry : new String[] { "-w.txt", "-iw.txt", "-f.txt", "-e.txt", "-locale.txt" }) {
				assertNotNull(jar.getEntry("usenglish" + entry), entry);
			}
		}
		dictionary dic = new dictionary();
		dic.setLanguage("usenglish");
		assertTrue(dic.load());
		assertTrue(dic.getLanguageFilter().getValidChars().startsWith("abcdefghijklmnopqrstuvwxyz"));
		assertTrue(dic.getLanguageFilter().getCommonErrors().contains(",teh=the,"));
		assertEquals("No misspellings found", dic.getLocaleData("noMisspellingMessage"));
		assertTrue(new SpellChecker().isDictionaryWord("usenglish", "checker"));
		assertFalse(new SpellChecker().isDictionaryWord("usenglish", "chekcer"));
	}

	@Test
	void checkingATextFlagsEachWrongWordWithSensibleSuggestions() {
		Map<String, Vector<String>> words = check("Ths is a tset of teh spel checker");
		assertEquals("[Ths, tset, teh, spel]", words.entrySet().stream().filter(e -> e.getValue() != null)
				.map(Map.Entry::getKey).toList().toString());
		assertEquals("This", words.get("Ths").get(0));
		assertTrue(words.get("tset").contains("test"));
		assertEquals("the", words.get("teh").get(0));
		assertEquals("spell", words.get("spel").get(0));
	}

	@Test
	void wordsDerivedByTheRulesAreCorrectOthersAreNot() {
		Map<String, Vector<String>> words = check("tests testing tested checks queries testly");
		assertNull(words.get("tests"));
		assertNull(words.get("testing"));
		assertNull(words.get("tested"));
		assertNull(words.get("checks"));
		assertNotNull(words.get("testly"));
	}

	@Test
	void suggestionsAreRankedByDistanceAndCommonErrorsComeFirst() {
		Map<String, Vector<String>> words = check("recieve wrod");
		assertEquals("receive", words.get("recieve").get(0));
		SpellChecker checker = new SpellChecker("wrod");
		checkedWord wrong = (checkedWord) checker.Words().getWords().elementAt(0);
		double last = -1;
		for (Enumeration s = wrong.getSuggestionVector().elements(); s.hasMoreElements();) {
			double difference = ((checkedWord) s.nextElement()).getDifference();
			assertTrue(difference >= last);
			last = difference;
		}
		assertEquals("word", ((checkedWord) wrong.getSuggestionVector().elementAt(0)).getText());
	}

	@Test
	void repeatedWordIsFlagged() {
		Vector words = new SpellChecker("this is is a test").Words().getWords();
		assertEquals(4, words.size());
		checkedWord repeated = (checkedWord) words.elementAt(1);
		assertEquals("is is", repeated.getText());
		assertFalse(repeated.isCorrect());
		assertTrue(((checkedWord) words.elementAt(2)).isCorrect());
	}

	@Test
	void ignoreListsUpperCaseAndNumbersFollowTheSettings() {
		Map<String, Vector<String>> before = check("zorblax NASAX 12abc");
		assertNotNull(before.get("zorblax"));
		assertNotNull(before.get("NASAX"));
		assertNull(before.get("12abc"));
		Settings.setWordsToIgnore("|zorblax|");
		Settings.setIgnoreUpperCase(true);
		Map<String, Vector<String>> words = check("zorblax NASAX 12abc");
		assertNull(words.get("zorblax"));
		assertNull(words.get("NASAX"));
		assertNull(words.get("12abc"));
		Settings.setIgnoreNumbers(false);
		assertNotNull(check("12abc").get("12abc"));
	}

	@Test
	void rulesFileCanTurnSuggestionsOff() {
		assertTrue(new LanguageFilter("!abc\ndonotsuggest=1\n").isDoNotSuggest());
		assertFalse(new LanguageFilter("!abc\n").isDoNotSuggest());
	}

	@Test
	void dataFilesWithAByteOrderMarkOrLettersOfSeveralBytesLoadWhole() throws Exception {
		File dir = Files.createTempDirectory("xdebom").toFile();
		Files.writeString(new File(dir, "bomenglish.txt").toPath(), "apple\ncafé\nzebra\n");
		Files.writeString(new File(dir, "bomenglish-e.txt").toPath(), "UTF-8");
		Files.writeString(new File(dir, "bomenglish-locale.txt").toPath(), "\uFEFFnoMisspellingMessage=No misspellings found");
		assertEquals(0, TestDictionary.run(dir, "net.zalbeno.SpellChecker.SpellUtil", "2", "bomenglish").waitFor());
		Settings.setUserDir(dir.getPath());
		dictionary dic = new dictionary();
		dic.setLanguage("bomenglish");
		assertTrue(dic.load());
		assertEquals("No misspellings found", dic.getLocaleData("noMisspellingMessage"));
		assertEquals(0, TestDictionary.run(dir, "net.zalbeno.SpellChecker.SpellUtil", "1", "bomenglish").waitFor());
		String letters = Files.readString(new File(dir, "languageCharacters\\bomenglish-char.txt").toPath());
		assertTrue(letters.contains("é") && !letters.contains("\u0000"), letters);
	}

	@Test
	void addingACustomWordRewritesTheCompiledData() throws Exception {
		File dir = Files.createTempDirectory("xdecustom").toFile();
		SpellUtil util = new SpellUtil();
		util.setLanguageName("listenglish");
		util.setDictionaryDestination(dir.getPath() + File.separator);
		util.setDictionary(new Vector<>(java.util.List.of("apple/1", "zebra/1")));
		util.OutputDictionary();
		util.addCustomWord("mango", "listenglish");
		String data = util.getDictionaryData().toString();
		assertEquals(1, data.split("apple", -1).length - 1, data);
		assertTrue(data.contains("mango"), data);
	}

	@Test
	void missingDictionaryDoesNotLoad() {
		dictionary dic = new dictionary();
		dic.setLanguage("klingon");
		assertFalse(dic.load());
		assertFalse(new SpellChecker().isDictionaryWord("klingon", "test"));
	}

	@Test
	void characterListsAreWritten() throws Exception {
		File dir = TestDictionary.folder();
		assertEquals(0, TestDictionary.run(dir, "net.zalbeno.SpellChecker.SpellUtil", "1", "usenglish").waitFor());
		assertTrue(new File(dir, "languageCharacters\\usenglish-char.txt").length() > 0);
	}
}
