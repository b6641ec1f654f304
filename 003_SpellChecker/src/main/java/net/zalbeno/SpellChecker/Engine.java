package net.zalbeno.SpellChecker;

import java.util.Enumeration;
import java.util.Vector;

import net.zalbeno.xdeutil.xdestring;

/**
 * Engine - does the work of checking whether words are spelled correctly
 * and of looking for suggestions.  Each engine instance gets its dictionaries
 * from the dictionaryPool; the Engine does not load any dictionaries itself.
 * <br>All of the methods in here are internal.
 */
public final class Engine {
    /**
     * Null until load() runs. FindWord then returns null and FindSuggestions stops.
     */
    private Vector dictionaries = null;
    
    /**
     * activeLanguage - the last language list requested to be loaded.  Used as
     * the key for the suggestion cache.
    */
    private String activeLanguage = "";
   
    /**
     * Set by FindSuggestions. All suggestion helpers add to this list.
     */
    private checkedWords currentWords;
    /**
     * validAlpha - the valid characters of the loaded language, taken from the
     * language filter if it defines any.
     */
    private String validAlpha = Settings.getValidAlpha();
    /**
     * Holds the Settings alphabet until load() replaces it with the filter's add letters.
     */
    private String validAddLetters = Settings.getValidAlpha();
     
    
    protected Engine() {
        Settings.setVersion("Engine","$Revision: 1.83 $");
    }
    
    protected void finalize() {
        validAddLetters =null;
        activeLanguage = null;
        dictionaries =null;
        currentWords = null;
        validAlpha = null;
    }
    
    /**
     * Load the default language
    */
    protected final void load() {
        load(Settings.getLanguagetoUse());
    }
    
    /**
     * load - asks the dictionaryPool to get the specified language.
     * The language is set active even if blended languages are used.
     * @param languageWordsList List of one or more languages separated by ;
     */
    protected final void load(String languageWordsList) {
        if (languageWordsList==null) {
            languageWordsList = "";
        }
        if (languageWordsList.equals("")) {
            languageWordsList = Settings.getLanguagetoUse();
        }
        // After defaulting, the requested list string becomes the suggestion cache key. So
        // "usenglish;usenglish2002" and "usenglish" never share cached suggestions.
        activeLanguage = languageWordsList;
        Settings.getDictionaryPool();
        dictionaries =dictionaryPool.getLanguageVector(languageWordsList);
        Settings.getDictionaryPool();
        dictionary dic = dictionaryPool.getDictionary(languageWordsList);
        // An empty valid-character set keeps the current validAlpha, which may come from an
        // earlier load. validAddLetters is always replaced by the new filter's value.
        if (!dic.getLanguageFilter().getValidChars().equals("")) {
            validAlpha = dic.getLanguageFilter().getValidChars();
        }
        validAddLetters = dic.getLanguageFilter().getValidAddLetters();
    }
    
    protected static void main(String args[]) {
        Engine tmpEngine = new Engine();
        new Engine();
        Engine tmpFrenchEngine = new Engine();
        
        // direct debug output to command line/DOS screen
        Settings.setDebugLevel(0);
        
        // how long to let dictionaries stay unused before they time out
        Settings.setMaxSecondsDictionaryIdle(60);
        
        // how often to test if a dictionary should be timed out
        // note that this is good to have fairly short for unit testing but for web applications
        // should be set longer
        Settings.setDictionaryIdleCheckTime(6);
        // Repeats names in one list, so the pool's handling of duplicates is exercised.
        tmpEngine.load("xdeCustomDictionary;xdeCustomDictionary;usenglish;xdeCustomDictionary;usenglish2002");
        tmpEngine.load("xdeCustomDictionary");
        tmpEngine.load("xdeCustomDictionary;usenglish2002");
        tmpEngine.load("usenglish");
        tmpEngine.load("french;french2002");
        tmpFrenchEngine.load("french;french2002");
        tmpEngine.load("xdeCustomDictionary;usenglish;usenglish2002");
        System.out.println("Find whiches=" + tmpEngine.FindWord("whiches",0));
        System.out.println("Find test=" + tmpEngine.FindWord("test",0));
        System.out.println("Find unencrypted=" + tmpEngine.FindWord("unencrypted",3));
        System.out.println("Find properties=" + tmpEngine.FindWord("properties",3));
        System.out.println("Find lastly=" + tmpEngine.FindWord("lastly",3));
        System.out.println("Find testing=" + tmpEngine.FindWord("testing",3));
        System.out.println("Find Quickly=" + tmpEngine.FindWord("quickly",3));
        
        System.out.println("Find thier=" + tmpEngine.FindWord("thier",3));
        System.out.println("Find their=" + tmpEngine.FindWord("their",3));
        try {
            // The pauses let the idle check, every 6 seconds with a 60-second limit, run before
            // the later loads reload the pool.
            Thread.sleep(20000);
        } catch (Exception e) {};
        tmpEngine.load("usenglish;usenglish2002");
        System.out.println("find1 testing=" + tmpEngine.FindWord("testing",0));
        try {
            Thread.sleep(60000);
        } catch (Exception e) {};
        tmpEngine.load("usenglish;usenglish2002");
        System.out.println("find2 testing=" + tmpEngine.FindWord("testing",0));
    }
    
    
    
