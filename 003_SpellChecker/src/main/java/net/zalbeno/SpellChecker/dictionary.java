package net.zalbeno.SpellChecker;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import net.zalbeno.xdeutil.Encrypt;
import net.zalbeno.xdeutil.xdehttp;
import net.zalbeno.xdeutil.xdestring;

/**
 * Dictionary data for one language: word lists, language filter,            <br>
 * shortcuts (twinkles) and locale messages, used by SpellChecker.            <br>
 */
public final class dictionary
{

  private final String CRLF = "\r\n";
  private char[] emptyRule =
  {
    '0', '0', '0', '0', '1'
  };
  private boolean createSoundexMap = true;
  private boolean createWordLenMap = true;
  private String language = "";
  private int fileOffset = 0;
  private int wordsLength = 0;
  private String languageList = "";
  private String wordsOffset = null;
  private String wordsData = null;
  private String ThesaurusData = null;
  private String filterData = null;
  private String twinkleData = null;
  private String fileEncoding = "Cp1252";
  private LanguageFilter languageFilter = new LanguageFilter("");
  private Hashtable wordsForLengths = new Hashtable();
  private Hashtable wordSoundHash = new Hashtable();
  private Hashtable allWordsHash = new Hashtable(10000);
  private Hashtable twinkleHash = new Hashtable();
  private String localeData = null;
  private String validAddLetters = null;
  private String AlphaLetters = null;
  private int soundexLengthRange = 0;
  private int totalWordLists = 0;
  private boolean isDirty = false;
  private int autoSaveSeconds = 0;
  private long lastAutoSaveTime = System.currentTimeMillis();
  private Hashtable htSizes = null;
  private Hashtable htJarContents = null;
  private long lastUsedTime = 0;

  private static final String NCR_BEGIN = "\\u";  
  private static final char[] ZERO_ARRAY = new char[]{'0', '0', '0', '0'};
  private static final int HEX_DIGIT = 4;

  
  // Character to Escape Sequence Map
  private static final HashMap s_mapCharToEscape;
  private static HashMap mapCharToEscape()
  {
    HashMap      map = new HashMap(9);
    map.put( new Character('\\'), "\\\\" );
    map.put( new Character('"'), "\\\"" );
    map.put( new Character('\''), "\\'" );
    map.put( new Character('\b'), "\\b" );
    map.put( new Character('\u000B'), "\\v" );  // Java does not recognize \v - Grr
    map.put( new Character('\f'), "\\f" );
    map.put( new Character('\n'), "\\n" );
    map.put( new Character('\r'), "\\r" );
    map.put( new Character('\t'), "\\t" );
    return map;
  } // mapCharToEscape()
  
  
  static
  {
    s_mapCharToEscape = mapCharToEscape();
  } // static{}


    /**
     * Convert special characters to an escape sequence.    <br>
     * Characters above 255 become \\uXXXX sequences.<br>
     * @param originalValue String to translate.    <br>
     * @return String
     */
  public static String toJavascript(String originalValue)
  {
    if ((originalValue == null) || (originalValue.length() == 0))
    {
      return originalValue;
    }

    StringBuffer ret = new StringBuffer(originalValue.length());

    for (int i = 0; i < originalValue.length(); i++)
    {
      char ch = originalValue.charAt(i);
      if (ch > 255)
      {
        // handle unicode char
        String hexStr = Integer.toHexString(ch);
        ret.append(NCR_BEGIN);
        int digit = hexStr.length();
        if (digit < HEX_DIGIT)
        {
          ret.append(ZERO_ARRAY, 0, HEX_DIGIT - digit);
        }

        ret.append(hexStr);
      }
      else
      {
        // handle ascii char
        Character      c = new Character(originalValue.charAt( i ));
        String escSeq = (String) s_mapCharToEscape.get( c );
        if (escSeq != null)
        {
          // escape
          ret.append( escSeq );
        }
        else
        {
          ret.append( c );
        }
      }
    }

    return ret.toString();
  }


  /**
   * Creates a new instance of dictionary
   */
  protected dictionary()
  {
    updateLastUsedTime();
    Settings.setVersion("dictionary", "$Revision: 1.64 $");
  }

