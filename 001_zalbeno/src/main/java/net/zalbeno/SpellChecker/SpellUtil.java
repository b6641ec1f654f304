package net.zalbeno.SpellChecker;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.zalbeno.SpellChecker.wordScan.FileParser;
import net.zalbeno.xdeutil.Encrypt;
import net.zalbeno.xdeutil.xdestring;

/**
 * Class to handle Dictionary Utilities
 *
 */
public class SpellUtil {

  private final static String lineSep = System.getProperty("line.separator") ;

  private final static String userDir = System.getProperty("user.dir");

  private  final static String fileSep = System.getProperty("file.separator");

  private Hashtable twinkleHash = new Hashtable();

  private LanguageFilter languageFilterObj=null;

  private Encrypt oEncrypt = new Encrypt("languagerule");

  private boolean useEncryption = true;
  
  private String Version = "$Revision: 1.46 $";

  private int outputVersion = 4; // The output version
  
  private String fileEncoding="";

  private int MinIndex = 0;

  private Vector Dictionary  ;

  private int VectorLength ;

  private boolean DictionaryLoaded = false;  // Whether the dictionary has been loaded

   private int WordCount;

  private String LastError;

  private int maxWordLen = 100; // maximum word length

  private File DictionaryFile;

  private FileReader fReader;


  private BufferedReader buffer;


  private int InitialSize = 400000;

  private int IncreaseAmount = 10000;

  private String CurrentPath;


  private String CurrentDictionary ;

  private String LanguageName = "usenglish";



  private String DictionaryDestination = "";


  private String IndexDestination = "";

  private String JarDestination ;


  private StringBuffer dictionaryData = new StringBuffer();

  private StringBuffer dictionaryTwinkleData = new StringBuffer();

  private StringBuffer soundexData = new StringBuffer();

  private StringBuffer dictionaryOffsets = new StringBuffer("\n");

  private StringBuffer soundexOffsets = new StringBuffer("\n");
  
  private StringBuffer languageFilter = new StringBuffer("");
  
  private StringBuffer localeSetting = new StringBuffer("");
  
  private int ruleBytes=4;
  
  public SpellUtil() {

    this.DictionaryLoaded = false;
    this.Dictionary = new Vector(this.InitialSize,this.IncreaseAmount);
    this.WordCount = 0;
    this.VectorLength = this.InitialSize;

  }

  public void run() {

    this.createJAR();
  }

  public static String readFile(String sourceFileName,String pFileEncoding) {


    try {
      File inFile = new File(sourceFileName);

      if (!inFile.exists()) return "" ;

      StringBuffer targetFileName = new StringBuffer();
      FileInputStream fis = new FileInputStream(sourceFileName);
      Reader in = null ;
      InputStreamReader isr=null;
      System.out.println("sourceFileName:"+sourceFileName+" pFileEncoding:"+pFileEncoding);
      if (pFileEncoding.equals("")) {
        isr = new InputStreamReader(fis);
      } 
      else {
        isr = new InputStreamReader(fis,pFileEncoding);
      }
      in = new BufferedReader(isr );
      int size = (int) inFile.length();
      char[] b = new char[size];

      int chunk = 0, rb = 0;
      for (; (size - rb) > 0;) {
        if ( (chunk = in.read(b, rb, size - rb)) == -1) {
          break;
        }
        rb += chunk;
      }
      in.close();
      return new String(b, 0, rb); // a multi-byte file has fewer chars than bytes
    }
  
    catch (IOException e) {
      e.printStackTrace();
      return "";
    }
  }

