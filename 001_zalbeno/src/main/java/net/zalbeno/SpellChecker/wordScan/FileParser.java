/*
 * Collects word frequencies for one language, either by crawling start pages read from a
 * per-language config file or by reading local files, and stores them as word statistics in the
 * dictionary database. It can also build a master word list and a text word list from those
 * statistics. A crawl starts with loadConfig, which sets the character set, dictionary list, start
 * entries and output directory. parseHtmlFile then turns each page into text, and parseLine counts
 * its words in a shared hashtable that dumpWordList drains into the database. Visited links
 * persist between runs in a per-language URL file, which loadURLList reads and saveURLHash
 * rewrites, and main chooses which of these paths to run.
 */
package net.zalbeno.SpellChecker.wordScan;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;

import net.zalbeno.SpellChecker.Settings;
import net.zalbeno.SpellChecker.SpellCheckBase;
import net.zalbeno.SpellChecker.SpellChecker;
import net.zalbeno.SpellChecker.SpellUtil;
import net.zalbeno.SpellChecker.dictionary;
import net.zalbeno.SpellChecker.dictionaryPool;
import net.zalbeno.db.CacheConnection;
import net.zalbeno.db.dictionary.master;
import net.zalbeno.db.dictionary.wordStat;
import net.zalbeno.db.utility;
import net.zalbeno.xdeutil.HTMLParser;
import net.zalbeno.xdeutil.propertyfile;
import net.zalbeno.xdeutil.thread.TaskPool;
import net.zalbeno.xdeutil.xdeDate;
import net.zalbeno.xdeutil.xdehttp;
import net.zalbeno.xdeutil.xdestring;

/**
 * Each instance works for a single language and keeps word counts and visited links in instance
 * fields across every page it parses, so one instance serves one crawl. The "doall" mode submits
 * instances to a TaskPool, and run is their thread body.
 */
public class FileParser extends Thread {
	/**
	 * The spell checker used to test each collected word against the configured dictionaries in
	 * dumpWordList; run and parseNormalFile configure and start it.
	 */
	SpellChecker myspell = new SpellChecker();
	private boolean methodDebug = false;
	/** Holds value of property dictionaryDirectory. */
	private String dictionaryDirectory = "C:\\data\\Applications\\spellchecker\\Dictionary";
	private String dictionaryWorkDirectory = "C:\\data\\Applications\\spellchecker\\Dictionary\\work";

	/**
	 * Passed to CacheConnection.setIdle before the long queries in CreateWordListFromDB.
	 */
	private int DbTimeout = 1200000;

	/**
	 * Counts HTTP fetch attempts, including links later rejected by the base-URL check, and a
	 * progress line is printed on every tenth.
	 */
	private int totalUrlsProcessed = 0;

	/**
	 * Replaced in the constructor by the platform separator; loadConfig treats "/" as the sign of
	 * a Unix-style system when picking the output directory.
	 */
	private String fileSep = "\\";

	private String validateURLokayMsg = "Found";

	/** Holds value of property ValidateURL. */
	private String ValidateURL = "";
	/** Holds value of property recurse. */
	private boolean recurse = false;

	/**
	 * Counts only the pages whose text was actually passed to parseLine.
	 */
	private int totalpagesearched = 0;

	/**
	 * Is 0 while a start entry is processed and 1 while links found on it are followed, so links
	 * on followed pages are never followed in turn, which limits the crawl to one level.
	 */
	private int currdepth = 0;
	/** Holds value of property totalwords. */
	private int totalwords = 0;
	/** Holds value of property Autoadd. */
	private boolean autoAdd = false;
	/** Holds value of property WebValidate. */
	private boolean webValidate = true;

	/** Holds value of property IgnoreSingleLetters. */
	private String IgnoreSingleLetters = "";
	/**
	 * Maps each word to an Integer count of occurrences; parseLine fills it, dumpWordList reads it
	 * and then sets it to null.
	 */
	private Hashtable wordFrequencyHashtable = new Hashtable();
	/**
	 * Holds the links already fetched, seeded from the URL file by loadURLList, so a link recorded
	 * by an earlier run is not fetched again.
	 */
	private Hashtable URLHashtable = new Hashtable();
	/**
	 * Collects every accepted link found during this run, whether or not it was fetched;
	 * saveURLHash writes exactly this set back to the URL file.
	 */
	private Hashtable newURLHashtable = new Hashtable();
	/**
	 * The minimum summed occurrence count that lets CreateWordListFromDB accept a word; loadConfig
	 * raises any configured value below 5 to 5.
	 */
	private int mintoAdd = 0;

	/** Holds value of property ignoreList. */
	private StringBuffer ignoreList = new StringBuffer();
	private int currentPos = -1;
	private String TempFileName = "";
	private String WordListFileName = "";
	private String WordListName = "";

	/** Holds value of property languageList. */
	private String languageList = "";

	/** Holds value of property language. */
	private String language = "";

	/** Holds value of property userdir. */
	private String userdir = "";

	/** Holds value of property relatedLanguages. */
	private String relatedLanguages = "";
	/**
	 * Newline-separated start entries from the "httpurl" config key; each one is either an http:
	 * URL or a local file path.
	 */
	private String searchUrlList;

	/**
	 * The start entry being processed; parseHtmlFile fetches an http: URL only when it begins with
	 * this value, ignoring case, which keeps the crawl on the start site.
	 */
	private String activeBaseURL = null;

	private String currentURLsProcessed = "";
	/**
	 * A word is accepted when its share of all counted occurrences reaches this fraction;
	 * loadConfig always replaces the default here with the config value or its own default.
	 */
	private double minDictOccurance = 1.0 / 500000;

	/**
	 * The characters that may appear inside a word; parseLine ends a word at any other character,
	 * so an empty value yields no words at all.
	 */
	private String validLetters = "";

	/**
	 * Characters that make isIgnorable reject a word; loadConfig also appends them to
	 * validLetters.
	 */
	private String ignorewordcontaining = "";

	/**
	 * One HTTP client shared by all fetches of this instance; ishtmlFile is read right after
	 * sendRequest, so it refers to the last request.
	 */
	xdehttp http = new xdehttp();

	public FileParser() {
		super();
		this.totalpagesearched = 0;
		fileSep = System.getProperty("file.separator");
	}