  /**
   * Creates a new instance of dictionary                             <br>
   * @param dictionaryName      <br>
   */
  protected dictionary(String dictionaryName)
  {
    Settings.setVersion("dictionary", "$Revision: 1.64 $");
    language = dictionaryName;
    updateLastUsedTime();
  }


    /**
     * Handle marking this entry as most recently used <br>
     * so that it will stay in memory  <br>
     */
  protected void updateLastUsedTime()
  {
    lastUsedTime = System.currentTimeMillis();
  }


    /**
     * Returns the lastUsedTime.  Allows the main thread to free up space <br>
     * and keep most of the languages in memory such as English       <br>
  * @return long                         <br>
     */

  protected long getLastUsedTime()
  {
    return lastUsedTime;
  }

 
    /**
     * Add multiple words to dictionary                <br>
     * @param wordText   String                    <br>      
     * @param tokenString String      <br>
     */
  public void addWords(String wordText, String tokenString)
  {
    StringTokenizer t1 = new StringTokenizer(wordText, tokenString);
    while (t1.hasMoreTokens())
    {
      addWord(t1.nextToken(), String.copyValueOf(emptyRule));
    }
  }


    /**
     * Add single word to dictionary      <br>           
     * @param wordText   String      <br>
     */
  public void addWord(String wordText)
  {
    addWord(wordText, String.copyValueOf(emptyRule));
  }


    /**
     * Add a word with the given rule bytes to this dictionary and,            <br>
     * if a global dictionary is configured, report it there.                  <br>
     * @param wordText String <br>     
     * @param wordRules String  <br>   
     */
  protected void addWord(String wordText, String wordRules)
  {

    languageFilter.setRuleBytes(wordRules.length());
    languageFilter.setDoNotSuggest(false);
    int wordLen = wordText.length();

    Vector wordLenVector = (Vector) wordsForLengths.get(new Integer(wordLen));
    if (wordLenVector == null)
    {
      wordLenVector = new Vector();
    }

    try
    {
      allWordsHash.put(wordText, wordRules);
      wordLenVector.addElement(wordText);
      if (Settings.getGlobalDictionaryHref() != null) try
      {
        xdehttp tmpHTTP = new xdehttp();
        tmpHTTP.sendRequest(Settings.getGlobalDictionaryHref() + "?languageList=" + languageList + "&language=" + language + "&word=" + URLEncoder.encode(wordText, "UTF-8"));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }

    }
    catch (Exception e1)
    {
      e1.printStackTrace();
    }

    wordsForLengths.put(new Integer(wordLen), wordLenVector);
    setIsDirty(true);
  } // addWord(String wordText, String wordRules)


    /** 
     * Destructor method                 <br>
  * @see java.lang.Object#finalize()  <br>     
     */
  protected void finalize()
  {
    if (Settings.getDebugLevel() > 3)
    {
      System.out.println("Finalization for:" + language);
    }
    if (isDirty) save();
    language = null;
    wordsOffset = null;
    wordsData = null;
    ThesaurusData = null;
    filterData = null;
    languageFilter = null;
    allWordsHash = null;

  }


    /**
     * possibleWordVariants
     * @param workString  Uncompressed word to check
     * @param wordRule  Rule bytes holding compressed word information
     * @return Vector  Possible valid base forms to compare with the dictionary
     */
  protected Vector possibleWordVariants(String workString, String wordRule)
  {

    Vector tempWords = new Vector();
    if (workString.length() < 2)
    {
      return tempWords; // too short for possible variant
    }

    Enumeration filterEnum = (getLanguageFilter().getFilters()).elements();

    String workString2 = null;
    int ruleBytes = getLanguageFilter().getRuleBytes();
    int[] ruleBits = new int[ruleBytes];
    String tmpBits = wordRule.substring(0, ruleBytes - 1);
    for (int tmpPos = 0; tmpPos < tmpBits.length(); tmpPos++)
    {
      ruleBits[tmpPos] = (int) tmpBits.charAt(tmpPos);
    } // for

    languageFilterRule checkRule;
    while (filterEnum.hasMoreElements())
    {
      checkRule = (languageFilterRule) filterEnum.nextElement();

      if ((ruleBits[checkRule.getByteValue()] & checkRule.getBitValue()) == 0)
        continue; // does not process this rule

      checkRule.setWorkString(workString);

      if (checkRule.isIsPrefixRule())
      { // skip prefix rules
        continue;
      }

      if (checkRule.makeVariantSuffix())
      {
        workString2 = checkRule.getBaseWord();
        if (!workString2.equals(workString))
        { // prevented recursive pointless loops.
          tempWords.addElement(workString2);
        }
      } // if a possible suffix matched(makeMatch returns true)
    } // while

    return tempWords;

  } // possibleWordVariants

