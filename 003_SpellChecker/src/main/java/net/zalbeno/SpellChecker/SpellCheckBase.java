/*
 * Splits text into words, checks each one against a dictionary engine and keeps the results, with
 * suggestions, in a checkedWords collection. Start runs a registration check, counts the request,
 * reloads the dictionaries for languageListToUse, creates a fresh word list and calls ParseWords.
 * ParseWords strips markup, cuts the text into tokens using the engine's valid characters, flags
 * repeated words, passes each token to checkWord and finally asks the engine for suggestions.
 * Callers set the text and language list first, call Start, then read the outcome through Words or
 * helpers such as isDictionaryWord and cleanQuery; every Start replaces the previous results.
 */
package net.zalbeno.SpellChecker;

import java.util.Enumeration;
import java.util.StringTokenizer;

import net.zalbeno.xdeutil.CopyProtect;
import net.zalbeno.xdeutil.xdestring;

public class SpellCheckBase implements iSpellCheckBase{
	protected static String Version="$Revision: 1.66 $";	
	
	/**
	 * Shared by Start, RefreshDictionary, StartCheck and checkWord, and reloaded with
	 * languageListToUse on every Start.
	 */
	protected Engine spellEngine=new Engine();
	protected String TextToCheck="";
	protected String LastError;
	/**
	 * Holds the results of the last parse; it stays null until Start creates it, and Words and
	 * getWordCount read it directly.
	 */
	protected checkedWords currentWords;		
	protected String ExpectedRegMessage="";
	/**
	 * Per-instance suggestion cap passed to FindSuggestions, seeded from the global setting when
	 * the object is built.
	 */
	protected int sessionMaxSuggestion = Settings.getMaxSuggestions();
	/**
	 * Stays null until setLanguageListToUse stores a decoded list.
	 */
	protected String languageListToUse = null;				
	
	
	protected SpellCheckBase(){
		Settings.setVersion("SpellCheckBase", Version);
		
	}
	/**
	 * Checks the given text at once; a failure is printed and kept in LastError instead of being
	 * thrown.
	 */
	protected SpellCheckBase(String TextToCheck){
		Settings.setVersion("SpellCheckBase", Version);
		
		try{			
			this.TextToCheck=TextToCheck;
			Start();    
		}catch(Exception e){            
			System.out.println(xdestring.getStackTraceAsString(e));
			LastError=e.toString();                    
		}		
	}
	
	@ Override
	protected void finalize() {
		currentWords=null;
	}	
	/**
	 * Returns a new Settings object on each call, while this class itself reads and writes
	 * configuration through static Settings methods.
	 */
	public Settings getSettings(){    		
		return new Settings();
	}
	
	public checkedWords Words(){
		return currentWords;
	}
	public int getWordCount(){
		return currentWords.size();
	}
	
	public String getLastError(){
		return LastError;
	}
	public void setTextToCheck(String TextToCheck){
		this.TextToCheck=TextToCheck;
	}
	public int ParseServerText(String texttoParse){ return 0;}
	/**
	 * Replaces this instance's text, language list and results, then returns true as soon as any
	 * parsed word is correct, so a phrase passes if just one of its words is known.
	 */
	public boolean isDictionaryWord(String dictionary, String wordToCheck){
		setTextToCheck(wordToCheck);
		setLanguageListToUse(dictionary);
		Start();
		Enumeration wordEnum = Words().getWords().elements();
		while(wordEnum.hasMoreElements()){
			checkedWord tmpCheckedWord =(checkedWord) wordEnum.nextElement();
			if(tmpCheckedWord.isCorrect()){
				return true;
			}
		}
		return false;
	}
	/**
	 * Keeps correct words, replaces each misspelled word with its first suggestion and drops it
	 * when there is none; for "teh cat" with first suggestion "the" the result is "the cat". If
	 * nothing was misspelled, the original text comes back untouched.
	 */
	protected String cleanQuery(String TextToCheck){
		
		String correctedSearchResult="";
		int tmisspelled=0;
		try{            
			this.TextToCheck=TextToCheck;
			Start();
		}		
		catch(Exception e){            
			System.out.println(xdestring.getStackTraceAsString(e));
			LastError=e.toString();                    
		}
		
		
		Enumeration words=Words().getWords().elements();
		while (words.hasMoreElements()) {
			checkedWord NextWord =(checkedWord) words.nextElement();
			if(NextWord==null) continue;
			
			if(!NextWord.isCorrect()){
				tmisspelled++;
				
				Enumeration suggestionEnum=NextWord.getSuggestionVector().elements();
				if(suggestionEnum.hasMoreElements()){
					checkedWord suggestedWord = (checkedWord)suggestionEnum.nextElement();
					correctedSearchResult=correctedSearchResult+suggestedWord.getText()+" ";
				}
			}
			else{
				correctedSearchResult=correctedSearchResult+NextWord.getText()+" ";
			}			
		}		
		// Removes the trailing space that was appended after the last word.
		correctedSearchResult=correctedSearchResult.trim();
		if(tmisspelled==0)
			return TextToCheck;
		
		return correctedSearchResult;
	}
	
