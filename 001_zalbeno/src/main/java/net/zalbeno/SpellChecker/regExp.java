package net.zalbeno.SpellChecker;

import net.zalbeno.xdeutil.xdestring;

/**
 *  Represents a filter rule expression and applies it to a word to derive
 *  other word forms or the base form of a word.
 *
 * @see net.zalbeno.SpellChecker.LanguageFilter
 * @see net.zalbeno.SpellChecker.languageFilterRule
 */
public class regExp {

    /**
     *  Member work string represents the standardized or non-standardized word
     *  used in derived form processing. Class regExp returns derived form words.
     *
     */
    private String workString = "";

    /**
     *  The rule expression
     */
    private String expString = "";

    /**
     *  Derived word produced by SuffixMatch or PrefixMatch
     */
    private String newString = "";

    /**
     *  place to store the base of workString (if one can be determined)
     */
    private String baseWord = "";

    /**
     *  Text added to the word to form the derived word
     */
    public String replaceWith = "";

    /**
     *  Action after '>': "-" followed by characters to remove, otherwise text to add
     */
    private String suffixAction = "";

    /**
     *  Characters that must (or, with '^', must not) precede the suffix
     */
    private String matchchars = "";


    /**
     *  Ending the word must have, given after ']'
     */
    private String suffixChars = "";

    /**
     *  Prefix characters (reset on parsing)
     */
    private String prefixChars = "";


    /**
     *  false if the match characters are negated with '^'
     */
    private boolean matchBoolean = true;


    /**
     *  what "class" of word this expression represents
     */
    private char ruleLetter;


    protected regExp() {
        this("");
    }

    /**
     *  Creates an expression working on the given word.
     *
     * @param workString the word to work on
     */
    protected regExp(String workString) {
        Settings.setVersion("regExp", "$Revision: 1.23 $");
        this.workString = workString;
    }

    protected char getRuleLetter() {
        return ruleLetter;
    }

    protected void setRuleLetter(char ruleLetter) {
        this.ruleLetter = ruleLetter;
    }

    /**
     *  Parses out reg exp parts into expression strings.
     */
    private void parseExpression() {
        // Every part is reset so one instance can take a new expression; workString is left as it
        // is.
        matchchars = "";
        suffixChars = "";
        prefixChars = "";
        matchBoolean = true;
        replaceWith = "";
        suffixAction = "";
        baseWord = "";

        // The levels are: 0 before '[' and 1 inside brackets (both match characters), 2 after ']'
        // (suffixChars), 3 after '>' (suffixAction), and 4 after ',' (replaceWith).
        // "[^AEIOU]Y>-Y,IERS" gives matchchars "aeiou", matchBoolean false, suffixChars "y",
        // suffixAction "-y" and replaceWith "iers".
        int level = 0;
        char tmpchar;
        for (int x = 0; x < expString.length(); ++x) {
            tmpchar = expString.charAt(x);
            if (tmpchar == '[') {
                level = 1;
            } else if (tmpchar == ']') {
                level = 2;
            } else if (tmpchar == '>') {
                level = 3;
            } else if (tmpchar == ',') {
                level = 4;
            } else if (tmpchar == '^') {
                matchBoolean = false;
            } else if (tmpchar == ' ' || tmpchar == '#') {
                //skip, no change
            } else {

                // All parts are lowercased. Words are compared with case-sensitive startsWith and
                // endsWith, so a word must be lowercase to match.
                switch (level) {

                    case 0:
                        // match characters
                        matchchars += String.valueOf(tmpchar).toLowerCase();
                        break;
                    case 1:
                        // bracketed match characters
                        matchchars += String.valueOf(tmpchar).toLowerCase();
                        break;
                    case 2:
                        // suffixChars
                        suffixChars += String.valueOf(tmpchar).toLowerCase();
                        break;
                    case 3:
                        // suffixAction
                        suffixAction += String.valueOf(tmpchar).toLowerCase();
                        break;
                    case 4:
                        if (tmpchar == ',') {
                            level = 5;
                        } else {
                            // replacment
                         replaceWith += String.valueOf(tmpchar).toLowerCase();
                        }
                        break;
                    default:
                }
            }


        }

         // if no explicit rule exists then
        // assume that replaceWith is a suffixAction.
        if ( suffixAction.length() > 0) {
            // An action without '-' becomes replaceWith and replaces any text after a comma.
            // "E>RS" gives matchchars "e", replaceWith "rs" and no suffixAction.
            if (suffixAction.charAt(0) != '-') {
                replaceWith = suffixAction;
                suffixAction = "";
            }
        }

        // A lone "." means the rule has no character restriction.
        if (matchchars.equals(".")) {
            matchchars = "";
        }
    }