    /** 
     * getSuggestionWordBase                                                    <br>
     * @param checkRule languageFilterRule        <br>
     * @param BaseWord String                  <br>
     * @return String                         <br>
     */
  private String getSuggestionWordBase(languageFilterRule checkRule, String BaseWord)
  {

    checkRule.setWorkString(BaseWord);

    if (checkRule.isIsPrefixRule())
    {
      if (checkRule.makePrefixMatch())
      {
        return checkRule.getBaseWord();
      }
    }
    else if (checkRule.makeVariantSuffix())
    {
      return checkRule.getBaseWord();
    } // else is not prefix rule ?

    return BaseWord;

  } // getSuggestionWordBase()

    /**
     * Loads a data file from the classpath, or else from the language JAR  <br>
     * in the user directory.  <br>
     * @param filename        <br>
     * @return String        <br>
     */
  private String loadJarFile(String filename)
  {
    InputStream dictionaryStream = null;
    String fileData = "";
    int fileDataLength = 0;
    boolean loadingError = false;
    try
    {

      if (Settings.getDebugLevel() > 3)
      {
        System.out.println("Attempting to load file '" + filename + "' " + fileEncoding);
      }
      // Step 1, attempt to load through the class loader.
      ClassLoader cl = null;
      cl = new SpellChecker().getClass().getClassLoader();

      if (cl != null)
      {
        if (Settings.getDebugLevel() > 3)
        {
          System.out.println("Step2.1");
        }
        dictionaryStream = cl.getResourceAsStream(filename);
      }
      else
      {
        dictionaryStream = ClassLoader.getSystemResourceAsStream(filename);

        if (Settings.getDebugLevel() > 3)
        {
          System.out.println("Step2.2");
        }
      } // if

      if (dictionaryStream != null)
      {
        fileData = xdestring.streamtoString(dictionaryStream, fileEncoding);
        fileDataLength = fileData.length();
        if (null != dictionaryStream)
        {
          dictionaryStream.close();
        }

        dictionaryStream = null;

      } // not null
      else
      {
        if (Settings.getDebugLevel() > 3)
        {
          System.out.println("DictionaryStream for " + filename + " was null!");
        }

        loadingError = true;
      }

      // If failed, try finding the language JAR in the user directory.
      if ((Settings.getUserDir() != null) & loadingError)
      {
        File dicFile = new File(Settings.getUserDir() + language + ".jar");

        if (Settings.getDebugLevel() > 3)
        {
          System.out.println("Attempting to load: " + dicFile.getPath());
        }

        if (dicFile.exists())
        {
          try
          {
            if (htJarContents == null)
            {
              htSizes = new Hashtable(); // Keep track of uncompressed sizes
              htJarContents = new Hashtable(); // Entry name -> entry bytes
              ZipFile zf = new ZipFile(Settings.getUserDir() + language + ".jar");
              for (Enumeration entries = zf.entries(); entries.hasMoreElements();)
              {
                ZipEntry ze = (ZipEntry) entries.nextElement();
                htSizes.put(ze.getName(), new Integer((int) ze.getSize()));
              }
              zf.close();
              FileInputStream fis = new FileInputStream(Settings.getUserDir() + language + ".jar");
              BufferedInputStream bis = new BufferedInputStream(fis);
              ZipInputStream zis = new ZipInputStream(bis);
              ZipEntry ze = null;
              while ((ze = zis.getNextEntry()) != null)
              {
                if (ze.isDirectory())
                {
                  continue;
                }
                int size = (int) ze.getSize();
                // -1 means unknown size.
                if (size == -1)
                {
                  size = ((Integer) htSizes.get(ze.getName())).intValue();
                }
                byte[] entryBytes = new byte[size];
                int chunk = 0;
                for (int readBytes = 0; size - readBytes > 0; readBytes += chunk)
                {
                  chunk = zis.read(entryBytes, readBytes, size - readBytes);
                  if (chunk == -1)
                  {
                    break;
                  }
                }
                htJarContents.put(ze.getName(), entryBytes);
              }
              zis.close();
            }
          }
          catch (java.lang.NullPointerException e)
          {
          }
          catch (java.io.FileNotFoundException e2)
          {
          }
          catch (java.io.IOException e3)
          {
          }


          if (filename.endsWith("-e.txt"))
          {
            fileData = new String((byte[]) htJarContents.get((String) filename));
            this.fileEncoding = fileData;
            if (Settings.getDebugLevel() > 1)
            {
              System.out.println("-e this.fileEncoding:" + this.fileEncoding);
            }
          }
          else
          {
            byte[] cachedBytes = (byte[]) htJarContents.get((String) filename);
            if (cachedBytes != null && cachedBytes.length != 0)
            {
              fileData = new String(cachedBytes, fileEncoding);
            }
          }

          if (fileData != null)
          {
            fileDataLength = fileData.length();
          }
          else
          {
            fileData = "";
          }
        } // if dicFile.exists()
      } // if Settings.getUserDir() != null & loadingError

    } // try
    catch (Exception e)
    {
      System.out.println("Exception " + e.getMessage() + " opening " + filename);
      e.printStackTrace();
    }
    if (Settings.getDebugLevel() > 1)
    {
      System.out.println("Loading " + filename + ", " + fileDataLength + " bytes.");
    }
    if (fileData.startsWith("\uFEFF"))
    {
      fileData = fileData.substring(1);
    }
    return fileData;

  } // loadJarFile()


