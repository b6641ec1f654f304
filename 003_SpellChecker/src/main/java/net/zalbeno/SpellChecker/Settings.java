package net.zalbeno.SpellChecker;

import net.zalbeno.xdeutil.xdestring;

/**
 * settings class holds all the various settings/variable for XDESpellChecker
 */

public final class Settings {

	private static String globalDictionaryHref = "http://dictionaries.example/xdespellchecker/xdeGlobalDictionary";

	private static dictionaryPool dictionaryPool = null;

	// how often in seconds to autosave dictionary.
	private static int dictionaryAutoSaveTime = 60;

	// if words contain this start character then we ignore spell checking
	// them.....
	private static char openParen = '(';
	// if words contain this end character then we ignore spell checking
	// them.....
	private static char closeParen = ')';

	// special character escaped in spellchecker html
	private static char twinkleEscape = ']';
	private static int totalRequests = 0;
	private static boolean autoHideApplet = false;

	private static int soundexLengthRange = 2;

	private static boolean isNetscape = false;
	private static int maxLinestoSearch = 500;
	private static boolean isApplet = false;
	private static int maxSuggestionCache = 1500;
	private static int maxSuggestions = 5;

	private static int maxDistance = 5;

	private static boolean debugEnabled = false;
	private static int debugLevel = 0;

	private static String remoteSpellServerURL = "";

	private static String addCookieWordURL = "/xdespellchecker/Applet/writecookie.htm?wordtoadd=";

	private static String languagetoUse = "";
	private static String combineTextDelimiter = "";
	private static String codebase = "";

	private static String dictionaryPath = "";
	private static int serverSecurity = 0;
	private static String dialogTitle = "XDE SpellCheck";
	private static boolean useLocalDictionary = false;
	private static String status = "";
	private static boolean stripHTML = true;
	private static boolean useBuffer = false;
	private static String currentDictionary = "usenglish";
	private static String registeredString = "BAD";
	private static boolean doIgnoreUpperCase = true;
	private static String wordToIgnore = "nbsp";
	private static boolean reportDoubledWords = true;
	private static String ignoreWordsContaining = "@,//,mailto:,\\\\,.net,.com,www.,.org,.gov,.au,.uk,.us,.ca,.pt,haha";
	private static String stopWords = "";
	private static boolean doPhoneticSuggestions = true;
	private static boolean typographicalSuggestions = true;
	private static String validAlpha = "abcdefghijklmnopqrstuvwyxyzABCDEFGHIJKLMNOPQRSTUVWXYZ'0123456789."
			+ "\u0152\u0192\u0160\u0161\u0153\u0178"
			+ "\u00A1\u00B5\u00C0\u00C1\u00C2\u00C3\u00C4\u00C5"
			+ "\u00C6\u00C7\u00C8\u00C9\u00CA\u00CB\u00CC\u00CD"
			+ "\u00CE\u00CF\u00D0\u00D1\u00D2\u00D3\u00D4\u00D5"
			+ "\u00D6\u00D7\u00D8\u00D9\u00DA\u00DB\u00DC\u00DD"
			+ "\u00DE\u00DF\u00E0\u00E1\u00E2\u00E3\u00E4\u00E5"
			+ "\u00E6\u00E7\u00E8\u00E9\u00EA\u00EB\u00EC\u00ED"
			+ "\u00EE\u00EF\u00F0\u00F1\u00F2\u00F3\u00F4\u00F5"
			+ "\u00F6\u00F8\u00F9\u00FA\u00FB\u00FC\u00FD\u00FE"
			+ "\u00FF@/\u00E6\u00F8\u00B5";

	private static int maxConnections = 10;
	private static int currentConnections = 0;
	private static boolean returnAllWords = false;
	private static String[] versionArray = new String[100];
	private static boolean ignoreNumbers = true;
	private static int maxSecondsDictionaryIdle = 600;

	private static int dictionaryIdleCheckTime = 60;
	private static boolean doGC = false;
	private static String noMisspellingMessage = "No mis-spellings found";
	private static String userDir = null;
	private static boolean highlightDuplicatedWords = true;

	/** setup the settings instance */
	protected Settings() {
		setVersion("Settings", "$Revision: 1.54 $");
	}

	/** get an instance of the dictionary pool */
	public static dictionaryPool getDictionaryPool() {
		return dictionaryPool;
	}

	/** set the SoundexLengthRange */
	protected static void setSoundexLengthRange(int pSoundexLengthRange) {
		soundexLengthRange = pSoundexLengthRange;
	}

	/** get the SoundexLengthRange */
	protected static int getSoundexLengthRange() {
		return soundexLengthRange;
	}