    /**
     *  Derives the base form of workString by removing a prefix.
     *
     * @return true if a base word was found
     */

    protected final boolean makePrefixMatch() {

        // This branch needs rule letter '0', set through setRuleLetter; the field's default char
        // is not '0'.
        if (getRuleLetter() == '0' && !matchchars.equalsIgnoreCase("")) {
            if (!workString.startsWith(matchchars)) {
                return false;
            }
            if (!suffixAction.equals("")) {
                if (suffixAction.charAt(0) == '-') {
                    // Only the count matters: "-ab" removes the first two characters, whatever
                    // they are.
                    workString = workString.substring(suffixAction.length() - 1);

                } else {
                    workString += suffixAction;
                }
                baseWord = workString;
                return true;
            }
        }

        newString = "";

        // word could not possibly match this rule.
        if (workString.length() < 2) {
            return false;
        }

        if (!replaceWith.equals("")) {

            if (!workString.startsWith(replaceWith)) {
                return false;
            }

        }

        if (replaceWith.length() > 0) {

            // ".>UN" on "unnatural" strips "un" and gives "natural".
            baseWord = workString.substring(replaceWith.length());
            return true;
        }

        return false;
    }

    /**
     * Derives a base form by stripping replaceWith from the end and adding back the characters
     * after '-'. It changes workString in place, so a second call works on the previous result.
     * Match characters are only checked in the rule letter '0' branch.
     */
    protected final boolean makeBaseSuffix() {
        boolean passtest = true;
        newString = "";

        // word could not possibly match this rule.
        if (workString.length() < 2) {
            return false;
        }

        if (getRuleLetter() == '0' && !matchchars.equalsIgnoreCase("")) {
            if (!workString.endsWith(matchchars)) {
                return false;
            }
            if (!suffixAction.equals("")) {
                if (suffixAction.charAt(0) == '-') {
                    workString = workString.substring(0,
                            workString.length() - (suffixAction.length() - 1));

                } else {
                    workString += suffixAction;
                }
                baseWord = workString;
                return true;
            }
        }

        // With no replaceWith the word passes through unchanged and the method still returns true.
        if (!replaceWith.equals("")) {

            if (!workString.endsWith(replaceWith)) {
                return false;
            }
            // "[^AEIOU]Y>-Y,IERS" on "multipliers" strips "iers" to get "multipl", then "y" is
            // added back, giving "multiply".
            workString = workString.substring(0, workString.length() - replaceWith.length());
        }

       if (!suffixAction.equals("")) {
            if (suffixAction.charAt(0) == '-') {
                workString += suffixAction.substring(1);
            }
        }

        baseWord = workString;
        return true;
    }