	/**
	 * Except when the codebase is empty, which returns before any parsing, the registration block
	 * only sets the cached registration string, and the parse below runs whatever its outcome.
	 */
	public void Start(){
		
		
		ExpectedRegMessage="ISaOK";
		String CheckProgram="SpellCheckerv4";
		
		try{
			
			
			
			// The lookup is skipped once the cached string already matches, so after one
			// successful registration later calls go straight to parsing.
			if(!Settings.getRegisteredString().equalsIgnoreCase(ExpectedRegMessage)){
				
				CopyProtect.setProductName(CheckProgram);          
				if(!CopyProtect.isRegistered().equalsIgnoreCase(ExpectedRegMessage)){
					System.err.println("Critical failure ... contact vendor.example");
					Settings.setRegisteredString("ABC");
				}            
				else{
					
					// Returning here leaves currentWords as it was after the previous call.
					if(Settings.getCodebase().equalsIgnoreCase("")){
						System.err.println("Invalid Response passed");
						return ;                    
					}
					
					StringTokenizer  splitPhrase=null;
					
					// Each comma-separated token is lowercased and searched for inside the
					// codebase; the first match with a positive registration caches the expected
					// string and ends the loop.
					splitPhrase =  new StringTokenizer(CopyProtect.getSpecial(),",");
					if (null != splitPhrase) {
						
						while(splitPhrase.hasMoreTokens()){
							String TmpWord=splitPhrase.nextToken().toLowerCase();
							if(Settings.getCodebase().indexOf(TmpWord)>-1) {													
								if(CopyProtect.isRegistered().equalsIgnoreCase("ISaOK")){
									String Reg=ExpectedRegMessage;
									
									Settings.setRegisteredString(Reg);  
									TmpWord=xdestring.replace(TmpWord, "//", "");
									
									break;
								}
								else{                    
									
									TmpWord=xdestring.replace(TmpWord, "//", "");
									System.out.println(TmpWord+" unmatched");                    
								}
								
							}                            
						}                                            
					}                    
				}
			}                        
		} catch(Exception e) {		  	  
			// Any exception during the registration check resets the cached string, and parsing
			// still goes ahead.
			System.out.println(xdestring.getStackTraceAsString(e));
			Settings.setRegisteredString("ABC");
		}
		
		
		
		Settings.incTotalRequests();
		Settings.setStatus("Starting");    		
		// The dictionaries are reloaded before the new word list is created and filled.
		spellEngine.load(languageListToUse);	
		currentWords=new checkedWords();
		ParseWords(TextToCheck);    	
		return ;
	}
	
	public void RefreshDictionary(){
		spellEngine.load(languageListToUse);
	}
	
