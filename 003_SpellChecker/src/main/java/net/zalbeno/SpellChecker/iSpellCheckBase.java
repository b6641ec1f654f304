/*
 * Declares the operations a spell-check engine offers its callers: taking and parsing text,
 * starting checks, refreshing dictionaries, testing a word against a named dictionary, and reading
 * results, errors and settings.
 */
package net.zalbeno.SpellChecker;

public interface iSpellCheckBase
{
    public checkedWords Words();

    public int getWordCount();

    public String getLastError();

    public void setTextToCheck(final String pSender);

    public int ParseServerText(final String pSender);

    public void Start();

    public void RefreshDictionary();

    public void StartCheck(final String pSender);

    public void ParseWords(final String pSender);

    public Settings getSettings();

    public boolean isDictionaryWord(final String dictionaryName, final String word) ;

}
