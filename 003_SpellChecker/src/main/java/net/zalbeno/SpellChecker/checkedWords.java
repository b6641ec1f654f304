/*
 * Collects the words of a checked text in order and attaches ranked correction suggestions to
 * them. addNextWord wraps each word in a checkedWord with its text, correctness flag, start
 * position and sound code, and appends it to the shared words vector. addSuggestion filters a
 * candidate by case, edit distance, word frequency and duplicates. It then inserts the candidate
 * into the target word's suggestion vector so that list stays ordered by ascending difference,
 * with ties going to the higher frequency. A static counter shared by every instance counts
 * suggestions while settings show no URL and a registration string that does not match.
 */
package net.zalbeno.SpellChecker;

import java.util.Enumeration;
import java.util.Vector;

import net.zalbeno.xdeutil.xdestring;

public final class checkedWords {

 	/**
 	 * Holds checkedWord entries in the order they were added; the Vector grows in steps of 100.
 	 */
 	Vector words = new Vector(100,100);

	/**
	 * Static, so the count is shared across all checkedWords instances for the life of the class.
	 */
	private static int totalSoFar = 0;
        /**
         * Largest insertion index addSuggestion accepts; a candidate ranked past it is rejected.
         */
        private int maxsuggestion = 5;

	protected checkedWords() {
		Settings.setVersion("checkedWords", "$Revision: 1.19 $");
	}

	protected void finalize() {
		words = null;
	}

	/**
	 * Builds one correct word and one wrong word with three suggestions, then prints each word
	 * followed by its suggestions and their differences.
	 */
	protected static void main(String[] arg) {
		checkedWords testObj = new checkedWords();
		testObj.addNextWord("test",null, true, 0);
		checkedWord checkedWordObj2 = testObj.addNextWord("testa",null, false, 0);
		testObj.addSuggestion(checkedWordObj2, "testing", 5, 1.0,"t1", null);
		testObj.addSuggestion(checkedWordObj2, "testalize", 5, 1.0,"t1", null);
		testObj.addSuggestion(checkedWordObj2, "test", 5, 1.0,"t1", null);

		for (Enumeration wordEnum = testObj.getWords().elements() ; wordEnum.hasMoreElements(); ) {
			 checkedWord tmpCheckedWord = (checkedWord) wordEnum.nextElement();
			 System.out.println(tmpCheckedWord.getText() +  ":"  );
			 for (Enumeration suggestionEnum = tmpCheckedWord.getSuggestionVector().elements() ;  suggestionEnum.hasMoreElements(); ) {
			 	checkedWord tmpSuggestion = (checkedWord) suggestionEnum.nextElement();
				System.out.println("\t" + tmpSuggestion.getText() + " " + tmpSuggestion.getDifference() );
			 }

		}

	}
	/**
	 * Passes endPos 0, so the stored start position becomes minus the word length.
	 */
	protected checkedWord addNextWord(String wordToAdd, String SoundCode, boolean correct) {
            return addNextWord(wordToAdd, SoundCode, correct, 0);
	}

	protected checkedWord addNextWord(String wordToAdd, String SoundCode, boolean correct, int endPos) {
		checkedWord checkedWordObj = new checkedWord();
		checkedWordObj.setText(wordToAdd);
		checkedWordObj.setCorrect(correct);
		// endPos is the index just past the word, so "test" ending at 10 starts at 6.
		checkedWordObj.setStartPos(endPos - wordToAdd.length());
                // When no sound code is supplied, one is computed from the word with the metaphone
                // helper.
                if (SoundCode == null) {SoundCode = xdestring.getMetaPhoneCode(wordToAdd);   }
                checkedWordObj.setSoundCode(SoundCode);
		words.addElement(checkedWordObj);
                return checkedWordObj;
	}

	protected int size() {
		return words.size();
	}

	/**
	 * Vector.lastElement throws NoSuchElementException when no word has been added yet.
	 */
	protected String getLastWord() {
		return ((checkedWord) words.lastElement()).getText();
	}

	protected checkedWord getLastElement() {
		return (checkedWord) words.lastElement();
	}

    /**
     * Uses maxDistance 8, factor 1.0 and no word rules, and discards the accept/reject result.
     */
    protected void addSuggestion(checkedWord checkedWordObj, String nWord) {
        addSuggestion(checkedWordObj, nWord, 8, 1.0,"Unknown",null);
    }
    protected void addSuggestion(checkedWord checkedWordObj, String nWord, String suggestionSource) {
        addSuggestion(checkedWordObj, nWord, 8, 1.0,suggestionSource,null);
    }