    /**
     * Manual test: loads a dictionary and prints some locale data.  <br>
     * @param arg String[]       <br>
     */
  public static void main(String[] arg)
  {

    long startTime = System.currentTimeMillis();
    dictionary tmpDic = new dictionary();
    Settings.setUserDir("V:\\Apps\\prod\\setups\\spellchecker\\dictionary\\");
    Settings.setDebugLevel(5);
    tmpDic.setLanguage("swedish");
    tmpDic.load();

    System.out.println("getLocaleData:" + tmpDic.getLocaleData("noMisspellingMessage"));
    System.out.println("getLocaleData:" + tmpDic.getLocaleData("test"));

    long endTime = System.currentTimeMillis();
    System.out.println(endTime - startTime);

  } // main


    /**
     * Loads all data files of this language and builds the word maps. <br>
     * @return boolean false if the data could not be loaded <br>
     */
  public boolean load()
  {
    Encrypt oEncrypt = new Encrypt("languagerule");
    try
    {
      if (!Settings.isUseLocalDictionary())
      {
        try
        {
          if (System.getProperty("java.vendor").startsWith("Sun"))
            if (Double.valueOf(System.getProperty("java.runtime.version").substring(0, 3)).doubleValue() > 1.4)
            {
              System.err.println("Unexpected JAR Format");
              return false;
            }
        }
        catch (Exception e)
        {
        }
      }

      // Check the file encoding marker file for this language
      fileEncoding = loadJarFile(language + "-e.txt");

      if (fileEncoding.length() > 10)
      {
        fileEncoding = "Cp1252"; // default to Windows character encoding
      }


      if (Settings.getDebugLevel() > 3)
      {
        System.out.println("this.fileEncoding :" + fileEncoding);
      }

      // Load the word index (lengths and offsets) for this language
      wordsOffset = loadJarFile(language + "-iw.txt");

      // Load the words themselves for this language
      wordsData = loadJarFile(language + "-w.txt");

      // Load the shortcut definitions for this language
      twinkleData = loadJarFile(language + "-tw.txt");

      // Try to load a simple locale file if found             
      localeData = loadJarFile(language + "-locale.txt");

      if (localeData.length() == 0)
      {
        localeData = "noMisspellingMessage=No misspellings found";
      }

      // check if the main wordlist data was found
      if (wordsData.length() == 0)
      {
        setLanguageFilter(new LanguageFilter(""));
        System.err.println("*** No data for " + language + " check classpath and language name!");
        return false;
      }
      else
      {
        // try to take care of the filter data
        filterData = loadJarFile(language + "-f.txt");
        if (filterData.length() > 5 && filterData.indexOf("#data") > -1)
        {
          filterData = oEncrypt.Encrypt(filterData.substring(filterData.indexOf("#data") + 7));
        }

        setLanguageFilter(new LanguageFilter(filterData));
      }

    } // try
    catch (Exception e)
    {
      System.out.println("** Warning: " + language + " has no extended language data.");
    }

    parseWordIndex();

    wordsOffset = null;
    wordsData = null;
    twinkleData = null;
    htSizes = null;
    htJarContents = null;
    return true;

  } // load()


