/*
 * Keeps one shared pool of loaded dictionary objects keyed by name, and two caches of checkedWord
 * results (suggestions and known-correct words) keyed by language name joined to word text.
 * getDictionary loads a dictionary on its first request through loadLanguage, and later requests
 * refresh the dictionary's last-used time. When the idle check time is positive, the first load
 * also starts one background monitor thread. That thread repeatedly runs checkUse, which
 * auto-saves dirty dictionaries, evicts cache entries unused for an hour, and saves then unloads
 * idle dictionaries; the thread ends once the pool is empty. Pool and correct-word state are
 * guarded by locking loadedWordLists, while the suggestion cache's add and get lock the cache
 * itself.
 */
package net.zalbeno.SpellChecker;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public final class dictionaryPool {

    /**
     * Null means no monitor thread is running: loadLanguage starts one only while this is null,
     * and the thread sets it back to null as it exits.
     */
    private static Thread monitor = null;

    /**
     * Doubles so the ratio getters divide in floating point; while both counters of a pair are
     * zero the division is 0/0, giving NaN, and the int cast of NaN makes the ratio 0.
     */
    private static double totalSuggestionHits = 0 ;
    private static double totalSuggestionMiss = 0 ;

    private static double totalCorrectHits = 0 ;
    private static double totalCorrectMiss = 0 ;

    private static Hashtable loadedWordLists = new Hashtable(100) ;

    /**
     * The capacity is only an initial size; the limit itself is enforced by the add methods and by
     * checkUse's eviction.
     */
    private static Hashtable suggestionCache = new Hashtable(Settings.getMaxSuggestionCache());
    private static Hashtable correctWordCache = new Hashtable(Settings.getMaxSuggestionCache());

    protected dictionaryPool() {
        Settings.setVersion("dictionaryPool", "$Revision: 1.44 $") ;
    }

    /**
     * Percentage of correct-word lookups that hit, truncated; for example 3 hits and 1 miss give
     * 100 * 3/4 = 75.
     */
    public static int getCorrectHitRatio() {
        return(int)(100 * (totalCorrectHits / (totalCorrectMiss + totalCorrectHits))) ;
    }

    public static int getSuggestionHitRatio() {
        return(int)(100 * (totalSuggestionHits / (totalSuggestionMiss + totalSuggestionHits))) ;
    }


    /**
     * Reached only from getDictionary, which holds the loadedWordLists lock, so the monitor's
     * empty-pool check cannot run between this put and the monitor test below; if load throws,
     * nothing has been put into the pool yet.
     */
    private static dictionary loadLanguage(final String dictionaryName) {
            if (Settings.getDebugLevel()>3) {
                System.out.println("Adding: " + dictionaryName + " to vector.");
            }

            dictionary dic = new dictionary(dictionaryName) ;
            dic.load() ;
            loadedWordLists.put(dictionaryName, dic) ;

            // load idle dictionary monitor thread
            if (monitor == null) {
                // With a check time of zero or less no monitor starts, so dictionaries are never
                // auto-saved or unloaded here and cache entries are never evicted.
                if (Settings.getDictionaryIdleCheckTime() > 0) {
                    //This monitor thread when it finds a dictionary that has not been used for the
                    // specified time will unload it.
                    monitor = new Thread(new Runnable() {
                        public void run() {
                            System.out.println("Monitor for dictionary pool started, will check every: " + Settings.getDictionaryIdleCheckTime() + " seconds for language lists unused for over "  + Settings.getMaxSecondsDictionaryIdle() + " seconds." );
                            System.out.println(Settings.getMaxSuggestionCache() + " maximum suggestions per language will be cached.");
                            while(true) {
                                // The emptiness test and the reset of monitor to null happen under
                                // the same lock that loadLanguage runs under, so a newly loaded
                                // dictionary will either be seen by this pass or find monitor null
                                // and start a fresh thread.
                                synchronized(loadedWordLists) { // a dictionary loading now still finds this monitor
                                    if (loadedWordLists.size()==0) {
                                        System.out.println("No word lists to monitor, unloading monitor thread.");
                                        monitor = null;
                                        return;
                                    }
                                }
                                runMonitor();
                            }
                        }
                    });
                    monitor.start();
                }
            }
            return (dictionary) loadedWordLists.get(dictionaryName);
    }

    /**
     * One monitor pass; the optional collection gets a further 4 seconds to settle, then the
     * thread sleeps the check time converted to milliseconds, e.g. 60 seconds becomes 60000 ms. An
     * interrupt is only printed and the loop continues.
     */
    private static void runMonitor() {
        checkUse();
        if (Settings.doGC()) {
            System.runFinalization();
            System.gc();
            try {
                Thread.sleep(4000);
            } catch (InterruptedException ignore){System.out.println("Dictionary Pool monitor's sleep was interrupted");}
        }
        try {
            Thread.sleep(Settings.getDictionaryIdleCheckTime() * 1000);
        } catch (InterruptedException ignore){System.out.println("Dictionary Pool monitor's sleep was interrupted");}
    }

    /**
     * Runs inside checkUse under the pool lock. A dictionary is saved only when auto-save is on,
     * it is dirty, and the interval has passed; e.g. 300 auto-save seconds needs more than 300000
     * ms since its last auto-save time.
     */
    private static void autoSave() {
        Enumeration testEnum = loadedWordLists.elements();
        dictionary dic ;
        while(testEnum.hasMoreElements()) {
            // if auto save time has elapsed and there are unsaved changes save it
            dic = (dictionary)testEnum.nextElement() ;
            if (dic != null &&
            dic.getAutoSaveSeconds() != 0 &&
            dic.IsDirty() &&
            (System.currentTimeMillis() - dic.getLastAutoSaveTime() > (dic.getAutoSaveSeconds()*1000))) {
              dic.save() ;
                }
            }
        }

    private static void checkUse() {
        synchronized(loadedWordLists) {
            // save dictionaries with unsaved changes
            autoSave();

            try {
                //todo make this a configurable option
            long idleWordTime = 3600000; //will not unload words less then one hour old
                Enumeration testEnum = null;
                String keyVal;
                checkedWord evalList;
                // Eviction only starts once a cache holds at least three quarters of the limit;
                // with a limit of 1000 that is 750 entries, and even then only entries idle for
                // over an hour are removed.
                if (suggestionCache.size() >= (Settings.getMaxSuggestionCache() * 0.75)) {
                    testEnum = suggestionCache.keys();
                    while (testEnum.hasMoreElements()) {
                        keyVal = (String) testEnum.nextElement();
                        evalList = (checkedWord) suggestionCache.get(keyVal);
                        if (evalList != null && (System.currentTimeMillis() - evalList.getLastUsedTime()) > idleWordTime) {
                                if (Settings.getDebugLevel() > 2) {
                                    System.out.println("Unloading Suggestion " + keyVal + ", unused for " + (System.currentTimeMillis() - evalList.getLastUsedTime()) / 1000 + " seconds.");
                                }
                                suggestionCache.remove(keyVal);
                                evalList = null;
                            }
                    }
                }


                if (correctWordCache.size() >= (Settings.getMaxSuggestionCache() * 0.75)) {
                    testEnum = correctWordCache.keys();
                    while (testEnum.hasMoreElements()) {
                        keyVal = (String) testEnum.nextElement();
                        evalList = (checkedWord) correctWordCache.get(keyVal);
                        if (evalList != null && (System.currentTimeMillis() - evalList.getLastUsedTime()) > idleWordTime) {
                                if (Settings.getDebugLevel() > 2) {
                                    System.out.println("Unloading Correct Word " + keyVal + ", unused for " + (System.currentTimeMillis() - evalList.getLastUsedTime()) / 1000 + " seconds.");
                                }
                            correctWordCache.remove(keyVal);
                                evalList = null;
                            }
                    }
                }
                // For each pooled dictionary, prints cache statistics at debug level above 0 and
                // unloads it if idle.
                testEnum = loadedWordLists.elements();
                dictionary dic;
                while (testEnum.hasMoreElements()) {
                    dic = (dictionary) testEnum.nextElement();
                    if (dic == null) {
                        continue;
                    }
                    if (Settings.getDebugLevel() > 0) {
                        System.out.println(dic.getLanguage() + " Suggestion cache size:" + suggestionCache.size() +
                                " hit ratio: " + getSuggestionHitRatio() + "%");
                        System.out.println(dic.getLanguage() + " Correct Word cache size:" + correctWordCache.size() +
                                " hit ratio: " + getCorrectHitRatio() + "%");
                    }

                    // The single & evaluates both operands, but the result is true only when the
                    // idle limit is positive; e.g. a limit of 1800 seconds and a last use 2000
                    // seconds ago saves a dirty dictionary and removes it from the pool.
                    if (Settings.getMaxSecondsDictionaryIdle()>0 & System.currentTimeMillis() - dic.getLastUsedTime() > (Settings.getMaxSecondsDictionaryIdle() * 1000)) {
                        System.out.println("Unloading dictionary " + dic.getLanguage() + ", unused for " + (System.currentTimeMillis() - dic.getLastUsedTime()) / 1000 + " seconds.");
                        // save before unload if dic is dirty
                        if (dic.IsDirty()) {
                            dic.save();
                        }
                        loadedWordLists.remove(dic.getLanguage());
                    }
                }
            } catch (Exception e) {e.printStackTrace();}
        }
    }


    /**
     * Only the first non-empty semicolon-separated name is used, e.g. "en;fr" loads just "en"; if
     * the string yields no token, the original string is used as the key.
     */
    public static dictionary getDictionary(String dictionaryName) {
        String originalDictionaryName = dictionaryName;
        synchronized(loadedWordLists) {
            // if more than one dictionary passed in just get the first
            StringTokenizer dictionaryToken = new StringTokenizer(originalDictionaryName, ";");
            String dicName;
            while (dictionaryToken.hasMoreTokens()) {
                dicName = dictionaryToken.nextToken();
                if (!dicName.equals("")) {
                    dictionaryName = dicName;
                    break;
                }
            }
            dictionary dic = (dictionary) loadedWordLists.get(dictionaryName);
            if (dic == null) {
                dic = loadLanguage(dictionaryName);
                if (Settings.getDebugLevel() > 2) {
                    System.out.println("Loading Language List Item : " + dictionaryName);
                }
            }
            else {
                // Refreshing the last-used time here is what keeps a dictionary from being
                // unloaded by checkUse while it is still being requested.
                dic.updateLastUsedTime();
                if (Settings.getDebugLevel() > 2) {
                    System.out.println("Hit Language List Item : " + dictionaryName);
                }
            }
            return dic;
        }
    }

    protected static void showDictionaryPool() {
        for ( Enumeration keys = loadedWordLists.keys(); keys.hasMoreElements(); ) {
            System.out.println("'"+ keys.nextElement() + "'");
        }
    }

    /**
     * Returns the pool's own table, so changes made through it change the pool that the monitor
     * and getDictionary use.
     */
    public static Hashtable getLoadedWordLists() {
        return loadedWordLists;
    }

  protected static void setLoadedWordLists(Hashtable loadedWordLists) {
  }

  /**
   * Resolves every semicolon-separated name in order, loading any not yet pooled, and gives each
   * dictionary the full list string; a repeated name adds the same dictionary twice.
   */
  protected static Vector getLanguageVector(String languageList) {
        Vector languageVector = new Vector();
        if (Settings.getDebugLevel() > 2) {
            System.out.println("languageList:" + languageList);
        }

        StringTokenizer evalLanguageNameTokens = new StringTokenizer(languageList, ";");
        String evalLanguageNameToken;
        while (evalLanguageNameTokens.hasMoreTokens()) {
            evalLanguageNameToken = evalLanguageNameTokens.nextToken();
            dictionary dic = dictionaryPool.getDictionary(evalLanguageNameToken);
            dic.setLanguageList(languageList);
            if (dic != null) {
                languageVector.addElement(dic);
            }
        }
        return languageVector;

    }
    /**
     * The key is the language name and word text joined with no separator. Because the test is
     * "greater than", the cache can reach the limit plus one; e.g. with a limit of 1000, a put at
     * size 1000 still succeeds, and later adds are dropped until checkUse evicts entries.
     */
    protected static void addToSuggestionCache(String LanguageName, checkedWord wordObj) {

            synchronized(suggestionCache) {
                if (suggestionCache.size() > Settings.getMaxSuggestionCache()) {
                    return;
                }

                suggestionCache.put(LanguageName + wordObj.getText(), wordObj);
            }
    }

    /**
     * A null argument returns null without counting a miss. A hit refreshes the entry's last-used
     * time, which restarts its one-hour eviction window in checkUse.
     */
    protected static checkedWord getSuggestionCache(String LanguageName, String WordText) {

        checkedWord tmpWord = null;

        if (LanguageName == null | loadedWordLists == null | WordText == null) {
            return null;
        }

        synchronized(suggestionCache) {
            tmpWord = (checkedWord)suggestionCache.get(LanguageName + WordText);

                if (tmpWord != null) {
                    totalSuggestionHits++;
                    if (Settings.getDebugLevel() > 2) {
                        System.out.println("Suggestion cache hit " + WordText);
                    }
                    tmpWord.updateLastUsed();
                    return tmpWord;
                } 
                else{
                    totalSuggestionMiss++;
                    return null;
                }
        }
    }

    /**
     * Uses "at least" the limit, so this cache stops at exactly the limit; it shares the pool lock
     * with checkUse's eviction of this cache.
     */
    protected static void addToCorrectWordCache(String LanguageName, checkedWord wordObj) {
        synchronized(loadedWordLists) {
            if (correctWordCache.size() >= Settings.getMaxSuggestionCache()) {
                return;
            }

            correctWordCache.put(LanguageName + wordObj.getText(), wordObj);
        }
    }

    /**
     * When the cache is over the limit, returns null without counting a miss. Unlike
     * getSuggestionCache, a hit here does not refresh the entry's last-used time.
     */
    protected static checkedWord getCorrectWordCache(String LanguageName, String wordText) {
        checkedWord tmpWord = null ;
        synchronized(loadedWordLists) {
            if (correctWordCache.size() > Settings.getMaxSuggestionCache()) {
                return null ;
            }

            tmpWord = (checkedWord)correctWordCache.get(LanguageName + wordText);

            if (tmpWord == null) {
                totalCorrectMiss++ ;
            }
            else {
                totalCorrectHits++ ;
            }
            return tmpWord ;
        }
    }

}