	/** set the MaxSuggestions */
	public static void setMaxSuggestions(int pMaxSuggestions) {
		maxSuggestions = pMaxSuggestions;
	}

	/** get the MaxSuggestions */
	public static int getMaxSuggestions() {
		return maxSuggestions;
	}

	/** get the MaxSuggestionCache */
	public static int getMaxSuggestionCache() {
		return maxSuggestionCache;
	}

	public static void setMaxSuggestionCache(int maxSuggestionCache) {
		// the value is ignored
	}

	/** setVersion - identifies the instance & version */
	protected static void setVersion(String component, String version) {

		int useidx = -1;
		for (int x = 0; x < 100; x++) {
			if (versionArray[x] == null) {
				useidx = x;
				break;
			}
			if (versionArray[x].equals(component + "," + version))
				break;
			if (versionArray[x].equals("")) {
				useidx = x;
				break;
			}

		}
		if (useidx > -1) {
			versionArray[useidx] = component + "," + version;
			System.out.println(versionArray[useidx].replace('$', ' '));
		}
	}

	/** getVersion - returns the instance & version */
	public static String getVersion() {
		String tmp = "";
		for (int x = 0; x < 100; x++) {
			if (versionArray[x] == null)
				break;
			if (getStripHTML())
				tmp = tmp + versionArray[x] + "<br>";
			else
				tmp = tmp + versionArray[x] + "\n";
		}
		return tmp;
	}

	/** setStripHTML - should the spellcheck strip all HTML ? */
	public static void setStripHTML(boolean stripHTMLDuringSpellChecking) {
		stripHTML = stripHTMLDuringSpellChecking;
	}

	/** getStripHTML - should the spellcheck strip all HTML ? */
	public static boolean getStripHTML() {
		return stripHTML;
	}

	/** setIgnoreNumbers - should the spellcheck ignore words containing numbers */
	public static void setIgnoreNumbers(boolean ignoreWordsWithNumbers) {
		ignoreNumbers = ignoreWordsWithNumbers;
	}

	/** getIgnoreNumbers - should the spellcheck ignore words containing numbers */
	public static boolean getIgnoreNumbers() {
		return ignoreNumbers;
	}

	/** setAutoHideApplet - should the applet hide after spellcheck complete */
	protected static void setAutoHideApplet(
			boolean automaticallyHideAppletAfterSpellChecking) {
		autoHideApplet = automaticallyHideAppletAfterSpellChecking;
	}

	/** getAutoHideApplet - should the applet hidden after spellcheck completed */
	protected static boolean getAutoHideApplet() {
		return autoHideApplet;
	}

	/**
	 * setValidAlpha - use this local char string to determine what are valid
	 * ALPHA chars.
	 */
	protected static void setValidAlpha(String pValidAlpha) {
		validAlpha = pValidAlpha;
	}

	/**
	 * getValidAlpha - use this local char string to determine what are valid
	 * ALPHA chars.
	 */
	public static String getValidAlpha() {
		return validAlpha;
	}

	/**
	 * setTypographicalSuggestions -should typos suggestion logic be used.
	 */
	public static void setTypographicalSuggestions(
			boolean pTypographicalSuggestions) {
		typographicalSuggestions = pTypographicalSuggestions;
	}

	/**
	 * getTypographicalSuggestions - should typos suggestion logic be used.
	 */
	public static boolean getTypographicalSuggestions() {
		return typographicalSuggestions;
	}

	/** setPhoneticSuggestions - should phonetic suggestion logic be used. */
	public static void setPhoneticSuggestions(boolean pDoPhoneticSuggestions) {
		doPhoneticSuggestions = pDoPhoneticSuggestions;
	}

	/** getPhoneticSuggestions - should phonetic suggestion logic be used. */
	public static boolean getPhoneticSuggestions() {
		return doPhoneticSuggestions;
	}

	/** set the words that must be found in a word in order to ignore it */
	public static void setIgnoreWordsContaining(String pIgnoreWordsContaining) {
		ignoreWordsContaining = pIgnoreWordsContaining;
	}

	/** get the words that must be found in a word in order to ignore it */
	public static String getIgnoreWordsContaining() {
		return ignoreWordsContaining;
	}

	/** setAddCookieWordURL - set the URL used to add cookie words */
	protected static void setAddCookieWordURL(String pAddCookieWordURL) {
		addCookieWordURL = pAddCookieWordURL;
	}

	/** getAddCookieWordURL - get the URL used to add cookie words */
	protected static String getAddCookieWordURL() {
		return addCookieWordURL;
	}

	/** isIgnoreUpperCase - check to see whether to ignore upper case words. */
	public static boolean isIgnoreUpperCase() {
		return doIgnoreUpperCase;
	}