    /**
     * seqSearch - uses the sound code stored in the checkedWord to loop through the word list
     * in order to find possible variations of the word.  This is an expensive operation.
     * It limits the search by
     * <ul>
     * <li>only looking at words with a metaphone code that matches the checked word</li>
     * <li>only looking at words from a third of the original length up to 3 characters longer</li>
     * <li>only looking at words that start with the same first letters (up to 2)</li>
     * </ul>
     */
    private final void seqSearch(checkedWord pWordObj) {
        
        // Costly because every word of each length in range gets a metaphone code computed.
        int WordLen;
        int maxLen;
        int startLen;
        int originalWordLength;
        String checkedWordSoundex;
        int ruleBytes;
        int maxCheckLen;
        Enumeration enumeration;
        
        String WordText = null;
        String evalWord = null;
        String ruleData;
        checkedWord tmpWord;
        try {
            originalWordLength = pWordObj.getText().length();
            checkedWordSoundex = pWordObj.getSoundCode();
            WordText = pWordObj.getText();
            dictionary dic;
            for ( Enumeration dicEnum = dictionaries.elements(); dicEnum.hasMoreElements(); ) {
                dic = (dictionary) dicEnum.nextElement();
                if (dic==null) {continue;}
                if (dic.getLanguageFilter().isDoNotSuggest()) {continue;}
                
                ruleBytes = dic.getLanguageFilter().getRuleBytes();
                
                // find words from a third of the length up to 3 characters longer
                startLen = originalWordLength/3;
                if (startLen < 1) {startLen = 1;}
                maxLen = originalWordLength + 4;
                maxCheckLen =0;
                for (WordLen=startLen ; WordLen<maxLen; WordLen++) {
                    // The prefix to match is min(WordLen/2, 2, word length) letters. Length 3
                    // needs 1 letter, length 4 and up needs 2, and length 1 needs none, so every
                    // entry of that length passes the prefix test.
                    maxCheckLen = WordLen/2;
                    if (maxCheckLen >2) {
                        maxCheckLen = 2;
                    }
                    if (maxCheckLen > WordText.length()) {
                        maxCheckLen = WordText.length();
                    }
                    // number of leading characters that must match
                    java.lang.String firstLetters = WordText.substring(0,maxCheckLen);
                    try {
                        // Words are grouped by length, so only the lengths in range are scanned.
                        Vector v1 = (Vector) dic.getWordsForLengths().get(new Integer(WordLen));
                        if (v1!=null) {
                            for ( enumeration = v1.elements(); enumeration.hasMoreElements(); ) {
                                evalWord = (String) enumeration.nextElement();
                                if (!evalWord.startsWith(firstLetters) | 
                                !(checkedWordSoundex.equals(xdestring.getMetaPhoneCode(evalWord)))) {
                                    continue;
                                }
                                ruleData = (String) dic.getallWordsHash().get(evalWord);
                                tmpWord = new checkedWord();
                                tmpWord.setText(evalWord);
                                int WordFrequency =1;
                                if (ruleBytes>0 & ruleData.length()>3) {
                                    // The frequency is the numeric value of the character at
                                    // position ruleBytes-1, so '7' gives 7. It is read only when
                                    // the dictionary has rule bytes and the rule data is longer
                                    // than 3 characters. Otherwise it stays 1.
                                    WordFrequency = Character.getNumericValue(ruleData.charAt(ruleBytes-1));
                                }
                                trySuggestVariations(dic, evalWord, pWordObj, ruleData, WordFrequency);
                                tmpWord.setWordFrequency(WordFrequency);
                                // The suggestion carries the dictionary word's frequency through
                                // tmpWord.
                                currentWords.addSuggestion(pWordObj, evalWord, Settings.getMaxDistance(), 1.1, "SeqSearch", tmpWord);
                            }
                        }
                    } catch (Exception e) {e.printStackTrace();break;};
                }
            }
        } catch (Exception e) {
            if (Settings.getDebugLevel()>0) {
                e.printStackTrace();
            }
        } finally {
            WordText = null;
            evalWord = null;
        }
    }
    