    /**
     * Builds a derived form into baseWord, not newString, and changes workString in place.
     */
    protected final boolean makeVariantSuffix() {

        boolean passtest = true;
        newString = "";

        // word could not possibly match this rule.
        if (workString.length() < 2) {
            return false;
        }

        if (!suffixChars.equals("") && !workString.endsWith(suffixChars)) {
            return false;
        }

        // With no match characters, replaceWith is simply appended.
        if (matchchars.equalsIgnoreCase("")) {
            workString += replaceWith;
            baseWord = workString;
            return true;
        }

        if (!replaceWith.equals("")) {

            if (suffixChars == null) {
                return false;
            }

            if (workString == null) {
                return false;
            }

            try {

                // Takes the character just before suffixChars. A word too short for this throws,
                // and the catch below turns that into no match.
                String lastChar = workString.substring(workString.length() - 1 - suffixChars.length(),
                        workString.length() - suffixChars.length());
                int retValue = xdestring.MatchAnyChar(lastChar, matchchars);

                // -1 from MatchAnyChar is taken as no match. With '^' a match rejects the word;
                // otherwise a miss rejects it.
                if ((retValue == -1) == matchBoolean)
                    return false;

                if (!suffixAction.equals("")) {

                    if (suffixAction.charAt(0) != '-') {
                        workString += suffixAction;
                    } else {

                        // Unlike SuffixMatch, the removed ending must equal the text after '-'.
                        // "Y>-Y,ICATION" on "multiply" cuts "y" and adds "ication", giving
                        // "multiplication".
                        String actionBase = suffixAction.substring(1, suffixAction.length());
                        if (!workString.endsWith(actionBase)) {
                            return false;
                        }
                        workString = workString.substring(0, workString.length() - actionBase.length());
                    }

                }

            } catch (Exception e) {
                return false;
            }

            workString += replaceWith;

        }
        baseWord = workString;
        return true;

    }

/**
 * Builds a derived form into newString and does not set baseWord. A '-' action shortens workString
 * itself.
 */
protected final boolean SuffixMatch() {
        boolean passtest = true;
        newString = "";

        // word could not possibly match this rule.
        if (workString.length() < 2) {
            return false;
        }

        if (!suffixChars.equals("") && !workString.endsWith(suffixChars)) {
            return false;
        }

        if (!matchchars.equals("")) {
            // A word made up only of the ending has no character before it to test, and the
            // substring below would fail.
            if (workString.length() == suffixChars.length()) {
                return false; // no character before the ending
            }

            String lastChar = workString.substring(workString.length() - 1 - suffixChars.length(),
                    workString.length() - suffixChars.length());
            int retValue = xdestring.MatchAnyChar(lastChar, matchchars);

            // For "[^AEIOU]Y>-Y,IERS" on "multiply", the character before "y" is "l". It is not a
            // vowel, so the negated test passes.
            if ((retValue > - 1) != matchBoolean)
                return false;
        }

        /* massage suffixAction for algorithm and place in replaceWith for processing. */

        if (!suffixAction.equals("")) {

            // Only the count of characters after '-' is used; the removed characters are not
            // compared. "multiply" loses one character, then "iers" gives "multipliers".
            if (suffixAction.charAt(0) == '-') {
                // remove the characters following '-' from the end of the word

                workString = workString.substring(0, workString.length() - (suffixAction.length() - 1));

            } else {

                // append to standardized word
                replaceWith = suffixAction;
            }

        }

        // "E>RS" on "skate": "e" matches the last character, and newString is "skaters".
        newString = workString + replaceWith;

        return true;

    }


    /**
     *  Builds newString by putting replaceWith in front of workString.
     *
     * @return true if a derived word was built
     */
    protected final boolean PrefixMatch() {

        newString = "";

        // word could not possibly match this rule.
        if (workString.length() < 2) {
            return false;
        }

        // Empty matchchars always passes, since every string starts with "". ".>UN" on "natural"
        // gives "unnatural".
        if (!replaceWith.equals("")) {
            if (!workString.startsWith(matchchars)) {
                return false;
            }
        }

        if (replaceWith.length() > 0) {
            newString = replaceWith + workString;
            return true;
        }

        return false;
    }

    /**
     *  Gets the workString attribute of the regExp object
     *
     * @return The workString value
     */
    protected final String getWorkString() {
        return workString;
    }

    /**
     *  Sets the workString attribute of the regExp object
     *
     * @param workString The new workString value
     */
    protected final void setWorkString(String workString) {
        this.workString = workString;
    }

    /**
     *  Gets the expString attribute of the regExp object
     *
     * @return The expString value
     */
    protected final String getExpString() {
        return expString;
    }

    /**
     *  Sets the expString attribute of the regExp object
     *
     * @param expString The new expString value
     */
    protected final void setExpString(String expString) {
        // The expression is parsed at once. The word is set separately and is not reset.
        this.expString = expString;
        parseExpression();
    }

    /**
     *  Gets the newString attribute of the regExp object
     *
     * @return The newString value
     */
    protected final String getNewString() {
        return newString;
    }

    /**
     *  Sets the newString attribute of the regExp object
     *
     * @param newString The new newString value
     */
    protected void setNewString(String newString) {
        this.newString = newString;
    }