	/** setIgnoreUpperCase - set whether to ignore upper case words, i.e IBM */
	public static void setIgnoreUpperCase(boolean pDoIgnoreUpperCase) {
		doIgnoreUpperCase = pDoIgnoreUpperCase;
	}

	/** setRegisteredString - set the applet is registered string */
	protected static void setRegisteredString(String pRegisteredString) {
		registeredString = pRegisteredString;
	}

	/** getRegisteredString - get the applet is registered string */
	protected static String getRegisteredString() {
		return registeredString;
	}

	/** setMaxLinestoSearch - set the maximum number of lines to search */
	public static void setMaxLinestoSearch(int pMaxLinestoSearch) {
		maxLinestoSearch = pMaxLinestoSearch;
	}

	/** setDebugLevel controls the amount of logging we get */
	public static void setDebugLevel(int pDebugLevel) {
		debugLevel = pDebugLevel;
	}

	public static int getDebugLevel() {
		return debugLevel;
	}

	/** Is debugging enabled */
	public static boolean isDebug() {
		return debugEnabled;
	}

	/** Enable debugging - sets debug level to 1.... */
	public static void setDebug(boolean debug) {
		if (debug)
			setDebugLevel(1);

		debugEnabled = debug;
	}

	protected static void setDebug(boolean debug, int level) {
		setDebugLevel(level);
		debugEnabled = debug;
	}

	/** get the URL to use for the remote spell server */
	protected static String getURLtoUse() {
		return remoteSpellServerURL;
	}

	/**
	 * set the URL to use for the remote spell server
	 */
	protected static void setURLtoUse(String pRemoteSpellServerURL) {
		remoteSpellServerURL = pRemoteSpellServerURL;
	}

	/** getLanguagetoUse get the current dictionary Language to use */
	protected static String getLanguagetoUse() {

		if (languagetoUse.equals(""))
			languagetoUse = "usenglish;usenglish2002";

		return languagetoUse;
	}

	/**
	 * setLanguagetoUse set the dictionary language to use; it also becomes the
	 * current dictionary.
	 */
	protected static void setLanguagetoUse(String pLanguagetoUse) {
		languagetoUse = xdestring
				.decode(pLanguagetoUse.toLowerCase());

		setCurrentDictionary(languagetoUse);
	}

	/** setCurrentDictionary set the actual Current dictionary being used. */
	protected static void setCurrentDictionary(String pCurrentDictionary) {
		currentDictionary = pCurrentDictionary;
	}

	/** getCurrentDictionary get the actual Current dictionary being used. */
	protected static String getCurrentDictionary() {
		return currentDictionary;
	}

	/** get the delimiter to use when combining text fields for spell checking */
	protected static String getCombineTextDelimiter() {
		return combineTextDelimiter;
	}

	/** set the delimiter to use when combining text fields for spell checking */
	protected static void setCombineTextDelimiter(String pCombineTextDelimiter) {
		combineTextDelimiter = pCombineTextDelimiter;
	}

	/**
	 * getCodebase - get the codebase
	 */
	protected static String getCodebase() {
		return codebase;
	}

	/** getCodebase Server - the codebase up to the first path slash */
	protected static String getCodebaseServer() {

		int startSlash = codebase.indexOf("//");
		if (startSlash == -1)
			return codebase;

		int startSlash2 = codebase.indexOf("/", startSlash + 2);
		if (startSlash2 == -1)
			return codebase;

		return codebase.substring(0, startSlash2);
	}

	/**
	 * setCodebase - set the codebase, stored in lower case
	 */

	public static void setCodebase(String pCodebase) {

		if (null != pCodebase)
			codebase = pCodebase.toLowerCase();
		else
			codebase = pCodebase;
	}

	/** getDictionaryPath */
	protected static String getDictionaryPath() {
		return dictionaryPath;
	}

	/** setDictionaryPath */
	public static void setDictionaryPath(String pDictionaryPath) {
		dictionaryPath = pDictionaryPath;
	}

	/**
	 * getServerSecurity get the server security
	 */
	protected static int getServerSecurity() {
		return serverSecurity;
	}

	/**
	 * setServerSecurity set the server security, defaults to 0
	 */
	protected static void setServerSecurity(String pServerSecurity) {
		if (pServerSecurity == null)
			pServerSecurity = "0";

		serverSecurity = Integer.parseInt(pServerSecurity);
	}

	/** getDialogTitle is the title of the dialog */
	protected static String getDialogTitle() {
		return dialogTitle;
	}

	/** setDialogTitle sets the title of the dialog */
	protected static void setDialogTitle(String pDialogTitle) {
		dialogTitle = pDialogTitle;
	}

	/**
	 * Is the useLocalDictionary boolean set
	 */
	protected static boolean isUseLocalDictionary() {
		return useLocalDictionary;
	}