    /**
     * trySuggestVariations -
     * adds a suggestion for each variant of a word
     * @param dic dictionary
     * @param workString suggestion for word. The string must be lowercase
     * @param pWordObj checkedWord that we are trying to add suggestions for
     * @param ruleData rule data of the word
     * @param WordFrequency frequency given to each variant
     */
    private checkedWord trySuggestVariations(dictionary dic, String workString, checkedWord pWordObj, String ruleData, int WordFrequency) {
        String wordVariant;
        checkedWord checkedWordObj = null;
        Enumeration cmdit2 = dic.possibleWordVariants(workString, ruleData).elements();
        checkedWord tmpWord;
        while (cmdit2.hasMoreElements()) {
            wordVariant = (String) cmdit2.nextElement();
            tmpWord = new checkedWord();
            tmpWord.setText(wordVariant);
            tmpWord.setWordFrequency(WordFrequency);
            // Variants always get distance 5 and weight 1.1, whatever the caller's settings.
            currentWords.addSuggestion(pWordObj, wordVariant, 5, 1.1, "trySuggestVariations", tmpWord);
        }
        // Always returns null. The suggestions are added to currentWords.
        return null;
    }
    
    /**
     * FindLineInByteArray - searches for specified word in a dictionary and does no checking of affixes.
     * This function does validate the ruleLetter that is associated with the rule
     * @param dic dictionary to search
     * @param WordToFind word to search for
     * @param checkRule rule the word must allow, or null
     */
    private checkedWord FindLineInByteArray(dictionary dic, String WordToFind, languageFilterRule checkRule) {
        String testBaseWord = null;
        int ruleBytes;
        
        String wordRule;
        
        if (WordToFind==null|dic==null) {
            return null;
        }
        try {
            ruleBytes = dic.getLanguageFilter().getRuleBytes();
            wordRule = (String) dic.getallWordsHash().get(WordToFind);
            if (wordRule==null) {
                return null;
            } else {
                int[] ruleBits = new int[ruleBytes];
                // if the word is not allowed by the specified rule then return null
                if (checkRule!=null) {
                    // Rule letter '0' means the rule places no condition on the base word.
                    if (checkRule.getRuleLetter()!='0') {
                        // Only the first ruleBytes-1 characters are rule bits, because the last
                        // rule byte holds the word frequency. Each bit byte is a character code,
                        // tested with the rule's byte index and bit mask.
                        String tmpBits = wordRule.substring(0,ruleBytes-1);
                        int tmpPos;
                        for (tmpPos=0;tmpPos<tmpBits.length();tmpPos++) {
                            ruleBits[tmpPos] = tmpBits.charAt(tmpPos);
                        }
                        if ((ruleBits[checkRule.getByteValue()] & (checkRule.getBitValue())) == 0) {
                            return null;
                        }
                    }
                }
                return new checkedWord(WordToFind, wordRule);
            }
        } catch (Exception e) {
            System.out.println(xdestring.getStackTraceAsString(e));
            return null;
        }
    }
    
    /**
     * LookForBaseWord - looks for the word as is, then in lowercase, and then
     * in lowercase without a trailing ".".
     * @return the found checkedWord, or null
     */
    protected checkedWord LookForBaseWord(String WordToFind, int level) {
        checkedWord tmpWord=null;
        long WordIndex=-1;
        String lowerCaseFindWord =null;
        
        // try using the word as is
        tmpWord = FindWord(WordToFind, level);
        if (tmpWord!=null) {
            return tmpWord;
        }
        
        // try searching for lowercase version of the word //
        lowerCaseFindWord = WordToFind.toLowerCase();
        tmpWord = FindWord(lowerCaseFindWord, level);
        if (tmpWord!=null) {
            return tmpWord;
        }
        
        // if the word looks like it is probably an abbreviation then try just using the word portion
        if (lowerCaseFindWord.endsWith(".")) {
            // The trailing "." is removed only from the lowercase form.
            tmpWord = FindWord(lowerCaseFindWord.substring(0,lowerCaseFindWord.length()-1), level);
            if (tmpWord!=null) {
                return tmpWord;
            }
        }
        lowerCaseFindWord = null;
        return tmpWord;
    }
    