    /**
     * parseWordIndex         <br>
     * Builds the word maps from the word index and the word data.
     */
  private void parseWordIndex()
  {
    if (wordsData.startsWith("#data"))
    {
      Encrypt tmpEncrypt = new Encrypt("aeiou", "tusehoami_");
      wordsData = tmpEncrypt.Encrypt(wordsData.substring(5));
    }

    if (Settings.getDebugLevel() > 3)
    {
      System.out.println("this.wordsData :" + wordsData.substring(0, Math.min(100, wordsData.length())));
      System.out.println("this.wordsDataJS :" + toJavascript(wordsData.substring(0, Math.min(100, wordsData.length()))));
    }

    StringTokenizer strTokens;
    StringTokenizer twinkleTokens;
    StringTokenizer twinkleItemToken;
    StringTokenizer lineTokens = new StringTokenizer(wordsOffset, "\n");
    String tmpWord;
    String tmpIdx;
    Vector wordSoundVector = null;
    String metaPhone;
    while (lineTokens.hasMoreTokens())
    {
      String lineToken = lineTokens.nextToken();
      try
      {
        strTokens = new StringTokenizer(lineToken, ",");

        String wordlenToken = strTokens.nextToken();
        strTokens.nextToken(); // sound index, not used
        String offsetposToken = strTokens.nextToken();
        String byteSizeToken = strTokens.nextToken();


        int offSetpos = Integer.parseInt(offsetposToken);
        int totalWordsLengthForSize = Integer.parseInt(byteSizeToken);
        int wordLen = Integer.parseInt(wordlenToken);

        String baseList = wordsData.substring(offSetpos, (offSetpos + totalWordsLengthForSize));

        int ruleBytes = languageFilter.getRuleBytes();

        int totalWords = totalWordsLengthForSize / (wordLen + ruleBytes); // each entry is the word followed by its rule bytes
        int startPos = 0;
        int endPos = 0;
        Vector wordLenVector = null;
        if (createWordLenMap)
        {
          wordLenVector = (Vector) wordsForLengths.get(new Integer(wordLen));
        }

        if (createWordLenMap && wordLenVector == null)
        {
          wordLenVector = new Vector();
        }

        for (int x = 0; x < totalWords; x++)
        {
          startPos = x * (wordLen + ruleBytes);
          endPos = startPos + wordLen + ruleBytes;

          try
          {

            tmpWord = baseList.substring(startPos, endPos);
            tmpIdx = tmpWord.substring(0, wordLen);
            metaPhone = xdestring.getMetaPhoneCode(tmpIdx);

            if (createSoundexMap)
            {
              wordSoundVector = (Vector) wordSoundHash.get(metaPhone);
              if (wordSoundVector == null)
              {
                wordSoundVector = new Vector();
              }
            }

            allWordsHash.put(tmpIdx, tmpWord.substring(wordLen, wordLen + ruleBytes));

            if (createSoundexMap)
            {
              wordSoundVector.addElement(tmpIdx);
              wordSoundHash.put(metaPhone, wordSoundVector);
            }

            if (createWordLenMap)
            {
              wordLenVector.addElement(tmpIdx);
            }

          }
          catch (StringIndexOutOfBoundsException ignore)
          {

          }
          catch (Exception e2)
          {
            e2.printStackTrace();
          }

        } // for words in block

        wordsForLengths.put(new Integer(wordLen), wordLenVector);

        twinkleTokens = new StringTokenizer(twinkleData, CRLF);
        while (twinkleTokens.hasMoreTokens())
        {
          String twinkleToken = twinkleTokens.nextToken();
          twinkleItemToken = new StringTokenizer(twinkleToken, "=");
          String macro = twinkleItemToken.nextToken();
          String expandTo = twinkleItemToken.nextToken();
          twinkleHash.put(macro, expandTo);
        }
      }
      catch (Exception es1)
      {
        System.err.println("Language:" + language + " lineToken:" + lineToken);
        es1.printStackTrace();
      }
    } // for each length block in word index
  } // parseWordIndex()

