package net.zalbeno.SpellChecker;

import java.util.StringTokenizer;

/**
 * 
 * The <code>SpellCheckApplet</code> Class
 * <p>
 * 
 * Parses the spell checking results returned by the server into a
 * <code>checkedWords</code> collection.
 * <p>
 * 
 * This SpellCheckApplet() can be instantiated if necessary and called with the
 * text to check, and the instance then querried for the results.
 * <p>
 * 
 * 
 */
public final class SpellCheckApplet implements iSpellCheckBase {


  private  static String lastdictionary = "";

  
  String PriorWord = "";

  private String OriginalWord = "";

  private String TextToCheck = "";

  private int WordCount;

  private String LastError;

  private checkedWords pWords;

  private int pWordCount = 0;

  private String ValidAlpha = "";

 

  private int MaxSuggestions = 4;


  public SpellCheckApplet() {

    Settings.setVersion("iSpellCheckBase.SpellCheckApplet","$Revision: 1.23 $");

  }

  /**
   * Constructor for the <code>SpellCheck</code> object
   * 
   * @param TextToCheck
   *            The Text to Check
   */
  public SpellCheckApplet(String TextToCheck) {
    // Any exception from Start() is kept in LastError instead of being thrown to the caller.
    try {
      this.TextToCheck = TextToCheck;
      this.Start();
    }
    catch (Exception e) {
      e.printStackTrace();
      this.LastError = e.toString();
    }
  }


  /**
   * This class returns a vector of <code>checkedWord</code> It can be
   * iterated using the method getWords
   * <p>
   * checkedWords words = spellcheck.Words();*
   * 
   * @return The checkedWords Vector the result of the spell check
   * 
   */  
  public checkedWords Words() {
    return pWords;
  }

  /**
   * Gets the wordCount attribute of the SpellCheck object
   * 
   * @return The word count value
   */
  public int getWordCount() {
    return pWordCount;
  }

  /**
   * Gets the the last error attribute of the SpellCheck object
   * 
   * @return The LastError value
   */
  public String getLastError() {

    return this.LastError;

  }

  public void setTextToCheck(String TextToCheck) {
    this.TextToCheck = TextToCheck;
  }

  /**
   * Expects text of the form "[suggestions]<BR>teh,the,ten<BR>[end]". That example gives one word,
   * "teh", with the suggestions "the" and "ten". Returns the number of words found.
   */
  public int ParseServerText(String texttoParse) {

    pWords = new checkedWords();
    String NextWord = "";
    String texttoParse2 = "";
    int startindex = 0;
    int endindex = 0;
    if (Settings.getDebugLevel() > 0) {
      System.out.println("ParseServerText:" + "texttoParse" + texttoParse);
    }
    // If "[suggestions]" is missing, -1 + 13 gives 12, so parsing starts 12 characters into the
    // text.
    startindex = texttoParse.indexOf("[suggestions]")
        + "[suggestions]".length();
    endindex = texttoParse.indexOf("[end]");
    int ind = 0;
    int lastInd = 0;

    // if network then error no data
		if (endindex < 1) {
			System.out.println("Communication Error : " + texttoParse);
			return 0;
		}

    // substing the returned results after initial comment and upto and not inc
    // final [end]
    if (endindex >= startindex) {
      // If "[end]" comes before the start, texttoParse2 stays empty and no words are added.
      texttoParse2 = texttoParse.substring(startindex, endindex);
    }

    // each <BR> separated line holds a word followed by its suggestions,
    // separated by commas
    ind = texttoParse2.indexOf("<BR>", lastInd);
    while (ind != -1) {
      // The +4 skips the "<BR>" marker. On the first pass lastInd is 0, so the section must begin
      // with "<BR>". Text after the last "<BR>" is never parsed.
      if ((ind > lastInd)
          && !texttoParse2.substring(lastInd + 4, ind).trim().equals("")) {
        String temp = texttoParse2.substring(lastInd + 4, ind).trim();
        int currpos = 0;
        StringTokenizer tempST = new StringTokenizer(temp, ",");
        while (tempST.hasMoreTokens()) {
          NextWord = tempST.nextToken();
          currpos++;
          // The first token is the flagged word, and later tokens are its suggestions. Tokens are
          // not trimmed, and StringTokenizer skips empty ones, so "a,,b" yields two tokens.
          if (currpos == 1) {
            pWords.addNextWord(NextWord, "", false);
          }
          else {
            pWords.addSuggestion(pWords.getLastElement(), NextWord);
          }
        }

      }
      lastInd = ind;
      // Searching from lastInd + 1 moves past the "<BR>" just handled.
      ind = texttoParse2.indexOf("<BR>", lastInd + 1);
    }

    pWordCount = pWords.getWords().size();
    return pWordCount; // the size of the words vector

  }

  /**
   * Resets the checker before checking text
   */
  public void Start() {

    PriorWord = "";

  }

  public void RefreshDictionary() {
  }

  /**
   * Checks the provided text.
   * 
   * @param TextToChecka
   */
  public void StartCheck(String TextToChecka) {

    ParseWords(TextToChecka);
  }

  


  public void ParseWords(String text) {
  }

  private void checkWord(String text) {
  }

  private boolean inUserDictionary(String CheckWord) {

    return false;

  }

  public Settings getSettings() {
    Settings tmpSettings = new Settings();
    return tmpSettings;
  }

	public boolean isDictionaryWord(String dictionary, String wordToCheck) {
		return false;
	}



}
