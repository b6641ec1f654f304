/*
 * Checks the xdestring helpers for replacing and removing text, cleaning meta tags, phonetic codes
 * and decoding. The calls that could loop forever run under a five-second preemptive timeout.
 */
package net.zalbeno.xdeutil;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;

import org.junit.jupiter.api.Test;

/** The text rules that the checker's HTML stripping and the word scanner rest on. */
public class xdestringTest {

	@Test
	void replacingAndRemovingReachEveryOccurrence() {
		assertEquals("a  b", xdestring.replace("a&nbsp;&nbsp;b", "&nbsp;", " "));
		assertEquals("ab", xdestring.removeChar("a--b", "-"));
		// Here the replacement matches the search text when case is ignored, so a search that
		// restarts at the inserted text would never end; the timeout turns that into a failure.
		assertEquals("the WORD and WORD", assertTimeoutPreemptively(Duration.ofSeconds(5),
				() -> xdestring.replaceIgnoreCase("the word and Word", "word", "WORD")));
	}

	@Test
	void cleanMetaCutsAMetaTagThatIsNotClosed() {
		assertEquals("<html>", assertTimeoutPreemptively(Duration.ofSeconds(5),
				() -> xdestring.cleanMeta("<html><meta name=\"robots\" content=\"all\"")));
	}

	@Test
	void codesAndDecodingKeepEveryLetter() {
		assertEquals("FN", xdestring.getMetaPhoneCode2("PHONE"));
		assertEquals("NT", xdestring.getMetaPhoneCode2("KNIGHT"));
		assertEquals("5 € a day", xdestring.decode("5 € a day"));
	}
}