    /** 
     * GetFilterData()
     * @return String
     */
  protected String getFilterData()
  {
    return filterData;
  }

    /**
     * GetLanguage()
     * @return String
     */
  protected String getLanguage()
  {
    return language;
  }

    /**
     * SetLanguage
     * @param language String
     */
  protected void setLanguage(String language)
  {
    this.language = language;
  }

    /**
     * getLanguageFilter.  Returns a languageFilter which holds
     * data to contract and expand words into parsable compressed root
     * forms by dictionaries                </br>
    * @return languageFilter  </br>      
     */
  public LanguageFilter getLanguageFilter()
  {
    return languageFilter;
  }

    /**
     * SetLanguageFilter
     * @param languageFilter LanguageFilter
     */
  protected void setLanguageFilter(LanguageFilter languageFilter)
  {
    this.languageFilter = languageFilter;
  }


    /**
     * GetallWordsHash
     * @return Hashtable
     */
  protected Hashtable getallWordsHash()
  {
    return allWordsHash;
  }

    /**
     * SetallWordsHash
     * @param allWordsHash Hashtable
     */
  protected void setallWordsHash(Hashtable allWordsHash)
  {
    this.allWordsHash = allWordsHash;
  }

    /**
     * GetWordsforLengths
     * @return Hashtable
     */
  protected Hashtable getWordsForLengths()
  {
    return wordsForLengths;
  }

    /**
     * SetWordsforLengths
     * @param wordsForLengths Hashtable
     */
  protected void setWordsForLengths(Hashtable wordsForLengths)
  {
    this.wordsForLengths = wordsForLengths;
  }

    /**
     * Return the words in this dictionary as CRLF delimited string         <br>
     * Maximum 10,000 words returned at one time.                              <br>
     * @return String Words in the dictionary.
     */
  public String dictionaryWords()
  {
    String keyValue;
    String wordRule;
    StringBuffer retBuffer = new StringBuffer();

    int wordCount = 0;

    synchronized (retBuffer)
    {
      Enumeration wordEnum = allWordsHash.keys();
      while (wordEnum.hasMoreElements())
      {
        wordCount++;
        keyValue = (String) wordEnum.nextElement();
        wordRule = (String) allWordsHash.get(keyValue);

        if (wordRule == null)
          continue;

        retBuffer.append(keyValue + CRLF);

        // do not return an extremely long list
        if (wordCount > 10000)
        {
          break;
        }
      }
    }

    return retBuffer.toString();
  }

    /**
     * Writes the dictionary as a JAR to the user directory.
     * @return boolean Save successful?
     */
  public boolean save()
  {

    if (Settings.getUserDir() == null)
    {
      System.err.println("DictionaryFilePath is null");
      return false;
    }

    lastAutoSaveTime = System.currentTimeMillis();
    setIsDirty(false);
    String keyValue;
    String wordRule;
    Vector tmpDictionary = new Vector();

    Enumeration wordEnum = allWordsHash.keys();
    while (wordEnum.hasMoreElements())
    {

      keyValue = (String) wordEnum.nextElement();
      wordRule = (String) allWordsHash.get(keyValue);
      tmpDictionary.addElement(keyValue + "/" + wordRule);
    } // while

    String tmpDir = Settings.getUserDir();
    SpellUtil su = new SpellUtil();
    su.setUseEncryption(false);
    su.setFileEncoding("UTF-8");
    su.setDictionary(tmpDictionary);
    su.setTwinkleHash(twinkleHash);
    su.setLanguageName(language);
    su.setCurrentPath(tmpDir);
    su.setCurrentDictionary(language + ".txt");

    su.setIndexDestination(tmpDir);
    su.setJarDestination(tmpDir);
    su.setCurrentPath(tmpDir);
    su.setDictionaryDestination(tmpDir);
    su.setLanguageName(language);
    su.SortDictionary();
    su.calulateOffsets();
    su.writeJar();

    tmpDictionary = null;
    tmpDir = null;
    su = null;
    return true;
  } // save()