    protected boolean addSuggestion(checkedWord checkedWordObj, String nWord, int maxDistance, double factor, String suggestionSource, checkedWord wordRules) {
        String originalWord = checkedWordObj.getText();
        Vector SuggestionVector = checkedWordObj.getSuggestionVector();

        String ExpectedRegMessage = "ISaOK";
        if (Settings.getDebugLevel() > 7 ) {System.out.println("nWord: "  + nWord + " maxDistance:" + maxDistance + " factor:" + factor);   }
        // Matches the original's case: an all-capital original makes the suggestion all capitals,
        // and a capitalised first letter capitalises the suggestion's first letter, so "Teh" turns
        // "the" into "The".
        if (originalWord.equals(originalWord.toUpperCase()) ) {
            nWord = nWord.toUpperCase();
        }
        if ( ( originalWord.length() > 0 ) && ( originalWord.substring(0, 1).equals(originalWord.substring(0, 1).toUpperCase() ) )) {
                if (nWord.length() > 1) {
                    nWord = nWord.substring(0, 1).toUpperCase() + nWord.substring(1);
                } else {
                    nWord = nWord.substring(0, 1).toUpperCase();
                }
        }

    double currentDifference = 0;
    int wordFrequency = 0;

        // A suggestion equal to the original after case adjustment is rejected and returns false.
        if (! originalWord.equals(nWord)) {
            if ( originalWord.endsWith(".") & ! nWord.endsWith(".")  ) {
                nWord = nWord + ".";
            }
            String testWord = nWord;
            // The registration suffix is stripped before scoring, so the distance is measured on
            // the bare word.
            testWord = xdestring.replace(nWord," Please Register", "");
            int tmpWordSize = testWord.length();

            if (Settings.getDebugLevel() > 7 ) {System.out.println("Pre CurrentDifference: " + currentDifference);  }
            currentDifference = xdestring.getEditDistance(originalWord, testWord);
            // The edit distance is scaled by factor, letting callers weight sources differently.
            currentDifference = currentDifference * factor;
            if (Settings.getDebugLevel() > 7 ) {System.out.println("currentDifference: " + currentDifference);  }
    /* Perhaps should be executed if maxDistance 0/background checks */
            if (maxDistance == 99) {currentDifference = -1;}

    /* Take the word frequency from the word rules; a zero frequency rejects the suggestion */
            if (wordRules != null) {
                // A supplied rule word with frequency 0 rejects the candidate outright.
                wordFrequency = wordRules.getWordFrequency();
                if (wordFrequency == 0) { return false;   }
            }

    /* If still creeping too much then return */
            if ( currentDifference > maxDistance ) {  return false;   }
            if (Settings.getDebugLevel() > 8  ) { System.out.println(nWord + " " + wordFrequency + " diff:" + currentDifference);  }
            // Duplicates are rejected case-insensitively against suggestions already held.
            for (int x = 0; x < SuggestionVector.size(); x++) {
                if (nWord.equalsIgnoreCase(((checkedWord) SuggestionVector.elementAt(x)).getText())) {
                        return false;
                }
            }

            // Finds the first slot where the candidate ranks ahead. For example, with held
            // differences 1, 2 and 4 and the held 2 having frequency 3, a new entry with
            // difference 2 and frequency 5 goes to index 1. If no slot is found, it goes to the
            // end.
            int useidx = 0;
            if (SuggestionVector.size() > 0)   {
                    useidx = SuggestionVector.size();
                    for (int x = 0; x < SuggestionVector.size(); x++) {
                            double evalDiff =  ((checkedWord) SuggestionVector.elementAt(x)).getDifference();
                            int evalWordFrequency =  ((checkedWord) SuggestionVector.elementAt(x)).getWordFrequency();
/* There may be a need to optimise below. dontPrivilegeOne. Also dontStopAtDifferenceThree */
                            if ( ( evalDiff < 3 ) && ( currentDifference > 3 ) ) { return false; }
                            if (( currentDifference == evalDiff ) & ( evalWordFrequency < wordFrequency )) { useidx = x; break; }
                            else if ( currentDifference < evalDiff )  { useidx = x; break; }
                    }
            }

            // An index of 5 is still allowed; only an index above maxsuggestion drops the
            // candidate.
            if (useidx > maxsuggestion) { return false; }
            if (Settings.getDebugLevel() > 7 ) {System.out.println("Registration Check");  }
            // Counts only when no URL is set and the registered string differs from the expected
            // one; after 5000 counts, the suffix is appended to the suggestion text.
            if (Settings.getURLtoUse().equals("") & ( !  Settings.getRegisteredString().equalsIgnoreCase(ExpectedRegMessage)   ) ) {
                totalSoFar++;
                if (totalSoFar > 5000) {   nWord = nWord + " Please Register";      }
            }
            checkedWord SuggestedObject2 = new checkedWord();
            SuggestedObject2.setWordFrequency(wordFrequency);
                SuggestedObject2.setSuggestionSource(suggestionSource);
            SuggestedObject2.setText(nWord);
            SuggestedObject2.setDifference(currentDifference);
            // Inserting at useidx keeps the suggestion vector sorted, so callers can read the best
            // candidates first.
            SuggestionVector.insertElementAt(SuggestedObject2, useidx) ;
                if (Settings.getDebugLevel() > 7 ) {System.out.println("insertElementAt: " + useidx);  }
                return true;
        }
        return false;
    }
	/**
	 * Returns the live field itself, so changes by the caller affect this object.
	 */
	public Vector getWords() {
		return words;
	}
}