    protected checkedWord LookForBaseWord(String WordToFind) {
        // Level 3 turns on the affix and English searches in FindWord.
        return LookForBaseWord(WordToFind, 3);
    }
    
    
    /* lookupTwinkleSuggestions - looks up the word without its escape character in the
     twinkle entries of the dictionaries, first as is and then in uppercase.
     @return true if word added as a suggestion, false otherwise. Used to skip the other suggestion methods
    */
    protected boolean lookupTwinkleSuggestions(checkedWord pWordObj) {
        // Drops the first character, the twinkle escape. The first pass uses the text as is and
        // the second uses it in uppercase. The first dictionary with an entry wins.
        String text = pWordObj.getText().substring(1);
        int tries=0;
        dictionary dic;
        while (tries<2) {
            tries++;
            for ( Enumeration dicEnum = dictionaries.elements(); dicEnum.hasMoreElements(); ) {
                dic = (dictionary) dicEnum.nextElement();
                String tmp = dic.getTwinkle(text);
                if (tmp!=null) {
                    // The rule part after the last "/" is not part of the suggested text.
                    int rulePos = tmp.lastIndexOf("/");
                    if (rulePos > -1) {
                        // strip the rule part after the last "/"
                        tmp = tmp.substring(0,rulePos);
                    }
                    currentWords.addSuggestion(pWordObj, tmp, 99, 1.0, "Twinkle", null);
                    return true;
                }
            }
            text = text.toUpperCase();
        }
        return false;
    }
    
    
    /**
     * FindWord - iterate through the list of dictionaries until all are tested or it is found.
     * The FindLineInByteArray compares if the rules are allowed.
     * The dictionaries are checked in the order the languages are loaded.
     * Besides the word itself it tries
     * - the word without a trailing "." character
     * - the base word found through the language filter rules
     * - for english dictionaries, the word without a trailing "s" or "es"
     * @param level - affix and english searches are only done if this is 2 or more
     */
    protected checkedWord FindWord(String WordToFind, int level) {
        
        checkedWord checkedWordObj=null;
        String foundinLanguage=null;
        String WordToFinda=WordToFind;
        dictionary dic=null;
        
        // if there are no languages loaded then don't check anything */
        if (dictionaries==null) {return null;}
        for ( Enumeration dicEnum = dictionaries.elements(); dicEnum.hasMoreElements(); ) {
            // Reset for every dictionary, because the steps below strip a trailing ".", "s" or "e"
            // from WordToFinda. Without the reset the next dictionary would only be searched for
            // the stripped form.
            WordToFinda=WordToFind; // needed to get trailing "." match to work
            dic = (dictionary) dicEnum.nextElement();
            
            if (dic==null) {continue;}
            // check the cache of correct words */
            foundinLanguage = dic.getLanguage();
            Settings.getDictionaryPool();
            // The correct-word cache is asked once for each dictionary, keyed by that dictionary's
            // language and the unchanged word. A hit returns right away and skips the cache add
            // below.
            checkedWordObj = dictionaryPool.getCorrectWordCache(foundinLanguage, WordToFind);
            if (checkedWordObj!=null) {return checkedWordObj;}
            
            if (dic.getLanguageFilter()==null) {
                // no words for this language so try the next one */
                continue;
            }
            
            // look for the word itself without checking any rule */
            checkedWordObj = FindLineInByteArray(dic, WordToFinda, null);
            
            if (checkedWordObj!=null) {
                // break out of the language loop since the word was found */
                break;
            }
            
            // try without the "." character for abbreviations */
            if (WordToFinda.endsWith(".")) {
                WordToFinda = WordToFinda.substring(0,WordToFinda.length()-1);
                checkedWordObj = FindLineInByteArray(dic, WordToFinda, null);
            }
            if (checkedWordObj!=null) {
                // break out of the language loop since the word was found */
                break;
            }
            // bypass suffix check if the word is too short or if the level is too low */
            if (WordToFind.length()>1&level>1) { // two characters or longer
                // fall back on subsearch to look for words */
                checkedWordObj = subSearchWord(dic, WordToFinda, 3);
                if (checkedWordObj!=null) {
                    break;
                }
                // optimization for english languages */
                if (dic.getLanguage().indexOf("english") > -1) {
                    if (WordToFinda.endsWith("s")) {
                        WordToFinda = WordToFinda.substring(0,WordToFinda.length()-1);
                        checkedWordObj = FindLineInByteArray(dic, WordToFinda, null);
                    }
                    if (checkedWordObj!=null) {
                        // break out of the language loop since the word was found */
                        break;
                    }
                    // The "e" is dropped only when the original word ended in "es". For example,
                    // "boxes" becomes "boxe" and then "box". For "cake", no "s" was removed, and
                    // "cake" does not start with "cakes", so it is left alone.
                    if (WordToFinda.endsWith("e") && WordToFind.startsWith(WordToFinda + "s")) { // the "s" is already gone
                        WordToFinda = WordToFinda.substring(0,WordToFinda.length()-1);
                        checkedWordObj = FindLineInByteArray(dic, WordToFinda, null);
                    }
                    if (checkedWordObj!=null) {
                        // break out of the language loop since the word was found */
                        break;
                    }
                }
            }
        }// the language loop */
        // checkedWordObj is non-null here only after a break, so dic is the dictionary that found
        // the word and the cache entry goes under its language.
        if (checkedWordObj != null) {
            Settings.getDictionaryPool();
            dictionaryPool.addToCorrectWordCache(dic.getLanguage(), checkedWordObj);
        }
        WordToFinda=null;
        dic=null;
        
        return checkedWordObj;
    }
    
