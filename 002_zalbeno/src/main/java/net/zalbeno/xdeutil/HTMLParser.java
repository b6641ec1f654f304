/*
 * StartParse finds each href= in a lowercased copy of the page, so the match ignores case, and
 * cuts the value from the original text. Each value becomes a new HTMLParser in links, and the
 * Enumeration methods hand them out in page order, with current reset on every parse.
 */
package net.zalbeno.xdeutil;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Finds the links of a page. StartParse reads the href values of the page;
 * each element is an HTMLParser holding one link in getURLValue.
 */
public class HTMLParser extends xdehttp implements Enumeration {
	private Vector links = new Vector();
	private int current = 0;
	private String URLValue = "";

	public void StartParse(String html, String baseURL) {
		links.removeAllElements();
		current = 0;
		String lower = html.toLowerCase();
		int at = lower.indexOf("href=");
		while (at > -1) {
			int start = at + 5;
			int end;
			char quote = start < html.length() ? html.charAt(start) : ' ';
			if (quote == '"' || quote == '\'') {
				start++;
				end = html.indexOf(quote, start);
			} else {
				end = start;
				// An unquoted value ends at whitespace, '>' or the end of the text, so
				// href=a.html> gives "a.html".
				while (end < html.length() && " \t\r\n>".indexOf(html.charAt(end)) == -1) {
					end++;
				}
			}
			// With no closing quote, indexOf gives -1 and scanning stops; links found before that
			// stay.
			if (end < 0) {
				break;
			}
			HTMLParser link = new HTMLParser();
			link.URLValue = html.substring(start, end).trim();
			links.addElement(link);
			at = lower.indexOf("href=", end);
		}
	}

	public boolean hasMoreElements() {
		return current < links.size();
	}

	public Object nextElement() {
		if (!hasMoreElements()) {
			throw new NoSuchElementException();
		}
		return links.elementAt(current++);
	}

	public String getURLValue() {
		return URLValue;
	}
}