	/**
	 * The config file name depends on language, so setLanguage must be called first. Missing keys
	 * are filled with defaults, the values are copied into fields, and the file is saved back with
	 * those defaults. Any exception is printed and swallowed, which leaves the fields set up to
	 * that point and skips the save.
	 */
	public void loadConfig() {
		if (methodDebug) {
			System.out.println(language + " debug: loadConfig");
		}

		String fileName = "config" + fileSep + "xdeSpellUtility-" + language;
		System.out.println("Loading config for : " + fileName);
		try {
			propertyfile config = new propertyfile();
			config.load(fileName);
			// WordListName is always replaced by the language, so a value set earlier through
			// setWordListName does not survive this call.
			WordListName = language;
			// On a "/" separator the output directory comes from config. Otherwise userdir is
			// always the built-in dictionaryDirectory, and the config value is only filled in when
			// absent.
			if (fileSep.equals("/")) {
				if (config.props.getProperty("outputDirectory") == null) {
					config.props.setProperty("outputDirectory", "/home/spellchecker/" + "Dictionary");
				}
				setUserdir(config.props.getProperty("outputDirectory"));
			} else {
				setUserdir(dictionaryDirectory);
				if (config.props.getProperty("outputDirectory") == null) {
					config.props.setProperty("outputDirectory", dictionaryDirectory);
				}

			}

			if (config.props.getProperty("debug") == null) {
				config.props.setProperty("debug", "false");
			}
			if (config.props.getProperty("recurse") == null) {
				config.props.setProperty("recurse", "false");
			}
			if (config.props.getProperty("WebValidate") == null) {
				config.props.setProperty("WebValidate", "false");
			}
			if (config.props.getProperty("Autoadd") == null) {
				config.props.setProperty("Autoadd", "false");
			}

			// Autoadd
			if (config.props.getProperty("Autoadd") == null) {
				config.props.setProperty("Autoadd", "false");
			}
			if (config.props.getProperty("ignorewordcontaining") == null) {
				config.props.setProperty("ignorewordcontaining", ".@/'" + "0123456789()-[]");
			}
			ignorewordcontaining = config.props.getProperty("ignorewordcontaining");
			System.out.println("this.ignorewordcontaining=" + ignorewordcontaining);
			// Appending keeps characters such as the apostrophe and the hyphen inside words for
			// doFileLoad, so parseLine can strip them from the ends; run later replaces
			// validLetters entirely.
			validLetters += ignorewordcontaining;
			autoAdd = config.props.getProperty("Autoadd").equalsIgnoreCase("true");
			recurse = config.props.getProperty("recurse").equalsIgnoreCase("true");
			webValidate = config.props.getProperty("WebValidate").equalsIgnoreCase("true");
			if (config.props.getProperty("httpurl") == null) {
				config.props.setProperty("httpurl", "");
			}
			searchUrlList = config.props.getProperty("httpurl");
			if (config.props.getProperty("minCounttoConsider") == null) {
				config.props.setProperty("minCounttoConsider", "0");
			}
			// A non-numeric value throws NumberFormatException, which the outer catch handles, so
			// the remaining keys are not read and the file is not saved.
			mintoAdd = Integer.parseInt(config.props.getProperty("minCounttoConsider"));
			if (mintoAdd < 5) {
				mintoAdd = 5;
			}
			System.out.println("this.mintoAdd=" + mintoAdd);
			if (config.props.getProperty("minDictOccurance") == null) {
				config.props.setProperty("minDictOccurance", "1.0009802896787489E-6");
			}
			minDictOccurance = Double.parseDouble(config.props.getProperty("minDictOccurance"));
			languageList = config.props.getProperty("Dictionaries");
			if (languageList == null) {
				languageList = "usenglish;usenglish2002";
			}
			// The first-name and last-name dictionaries are always appended to whatever list was
			// configured, so languageList is never empty after this line.
			languageList += ";usenglishfirstname;usenglishlastname";
			System.out.println("this.languageList=" + languageList);
			// ValidateURL falls back to "" when absent, but validateURLokayMsg is taken as is and
			// can become null.
			ValidateURL = config.props.getProperty("tValidateURL");
			validateURLokayMsg = config.props.getProperty("tValidateSuccessMsg");
			if (ValidateURL == null) {
				ValidateURL = "";
			}
			if (config.props.getProperty("ignoreSingleLetters") == null) {
				config.props.setProperty("ignoreSingleLetters", "");
			}
			setIgnoreSingleLetters(config.props.getProperty("ignoreSingleLetters"));
			relatedLanguages = config.props.getProperty("relatedLanguages");
			if (relatedLanguages == null) {
				relatedLanguages = "";
			}

			config.save();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The "loadurl" path. Unlike run, it neither loads nor saves the visited-URL file, so every
	 * link counts as new and the links found are not kept. Its valid letters are the config
	 * characters plus those of the dictionary looked up with the full semicolon-separated list.
	 */
	public void doFileLoad() {
		if (methodDebug) {
			System.out.println(language + " debug: doFileLoad");
		}
		this.loadConfig();
		this.validLetters += dictionaryPool.getDictionary(languageList).getLanguageFilter().getValidChars();
		// Each line is one start entry; an entry that still contains a carriage return, as in a
		// file with CRLF line ends, is dropped by the first check in parseHtmlFile.
		StringTokenizer urlTokens = new StringTokenizer(searchUrlList, "\n");

		while (urlTokens.hasMoreElements()) {
			String FileToParse = urlTokens.nextToken();
			activeBaseURL = FileToParse;
			parseHtmlFile(FileToParse);
		}

		dumpWordList();
	}

	/** Setter for property relatedLanguages.
	 * @param relatedLanguages New value of property relatedLanguages.
	 */
	public void setrelatedLanguages(String relatedLanguages) {
		this.relatedLanguages = relatedLanguages;
	}

	/** Setter for property IgnoreSingleLetters.
	 * @param IgnoreSingleLetters New value of property IgnoreSingleLetters.
	 */
	public void setIgnoreSingleLetters(String IgnoreSingleLetters) {
		this.IgnoreSingleLetters = IgnoreSingleLetters;
	}

	/** Setter for property language.
	 * @param language New value of property language.
	 */
	public void setLanguage(String language) {
		this.language = language;
	}

	/** Setter for property WordListName.
	 * @param WordListName New value of property WordListName.
	 */
	public void setWordListName(String WordListName) {
		this.WordListName = WordListName;
	}

	/** Setter for property WordListFileName.
	 * @param WordListFileName New value of property WordListFileName.
	 */
	public void setWordListFileName(String WordListFileName) {
		this.WordListFileName = WordListFileName;
	}

	public void setLanguageClean(String languageClean2) {
	}

	/** parse a file as HTML or as plain text depending on its extension
	 */
	public void parseFile(String fileName) {
		if (methodDebug) {
			System.out.println(language + " debug: parseFile");
		}
		String type = fileName.substring(fileName.lastIndexOf('.') + 1);
		if (!(type.equals("html") | type.equals("shtml") | type.equals("htm"))) {
			parseNormalFile(fileName);
		} else {
			parseHtmlFile(fileName);
		}
	}

	private void parseNormalFile(String fileName) {
		Settings.setUseLocalDictionary(true);
		myspell.setLanguageListToUse(languageList);
		myspell.setTextToCheck("");
		Settings.setDebug(false);
		myspell.Start();
		String inputLine = "";
	}

	/** Parse char text for words
	 */
	private void parseLine(String lineToParse) {
		if (methodDebug) {
			System.out.println(language + " debug: parseLine");
		}

		String tmpWord = "";
		Locale useLocal = null;
		lineToParse += " "; // a delimiter ends the last word too
		try {
			for (int curPos = 0; curPos < lineToParse.length(); curPos++) {
				// collect valid letters until another character is reached, then add the word to the list
				char charval = lineToParse.charAt(curPos);

				if (this.validLetters.indexOf(charval) > -1) {
					tmpWord += charval;
				} else {
					// The count is reset for each word so a previous word's total never carries
					// over.
					int oldval2 = 0;
					// Runs of delimiters produce no empty words.
					if (tmpWord.length() == 0)
						continue;
					while (tmpWord.startsWith("'"))// strip leading '
					{
						tmpWord = tmpWord.substring(1);
					}
					while (tmpWord.endsWith("'")) {
						tmpWord = tmpWord.substring(0, tmpWord.length() - 1);
					}
					while (tmpWord.startsWith("-"))// strip leading -
					{
						tmpWord = tmpWord.substring(1);
					}
					while (tmpWord.endsWith("-")) {
						tmpWord = tmpWord.substring(0, tmpWord.length() - 1);
					}

					while (tmpWord.endsWith("?")) {
						tmpWord = tmpWord.substring(0, tmpWord.length() - 1);
					}
					// Only one "'s" is removed, and only when it is the last thing left after the
					// earlier trimming.
					if (tmpWord.endsWith("'s")) {
						tmpWord = tmpWord.substring(0, tmpWord.length() - 2);
					}
					// The length guard keeps a trailing dot on words of four characters or fewer,
					// so "etc." keeps its dot while "items." becomes "items".
					while (tmpWord.length() > 4 & tmpWord.endsWith(".")) {
						tmpWord = tmpWord.substring(0, tmpWord.length() - 1);
					}
					while (tmpWord.startsWith(".")) {
						tmpWord = tmpWord.substring(1);
					}
					// if it is an acronym(lots of caps or a capital in the middle of the word) or has two dot in a row(or another dots not at end) then strip it.
					if (xdestring.hasCapitalsInMiddle(tmpWord) | tmpWord.indexOf("..") > -1 | tmpWord.indexOf(".", 5) > -1 | tmpWord.indexOf("@") > -1 | xdestring.isPartialNumeric(tmpWord)) {
						// Clearing the candidate lets the next run of valid letters start a fresh
						// word. The indexOf(".", 5) test rejects any dot at index 5 or later, so
						// "example.com" is dropped while "e.g" is not.
						tmpWord = "";
					} else {
						if (tmpWord.length() != 0) // Add To Hash
						{
							// totalwords counts every occurrence, while the hashtable holds one
							// entry per distinct spelling.
							totalwords += 1;
							try {
								// A word not yet seen starts from 0, so its first occurrence
								// stores 1, and a word seen twice stores 2.
								Integer oldval = (Integer) wordFrequencyHashtable.get(tmpWord);
								if (oldval != null)
									oldval2 = oldval.intValue();
							} catch (Exception e) {
								e.printStackTrace();
							}

							oldval2 += 1;
							this.wordFrequencyHashtable.put(tmpWord, new Integer(oldval2));
							tmpWord = "";
						}

					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Parse only the text within html tags
	public void parseHtmlFile(String fileName) {
		// Names that start with "http:" and contain no "#" are fetched over HTTP; anything else is
		// read as a local file, and a file that cannot be opened makes the method return without
		// adding words. Fetched text is counted by parseLine and, for a start page, same-site
		// links are followed once.
		if (methodDebug) {
			System.out.println(language + " debug: methodparseHtmlFile");
		}
		int lanuageWordsChecked = 0;
		String inputLine = "";
		// An entry with a CR or LF in it is skipped without any processing.
		if (xdestring.MatchAnyChar(fileName, "\r\n") > -1) {
			return;
		}
		String rawHTML = "";
		String CleanedHTMLData = "";
		// Once more than 10000 distinct words are collected, further pages and links are skipped,
		// but the counts gathered so far are kept for dumpWordList.
		if (wordFrequencyHashtable.size() > 10000) {
			System.out.println(language + " Max hashTable size fileName: " + fileName);
			return;
		}

		try {

			//try the url first
			if (fileName.toLowerCase().startsWith("http:") & fileName.indexOf("#") == -1) {
				//parse the file from the web
				try {
					// The limits are set again before every fetch because the client is shared.
					this.http.setTimeoutSeconds(30);
					this.http.setMaxRetrieve(80000);

					rawHTML = null;

					totalUrlsProcessed++;
					if (totalUrlsProcessed % 10 == 0) {
						System.out.println(language + " " + " URLS: " + totalUrlsProcessed + " Words: " + wordFrequencyHashtable.size());
					}
					// The start page always passes because activeBaseURL is that same entry.
					// Followed links are lowercased before they reach here, so both sides are
					// compared in lower case.
					if (!fileName.toLowerCase().startsWith(this.activeBaseURL.toLowerCase())) {// followed links are lower case
						return;
					}
					rawHTML = http.sendRequest(fileName);
					try {
						try {

							// A copy of each fetched page is written to a file named from the
							// language and the URL-encoded address; a failure to write it is
							// printed and the page is still parsed.
							FileOutputStream fos = new FileOutputStream("/tmp/" + language + "-" + URLEncoder.encode(fileName));
							Writer out = new BufferedWriter(new OutputStreamWriter(fos));
							out.write(rawHTML);
							out.flush();
							out.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Only responses the client reports as HTML are parsed, and only those raise
					// totalpagesearched.
					if (http.ishtmlFile()) {
						if (rawHTML == null) {
							rawHTML = "";
						}
						boolean usePage = true;
						// Pages of 100 characters or fewer contribute no words, and the same limit
						// blocks link following below.
						if (rawHTML.length() > 100) {
							CleanedHTMLData = xdestring.StripHTML(rawHTML);
							CleanedHTMLData = xdestring.StripHTML(CleanedHTMLData);
						} else {
							CleanedHTMLData = "";
						}

						parseLine(CleanedHTMLData);
						totalpagesearched++;
					}
				}

				catch (java.io.IOException e) {
				} catch (Exception e) {
					e.printStackTrace();
				}
				//only parse the file with the HTML parser if this is the first page
				if (currdepth == 0 & this.recurse & rawHTML.length() > 100) {
					HTMLParser hrefParser = new HTMLParser();
					hrefParser.StartParse(rawHTML, fileName);
					if (currdepth == 0) {
						rawHTML = "";
					}
					currdepth = 1;
					while (hrefParser.hasMoreElements()) {
						HTMLParser hrefParser2 = new HTMLParser();
						hrefParser2 = (HTMLParser) hrefParser.nextElement();

						// Links with a fragment are skipped, which matches the "#" check on the
						// entry point of this method.
						if (hrefParser2.getURLValue().indexOf("#") > -1) {
							continue;
						}

						// The link is resolved against the lowercased page URL and then lowercased
						// and trimmed, so all stored and compared links are lower case.
						String tmpurl = hrefParser2.fixURL(fileName.toLowerCase(), hrefParser2.getURLValue());
						tmpurl = tmpurl.toLowerCase();
						tmpurl = tmpurl.trim();
						if (tmpurl != null
								&& tmpurl.indexOf("banner") <= -1
								&& tmpurl.indexOf("mailto") <= -1
								&& tmpurl.indexOf("login") <= -1
								&& tmpurl.indexOf("feedback") <= -1
								&& tmpurl.indexOf("http:", 7) <= -1
								&& xdestring.isHTMLFile(tmpurl)) {
							// Every link that passes the filters is recorded for saveURLHash, even
							// one already visited, so the saved file keeps all links seen in this
							// run.
							this.newURLHashtable.put(tmpurl.toLowerCase(), tmpurl.toLowerCase());

							// Fetching only unseen links stops loops between pages; the 300 ms
							// pause spaces out requests to the same site.
							if (this.URLHashtable.get(tmpurl.toLowerCase()) == null) {
								this.URLHashtable.put(tmpurl.toLowerCase(), tmpurl.toLowerCase());
								Thread.sleep(300);
								this.parseHtmlFile(tmpurl);
							}
						}
					}
					// Resetting the depth lets the next start entry follow its own links.
					currdepth = 0;
				}
			} else {
				// Lines are joined with a space so a word at the end of one line does not merge
				// with the first word of the next.
				BufferedReader in = new BufferedReader(new FileReader(fileName));
				while ((inputLine = in.readLine()) != null) {
					rawHTML += " " + inputLine;
				}

				in.close();
				CleanedHTMLData = xdestring.StripHTML(rawHTML);
				CleanedHTMLData = xdestring.StripHTML(CleanedHTMLData);
				parseLine(CleanedHTMLData);
			}
			if (currdepth == 1) {
				rawHTML = "";
				inputLine = null;
			}

		} catch (FileNotFoundException fnfe) {
			return;
		} catch (IOException ioe) {
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return;
	}

	/**
	 * Deletes the temporary URL file and the "skipped" file that AppendWord writes, then appends
	 * each trimmed line of the URL file to ignoreList followed by ", ", printing progress every
	 * 100 lines.
	 */
	private void loadIgnoreList2() {
		String inputLine = "";
		String tmpfilename2 = userdir + fileSep + WordListName + "_URL_tmp.txt";
		String tmpfilename = userdir + fileSep + WordListName + "_URL.txt";
		File tmp2 = new File(tmpfilename2);
		if (tmp2.exists()) {
			tmp2.delete();
		}
		tmpfilename2 = userdir + fileSep + WordListName + "_skipped.txt";
		tmp2 = new File(tmpfilename2);
		if (tmp2.exists()) {
			tmp2.delete();
		}

		File tmp = new File(tmpfilename);
		int totalIgnore = 0;
		if (tmp.exists()) // load the word list
		{
			try {
				BufferedReader in = new BufferedReader(new FileReader(tmpfilename));
				while ((inputLine = in.readLine()) != null) {
					totalIgnore++;
					this.ignoreList.append(inputLine.trim());
					ignoreList.append(", ");
					if (totalIgnore % 100 == 0) {
						System.out.println("totalIgnore=" + totalIgnore);
					}
				}
				in.close();
				tmp = null;
			} catch (FileNotFoundException fnfe) {
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
		System.out.println("totalIgnore=" + totalIgnore);
	}

	/**
	 * Needs userdir and WordListName, so run calls it after loadConfig. Each line of the URL file
	 * becomes a visited link with any trailing commas removed, so "a.html,," is stored as
	 * "a.html", and duplicate lines are stored once.
	 */
	private void loadURLList() {
		if (methodDebug) {
			System.out.println(language + " debug: loadurllist");
		}

		String inputLine = "";
		String tmpfilename = userdir + fileSep + WordListName + "_URL.txt";
		String tmpfilename2 = userdir + fileSep + WordListName + "_URL_tmp.txt";
		File tmp2 = new File(tmpfilename2);
		if (tmp2.exists()) {
			tmp2.delete();
		}
		tmp2 = null;
		File tmp = new File(tmpfilename);
		int totalURL = 0;
		StringBuffer tmpList = new StringBuffer();
		if (tmp.exists()) // load the URL list
		{
			tmpList = new StringBuffer((int) tmp.length());
			try {
				BufferedReader in = new BufferedReader(new FileReader(tmpfilename));
				while ((inputLine = in.readLine()) != null) {

					{
						totalURL++;
						while (inputLine.endsWith(",")) {
							inputLine = inputLine.substring(0, inputLine.length() - 1);
						}
						if (this.URLHashtable.get(inputLine) == null) {
							this.URLHashtable.put(inputLine, inputLine);
						}
					}
				}

				in.close();

				System.out.println(tmpfilename + " URLs Loaded: " + totalURL);
			} catch (FileNotFoundException fnfe) {
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
		;
	}

	/**
	 * Words of a language whose name contains "chinese" are never ignorable. For any other
	 * language a word containing any ignorewordcontaining character is ignorable, so with the
	 * default set "x2" is rejected because of the digit.
	 */
	private boolean isIgnorable(String word, int pass) {
		if (language.indexOf("chinese") > -1) {
			return false;
		} else {
			if (xdestring.MatchAnyChar(word, this.ignorewordcontaining) > -1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks each collected word against the dictionaries and adds it to the
	 * word statistics table or updates its occurrence there.
	 */

	public void dumpWordList() {
		if (methodDebug) {
			System.out.println(language + " debug: dumpWordList");
		}

		// These counters are local and shadow the totalwords field, so the totals printed here
		// cover only this call.
		int totalUpdate = 0;
		int totalAdd = 0;
		int totalwords = 0;
		int totalSkip = 0;
		int totalCorrect = 0;
		int totalIncorrect = 0;

		try {
			setPriority(MAX_PRIORITY); // increase priority
		} catch (Exception ignore) {
			System.out.println("Couldn't reassign priority");
		}

		try {
			System.out.println(languageList + " Start dumpWordList Size:" + wordFrequencyHashtable.size());

			String filename = userdir + fileSep + WordListName + "_" + "unknown" + ".txt";
			String inputLine = "";

			// Each word is looked up in the dictionaries and then written to the statistics table,
			// keyed by its URL-encoded form and WordListName. Because the frequency table is set
			// to null at the end, this method can run only once per instance.
			Enumeration wordsEnum = wordFrequencyHashtable.keys();

			Integer oldval = new Integer(0);
			String lastaddedword = "";
			while (wordsEnum.hasMoreElements()) {
				totalwords += 1;
				String tmpword = ((String) wordsEnum.nextElement());

				if (tmpword == null) {

					System.out.println(WordListName + " has a null word");
					continue;
				}
				;
				if (tmpword.length() == 0) {
					continue;
				}
				;

				int oldval2 = 0;
				try {
					if (wordFrequencyHashtable.get(tmpword) == null) {
						oldval2 = 0;

					} else {
						oldval = (Integer) wordFrequencyHashtable.get(tmpword);
						oldval2 = oldval.intValue();
					}
				}

				catch (Exception e) {
					e.printStackTrace();
					System.out.println("token=" + tmpword);
					System.out.println("Is The Database available?");
				}
				// An all-caps word longer than six characters is stored in lower case, so
				// "NATIONAL" becomes "national" while "NASA" is kept. The count was read before
				// this step, so it stays with the word.
				if (tmpword.length() > 6 & tmpword.equals(tmpword.toUpperCase())) {
					tmpword = tmpword.toLowerCase();
				}

				if (totalwords % 100 == 0) {
					System.out.println(language + " totalIncorrect:" + totalIncorrect + " totalCorrect:" + totalCorrect + " totalwords=" + totalwords + " totalUpdate=" + totalUpdate + " totalAdd=" + totalAdd);
				}
				boolean isCorrect = false;
				// With an empty dictionary list the lookup is skipped and the word is stored with
				// isCorrect false.
				if (languageList.length() > 0) {
					myspell.setTextToCheck(tmpword);
					myspell.setLanguageListToUse(languageList);
					Settings.setIgnoreUpperCase(false);
					Settings.setPhoneticSuggestions(false);
					Settings.setTypographicalSuggestions(false);
					isCorrect = myspell.isDictionaryWord(languageList, tmpword);
					if (isCorrect) {
						totalCorrect++;
					} else {
						totalIncorrect++;
					}
				} else {
					System.out.println(WordListName + " Missing this.languageList");
				}

				if (tmpword == null) {
					continue;
				}

				try {
					// Words are stored URL-encoded, and single quotes are doubled inside the where
					// clause so an encoded value cannot end the string literal.
					String encodedWord = URLEncoder.encode(tmpword);
					wordStat wordStats = new wordStat();
					Enumeration myenum = wordStats.elements("where foundWord='" + xdestring.replace(encodedWord, "'", "''") + "' and language='" + xdestring.replace(WordListName, "'", "''") + "'");
					// Counts are capped at 5000 per row. For example, a stored 4800 plus 300 from
					// this run gives 5100, which is written as 5000.
					if (oldval.intValue() > 5000) {
						oldval = new Integer(5000);
					}
					if (!myenum.hasMoreElements()) {
						totalAdd++;
						lastaddedword = tmpword;
						wordStats.setfoundWord(encodedWord);
						wordStats.setEnteredBy("add");
						wordStats.setWordLanguage(WordListName);
						wordStats.setoccurance(oldval.intValue());
						wordStats.setIsCorrect(isCorrect);
						wordStats.update();
					} else {
						totalUpdate++;
						wordStat tmp = ((wordStat) myenum.nextElement());
						// The new total is the stored occurrence count plus this run's count for
						// the word.
						int newval = tmp.getoccurance() + oldval.intValue();
						if (newval > 5000) {
							newval = 5000;
						}
						wordStats.setEnteredBy("update");
						wordStats.setoccurance(newval);
						wordStats.setWordLanguage(WordListName);
						wordStats.setIsCorrect(isCorrect);
						wordStats.update();
					}
					;
					while (myenum.hasMoreElements()) {
						wordStat tmp = ((wordStat) myenum.nextElement());
					}
					myenum = null;
					wordStats = null;
					oldval2 = oldval.intValue();
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("token=" + tmpword);
				}
			}
			wordsEnum = null;
			wordFrequencyHashtable = null;

		} catch (SecurityException se) {
			se.printStackTrace();
		}
		System.out.println(language + " totalwords=" + totalwords + " totalUpdate=" + totalUpdate + " totalAdd=" + totalAdd + " totalSkip=" + totalSkip);
	}

	/**
	 * Thread body for the "doall" mode: load config and visited links, set up the spell checker,
	 * crawl each start entry, store the words, save the links, then clear the fields. If
	 * loadConfig failed before the dictionary list was built, the list is empty and the method
	 * returns before crawling.
	 */
	public void run() {

		// These are JVM-wide system properties, so every parser thread in the process shares the
		// same proxy settings.
		System.getProperties().put("proxySet", "true");
		System.getProperties().put("proxyHost", "10.1.1.5");
		System.getProperties().put("proxyPort", "800");
		this.loadConfig();
		this.loadURLList();
		myspell.getSettings().setMaxSecondsDictionaryIdle(60);
		myspell.getSettings().setDictionaryIdleCheckTime(30);
		Settings.setUseLocalDictionary(true);
		myspell.getSettings().setUserDir("/var/spellchecker");
		myspell.getSettings().setCodebase("http://spellchecker.example/");
		myspell.setTextToCheck("");
		Settings.setDebug(false);
		StringTokenizer languageTokens = new StringTokenizer(languageList, ";");
		if (languageTokens.hasMoreTokens() == false) {
			return;
		}
		String dictionaryName = languageTokens.nextToken();
		myspell.setLanguageListToUse(dictionaryName);
		myspell.Start();
		myspell.getSettings().getDictionaryPool();
		dictionary tmpDic = dictionaryPool.getDictionary(dictionaryName);

		// validLetters is replaced, not extended, so on this path words are built only from the
		// first dictionary's valid characters and the config characters added by loadConfig are
		// dropped.
		this.validLetters = tmpDic.getLanguageFilter().getValidChars();
		System.out.println(dictionaryName + " this.validLetters: " + this.validLetters);
		StringTokenizer urlTokens = new StringTokenizer(searchUrlList, "\n");

		while (urlTokens.hasMoreElements()) {
			activeBaseURL = urlTokens.nextToken();
			parseHtmlFile(activeBaseURL);
		}

		dumpWordList();
		saveURLHash();
		// finalize nulls almost every field, so the instance cannot be run again after this point.
		this.finalize();
	}

	/**
	 * The URL file is overwritten with only the links found in this run, one per line, so links
	 * loaded by loadURLList but not seen again drop out of it.
	 */
	private void saveURLHash() {
		String tmpfilename1 = userdir + fileSep + WordListName + "_URL.txt";
		int tCount = 0;

		try {
			PrintWriter out = new PrintWriter(new FileWriter(tmpfilename1, false));
			Enumeration URLHashElem = this.newURLHashtable.elements();
			while (URLHashElem.hasMoreElements()) {
				tCount++;
				String tmpData = (String) URLHashElem.nextElement();
				out.println(tmpData);
			}
			out.flush();
			out.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

		System.out.println("Saved: " + tCount + " " + tmpfilename1);
	}

	/**
	 * Releases the spell checker, the hashtables and the string fields by setting them to null;
	 * run calls it directly once its work is done.
	 */
	protected void finalize() {
		System.out.println("Finalizing :" + this.languageList);
		this.myspell = null;
		wordFrequencyHashtable = null;
		URLHashtable = null;
		newURLHashtable = null;

		dictionaryDirectory = null;

		fileSep = null;

		validateURLokayMsg = null;

		ValidateURL = null;

		IgnoreSingleLetters = null;

		ignoreList = null;

		TempFileName = null;

		WordListFileName = null;

		WordListName = null;

		languageList = null;

		language = null;

		userdir = null;

		relatedLanguages = null;

		searchUrlList = null;

		currentURLsProcessed = null;

		validLetters = null;

		ignorewordcontaining = null;
	}

	public void CreateWordListFromDB() {

		// Runs loadConfig first for the thresholds, then sums all occurrences, archives the
		// current master rows, selects qualifying words into master, and finally writes the master
		// list to a text file. The connection is returned in the finally block on every path that
		// reaches it.
		this.loadConfig();
		master masterTb = new master();

		PrintWriter out = null;
		PrintWriter outAcro = null;
		Statement statement = null;
		String lastWord = "";
		ResultSet resultSet = null;
		int tcount = 0;

		int totalDeleted = 0;
		Connection dbConn = CacheConnection.checkOut("xde_dictionary", "CreateWordListFromDB");

		try {
			CacheConnection.setIdle(DbTimeout);
			statement = (Statement) dbConn.createStatement();
			long totalCount = 0;
			System.out.print("Get total count for " + this.WordListName);

			// The total across all words of this language is the denominator for each word's share
			// below.
			PreparedStatement countStmt = dbConn.prepareStatement("Select sum(occurance) from stat_usenglish where CancelDate is null and language=?");
			countStmt.setString(1, WordListName);
			resultSet = countStmt.executeQuery();
			while (resultSet.next()) {
				totalCount = resultSet.getLong(1);
			}
			System.out.println(": " + totalCount);
			resultSet.close();
			countStmt.close();
			statement.close();

			statement = (Statement) dbConn.createStatement();
			System.out.println("Deleting master for " + WordListName);
			// Existing master rows are renamed to the list name plus a timestamp, which keeps them
			// but leaves only the rows added by this run under the plain language name.
			PreparedStatement updateStmt = dbConn.prepareStatement("update master set language=? where language=?");
			updateStmt.setString(1, WordListName + "-" + xdeDate.getTimeStamp());
			updateStmt.setString(2, WordListName);
			updateStmt.execute();
			updateStmt.close();
			System.out.println("Selecting unique words for " + WordListName);
			// Grouping on the lowercased word sums all case variants into one row; which spelling
			// is returned for the group is up to the database.
			String tmpsql = "Select foundword,sum(occurance) from stat_usenglish where language=? and CancelDate is null group by lcase(foundword)";
			PreparedStatement wordsStmt = dbConn.prepareStatement(tmpsql);
			wordsStmt.setString(1, WordListName);
			resultSet = wordsStmt.executeQuery();
			String oldFoundWord = "";
			String WordtoAdd = "";
			long maxocc = 0;
			long totalFound = 0;
			long recCount = 0;
			long totalAdd = 0;
			long totalSkip = 0;
			while (resultSet.next()) {
				String metOccurance = "<";
				recCount++;
				boolean deleteWord = false;
				boolean deleteWordFromStats = false;
				String foundword = resultSet.getString(1);
				// Stored words are encoded, so they are decoded before testing; for languages with
				// "english" in the name the base word from SpellUtil is tested and stored instead.
				String TestWord = utility.decodeSQLSafe(foundword);
				if (WordListName.indexOf("english") > -1) {
					TestWord = SpellUtil.getbaseword(TestWord);
				}
				totalFound = resultSet.getLong(2);
				if (foundword == null) {
					continue;
				}
				if (isIgnorable(TestWord, 2)) {
					deleteWord = true;
				}

				oldFoundWord = foundword;

				if (deleteWord) {
					deleteWordFromStats = true;
				}
				// Either test accepts a word. With a total of 1,000,000 and the default threshold,
				// a word found 3 times has a share of 3.0E-6, which passes even though 3 is below
				// the minimum count of 5; a word found 12 times passes on count alone.
				double percentOccurance = (double) totalFound / (double) totalCount;
				if (percentOccurance >= this.minDictOccurance) {
					metOccurance = ">";
				}
				if (totalFound >= this.mintoAdd) {
					metOccurance = ">";
				}
				// An ignorable word is never added, whatever its count.
				if (deleteWord) {
					metOccurance = "del";
				}
				if (totalFound < 2 & 1 == 0) {
					metOccurance = "totalfound";
				}
				if (metOccurance.equals(">")) {
					try {
						String mysql = "";
						PreparedStatement stmt2 = null;
						ResultSet resultSetLower = null;
						long totalCountLower = 0;
						if (foundword != null) {
							String OriginalWord = TestWord;
							lastWord = TestWord;
							// For a word with a capital, the exact lowercase spelling's count is
							// compared with the group total. If it is over 10 percent, the
							// lowercase form is stored; for example, "Apple" with a total of 40
							// and 10 lowercase occurrences gives 0.25, so "apple" is stored.
							if (TestWord.toLowerCase().equals(TestWord) == false) //word has a Capital in it
								{
								mysql = "Select sum(occurance) from stat_usenglish where language=? and foundword=?";
								stmt2 = dbConn.prepareStatement(mysql);
								stmt2.clearParameters();
								stmt2.setString(1, this.WordListName);
								stmt2.setString(2, URLEncoder.encode(TestWord.toLowerCase()));
								resultSetLower = stmt2.executeQuery();
								totalCountLower = 0;
								while (resultSetLower.next()) {
									totalCountLower += resultSetLower.getLong(1);
								}
								resultSetLower.close();
								stmt2.close();
								double percentOccuranceLower = (double) totalCountLower / (double) totalFound;

								if (percentOccuranceLower > .10) {
									TestWord = TestWord.toLowerCase();
								}
							}
							masterTb.setid("");
							masterTb.setfoundWord(URLEncoder.encode(TestWord));
							masterTb.setoccurance(Long.toString(totalFound));
							masterTb.setlanguage(WordListName);
							masterTb.update();
							totalAdd += 1;
						}
					} catch (Exception e) {
						e.printStackTrace();
						// Any failure while adding to master ends the process with exit status 1.
						System.exit(1);
					}
				} else {
					// Each rejected word is logged with its count, its marker ("<" or "del") and
					// its share, next to the threshold in force.
					this.AppendWord(TestWord + " found #" + totalFound + " " + (metOccurance) + Double.toString(percentOccurance) + " minDictOccurance:" + this.minDictOccurance, "skipped");
					totalSkip += 1;
				}
				// Ignorable words are also logged to the "delete" file, and the loop moves on to
				// the next word.
				if (deleteWord) {
					this.AppendWord(foundword, "delete");
					try {
						if (deleteWordFromStats & 1 == 0) {
							totalDeleted++;
							System.out.println("Deleting :" + foundword + "-" + TestWord);
							String mysql = "Delete from stat_usenglish where lcase(foundWord)=? and language=?";
							PreparedStatement stmt = dbConn.prepareStatement(mysql);
							stmt.clearParameters();
							stmt.setString(1, foundword.toLowerCase());
							stmt.setString(2, WordListName);
							stmt.execute();
							stmt.close();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					continue;
				}
				WordtoAdd = "";
				if (recCount % 1000 == 0) {
					System.out.println("totalAdd:" + totalAdd + " totalSkip:" + totalSkip + " TotalDeleted:" + totalDeleted + " Adding to " + WordListName + " " + lastWord);
				}
			}
			resultSet.close();
			wordsStmt.close();
			statement.close();
			{
				// Only master rows of this language with no cancel date or a future one are
				// listed, in ascending order. The decoded words are written to a file named after
				// the list in the working directory, not in userdir.
				String mysql = "Select distinct foundword from master where language=? and (cancelDate is null or cancelDate>CURDATE()) order by foundword asc";
				System.out.println(mysql);
				PreparedStatement stmt2 = dbConn.prepareStatement(mysql);
				stmt2.clearParameters();
				stmt2.setString(1, WordListName);
				ResultSet resultSetLower = stmt2.executeQuery();
				out = new PrintWriter(new FileWriter(WordListName + ".txt", false));
				while (resultSetLower.next()) {
					String foundWord = resultSetLower.getString("foundword");
					foundWord = utility.decodeSQLSafe(foundWord);
					out.println(foundWord);
				}
				out.flush();
				out.close();
				resultSetLower.close();
				stmt2.close();

			}

		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			CacheConnection.checkIn(dbConn);
		}
	}

	/**
	 * Appends one line to the file for the given suffix under userdir, creating it when absent;
	 * the file is opened and closed on every call.
	 */
	public void AppendWord(String word, String filename) {
		try {
			String tmpfilename = userdir + fileSep + WordListName + "_" + filename + ".txt";
			PrintWriter out = new PrintWriter(new FileWriter(tmpfilename, true));
			out.println(word);
			out.flush();
			out.close();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}

	}

	/** Getter for property WebValidate.
	 * @return Value of property webValidate.
	 */
	public boolean isWebValidate() {
		return this.webValidate;
	}

	/** Setter for property WebValidate.
	 * @param webValidate New value of property WebValidate.
	 */
	public void setWebValidate(boolean webValidate) {
		this.webValidate = webValidate;
	}

	/** Getter for property languageList.
	 * @return Value of property languageList.
	 */
	public String getlanguageList() {
		return this.languageList;
	}

	/** Setter for property languageList.
	 * @param languageList New value of property languageList.
	 */
	public void setlanguageList(String languageList) {
		this.languageList = languageList;
	}
	/** Getter for property userdir.
	 * @return Value of property userdir.
	 */
	public String getUserdir() {
		return this.userdir;
	}

	/**
	 * TempFileName uses the WordListName in effect at the time of the call; loadConfig sets
	 * WordListName before calling this, so the name includes the language.
	 */
	public void setUserdir(String userdir) {
		this.userdir = userdir;
		System.out.println("Output Directory=" + userdir);
		TempFileName = userdir + fileSep + "word_stat" + this.WordListName + ".txt";

	}

	/** Getter for property Autoadd.
	 * @return Value of property Autoadd.
	 */
	public boolean isAutoAdd() {
		return this.autoAdd;
	}

	/** Setter for property Autoadd.
	 * @param autoAdd New value of property Autoadd.
	 */
	public void setAutoAdd(boolean autoAdd) {
		this.autoAdd = autoAdd;
	}

	/** Getter for property mintoAdd.
	 * @return Value of property mintoAdd.
	 */
	public int getMintoAdd() {
		return this.mintoAdd;
	}

	/** Setter for property mintoAdd.
	 * @param mintoAdd New value of property mintoAdd.
	 */
	public void setMintoAdd(int mintoAdd) {
		this.mintoAdd = mintoAdd;
	}

	/** Getter for property recurse.
	 * @return Value of property recurse.
	 */
	public boolean isRecurse() {
		return this.recurse;
	}

	/** Setter for property recurse.
	 * @param recurse New value of property recurse.
	 */
	public void setRecurse(boolean recurse) {
		this.recurse = recurse;
	}

	/** Getter for property ValidateURL.
	 * @return Value of property ValidateURL.
	 */
	public String getValidateURL() {
		return this.ValidateURL;
	}

	/** Setter for property ValidateURL.
	 * @param ValidateURL New value of property ValidateURL.
	 */
	public void setValidateURL(String ValidateURL) {
		this.ValidateURL = ValidateURL;
	}

	/** Getter for property validateURLokayMsg.
	 * @return Value of property validateURLokayMsg.
	 */
	public String getValidateURLokayMsg() {
		return this.validateURLokayMsg;
	}

	/** Setter for property validateURLokayMsg.
	 * @param ValidateURLokayMsg New value of property validateURLokayMsg.
	 */
	public void setValidateURLokayMsg(String ValidateURLokayMsg) {
		this.validateURLokayMsg = ValidateURLokayMsg;
	}

	/**
	 * The "capturewords" command therefore only loads the config and writes its defaults back.
	 */
	public void doWordCapture() {

		this.loadConfig();
	}

	public void a1() {

	}

	public void a2() {

	}

	public void addWordFrequencies(String language) throws Exception {
	}

	/**
	 * Modes are chosen by the first argument, ignoring case. "loadurl" and "capturewords" read a
	 * language from the second argument, "doall" takes an optional thread count, and
	 * "createWordListFromDB" requires a language. Any call with arguments ends with exit status 0
	 * unless a mode exits first.
	 */
	public static void main(String[] args) {
		String fileSep = "\\";
		if (args.length > 0) {
			System.out.println(args[0] + (args.length > 1 ? " " + args[1] : ""));
			if (args[0].equalsIgnoreCase("loadurl")) {
				FileParser parseObj = new FileParser();
				parseObj.setLanguage(args[1]);
				parseObj.doFileLoad();
			}
			if (args[0].equalsIgnoreCase("doall")) {
				// Three worker threads is the default, used as well when the second argument is
				// not a number.
				int maxThreads = 3;
				try {
					if (args.length > 1) {
						maxThreads = Integer.parseInt(args[1]);
					}
				} catch (Exception ignore) {

				}
				TaskPool taskPool = new TaskPool(maxThreads);

				String mytemp = System.getProperty("user.dir") + System.getProperty("file.separator") + "config" + System.getProperty("file.separator");
				File thisDir = new File(mytemp);
				String dictionaryData[] = thisDir.list();
				int tcount = 0;
				for (int x = 0; x < dictionaryData.length; x++) {
					FileParser parseObj = new FileParser();
					File evalFile = new File(mytemp + dictionaryData[x]);
					// Only files whose names end in "config" are considered, and the language name
					// is taken from between "-" and "." in the file name.
					if (evalFile.getName().endsWith("config") == false) {
						continue;
					}
					// A config file modified within the last 24 hours (86,400,000 ms) is skipped
					// until a full day has passed.
					if ((System.currentTimeMillis() - evalFile.lastModified()) < (1000 * 60 * 60 * 24l)) {
						System.out.println("Not time to run : " + evalFile.getName() + " " + (((System.currentTimeMillis() - evalFile.lastModified()) / 1000l)) + " sec diff");
						continue;
					}
					// At most ten languages are submitted per invocation; files skipped for age do
					// not count toward the limit.
					tcount++;
					if (tcount > 10) {
						break;
					}
					String languageName = xdestring.getvaluebetween(evalFile.getName(), "-", ".");
					System.out.println("Submitting :" + evalFile + " Time:" + (((System.currentTimeMillis() - evalFile.lastModified()) / 1000l / 60l)));
					parseObj.setLanguage(languageName);
					taskPool.addTask(parseObj);
				}
				try {
					// Polls every 15 seconds, first until the queue is empty and then until no
					// task is still running, so the process does not exit while a thread is still
					// storing its words.
					while (taskPool.taskQueueSize() > 0) {
						Thread.sleep(15000l);
						System.out.println("Using :" + taskPool.getActiveThreads() + " threads, waiting for " + taskPool.taskQueueSize() + " jobs to complete, ActiveTasks :" + taskPool.getActiveTasks());
					}
					while (taskPool.getActiveTasks() > 0) {// until the running tasks have stored their words
						System.out.println("Still waiting for " + taskPool.getActiveTasks() + " to complete");
						Thread.sleep(15000l);
					}
					System.exit(0);
				} catch (Exception ignore) {}
			}
			if (args[0].equalsIgnoreCase("capturewords")) {
				FileParser parseObj = new FileParser();
				parseObj.setLanguage(args[1]);
				parseObj.doWordCapture();
			}

			if (args[0].equalsIgnoreCase("createWordListFromDB")) {
				if (args.length < 2) {
					System.out.println("Syntax: createWordListFromDB LanguageName");
					System.exit(1);
				}
				String languageName = args[1];
				FileParser tmpf = new FileParser();
				System.out.println("Executing createWordListFromDB for: " + languageName);
				// loadConfig sets WordListName to the language again, so here both end up as the
				// same argument.
				tmpf.setWordListName(languageName);
				tmpf.setLanguage(languageName);
				tmpf.CreateWordListFromDB();
			}

			System.out.println("Finished");
			System.exit(0);
		} else {
			FileParser parseObj = new FileParser();
		}

		// Reached only with no arguments: it runs the same trailing-comma loop as loadURLList,
		// turning "abc,,," into "abc".
		String inputLine = "abc" + ",,,";
		while (inputLine.endsWith(",")) {
			inputLine = inputLine.substring(0, inputLine.length() - 1);
		}
		System.out.println(inputLine);
		System.out.println("Done");
	}

}