    /**
     * subSearchWord - takes the specified word and applies the language filter rules to
     * find a base word that is in the dictionary.
     * If a rule gives a base word that is not found, each rule of the other type
     * (prefix/suffix) is applied to that base word as well.
     */
    private checkedWord subSearchWord(dictionary dic2, String WordToFind, int maxLevel) {
        checkedWord checkedWordObj = null;
        String workString=null;
        Enumeration cmdit;
        boolean isPrefixRule;
        Enumeration cmdit2;
        
        cmdit = dic2.getLanguageFilter().getFilters().elements();
        workString = WordToFind;
        // Each first-level rule is applied to the original word, not to the previous result. At
        // most two rules are combined: one, then one of the opposite prefix/suffix type.
        while (cmdit.hasMoreElements() && workString.length()>1) {
            languageFilterRule checkRule = (languageFilterRule) cmdit.nextElement();
            workString = getwordBase(checkRule, WordToFind);
            // getwordBase returns the input unchanged when the rule does not match, so there is
            // nothing new to look up.
            if (!workString.equals(WordToFind)) {
                isPrefixRule = checkRule.isIsPrefixRule();
                // Passing the rule means a base word is accepted only if its own rule data allows
                // this affix.
                checkedWordObj = FindLineInByteArray(dic2, workString,checkRule);				// pass the checkRule so that the word must allow it
                if (checkedWordObj != null) {
                    cmdit=null;
                    workString=null;
                    return checkedWordObj;
                }
                
                cmdit2 = dic2.getLanguageFilter().getFilters().elements();
                while (cmdit2.hasMoreElements() && workString.length()>1) {
                    languageFilterRule checkRule2 = (languageFilterRule) cmdit2.nextElement();
                    if (checkRule2.isIsPrefixRule()!=isPrefixRule) {		// only try a rule of the other type (prefix/suffix) */
                        String workString2 = getwordBase(checkRule2, workString);
                        if (!workString2.equals(workString)) {
                            checkedWord checkedWordObj2 = FindLineInByteArray(dic2, workString2,checkRule2);		// pass the checkRule so that the word must allow it
                            if (checkedWordObj2 != null) {
                                cmdit=null;
                                workString=null;
                                return checkedWordObj2;
                            }
                        }
                    }
                }
            }
        }
        cmdit=null;
        workString=null;
        return null;
    }
    
    /**
     * getwordBase - return the base of a word.
     * This function calls the proper prefix or suffix routine of the rule.
     * It returns the base word if the rule matches, otherwise the word unchanged.
     * @param checkRule rule to run on the string
     * @param BaseWord string to operate on
     */
    private String getwordBase( languageFilterRule checkRule,  String BaseWord) {
        // The rule object holds the working string, so it has to be set before every match call.
        checkRule.setWorkString(BaseWord);
        
        if (checkRule.isIsPrefixRule()) {  // first look for a prefix rule
            if (checkRule.makePrefixMatch()) {
                return new String(checkRule.getBaseWord());
            }
        } else {
            if (checkRule.makeBaseSuffix()) {
                return new String(checkRule.getBaseWord());
            }
        }
        return BaseWord;
    }
    
    /** getSuggestionWordBase - like getwordBase, but uses the variant suffix routine
     *  for suffix rules.
     */
    private String getSuggestionWordBase( languageFilterRule checkRule,  String BaseWord) {
        checkRule.setWorkString(BaseWord);
        
        if (checkRule.isIsPrefixRule()) {  // first look for a prefix rule
            
            if (checkRule.makePrefixMatch()) {
                return new String(checkRule.getBaseWord());
            }
        } else {
            if (checkRule.makeVariantSuffix()) {
                return new String(checkRule.getBaseWord());
            }
        }
        return BaseWord;
    }
    