    /**
     *  Runs sample expressions and prints whether they give the expected words.
     *
     * @param args not used
     */
    protected static void main(String[] args) {
        regExp _regExp = new regExp();
        _regExp.setExpString("Y>-Y,ICATION");
        _regExp.setWorkString("multiply");
        if (_regExp.makeVariantSuffix()) {

            if (_regExp.getBaseWord().equals("multiplication")) {
                System.out.println("Okay natural");
            } else {
                System.out.println("!unnatural Not Okay!");
            }

        } else {
            System.out.println("nomatch");
        }
        System.exit(0);
        _regExp.setExpString(".>UN");

        _regExp.setWorkString("natural");
        if (_regExp.PrefixMatch()) {
            if (_regExp.getNewString().equals("unnatural")) {
                System.out.println("Okay natural");
            } else {
                System.out.println("!unnatural Not Okay!");
            }
        } else {
            System.out.println("nomatch");
        }

        _regExp.setExpString("^[E]>ING");
        _regExp.setWorkString("testing");
        if (_regExp.makeBaseSuffix()) {
            if (_regExp.getBaseWord().equals("test")) {
                System.out.println("Okay testing");
            } else {
                System.out.println("!testing Not Okay!");
            }
        } else {
            System.out.println("nomatch");
        }

        _regExp.setExpString(".>UN");
        _regExp.setWorkString("unnatural");
        if (_regExp.makePrefixMatch()) {

            if (_regExp.getBaseWord().equals("natural")) {
                System.out.println("Okay unnatural");
            } else {
                System.out.println("!unnatural Not Okay!");
            }

        } else {
            System.out.println("nomatch");
        }


        _regExp.setExpString("[^AEIOU]Y>-Y,IERS");
        _regExp.setWorkString("multiply");
        if (_regExp.SuffixMatch()) {

            if (_regExp.getNewString().equals("multipliers")) {
                System.out.println("Okay multiply");
            } else {
                System.out.println("!multiply Not Okay!");
            }

        } else {
            System.out.println("nomatch");
        }

 _regExp.setExpString("[^AEIOU]Y>-Y,IERS");
        _regExp.setWorkString("multipliers");
        if (_regExp.makeBaseSuffix()) {

            if (_regExp.getBaseWord().equals("multiply")) {
                System.out.println("Okay multipliers");
            } else {
                System.out.println("!multipliers Not Okay!");
            }

        } else {
            System.out.println("nomatch");
        }

        _regExp.setExpString("^[E]>ING");
        _regExp.setWorkString("testing");
        if (_regExp.makeBaseSuffix()) {
            if (_regExp.getBaseWord().equals("test")) {
                System.out.println("Okay test");
            } else {
                System.out.println("!test Not Okay!");
            }
        } else {
            System.out.println("nomatch");
        }


        _regExp.setExpString("E>-E,IVE");
        _regExp.setWorkString("create");
        if (_regExp.SuffixMatch()) {

            if (_regExp.getNewString().equals("creative")) {
                System.out.println("Okay");
            } else {
                System.out.println("!create Not Okay! " + _regExp.getNewString());
            }

        } else {
            System.out.println("nomatch");
        }


        _regExp.setExpString("^[E]>IVE");
        _regExp.setWorkString("prevent");
        if (_regExp.SuffixMatch()) {

            if (_regExp.getNewString().equals("preventive")) {
                System.out.println("Okay");
            } else {
                System.out.println("!prevent Not Okay! " + _regExp.getNewString());
            }

        } else {
            System.out.println("nomatch");
        }

        _regExp.setExpString("E>RS");
        _regExp.setWorkString("skate");
        if (_regExp.SuffixMatch()) {

            if (_regExp.getNewString().equals("skaters")) {
                System.out.println("Okay");
            } else {
                System.out.println("!skate Not Okay! " + _regExp.getNewString());
            }

        } else {
            System.out.println("nomatch");
        }

        _regExp.setExpString(".>'S");
        _regExp.setWorkString("dog");
        if (_regExp.SuffixMatch()) {

            if (_regExp.getNewString().equals("dog's")) {
                System.out.println("Okay");
            } else {
                System.out.println("!dog Not Okay! " + _regExp.getNewString());
            }

        } else {
            System.out.println("nomatch");
        }

    }

    protected String getBaseWord() {
        return baseWord;
    }

}