	/**
	 * set the useLocalDictionary property
	 */
	public static void setUseLocalDictionary(boolean pUseLocalDictionary) {
		useLocalDictionary = pUseLocalDictionary;
	}

	/** getStatus is the set status string */
	protected static String getStatus() {
		return status;
	}

	/** setStatus set the status string */
	protected static void setStatus(String pStatus) {
		status = pStatus;
	}

	/**
	 * getWordsToIgnore return a comma delimited string of all IGNORED words
	 */
	public static String getWordsToIgnore() {
		if (wordToIgnore == null)
			return "";
		else
			return wordToIgnore;
	}

	/** setWordsToIgnore A CSV list of any words you wish to ignore */
	public static void setWordsToIgnore(String pWordToIgnore) {
		wordToIgnore = pWordToIgnore;
	}

	/** Should all words be returned regardless of whether they are mis-spelled */
	public static boolean isReturnAllWords() {
		return returnAllWords;
	}

	/** Should all words be returned regardless of whether they are mis-spelled */
	protected static void setReturnAllWords(boolean pReturnAllWords) {
		returnAllWords = pReturnAllWords;
	}

	/**
	 * isIsNetscape - are we running in a netscape browser or some other browser
	 */
	protected static boolean isIsNetscape() {
		return isNetscape;
	}

	/**
	 * setIsNetscape - are we running in a netscape browser or some other browser
	 */
	protected static void setIsNetscape(boolean pIsNetscape) {
		isNetscape = pIsNetscape;
	}

	/** setStopWords - the stop words to ignore */
	protected static void setStopWords(String pStopWords) {
		stopWords = pStopWords;
	}

	/** getStopWords */
	protected static String getStopWords() {
		return stopWords;
	}

	protected static String decode(String stringToDecode) {
		return xdestring.decode(stringToDecode);
	}

	protected static int getMaxSecondsDictionaryIdle() {
		return maxSecondsDictionaryIdle;
	}

	public static void setMaxSecondsDictionaryIdle(int pMaxSecondsDictionaryIdle) {
		maxSecondsDictionaryIdle = pMaxSecondsDictionaryIdle;
	}

	public static int getDictionaryIdleCheckTime() {
		return dictionaryIdleCheckTime;
	}

	public static void setDictionaryIdleCheckTime(int pDictionaryIdleCheckTime) {
		dictionaryIdleCheckTime = pDictionaryIdleCheckTime;
	}

	public static void setDoGC(boolean pDoGC) {
		doGC = pDoGC;
	}

	public static boolean doGC() {
		return doGC;
	}

	protected static boolean pIsApplet() {
		return isApplet;
	}

	protected static void setIsApplet(boolean pIsApplet) {
		isApplet = pIsApplet;
	}

	public static String getNoMisspellingMessage() {
		return noMisspellingMessage;
	}

	public static void setNoMisspellingMessage(String pNoMisspellingMessage) {
		noMisspellingMessage = pNoMisspellingMessage;
	}

	public static int getDictionaryAutoSaveTime() {
		return dictionaryAutoSaveTime;
	}

	public static void setDictionaryAutoSaveTime(int pDictionaryAutoSaveTime) {
		dictionaryAutoSaveTime = pDictionaryAutoSaveTime;
	}

	public static String getGlobalDictionaryHref() {
		return globalDictionaryHref;
	}

	public static void setGlobalDictionaryHref(String pGlobalDictionaryHref) {
		globalDictionaryHref = pGlobalDictionaryHref;
	}

	public static String getUserDir() {
		return userDir;
	}

	public static void setUserDir(String pUserDir) {
		if (pUserDir != null) {
			userDir = pUserDir;

			String pathSep = System.getProperty("file.separator", "/");
			if (!userDir.endsWith(pathSep))
				userDir += pathSep;
		} else
			userDir = pUserDir;
	}

	protected static boolean isHighlightDuplicatedWords() {
		return highlightDuplicatedWords;
	}

	protected static void setHighlightDuplicatedWords(
			boolean pHighlightDuplicatedWords) {
		highlightDuplicatedWords = pHighlightDuplicatedWords;
	}

	protected static char getTwinkleEscape() {
		return twinkleEscape;
	}

	protected static void setTwinkleEscape(char pTwinkleEscape) {
		twinkleEscape = pTwinkleEscape;
	}

	public static int getTotalRequests() {
		return totalRequests;
	}

	public static void incTotalRequests() {
		totalRequests++;
	}

	public static int getMaxDistance() {
		return maxDistance;
	}

	public static void setMaxDistance(int pMaxDistance) {
		maxDistance = pMaxDistance;
	}
}