    /**
     * tryCommonErrors - looks up the lowercase word in the common errors list
     * (",wrong=right,") of each dictionary and adds the mapped word as a suggestion.
    */
    protected void tryCommonErrors(checkedWord pWordObj) {
        String lookforWord =pWordObj.getText().toLowerCase();
        String NextWord;
        String commonErrorLine;
        int startPos;
        
        dictionary dic;
        for ( Enumeration dicEnum = dictionaries.elements(); dicEnum.hasMoreElements(); ) {
            dic = (dictionary) dicEnum.nextElement();
            if (dic==null) {continue;}
            commonErrorLine = "";
            try {
                commonErrorLine = dic.getLanguageFilter().getCommonErrors();
                // The leading "," and trailing "=" make the whole word match an entry, so "eh" is
                // not found inside ",teh=".
                startPos = commonErrorLine.indexOf(","+lookforWord+"=");
                if (startPos>-1) {
                    // The entry runs from the "=" after the match to the next ",". For example,
                    // ",teh=the,adn=and," with "teh" gives startPos 0, "=" at 4 and "," at 8, so
                    // the result is "the". An entry with no closing "," makes substring throw,
                    // which is printed below.
                    NextWord = commonErrorLine.substring(commonErrorLine.indexOf("=",startPos+1)+1,commonErrorLine.indexOf(",",startPos+1));
                    currentWords.addSuggestion(pWordObj, NextWord, 99, 1.0, "Common", null);
                }
            } catch (Exception e) { e.printStackTrace();}
        }
    }
    
    
    
    /**
     * FindSuggestions - looks for suggestions for each word that is not spelled correctly.
     * Uses the twinkle entries, the suggestion cache, common errors, and then
     * dropping, splitting, adding and swapping letters, abbreviations, upper case
     * and phonetic searches.
     * @param currentWords list of checked words
     * @param maxSuggestions no suggestions are looked for if this is 0
     */
    protected void FindSuggestions(checkedWords currentWords, int maxSuggestions) {
        // Stored before the zero check, because the try-methods below add their suggestions to
        // this list.
        this.currentWords = currentWords;
        
        
        if (maxSuggestions==0) {
            return;
        }
        int index =0;
        checkedWord pWordObj;
        String WordText;
        
        for (Enumeration wordEnum = this.currentWords.getWords().elements(); wordEnum.hasMoreElements(); ) {
            pWordObj = (checkedWord) wordEnum.nextElement();
            index++;
            if (pWordObj.isCorrect()) {continue;}
            // Reached only for a misspelled word. With no language loaded no suggestions can be
            // made, so the whole pass stops.
            if (dictionaries==null) {return;}//It's ok to return - no language available.
            // Look up word in the Twinkle dictionary
            try {
                // An empty word makes charAt throw. The exception is ignored and the word goes on
                // to the other steps.
                if (pWordObj.getText().charAt(0)==Settings.getTwinkleEscape()) {
                    if (lookupTwinkleSuggestions(pWordObj)) {continue;}
                }
            } catch (Exception e) {}
            
            // look to see if the word in cache
            checkedWord cachedWord = dictionaryPool.getSuggestionCache(this.activeLanguage, pWordObj.getText());
            
            
            // Cached suggestions are copied onto this word and the word is not re-cached.
            if (cachedWord!=null) {
                Enumeration suggestionEnum = cachedWord.getSuggestionVector().elements();
                while (suggestionEnum.hasMoreElements()) {
                    checkedWord suggestedWord = (checkedWord) suggestionEnum.nextElement();
                    pWordObj.getSuggestionVector().addElement(suggestedWord);
                }
                suggestionEnum = null;
                cachedWord=null;
                continue;
            }
            
            // The typographical steps work on the lowercase text. The original case stays in
            // pWordObj.
            WordText = pWordObj.getText().toLowerCase();
            WordText.length();
            // check if word is in a mapped list of common errors for a given language
            tryCommonErrors(pWordObj);
            
            // Typographical and phonetic searches run only when no common error mapping was found.
            if (pWordObj.getNumberSuggestions()==0) {
                if(Settings.getTypographicalSuggestions()) {
                    TryDropLetter(pWordObj, WordText);
                    TrySplitWord(pWordObj, WordText);
                    TryAddLetter(pWordObj, WordText);
                    TrySwapLetters(pWordObj, WordText);
                    TryMakeAbbreviation(pWordObj, WordText);
                    tryMakeUpperCase(pWordObj, WordText);
                }
                if (Settings.getPhoneticSuggestions()) {
                    tryWordSoundHash(pWordObj);
                    seqSearch(pWordObj);
                }
            }
            // The word is handed to the cache even when no suggestion was found.
            dictionaryPool.addToSuggestionCache(this.activeLanguage, pWordObj);
        }
    }
    