	/**
	 * Unlike Start, this adds to the existing currentWords without resetting it, skips the
	 * registration check and leaves TextToCheck unchanged.
	 */
	public void StartCheck(String textToCheck){
		spellEngine.load(languageListToUse);
		ParseWords(textToCheck);
	}
	/**
	 * Builds each word from characters found in the engine's alphabet or equal to the twinkle
	 * escape, and any other character ends it. A finished word goes to checkWord with the position
	 * of the ending character, except for a lone ".", a parenthesised plural suffix, an "e-"
	 * prefix and a word repeating the one before it.
	 */
	public void ParseWords(String  text)
	{
		int ln=0;
		String NextWord="";
		char NextChar='\n';
		ln=0;
		int startParen=0;
		boolean wordisOkay=false;
		String validAlpha=spellEngine.getValidAlpha();
		if(Settings.getDebugLevel()>4)
			System.out.println(" ParseWords1 :"+text.length());
		if(Settings.getDebugLevel()>4)
			System.out.println(" validAlpha :"+validAlpha);
		
		text=xdestring.decode(text);
		
		text=xdestring.StripHTML(text);
		text=xdestring.StripHTML(text);
		if(Settings.getDebugLevel()>4)
			System.out.println("text :"+text);
		// By this point decode and StripHTML have already received the text.
		if(null!=text){
		}
		else{
			System.err.println("setTextToCheck is null");
			return;
		}
		Settings.setStatus("Parsing..");
		
		NextWord="";
		NextChar='\n';
		int parsePos=0;
		ln=0;
		ln=text.length();
		startParen=0;
		wordisOkay=false;
		for(parsePos=0;parsePos<ln;parsePos++){
			NextChar=text.charAt(parsePos);
			if (NextChar == 0){
				// null characters are skipped
			}
			else{
				if(NextChar=='(')startParen=parsePos;
				// drops a plural suffix written in parentheses, e.g. "word(s)"
				if(NextChar==')'&startParen>0 && parsePos-startParen<4 &&(NextWord.equals("s") || NextWord.equals("es"))){
					NextWord="";
				}
				else if(validAlpha.indexOf(NextChar)>-1 | NextChar==Settings.getTwinkleEscape()) {NextWord=NextWord+NextChar;}
				   else if(!(NextWord==null|NextWord.equals("")) ){
					   if(NextWord.equals(".")) NextWord="";
					   else if (NextWord.equalsIgnoreCase("e") && NextChar=='-'){
							 
							  // The hyphen is kept and the word goes on, so "e-mail" becomes one
							  // token that wordisOkay later adds as correct without any lookup.
							  NextWord=NextWord+NextChar;
							  wordisOkay=true;
						  }
					   else{				  						 
						   // A word equal, ignoring case, to the previous entry and preceded by a
						   // space counts as a repeat; in "the the" the second word ends at
						   // position 7, so position 3 is checked and found to be a space.
						   if (currentWords.size()>0 && NextWord.equalsIgnoreCase(currentWords.getLastWord())
								 && Character.isSpaceChar(text.charAt(parsePos-NextWord.length()-1))){
							 
							 boolean ignoreable = false;
							 // Scans the word's first character and the three before it, stopping
							 // at position 0; a double quote there means the repeat was intended
							 // and it is checked normally.
							 for(int curpos = parsePos-NextWord.length(); curpos>parsePos-NextWord.length()-4 && curpos>=0;curpos--){
							    if(text.charAt(curpos)=='"'){
							    	ignoreable = true;
									break;
							    }
							 }
							 if(!ignoreable){
						 checkedWord lastword=currentWords.getLastElement();
						 lastword.setCorrect(false);							 							 
						
						// With highlighting on, the repeat is merged into the previous entry, so
						// "the" becomes one flagged item "the the"; otherwise the suggestion is
						// empty and the repeated word is dropped.
						if(Settings.isHighlightDuplicatedWords()){
		                     currentWords.addSuggestion(lastword, lastword.getText(), 80, 1.0, 
		                     		"Duplicate Word", null);
		                    lastword.setText(lastword.getText()+' '+ NextWord);
		                    NextWord="";
		                    continue;
		                    }
		                    else{
		                    	currentWords.addSuggestion(lastword, "", 80, 1.0, 
		 		                     		"Duplicate Word", null);
		                    	NextWord="";
		                    	continue;
		                    }
			 	            }
			 	
						   }
						   if(wordisOkay){
							   currentWords.addNextWord(NextWord,null, true, parsePos);
							   wordisOkay=false;
						   }
						   else checkWord(NextWord, parsePos);		                                                            
						   NextWord="";	    					   
					   }
				   }
			}
		}         
		
		// The loop only emits a word once a non-word character follows it, so a word running to
		// the end of the text is handled here; this duplicate branch always merges and does not
		// look for quotes.
		if(NextWord.length()>0){			
		if (currentWords.size()>=1 && NextWord.equalsIgnoreCase(currentWords.getLastWord()) 
				 && Character.isSpaceChar(text.charAt(parsePos-NextWord.length()-1))){
		
			checkedWord lastword=currentWords.getLastElement();
			lastword.setCorrect(false);
	
		currentWords.addSuggestion(lastword, lastword.getText(), 80, 1.0, 
                     "Duplicate Word", null);
		
		lastword.setText(lastword.getText()+' '+ NextWord);
		}else{
		checkWord(NextWord, parsePos);
		wordisOkay=false;
		}
		}
		
		// Suggestions are computed once for the whole list after parsing, limited by the session
		// cap.
		spellEngine.FindSuggestions(currentWords, getSessionMaxSuggestion());     
	}
    