    /**
     * Get the auto save interval
     * @return int seconds
     */
  public int getAutoSaveSeconds()
  {
    return autoSaveSeconds;
  }

    /**
     * Set the auto save interval and restart its timer
     * @param autoSaveSeconds int
     */
  public void setAutoSaveSeconds(int autoSaveSeconds)
  {
    lastAutoSaveTime = System.currentTimeMillis();
    this.autoSaveSeconds = autoSaveSeconds;
  } // setAutoSaveSeconds(int autoSaveSeconds)

    /**
     * Get the last time this dictionary was saved                    <br>
     * @return long                         
     */
  protected long getLastAutoSaveTime()
  {
    return lastAutoSaveTime;
  }

    /**
     * Has this dictionary been modified?                                <br>
     * @return boolean   <br>
     */
  public boolean IsDirty()
  {
    return isDirty;
  }

    /**
     * Set the isDirty flag that this dictionary has unsaved changes            <br>
     * @param isDirty  boolean     <br>
     */
  public void setIsDirty(boolean isDirty)
  {
    this.isDirty = isDirty;
  }

    /**
     * List of languages this dictionary is being used in.                 <br>  
     * Sent along when added words are reported to the global dictionary    <br>
     * @param languageList String      <br>
     */
  public void setLanguageList(String languageList)
  {
    this.languageList = languageList;
  }

    /**
     * Get the twinkle information ( shortcuts )        <br>
     * @return Hashtable                  
     */
  public Hashtable getTwinkleHash()
  {
    return twinkleHash;
  }

    /** 
     * Set the twinkle information                                <br>
     * @param twinkleHash Hashtable               <br>      
     */
  public void setTwinkleHash(Hashtable twinkleHash)
  {
    this.twinkleHash = twinkleHash;
  }

    /**
     * Get a shortcut/twinkle by its keyword from dictionary    <br>
   * @param lookFor String                   <br>  
     * @return String               <br>
     */
  public String getTwinkle(String lookFor)
  {
    return (String) twinkleHash.get(lookFor);
  }

    /**
     * Add a shortcut to this dictionary
     * @param shortCut String                   <br>
     * @param replacementValue String       <br>
     */
  public void addTwinkle(String shortCut, String replacementValue)
  {
    twinkleHash.put(shortCut, replacementValue);
    isDirty = true;
  }

    /**
     * Get the words list by metaphone index  <br>
     * @return Hashtable                          <br>
     */
  public Hashtable getWordSoundHash()
  {
    return wordSoundHash;
  }


    /**
     * Returns a value from the locale data for lookForData <br>   
     * or null if not found.       
     * @param lookForData String <br>     
     * @return String Localized message.                 <br>
     */
  public String getLocaleData(String lookForData)
  {
    StringTokenizer localeTokens = new StringTokenizer(localeData, CRLF);
    while (localeTokens.hasMoreTokens())
    {
      String tmpString = localeTokens.nextToken();
      StringTokenizer localeTokens2 = new StringTokenizer(tmpString, "=");
      if (localeTokens2.hasMoreTokens()) // only the part before "=" is a key
      {
        String tmpString2 = localeTokens2.nextToken();
        if (tmpString2.equalsIgnoreCase(lookForData))
        {
          return (localeTokens2.hasMoreTokens() ? localeTokens2.nextToken() : "");
        }

      }
    }
    return null;
  } // getLocaleData(String lookForData)

} // class
