package net.zalbeno.SpellChecker;

import java.util.Vector;

import net.zalbeno.xdeutil.xdestring;

public final class checkedWord
{

 private String wordRule = null;

 //The Vector that contains all of the suggestions found for this word
 private Vector SuggestionVector = new Vector(12);

 //The difference between the first suggestion and the word.
 private double difference = 0;

 //Is the word correct or not?
 private boolean correct = true;

 //the actual word text
 private String wordtext = "";


 protected checkedWord(String WordToFind, String wordRule)
   {
    setText(WordToFind);
    this.wordRule = wordRule;
    setWordFrequency(Character.getNumericValue(wordRule.charAt(wordRule.length()-1)));
   }

 protected checkedWord()
  {
    lastUsed= System.currentTimeMillis();
  }

/**
 * Make sure all of the memory is cleaned up
 */

 protected void finalize()
  {
    SuggestionVector = null;
    wordtext = null;
    soundCode = null;
    suggestionSource = null;
  }

 private long lastUsed = 0;

/**
 * Returns the last used time as milliseconds
 */

 protected long getLastUsedTime()
  {
   return(lastUsed);
  }

/**
 * Resets the last used time to be the current time
 */

 protected void updateLastUsed()
  {
   lastUsed = System.currentTimeMillis();
  }


 //the sounds like code for the word, based on xdestring.getMetaPhoneCode()
 private String soundCode = "";

 //the frequency with which this word appears
 private int wordFrequency=1;

 //the source of the suggestions
 private String suggestionSource = "";

 /**
  * @return true if the word is correct or not
  */
 public final boolean isCorrect()
  {
   return(correct);
  }

 /**
  * 
  * @return the number of suggestions found for this word
  */

 protected int getNumberSuggestions()
  {
   return(SuggestionVector.size());
  }


 /**
  * 
  * @param correct - set the correct status of this word
  */

 protected void setCorrect(boolean correct)
  {
   this.correct=correct;
  }

 /**
  * @return The text of the word
  */
 public final String getText()
  {
   return (wordtext);
  }

 /**
  * 
  * @param wordtext - the text of the word
  */

 protected void setText(String wordtext)
  {
   setSoundCode(xdestring.getMetaPhoneCode(wordtext));
   this.wordtext = wordtext;
  }

 protected double getDifference()
  {
   return(difference);
  }

 //setDifference(double difference)
 //
 //difference - sets the difference between the top suggestion for this word
 //and the word itself

 protected void setDifference(double difference)
  {
   this.difference = difference;
  }

public Vector getSuggestionVector()
 {
  if(SuggestionVector.size()>Settings.getMaxSuggestions())
   {
    //trim to the max
    SuggestionVector.setSize(Settings.getMaxSuggestions());
   }
  return(SuggestionVector);
 }


 protected void setSuggestionVector(Vector SuggestionVector)
   {
    this.SuggestionVector = SuggestionVector;
   }


 protected String getSoundCode()
  {
   return (soundCode);
  }

 //setSoundCode -
 //
 //soundCode - sets the soundCode for the text of the word

 protected void setSoundCode(String soundCode)
  {
   this.soundCode = soundCode;
  }

 protected String getSuggestionSource()
  {
   return(suggestionSource);
  }

 protected void setSuggestionSource(String suggestionSource)
  {
   this.suggestionSource=suggestionSource;
  }

 protected int getWordFrequency()
  {
   return(wordFrequency);
  }

 protected void setWordFrequency(int wordFrequency)
  {
   this.wordFrequency = wordFrequency;
  }

 private int startPos=0;

 public int getStartPos()
  {
   return(startPos);
  }

 protected void setStartPos(int startPos)
  {
   this.startPos = startPos;
  }

}