    /**
     * tryWordSoundHash - looks up the sound code in the wordSoundHash for the dictionary
     * and adds suggestions for each word that matches the sound code.
     */
    private final void tryWordSoundHash(checkedWord pWordObj) {
        Enumeration enumeration;
        int WordFrequency;
        int ruleBytes;
        String ruleData = null;
        
        String WordText = null;
        String evalWord = null;
        checkedWord tmpWord;
        try {
            String checkedWordSoundex = pWordObj.getSoundCode();
            WordText = pWordObj.getText();
            for ( Enumeration dicEnum = dictionaries.elements(); dicEnum.hasMoreElements(); ) {
                dictionary dic = (dictionary) dicEnum.nextElement();
                if (dic==null) {continue;}
                if (dic.getLanguageFilter().isDoNotSuggest()) {continue;}
                
                ruleBytes = dic.getLanguageFilter().getRuleBytes();
                
                try {
                    Vector v1 = (Vector) dic.getWordSoundHash().get(checkedWordSoundex);
                    if (v1==null) {continue;}
                    for ( enumeration = v1.elements(); enumeration.hasMoreElements(); ) {
                        evalWord = (String) enumeration.nextElement();
                        ruleData = (String) dic.getallWordsHash().get(evalWord);
                        tmpWord = new checkedWord();
                        tmpWord.setText(evalWord);
                        WordFrequency =1;
                        if (ruleBytes>0 & ruleData.length()>3) {
                            WordFrequency = Character.getNumericValue(ruleData.charAt(ruleBytes-1));
                        }
                        trySuggestVariations(dic, evalWord, pWordObj, ruleData, WordFrequency);
                        tmpWord.setWordFrequency(WordFrequency);
                        currentWords.addSuggestion(pWordObj, evalWord, Settings.getMaxDistance(), 1.1, "WordSound",tmpWord);
                    }
                } catch (Exception e) {e.printStackTrace();break;};
            }
        } catch (Exception e) {
            if (Settings.getDebugLevel()>0) {
                e.printStackTrace();
            }
        } finally {
            WordText = null;
            evalWord = null;
        }
    }
    
    /**
     * TrySplitWord - try splitting the word into two words
    */
    private void TrySplitWord(checkedWord pWordObj, String WordText) {
        String Part1;
        String Part2;
        checkedWord tmpWord1;
        checkedWord tmpWord;
        int n, WordTextLength;
        
        WordTextLength = WordText.length();
        // Needs at least 3 letters, so both halves can be longer than one letter at some split.
        if (WordTextLength<3) {return;}
        // Every split point leaves both halves non-empty, and both must be found at level 3. For
        // example, "alot" gives "a lot".
        for (n=1; n<WordTextLength; n++) {
            Part1 = WordText.substring(0, n);
            Part2 = WordText.substring(n);
            tmpWord1 = FindWord(Part1, 3);
            if (tmpWord1 != null) {
                tmpWord = FindWord(Part2, 3);
                if (tmpWord != null) {
                    currentWords.addSuggestion(pWordObj, WordText.substring(0, n) + " " + WordText.substring(n),Settings.getMaxDistance(), 1.5, "Split", tmpWord1);
                }
            }
        }
    }
    
    /**
     * tryDropLetter - try dropping a letter. This fixes words with an extra letter.
    */
    private void TryDropLetter(checkedWord pWordObj, String WordText) {
        checkedWord tmpWord;
        int n, WordTextLength;
        
        WordTextLength = WordText.length();
        if (WordTextLength<2) {return;}
        tmpWord = null;
        StringBuffer NewText = new StringBuffer();
        for (n=0; n<WordTextLength; n++) {
            NewText.setLength(0);
            // Duplicate letters can yield the same candidate twice. For example, "tesst" gives
            // "test" at n=2 and n=3.
            NewText.append(WordText.substring(0, n) + WordText.substring(n+1));
            tmpWord = LookForBaseWord(NewText.toString());
            if (tmpWord!=null) {
                currentWords.addSuggestion(pWordObj, NewText.toString(), Settings.getMaxDistance(), 0.9, "Drop", tmpWord);
            }
        }
    }
    