  public void getCharacters(String languageName,String inputLine) {
    this.fileEncoding="UTF-8";
    if (Settings.getDebugLevel() > 1) System.out.println("inputLine1 Len"+inputLine.length());
    this.setLanguageName(languageName);
    
    if (Settings.getDebugLevel() > 1) System.out.println("languageName "+languageName);
    StringBuffer tmpBuffer = new StringBuffer();
    Hashtable letterHash = new Hashtable();
    Writer out = null;
    
    if (inputLine.equals("")) {
      try {
        StringBuffer buffer = new StringBuffer(readFile(this.CurrentPath + this.getLanguageName() + ".txt",this.fileEncoding));
        
        inputLine=buffer.toString();
        System.out.println("inputLine Len"+inputLine.length());
      }
      
      catch (Exception e) {
        e.printStackTrace();
      }
    }
    
    try {
      FileOutputStream fos = new FileOutputStream("languageCharacters\\"+languageName+"-char.txt");
      
      if (this.fileEncoding.equals("")) {
        out = new BufferedWriter(new OutputStreamWriter(fos));
      } 
      else {
        out = new BufferedWriter(new OutputStreamWriter(fos,this.fileEncoding));
      }
      
      for (int charx = 0; charx < inputLine.length(); charx++) {
        char tmpChar = inputLine.charAt(charx);
        if  (languageName.indexOf("english")>-1) {
          if  ((tmpChar != '/') && 
               !Character.isDigit(tmpChar) &&
               !Character.isSpaceChar(tmpChar) &&
               !(tmpChar == '\n') &&
                !(tmpChar == '\r') )
            {
              letterHash.put(String.valueOf(tmpChar),
                                         String.valueOf(tmpChar));
            }
        }
        else  
        {   
          letterHash.put(String.valueOf(tmpChar),
                         String.valueOf(tmpChar));
        }
      }
      
      Enumeration letterEnum = letterHash.keys();
      String upper = "" ; 
      String lower = "" ;
      String punctuation = "" ;
      
      while (letterEnum.hasMoreElements()) {
        String keyName = (String) letterEnum.nextElement();
        String tmpString = (String) letterHash.get(keyName);
        
        if (Settings.getDebugLevel() > 1) {
          System.out.println(keyName + " - " +
                             tmpString);
        }
        
        char tmpChar = tmpString.charAt(0);
        if (Character.isLowerCase(tmpChar) | (tmpChar > 255 )) {
          lower = lower + tmpChar;
        }
        else {
          if (Character.isUpperCase(tmpChar)) {
            upper = upper + tmpChar;
          }
          else {
            punctuation = punctuation + tmpChar;
          }
        }
      }
      
      out.write("!"+upper+lower+punctuation+"0123456789.@/"+lineSep);
      out.write("+"+lower+lineSep);
    }
 
    catch (FileNotFoundException fne) {}
    catch (Exception ioe) {
      ioe.printStackTrace();
    }
    
    finally {
      try
      {
        out.flush();
        out.close();
      }
      catch (Exception ignore) {}
    }

    out = null;
    
    
    
    
    try {
      FileOutputStream fos = new FileOutputStream("languageCharacters\\"+languageName+"-char.html");
      
      if (this.fileEncoding.equals("")) {
        out = new BufferedWriter(new OutputStreamWriter(fos));
      } 
      else {
        out = new BufferedWriter(new OutputStreamWriter(fos,this.fileEncoding));
      }
      out.write("<html><head><title>UTF-8 Sampler</title><META http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"></head><body>");
          
      for (int charx = 0; charx < inputLine.length(); charx++) {
        char tmpChar = inputLine.charAt(charx);
        if  (languageName.indexOf("english")>-1) {
          if  ((tmpChar != '/') && !Character.isDigit(tmpChar) )  
          {
            letterHash.put(String.valueOf(tmpChar),
                                       String.valueOf(tmpChar));
          }
        }
        else  
        {   
          letterHash.put(String.valueOf(tmpChar),
                         String.valueOf(tmpChar));
        }
      }
      
      Enumeration letterEnum = letterHash.keys();
      String upper = "" ; 
      String lower = "" ;
      String punctuation = "" ;
      
      while (letterEnum.hasMoreElements()) {
        String keyName = (String) letterEnum.nextElement();
        String tmpString = (String) letterHash.get(keyName);
        
        if (Settings.getDebugLevel() > 1) {
          System.out.println(keyName + " - " +
                             tmpString);
        }
        
        char tmpChar = tmpString.charAt(0);
        if (Character.isLowerCase(tmpChar) | (tmpChar > 255 )) {
          lower = lower + tmpChar;
        }
        else {
          if (Character.isUpperCase(tmpChar)) {
            upper = upper + tmpChar;
          }
          else {
            punctuation = punctuation + tmpChar;
          }
        }
      }
      
      out.write("!"+upper+lower+punctuation+"0123456789.@/"+lineSep);
      out.write("+"+lower+lineSep);
    }
 
    catch (FileNotFoundException fne) {}
    catch (Exception ioe) {
      ioe.printStackTrace();
    }
    
    finally {
      try
      {
        out.write("</body></html>");
        out.flush();
        out.close();
      }
      catch (Exception ignore) {}
    }

  
    
    
    
    
  }
  public static void main(String[] args) {
    SpellUtil su = new SpellUtil();
    String language="";
    su.setCurrentPath(userDir + fileSep);
    if ( args.length >0 ) {
      if (args[0].equals("1") ) {
        su.getCharacters(args[1],"");
      }
      else if (args[0].equals("2") ) {
        language=args[1];
        if (language.indexOf("dict") > -1  ) {
          System.exit(0);
        }
        
        if (language.indexOf("-") > -1  ) {
          System.exit(0);
        }

        if (language.indexOf("_") > -1  ) {
          System.exit(0);
        }
        
        new FileParser();
        su.setLanguageName(language);
        su.setCurrentDictionary(language+".txt");
        su.setDictionaryDestination(userDir + fileSep);
        su.setIndexDestination(userDir + fileSep);
        su.setJarDestination(userDir + fileSep);
        su.createJAR();
        System.exit(0);
      }
    }
     System.exit(0);
  }

  /**
   * Sets the codebase from the remote address of the given object;
   * it must have a method getRemoteAddr
   */
   public void setCodebase(Object req) {

    try {
      Method m = req.getClass().getMethod("getRemoteAddr");
      String retval = (String) m.invoke(req);

      System.out.println("Codebase=" + retval);

      Settings.setCodebase(retval);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  
   public void setLanguageName(String name) {
     LanguageName = name;
   }

   public String getLanguageName(){
     return LanguageName;
   }

   public void setDictionaryDestination(String path) {
    if (path==null) {
      path="";
    }

    DictionaryDestination = path;
  }

  public String getDictionaryDestination(){
     return DictionaryDestination;
  }

  public void setCurrentPath(String path) {

    if (path==null) {
      path="" ;
     }

    CurrentPath = path;

   }

  public String getCurrentPath(){
     return CurrentPath;
  }

  public void setCurrentDictionary(String filename){
     CurrentDictionary = filename;
  }

  public String getCurrentDictionary() {
     return CurrentDictionary;
  }

  public void setJarDestination(String filename){
    JarDestination = filename;
  }

  public String getJarDestination(){
     return JarDestination;
  }

   public void setIndexDestination(String filename){
     if (filename==null) {
       filename="";
     }
     IndexDestination = filename;
  }

  public String getIndexDestination(){
     return IndexDestination;
  }

  // ---------------------------------------------------------------------------
  // Operation : CreateJAR
  // Input     : --
  // Output    : --
  // Comments  : Loads, Sorts, and Creates a JAR dictionary.
  // ---------------------------------------------------------------------------

  public void createJAR(){

    LoadDictionary();

    if (this.WordCount > 0) {
      SortDictionary() ;
      OutputDictionary();

      try {
        if ( dictionaryOffsets.length() == 0 || dictionaryData.length() == 0 ) {
          System.out.println("** Serious Error 0 data:");

          System.out.println("dictionaryOffsets.length()" +
            this.dictionaryOffsets.length() );

          System.out.println("dictionaryData.length()" +
            this.dictionaryData.length() );
      }
      else {
        writeJar();
      }
    }
    catch ( Exception e ) {
      e.printStackTrace();
    }
    }
  }


  // ---------------------------------------------------------------------------
  // Operation : ReadTwinkleData
  // Input     : --
  // Output    : --
  // Comments  : Reads the "tw" file for twinkle data, and writes it to a buffer
  // ---------------------------------------------------------------------------

  public void readTwinkleData() {

    dictionaryTwinkleData.setLength(0);

    try {
      File twinkleFile = new File(CurrentPath + LanguageName + "-tw.txt");

      if  (twinkleFile.exists() ) {
        FileInputStream inStream = new FileInputStream(twinkleFile);
        dictionaryTwinkleData.append( xdestring.streamtoString(inStream) );
        inStream.close();
      }
    }
    catch ( Exception e ) {
      e.printStackTrace();
    }
  }
  // ---------------------------------------------------------------------------
  // Operation : ReadLocaleSetting
  // Input     : --
  // Output    : --
  // Comments  : Reads the "locale" file for locale settings, and writes it to a buffer
  // ---------------------------------------------------------------------------
  
  
  public void readLocaleSetting() {
    
    localeSetting.setLength(0);
    
    try {
      File localeFile = new File(CurrentPath + LanguageName + "-locale.txt");
      
      if  (localeFile.exists() ) {
        FileInputStream inStream = new FileInputStream(localeFile);
        
        localeSetting.append( xdestring.streamtoString(inStream) );
        inStream.close();
      }
    }
    
    catch ( Exception e ) {
      e.printStackTrace();
    }
  }

  // ---------------------------------------------------------------------------
  // Operation : WriteJar
  // Input     : --
  // Output    : --
  // Comments  : Writes the collected dictionary to a JAR archive
  // ---------------------------------------------------------------------------

  public void writeJar() {


    try{
      // Create the ZIP file

      FileOutputStream fos = new FileOutputStream(JarDestination +  LanguageName + ".jar");
      ZipOutputStream zos = new ZipOutputStream(fos);

      System.out.println("Writing dictionary to " + JarDestination +  LanguageName + ".jar" );

      zos.putNextEntry(new ZipEntry(LanguageName + "-iw.txt"));

      zos.write(this.dictionaryOffsets.toString().getBytes());
      zos.closeEntry();
      if (this.outputVersion <4 ) {
        zos.putNextEntry(new ZipEntry(LanguageName + "-ii.txt"));
        zos.write(this.soundexOffsets.toString().getBytes());
        zos.closeEntry();
        zos.putNextEntry(new ZipEntry(LanguageName + "-i.txt"));

        zos.write(this.soundexData.toString().getBytes());
        zos.closeEntry();
      }
      zos.putNextEntry(new ZipEntry(LanguageName + "-w.txt"));

      if (this.useEncryption) {
        Encrypt tmpEncrypt = new Encrypt("aeiou","tusehoami_");
        String tmp = "#data"+tmpEncrypt.Encrypt(this.dictionaryData.toString());
        if (fileEncoding.equals("")) {
          zos.write(tmp.getBytes());
        }
        else {
          zos.write(tmp.getBytes(fileEncoding));
          if (Settings.getDebugLevel() > 1)
            System.out.println(LanguageName + "-w.txt fileEncoding:"+ fileEncoding );
        }
      }
      else {
          zos.write(this.dictionaryData.toString().getBytes());
      
      }
      zos.closeEntry();

      if (this.dictionaryTwinkleData.length()> 0) {
        zos.putNextEntry(new ZipEntry(LanguageName + "-tw.txt"));
        zos.write(this.dictionaryTwinkleData.toString().getBytes());
        zos.closeEntry();
      }
      if  (this.fileEncoding.length() > 0) {
        zos.putNextEntry(new ZipEntry(LanguageName + "-e.txt"));
        zos.write(this.fileEncoding.getBytes());
        zos.closeEntry();
      }

      if  (this.localeSetting.length() > 0) {
        zos.putNextEntry(new ZipEntry(LanguageName + "-locale.txt"));
        
        zos.write(this.localeSetting.toString().getBytes());
        zos.closeEntry();
      }
      
      
      if (this.languageFilter.length() > 10) {
        zos.putNextEntry(new ZipEntry(LanguageName + "-f.txt"));
        if (this.fileEncoding.equals("")) {
          zos.write(this.languageFilter.toString().getBytes());
        }
        else {
          zos.write(this.languageFilter.toString().getBytes(this.fileEncoding));
        }
        if (Settings.getDebugLevel() > 1) 
            System.out.println(LanguageName + "-f.txt fileEncoding:"+ fileEncoding );
        zos.closeEntry();
      }
      
      zos.finish();
      zos.flush();
      zos.close();
      fos.close();
    }
    catch(Exception e){ e.printStackTrace();
    }
    }

  public void SortDictionary()   {

    if ( Settings.getDebugLevel() > 1 ) {
      System.out.println("Sorting Dictionary");
    }

    Collections.sort(this.Dictionary, new Comparator() {

      public  int compare(Object o1, Object o2) {

        int v1 = 0;

        try {
          v1 = ( ( (String) o1).compareTo( (String) o2) );
        }
        catch ( Exception e ) {
          return (o1 == null ? 0 : 1) - (o2 == null ? 0 : 1); // the empty places come first
        }
        return v1;

      }
    });

    if ( Settings.getDebugLevel() > 1 ) {
      System.out.println("Completed Sorting Dictionary");
    }
  }

  private String getEncoding() {
    
    File encodingFile = new File(this.CurrentPath+
                                 this.getLanguageName()+"-e.txt");
    
    if (encodingFile.exists()){
      return SpellUtil.readFile(this.CurrentPath +
                                this.getLanguageName() + "-e.txt" ,"").trim();
    }
    else {
      return "";
    }
  }
  
  private void LoadDictionary() {
  
    readTwinkleData();
    readLocaleSetting();
    
    StringBuffer tmpRuleStringBuffer = new StringBuffer();
    StringBuffer ruleStringBuffer = new StringBuffer();
    
    if (this.DictionaryLoaded) {
      return;
    }

    this.DictionaryFile = new File(this.CurrentPath + this.CurrentDictionary);

    if ( !this.DictionaryFile.exists() ) {

      this.LastError = "Dictionary file not found!"+ " " +
        this.CurrentPath + this.CurrentDictionary ;
      System.out.println(this.LastError);
      System.exit(1);
      return;
    }

    this.languageFilter.setLength(0);
    this.fileEncoding=this.getEncoding();
    
    if (Settings.getDebugLevel() > 1 ) {
      
      if (!this.fileEncoding.equals("")) 
        System.out.println("Using Encoding:"+ this.fileEncoding);
    }
    
    File ruleFile = new File(this.CurrentPath+
                             this.getLanguageName()+"-f.txt");
    
    
    if (ruleFile.exists()) {
        tmpRuleStringBuffer = new StringBuffer(readFile(this.CurrentPath +
                                                        this.getLanguageName() + "-f.txt",this.fileEncoding));
        String preParse = tmpRuleStringBuffer.toString();
        if (preParse.startsWith("\ufeff")) {
          System.out.println("preParse 'ufeff' Truncate");
          preParse = preParse.substring(1);
          tmpRuleStringBuffer = new StringBuffer(preParse);
        }
       
      
      int level = 0;
      int tlen = 0;
      StringTokenizer st = new StringTokenizer(tmpRuleStringBuffer.toString(), lineSep);
      while (st.hasMoreTokens()) {
        level = 0;
        String tmpString = st.nextToken();
        String tmpNewLine = "";
        if (
           !(!tmpString.startsWith("1") &
             !tmpString.startsWith("!") &
             !tmpString.startsWith("+") &
             !tmpString.startsWith("0") &
             !tmpString.startsWith("common"))) {
          
          for (int x = 0; x < tmpString.length(); x++) {
            char tmpChar = tmpString.charAt(x);
            tlen++;
            if (tlen >= tmpRuleStringBuffer.length() )  {
              break;
            }
            if (tmpChar ==  '\u0009') {
              tmpChar= 0;
            }
            if (level == 0 & (tmpString.startsWith("1")|
                                       tmpString.startsWith("0")
                                       ) & (tmpChar==' ') ) {
              tmpChar= 0;
            }
            
            if (tmpChar == '>') {
              level = 1;
            }
            if (tmpChar != 0)
              tmpNewLine = tmpNewLine +tmpChar;
          }
          
          if (!tmpNewLine.equals("")) {
            ruleStringBuffer.append(tmpNewLine+ lineSep);
          }
        }
      }
      
      String encrypted = this.oEncrypt.Encrypt(ruleStringBuffer.toString());
      String Decrypted = this.oEncrypt.Encrypt(encrypted);
      if (!ruleStringBuffer.toString().equals(Decrypted)  ) {
        System.out.println("Decrypted error:"+Decrypted );
        System.out.println("encrypted:"+encrypted );
        System.exit(1);
      }
        
      this.languageFilter.append("#data\r\n"+encrypted);
    }
    
    String hardWordStops = "/";
    this.WordCount = 0;
    this.Dictionary.setSize(200000);
    
    try {
      this.languageFilterObj = new LanguageFilter(ruleStringBuffer.toString());
      this.ruleBytes= this.languageFilterObj.getRuleBytes();
      StringBuffer buffer = new StringBuffer(readFile(this.CurrentPath +
                                                      this.getLanguageName() + ".txt",this.fileEncoding));
      StringTokenizer lineTokens = new StringTokenizer(buffer.toString(), lineSep);
      while (lineTokens.hasMoreTokens()) {

        String line = lineTokens.nextToken().trim();
        this.Dictionary.addElement(line);

        WordCount++;
      }
      getCharacters(getLanguageName(),buffer.toString());    
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    System.out.println("Loaded Word Count=" + this.WordCount);
    this.DictionaryLoaded = true;
  }

  private void dumptoVector( String language )  {

  }


  // ---------------------------------------------------------------------------
  // Operation : AddCustomWord
  // Input     : String - word to add
  // Output    : --
  // Comments  : Adds a custom word into memory, then re-sorts and re-outputs
  // the dictionary
  // ---------------------------------------------------------------------------

  public void addCustomWord(String nWord, String language) {

    if (nWord == null)
      return;

    if (nWord.length() == 0) {
      return;
    }

    // Variable used for storing the word character
    String CurChar = nWord.substring(0, 1);
    int StartSearch = 0 ;
    int FoundPos = 0 ;
    int ItemPlacementIndex = 0;

    FoundPos = this.FindWordInMemory(nWord);

    if ( FoundPos >= 0 ) {
      System.out.println("Word Found at :" + this.FindWordInMemory(nWord) );
      return ;
    }

    System.out.println("Pre Size="  + this.Dictionary.size() ) ;

    Dictionary.addElement(nWord);

    System.out.println("Post Size="  + this.Dictionary.size() ) ;

    WordCount++;

    this.SortDictionary();

    this.OutputDictionary();

    System.out.println("Word now at :" + this.FindWordInMemory(nWord) );

  }
  // ---------------------------------------------------------------------------
  // Operation : getBaseWord
  // Input     : String - word
  // Output    : String - the word without a trailing possessive 's
  // Comments  : Words shorter than 6 characters are returned unchanged
  // ---------------------------------------------------------------------------

  public static String getbaseword(String WordToFind) {

    if (WordToFind.length() < 6) {
      return WordToFind;
    }

    if  (WordToFind.endsWith("'s")) {
      WordToFind = WordToFind.substring(0, (WordToFind.length()-2) );
    }

    if  (WordToFind.endsWith("'S")) {
      WordToFind = WordToFind.substring(0, (WordToFind.length()-2) );
    }


    return WordToFind;
  }


  // ---------------------------------------------------------------------------
  // Operation : OutputDictionary
  // Input     : --
  // Output    : --
  // Comments  : Writes the sorted dictionary as word/frequency lines, then
  // calculates the offsets
  // ---------------------------------------------------------------------------

  public void OutputDictionary() {

    File sortedDictionaryFile = new File(this.DictionaryDestination +
                                         "sortedDictionaries\\"+this.LanguageName + ".txt");

    try {
      String LastWord = "";
      int wordCount=0;

      FileOutputStream fos = new FileOutputStream(sortedDictionaryFile);
      Writer out = null;

      if (this.fileEncoding.equals("")) {
        out = new BufferedWriter(new OutputStreamWriter(fos));
      }
      else {
        out = new BufferedWriter(new OutputStreamWriter(fos,this.fileEncoding));
      }

      Enumeration dicEnum = this.Dictionary.elements();
      
      while (dicEnum.hasMoreElements()) {
        String NextWord = (String) dicEnum.nextElement();
        String testWord = null;
        String wordFrequency = null;
        int numericWordFrequency = 0 ;

        wordCount++;

        if (NextWord == null) {
          continue;
        }

        if (NextWord.length() == 0) {
          continue;
        }

        NextWord = NextWord.trim();
        StringTokenizer testWordTokens = new StringTokenizer(NextWord, "/");
        while (testWordTokens.hasMoreTokens() ) {
          if (testWord==null) {
            testWord = testWordTokens.nextToken();
          }
          if (testWordTokens.hasMoreTokens()) {
            wordFrequency = testWordTokens.nextToken();
          }
        }

        if (testWord == null) {
          continue;
        }

        if (testWord.equals(LastWord)) {
          continue;
        }

        if (wordFrequency == null) {
          wordFrequency = "1";
        }

        try {
          numericWordFrequency  = Integer.parseInt(wordFrequency);
        }
        catch (Exception e) {
          numericWordFrequency=0;
        }

        if (numericWordFrequency > 9) {
          wordFrequency = "9";
        }

        NextWord = testWord + "/" + wordFrequency;

        out.write(NextWord + this.lineSep);
        LastWord   = testWord;

      }

      out.flush();
      out.close();
      }

      catch (IOException e) {
        this.LastError = "Input/Output error, while saving sorted dictionary.."
          + sortedDictionaryFile.getPath();
      }

      sortedDictionaryFile = null;
      calulateOffsets();
  }
  // ---------------------------------------------------------------------------
  // Operation : calulateOffsets
  // Input     : --
  // Output    : --
  // Comments  : Groups words by length and first letter, appending them to the
  // dictionary data and recording their offsets
  // ---------------------------------------------------------------------------

  public void calulateOffsets() {

    long fileOffset = 0;
    long soundexFileOffset = 0;

    int twords = 0;

    int useWordsLen = 0;

    int maxLetters = 20000;
    int currLetter=0; // counts alphabet
    
    StringBuffer[][] tmpDictData = new StringBuffer[maxWordLen][maxLetters];

    int tLetters=0;
    
    int wordlen = 0 ;
    String LastWord = "";
    String firstLetter="";
    String NextWord;
    tLetters = 0;
    this.dictionaryData.setLength(0); // a new output replaces the last one
    this.dictionaryOffsets = new StringBuffer("\n");
              
    try {
      int loopWordLen = 0 ;
      
      Enumeration tmpEnum = this.Dictionary.elements();
      
      while (tmpEnum.hasMoreElements()) {
        NextWord = (String) tmpEnum.nextElement();

        if (NextWord == null) {
          continue;
        }
        
        NextWord = addBytes(NextWord);
        
        loopWordLen = NextWord.length();
        
        wordlen = (loopWordLen - this.ruleBytes);
    
        if ((NextWord.equals("")) || (LastWord.equals(NextWord))
            ) {
          continue;
        }
       
        firstLetter= NextWord.substring(0, 1);
        if   (!LastWord.startsWith(firstLetter)) {
          tLetters++;
        }
        
        if ( tmpDictData[wordlen] [tLetters] == null) {
          tmpDictData[wordlen] [tLetters] = new StringBuffer();
        }
       
        
    
        LastWord = NextWord;
        tmpDictData[wordlen] [tLetters].append(NextWord);
        twords++;
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      System.exit(1);
    }

    for (wordlen=1;wordlen < maxWordLen;wordlen++) {
      
      for (currLetter=0;currLetter<maxLetters;currLetter++) {
        
      if (tmpDictData[wordlen] [currLetter] == null )
        continue;
      
      if (!tmpDictData[wordlen] [currLetter].equals("")) {
        this.dictionaryData.append(tmpDictData[wordlen] [currLetter].toString());
        firstLetter=tmpDictData[wordlen] [currLetter].substring(0, 1);

        this.dictionaryOffsets.append(wordlen+","+firstLetter+","+
                                      Long.toString(fileOffset)+","+
                                      tmpDictData[wordlen] [currLetter].length()+
                                      "\n");

        tmpDictData[wordlen] [currLetter].setLength(0);
        fileOffset = this.dictionaryData.toString().length();

        if (Settings.getDebugLevel() > 1) {
          System.out.println("Outputted :" + firstLetter +
                             " fileOffset:" + fileOffset);
        }
      }
    }
  }
  }


  
  private String addBytes(String line) {
    StringTokenizer valpair = new StringTokenizer(line, "/");
    int cLine = 0;
    boolean gotEmpty = false;
    String newWord="";
    int valCount=0;
    if ( null != valpair ) {
      String realWord =null;
      String wordRules =null;
      
      while ( valpair.hasMoreTokens() ) {
        
        cLine++;
       
        
        if ( ++ valCount==1) {
          realWord =valpair.nextToken().trim();
        }
        
        if ( valCount>1) {
          wordRules =valpair.nextToken().trim();
        }
      }
      
      newWord = realWord;
      if (this.outputVersion >3) {
        int[] wordRuleArray = new int[this.ruleBytes];
        wordRuleArray[this.ruleBytes-1]=4;
        if (wordRules!=null) {
          for (int x =0; x < wordRules.length();x++){
            char tempEval = wordRules.charAt(x);
            if  (!Character.isDigit(tempEval)) {
              Enumeration e = this.languageFilterObj.getFilters().elements();
              languageFilterRule tmpRule;
              while (e.hasMoreElements()) {
                tmpRule = (languageFilterRule) e.nextElement();
                if ((tmpRule.getRuleLetter() ) == tempEval) {
                  wordRuleArray[tmpRule.getByteValue()]=
                    wordRuleArray[tmpRule.getByteValue()]|
                    tmpRule.getBitValue();
                  break;
                }
              }
            }
            else {
              wordRuleArray[this.ruleBytes-1]=tempEval;
            }
          }
        }
        for (int tmpPos=0;tmpPos<this.ruleBytes;tmpPos++) {
          newWord = newWord+(char) wordRuleArray[tmpPos];
        }
      }
    }
    return newWord;
  }
// ---------------------------------------------------------------------------
// Operation : FindWordInMemory
// Input     : String - word to find
// Output    : int - index of the word, or -1 if not found
// Comments  : --
// ---------------------------------------------------------------------------

private int FindWordInMemory( String nElement ) {

  return this.Dictionary.indexOf(nElement);
}

  public Vector getDictionary() {

    return Dictionary;
  }

  public void setDictionary(Vector Dictionary) {
    this.Dictionary = Dictionary;
  }


  public void setTwinkleHash(Hashtable twinkleHash) {
    this.twinkleHash = twinkleHash;


    Enumeration twinkleEnumKeys = this.twinkleHash.keys();

    this.dictionaryTwinkleData.setLength(0);

    synchronized ( this.dictionaryTwinkleData)  {

      while ( twinkleEnumKeys.hasMoreElements() ) {

        String key = (String) twinkleEnumKeys.nextElement();
        String keyData =
          (String) this.twinkleHash.get(key);

        this.dictionaryTwinkleData.append(key + "=" + keyData + lineSep);
      }
    }
  }
  public StringBuffer getDictionaryData() {

    return this.dictionaryData;
  }

  public void setDictionaryData(StringBuffer dictionaryData) {
    this.dictionaryData = dictionaryData;
  }

  public StringBuffer getDictionaryOffsets() {

    return this.dictionaryOffsets;
  }

  public void setDictionaryOffsets(StringBuffer dictionaryOffsets) {
    this.dictionaryOffsets = dictionaryOffsets;
  }

  public boolean isUseEncryption() {
    return this.useEncryption;
  }

  public void setUseEncryption(boolean useEncryption) {
    this.useEncryption = useEncryption;
  }

  public StringBuffer getLocaleSetting() {
    return this.localeSetting;
  }

  public void setLocaleSetting(StringBuffer localeSetting) {
    this.localeSetting = localeSetting;
  }

   public String getFileEncoding() {
    return this.fileEncoding;
  }
  public void setFileEncoding(String fileEncoding) {
    this.fileEncoding=fileEncoding;
  }

}
