/*
 * Concrete checker built on SpellCheckBase; giving text to the constructor checks it at once.
 */
package net.zalbeno.SpellChecker;

public  class SpellChecker extends SpellCheckBase implements iSpellCheckBase{
	
	
	
	
	
	
	public SpellChecker(){
		
	}
	public SpellChecker(String textToCheck){
		try{
			setTextToCheck(textToCheck);			
			Start();
			
		}
		catch(Exception e) {	  		  
			e.printStackTrace();
		}
		
	}	  	  	  
	
}