    /**
     * tryMakeUpperCase - try converting to all uppercase, then to an uppercase first letter
    */
    private void tryMakeUpperCase(checkedWord pWordObj, String WordText) {
        String NextWord = "";
        checkedWord pos;
        
        // try whole thing upppercase first
        NextWord = WordText.toUpperCase();
        // Empty text has no first letter to uppercase.
        if (NextWord.length() <1) {return;}
        pos = FindWord(NextWord, 3);
        if (pos==null) {
            // try upper a first letter
            NextWord = WordText.substring(0,1).toUpperCase();
            if (WordText.length() > 1) {
                NextWord = NextWord + WordText.substring(1);
            }
            pos = FindWord(NextWord, 3);
        }
        if (pos!=null) {currentWords.addSuggestion(pWordObj, NextWord, Settings.getMaxDistance(), 0.5, "Upper", pos);
        }
    }
    
    /**
     * tryMakeAbbreviation - for words of up to 3 characters, try adding a ".",
     * an uppercase first letter (with and without "."), and all uppercase.
    *  */
    private void TryMakeAbbreviation(checkedWord pWordObj, String WordText) {
        // Only words of up to three characters are treated as possible abbreviations.
        if (WordText.length()>3) {return;}
        String NextWord = "";
        checkedWord pos;
        int tries=0;
        
        while (tries<4) {
            if (tries == 0) {NextWord = WordText+".";}
            if (WordText.length()>1 && WordText.length()<5) {
                if (tries ==1) { //Upper a first letter
                    NextWord = WordText.substring(0,1).toUpperCase() + WordText.substring(1);
                }
                if (tries==2) { //Upper a first letter of string with trailing "."
                    NextWord = WordText.substring(0,1).toUpperCase() + WordText.substring(1) + ".";
                }
            }
            if (tries==3) {	// uppercase whole string
                NextWord = WordText.toUpperCase();
            }
            // Level 0 means exact lookup only, without affix search.
            pos = FindWord(NextWord, 0);
            
            if (pos != null) {
                currentWords.addSuggestion(pWordObj, NextWord, Settings.getMaxDistance(), 2.0, "Abbreviation", pos);
            }
            tries++;
        }
    }
    
    /**
     * TryAddLetter - try adding each of the valid add letters in each position.
     * Uppercase letters are only tried in the first two positions, "'" everywhere.
    * */
    private void TryAddLetter(checkedWord pWordObj, String WordText) {
        String NextWord = "";
        String tmpLetter="";
        long foundAt=0;
        
        if (WordText.length() <3) {return;} // at least want 3 letter word
        
        // pos runs up to the length inclusive, so the letter can also be appended at the end.
        for (int pos=0; pos<= WordText.length(); pos++) {
            for (int x=0; x< validAddLetters.length(); x++) {
                tmpLetter = String.valueOf(validAddLetters.charAt(x));
                
                // Uppercase letters, and any character whose uppercase form is itself, are only
                // tried in the first two positions. "'" and lowercase letters are tried
                // everywhere.
                if (tmpLetter.equals("'") || pos<=1 || !tmpLetter.equals(tmpLetter.toUpperCase())) {
                    NextWord = WordText.substring(0, pos) + tmpLetter + WordText.substring(pos);
                    // Level 0 gives exact and lowercase lookups only, with no affix search.
                    checkedWord tmpWord = LookForBaseWord(NextWord, 0);
                    if (tmpWord!=null) {
                        currentWords.addSuggestion(pWordObj, NextWord, Settings.getMaxDistance(), 0.9, "Add letter", tmpWord);
                    }
                }
            }
        }
    }
    
    /** TrySwapLetters - try swapping each pair of neighbouring letters except the first letter
    */
    private void TrySwapLetters(checkedWord pWordObj, String WordText) {
        String NextWord = "";
        String char1;
        String char2;
        String WordStart;
        String WordEnd;
        
        if (WordText.length() <3) {return;} // at least 3 letter words only
        
        // Starting at 1 never moves the first letter, and stopping at length-2 keeps pos+1 inside
        // the word. For example, "tset" at pos 1 gives "test".
        for (int pos=1; pos< WordText.length()-1; pos++) {
            char1 = WordText.substring(pos,pos+1);
            char2 = WordText.substring(pos+1,pos+2);
            WordStart = WordText.substring(0,pos);
            WordEnd = WordText.substring(pos+2);
            NextWord = WordStart + char2 + char1 + WordEnd;
            checkedWord tmpWord = LookForBaseWord(NextWord);
            if (tmpWord!=null) {
                currentWords.addSuggestion(pWordObj, NextWord, Settings.getMaxDistance(), 0.5, "Swap", tmpWord);
            }
        }
    }
    
    protected String getValidAlpha() {
        return this.validAlpha;
    }
    
} /*ENDCLASS*/
