/*
 * Holds the dictionaries for one ';'-separated list of language names, loaded in list order, plus
 * the letter sets and caches that go with them. The loading constructor builds one dictionary per
 * name and keeps even those whose load fails. The valid letter strings come from the last
 * successfully loaded dictionary that defines them. Callers walk the dictionaries once through
 * hasMoreElements and nextElement, or get the whole Vector. A last-used timestamp is set at load
 * time and on each getDictionaries call.
 */
package net.zalbeno.SpellChecker;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public final class DictionariesForLanguage {

    protected DictionariesForLanguage() {
        super();
    }

    protected DictionariesForLanguage(String dictionaryNames,
            boolean suggestionCache) {
        super();
        languageListName = dictionaryNames;
    }

    /**
     * Loads each dictionary named in the ';'-separated list.
     */
    protected DictionariesForLanguage(String dictionaryNames) {
        super();
        dictionary dic = null;
        updateLastUsedTime();

        languageListName = dictionaryNames;
        int idx = 0;
        StringTokenizer st = null;

        String language = null;

        try {

            soundexLengthRange = Settings.getSoundexLengthRange();

            st = new StringTokenizer(dictionaryNames, ";");
            while (st.hasMoreTokens()) {
                // Counts every name in the list, including ones whose dictionary fails to load.
                idx++;
                dic = new dictionary();
                language = st.nextToken();
                dic.setLanguage(language);
                // A failed dictionary is still added, so positions in the Vector match the order
                // of the names, but its filter letters are never read.
                if (dic.load() == false) {
                    dictionaries.addElement(dic);
                    continue;
                }

                // Each successful dictionary with non-empty letters overwrites the earlier value.
                // For the list "a;b" with both defining letters, b's letters are kept.
                if (dic.getLanguageFilter().getValidAddLetters().length() > 0) {
                    validAddLetters = dic.getLanguageFilter().getValidAddLetters();
                    if (Settings.getDebugLevel() > 3) {
                        System.out.println("validAddLetters=" + validAddLetters);
                    }
                }
                if (dic.getLanguageFilter().getValidChars().length() > 0) {
                    AlphaLetters = dic.getLanguageFilter().getValidChars();
                    if (Settings.getDebugLevel() > 3) {
                        System.out.println("AlphaLetters=" + AlphaLetters);
                    }
                }

                dictionaries.addElement(dic);
            }
        } finally {
            st = null;
        }
        // For "a;b;c" this is 3 even if one load failed.
        totalWordLists = idx;

        // The enumeration is made once here and never reset, so hasMoreElements and nextElement
        // give a single pass over the dictionaries.
        dicEnum = dictionaries.elements();
    }

    protected Vector getDictionaries() {
        updateLastUsedTime();
        return dictionaries;
    }

    /**
     * Empties the dictionary list but leaves both caches and the letter strings as they are.
     */
    protected void remove() {
        languageListName = null;
        dictionaries.clear();
    }

    /**
     * @return Returns the languageListName.
     */
    protected String getLanguageListName() {
        return this.languageListName;
    }

    /**
     * @param languageListName
     *            The languageListName to set.
     */
    protected void setLanguageListName(String languageListName) {
        this.languageListName = languageListName;
    }
    
    /**
     * @return Returns the totalWordLists.
     */
    protected int getTotalWordLists() {
        return this.totalWordLists;
    }

    /**
     * @return Returns the lastUsedTime.
     */
    protected long getLastUsedTime() {
        return (this.lastUsedTime);
    }

    /**
     * sets the lastUsedTime
     */
    protected void updateLastUsedTime() {
        // Wall-clock milliseconds; only the constructor and getDictionaries refresh it, not the
        // other getters.
        lastUsedTime = System.currentTimeMillis();
    }
  
    /**
     * @return Returns the AlphaLetters.
     */
    protected String getAlphaLetters() {
        return this.AlphaLetters;
    }

    /**
     * @return Returns the validAddLetters.
     */
    protected String getValidAddLetters() {
        return this.validAddLetters;
    }

    protected boolean hasMoreElements() {
        return dicEnum.hasMoreElements();
    }

    /**
     * Once the single pass is used up, the Vector enumeration throws NoSuchElementException.
     */
    protected Object nextElement() {

        return dicEnum.nextElement();
    }

    /**
     * @return Returns the suggestionCache.
     */
    protected Hashtable getSuggestionCache() {
        return this.suggestionCache;
    }
    /**
     * @return Returns the correctWordCache.
     */
    protected Hashtable getCorrectWordCache() {
        return this.correctWordCache;
    }
    /**
     * @param suggestionCache The suggestionCache to set.
     */
    protected void setSuggestionCache(Hashtable suggestionCache) {
        this.suggestionCache = suggestionCache;
    }

    /**
     * The Settings value is only the Hashtable's initial capacity; it does not limit how many
     * entries the table holds.
     */
    private Hashtable suggestionCache = new Hashtable(Settings
            .getMaxSuggestionCache());

    private Hashtable correctWordCache = new Hashtable(Settings
            .getMaxSuggestionCache());

    // vector of dictionary objects

    private Vector dictionaries = new Vector(1);

    // Access time
    private long lastUsedTime = 0;

    String languageListName = null;

    Enumeration dicEnum = null;

    String validAddLetters = null;

    String AlphaLetters = null;

    /**
     * Copied from Settings when the dictionaries are loaded.
     */
    int soundexLengthRange = 0;

    int totalWordLists = 0;
}