	/**
	 * Pieces split off a slash-separated word are added with position -1.
	 */
	protected void checkWord(String text){
	    
	    checkWord(text, -1);
	    
	}
	/**
	 * The tests below only ever set isCorrect to true, and the slash split and the dictionary
	 * lookup run only while it is still false. A leading apostrophe is always removed, a trailing
	 * one only when more than two characters remain: "'cat'" becomes "cat'" and then "cat", but
	 * "a'" stays as it is.
	 */
	protected void checkWord(String text, int parsePos){
		StringTokenizer  splitPhrase=null;
		boolean isCorrect=false;
		
		boolean uppercaseit=false;
		
		if(Settings.getDebugLevel()>5)
			System.out.println("checkWord:'"+text+"' length="+text.length());
		if(text.equals(".")) return;
		if(text.charAt(0)=='\''){
			text=text.substring(1);
		}
		if(text.length()>2 && text.charAt(text.length()-1)=='\''){
			text=text.substring(0,text.length()-1);
		}
		if(text.length()==0)return;
		
		
		
		try{
			// A token starting with the twinkle escape is added as incorrect with no lookup.
			if(text.charAt(0)==Settings.getTwinkleEscape()){
				currentWords.addNextWord(text, null, false, parsePos);
				return;
			}
		} catch(Exception e){
			System.out.println("Twinkle:'"+text+"':"+text.length());
			e.printStackTrace();
			return;			
		}
		
		
		// The ignore list must hold the word between pipes, so "|foo|bar|" matches "Bar" but not
		// "ba"; both sides are lowercased.
		if(Settings.getWordsToIgnore().toLowerCase().indexOf("|"+text.toLowerCase()+"|")>-1){
			isCorrect=true;
		}
		// When this setting is on, words written entirely in capitals are accepted unless they are
		// numeric.
		if(Settings.isIgnoreUpperCase()){
			if(text.equals(text.toUpperCase())){
				if(!xdestring.isNumeric(text)){                
					isCorrect=true;
				}
			}
		}    		 
		if(xdestring.isPartialNumeric(text) &Settings.getIgnoreNumbers()){
			isCorrect=true;
		}    		
		if(!isCorrect ){
			// Any comma-separated fragment found anywhere in the word accepts it; with the
			// fragment "@", "me@home" passes.
			splitPhrase =  new StringTokenizer(Settings.getIgnoreWordsContaining(),",");
			if (null != splitPhrase) {
				
				while(splitPhrase.hasMoreTokens()){
					String TmpWord=splitPhrase.nextToken();
					if(text.indexOf(TmpWord)>-1){
						isCorrect=true;
						break;
					}
				}
			}
		}
		if(!isCorrect ){
			// Each piece around a slash is checked and added on its own, and the whole word is
			// never added.
			if(text.indexOf("/")>-1){
				splitPhrase =  new StringTokenizer(text,"/");
				if (null != splitPhrase) {
					
					while(splitPhrase.hasMoreTokens()){
						checkWord(splitPhrase.nextToken());
					}
				}
				
				
				
				return;
			}
		}
		
		// Only words shorter than 25 characters are looked up; longer ones are added as incorrect.
		if(!isCorrect && text.length()<25){
			checkedWord WordIndex=spellEngine.LookForBaseWord(text); 
			if(WordIndex!=null ||
					(xdestring.isPartialNumeric(text) & Settings.getIgnoreNumbers())  ||(text.length()<0))
				isCorrect=true;
		}
		currentWords.addNextWord(text, null, isCorrect, parsePos);
	}
	
	protected boolean inUserDictionary(String CheckWord){
		return false;
	}
	protected int getSessionMaxSuggestion() {
		return sessionMaxSuggestion;
	}
	public void setSessionMaxSuggestion(int sessionMaxSuggestion) {
		this.sessionMaxSuggestion = sessionMaxSuggestion;
	}
	protected String getLanguageListToUse() {
		return languageListToUse;
	}
	public void setLanguageListToUse(String languageListToUse) {
		// The list is stored already passed through Settings.decode, which is what the engine then
		// loads.
		this.languageListToUse = Settings.decode(languageListToUse);
		}
}
