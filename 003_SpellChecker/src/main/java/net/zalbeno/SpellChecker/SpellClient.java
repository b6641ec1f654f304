/*
 * Sends text to a remote spell-check service as HTTP form posts and keeps the parsed reply as a
 * Vector of checkedWord objects. setTexttoCheck posts the text, hands the reply to
 * SpellCheckApplet.ParseServerText and stores the resulting words, which OutputIncorrect and
 * isCorrect then read. addWordsToServerDict posts a word to the same URL, and main runs the whole
 * sequence against the URL given as its first argument.
 */
package net.zalbeno.SpellChecker;

import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

import net.zalbeno.xdeutil.xdestring;

public class SpellClient {
    public Vector words = new Vector();    
    private boolean doneit = false; 
    private String uniqueSpellID=null;
    /**
     * argv[0] is used as both the service URL and the codebase, so at least one argument is
     * required.
     */
    public static void main(String argv[]){
        
        Settings.setURLtoUse(argv[0]);
        Settings.setCodebase(argv[0]);
        SpellClient test=new SpellClient();
        test.setTexttoCheck("testa this mytest");
        test.OutputIncorrect();
    }
    
    public Vector Words(){
        return words;
    }
    
    /**
     * Prints each incorrect word followed by its suggestions, separated by commas, as in
     * "testa,test,tests".
     */
    public void OutputIncorrect(){
        for (Enumeration e = words.elements(); e.hasMoreElements();) {
            checkedWord word = (checkedWord) e.nextElement();
            if (!word.isCorrect()) {
                String line = word.getText();
                for (Enumeration s = word.getSuggestionVector().elements(); s.hasMoreElements();) {
                    line += "," + ((checkedWord) s.nextElement()).getText();
                }
                System.out.println(line);
            }
        }
    }    
 /**
  * Returns the status of the first entry whose text matches exactly, case included; a word absent
  * from the last reply counts as correct.
  */
 public boolean isCorrect(String wordtoCheck){
        for (Enumeration e = words.elements(); e.hasMoreElements();) {
            checkedWord word = (checkedWord) e.nextElement();
            if (word.getText().equals(wordtoCheck)) {
                return word.isCorrect();
            }
        }
        return true;
    }
    public boolean  setTextToCheck(String texttocheck){
        return setTexttoCheck(texttocheck);
    }
    /**
     * Returns false only when sendRequest reports "ERROR", and even then words is replaced with
     * whatever the parser makes of that string.
     */
    public boolean setTexttoCheck(String texttocheck){
        String reply = sendRequest(texttocheck, false);
        SpellCheckApplet parser = new SpellCheckApplet();
        parser.ParseServerText(reply);
        words = parser.Words().getWords();
        return  !reply.equals("ERROR");  
    }
    public void Start(){
    
    }
    /**
     * With the local dictionary setting on, no request is made and a fixed pair of line breaks is
     * returned.
     */
    public String checkSynonym(String texttocheck,boolean isSynonym){
    	if(Settings.isUseLocalDictionary()){
    		return "<br><br>";
    	}
    	return sendRequest(texttocheck,isSynonym);
    }
    
    public boolean addWord(String wordToAdd){
        return addWordsToServerDict(wordToAdd);
    }    
    /**
     * Posts the word as xdewordtoadd, plus the unique ID when one is set, as ISO-8859-1 bytes; the
     * reply is opened and closed without being read, and any throwable gives false.
     */
    public boolean addWordsToServerDict(String wordsToAdd){
        String trantype = "8859_1";
        try {
            String URL=Settings.getURLtoUse();
            java.net.URLConnection con = new java.net.URL(URL).openConnection();
            con.setDoOutput(true);
            String tmpID="";
            String data="";
            data = "xdewordtoadd=" + java.net.URLEncoder.encode(wordsToAdd);
                           
            
            if(uniqueSpellID!=null){           
                tmpID="&XDEUniqueSpellID="+java.net.URLEncoder.encode(uniqueSpellID);            
            }
           
              con.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
            OutputStream out = con.getOutputStream();
            out.write(data.getBytes(trantype));
            if(uniqueSpellID!=null){          
                out.write(tmpID.getBytes(trantype));
            }
            out.close();
            con.getInputStream().close();
           
            return true;
              } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
    
/**
 * The form body carries texttocheck or syn depending on isSynonym, then the unique ID (the text
 * "null" when unset), codebase, language and dictionary path, and allwords=true only when the
 * setting asks for all words. It returns the full reply as a string, or "ERROR" after printing any
 * throwable.
 */
private String sendRequest(String texttocheck, boolean isSynonym) {
           String URL=Settings.getURLtoUse();
         String trantype = "8859_1";
        try {
             System.out.println("Send Request "+URL+"\n"+texttocheck+"\n"+trantype);
            java.net.URLConnection con = new java.net.URL(URL).openConnection();
            con.setDoOutput(true);
        String data = "";        
 if(!isSynonym){
        data = "texttocheck=" + java.net.URLEncoder.encode(texttocheck);
        }
        else{
        data = "syn=" + java.net.URLEncoder.encode(texttocheck);
        }
           String tmpID="&XDEUniqueSpellID="+java.net.URLEncoder.encode((uniqueSpellID==null ?"null":uniqueSpellID));
           String tmpCodebase="&codebase="+java.net.URLEncoder.encode(Settings.getCodebase());
           String tmplanguage="&language="+java.net.URLEncoder.encode(Settings.getLanguagetoUse());
           String tmpdictionary="&dictionarypath="+java.net.URLEncoder.encode(Settings.getDictionaryPath());           
           String allwords="&allwords="+java.net.URLEncoder.encode("true");
          con.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
            OutputStream out = con.getOutputStream();
            out.write(data.getBytes(trantype));
            out.write(tmpID.getBytes(trantype));
            out.write(tmpCodebase.getBytes(trantype));
            out.write(tmplanguage.getBytes(trantype));
            out.write(tmpdictionary.getBytes(trantype));            
            if(Settings.isReturnAllWords())            
        out.write(allwords.getBytes(trantype));
                        
            out.close();
            // The response is read only after the output stream has been closed, once the whole
            // body has been written.
            java.io.BufferedInputStream inputStream = new java.io.BufferedInputStream(con.getInputStream());
            String tmp=xdestring.getAsString(inputStream);
            inputStream.close();
            return tmp;
              } catch (Throwable e) {
            e.printStackTrace();
        }
         return "ERROR";
    }   
}
