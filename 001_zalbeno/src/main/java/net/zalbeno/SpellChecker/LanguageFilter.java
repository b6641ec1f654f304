package net.zalbeno.SpellChecker;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *  A LanguageFilter represents the rules imported from a language filter file
 *  which conjugations and plurals of words can be derived from.<p>
 *
 *  The format is a line delimited structure. Lines starting with "!" give the
 *  valid characters, lines starting with "+" give letters that may be added,
 *  "common=" lists common errors and "donotsuggest=1" turns suggestions off.
 *  Lines starting with "#" are comments.<br>
 *
 *  Every other line containing a colon is a rule. Its first character is "0"
 *  for a prefix rule, its second character is the rule letter, and the text
 *  after the colon is the rule expression.
 *
 * @see net.zalbeno.SpellChecker.regExp
 * @see net.zalbeno.SpellChecker.languageFilterRule
 */
public final class LanguageFilter {
	private boolean debug = false;
	private String filterFilename;
	// data for filter rules.
	private Vector Filters = new Vector( 1 );
	private Hashtable hashCommands;

	// each filter in the chain of filter rules looks for a prefix or suffix

	// patterns that match a conjugation or pluralization.

	private String moduleId = "filter";

	// fields from the top section of the filter file used during word
	// standardization and spell checking.

	private String validChars = "";
	private String validAddLetters = "";
	private String commonErrors = "";
	private int maxReplaceWithLength = 0;

	private boolean doNotSuggest = false;

	// number of bytes required to represent bits contained in rules.
	private int ruleBytes = 4;

	/**
	 * Constructor for LanguageFilter takes the contents of the language
	 * filter file.
	 * 
	 * @param LanguageData
	 *            contents of the language filter file, one entry per line
	 */

	public LanguageFilter( String LanguageData ) {
		languageFilterRule newRule = new languageFilterRule();
		StringTokenizer st = null;

		// Everything runs in one try, so the first exception stops parsing of the remaining lines.
		// For example, a rule line shorter than two characters fails at charAt(1). The exception
		// is printed and rules already added are kept.
		try {
			// CR and LF are both delimiters, so CRLF files give no empty tokens; lines holding
			// only spaces are skipped below.
			st = new StringTokenizer( LanguageData, "\r\n" );

			// counters for the bit and byte assigned to each group of rules.
			int currByte = 0;
			int currentBit = 0;
			String lastValue = "";

			while ( st.hasMoreTokens() ) {
				String line = st.nextToken();
				int colonAt = line.indexOf( ":" );
				if ( line.trim().length() == 0 ) {
					continue;
				}
				else if ( line.startsWith( "#" ) ) {
					continue;
				}
				else if ( line.startsWith( "!" ) ) {
					validChars = line.substring( 1 );
					Settings.setValidAlpha( validChars );
					continue;
				}
				else if ( line.startsWith( "+" ) ) {
					// The letters are stored in both cases: "+ab" gives "abAB".
					validAddLetters = line.substring( 1 ) +
							line.substring( 1 ).toUpperCase();

					continue;
				} else if ( line.startsWith( "common=" ) ) {
					// Commas are added at both ends so each entry can be looked up as ",entry,":
					// "common=a,b" becomes ",a,b,".
					commonErrors = line.substring("common=".length());
					if ( !commonErrors.endsWith(",") )
						commonErrors += ",";
					if ( !commonErrors.startsWith(",") )
						commonErrors = "," + commonErrors;
					continue;
				}

				else if ( colonAt == -1 && !line.startsWith( "donotsuggest=1" ) ) {
					continue;
				}

				// donotsuggest=1 is the only line without a colon that reaches this check.
				if ( line.startsWith( "donotsuggest=1" ) ) {
					doNotSuggest = true;
					continue;
				}

				//process filter rules.

				newRule = new languageFilterRule();

				// Cuts a trailing "#" comment before the group key and expression are taken.
				// colonAt was found on the uncut line.
				int commentStart = line.indexOf( "#" );
				if ( commentStart > - 1 ) {
					line = line.substring( 0, commentStart );
				}

				if ( line.substring( 0, 1 ).equals( "0" ) ) {
				//set is prefix rule flag if prefix rule
				newRule.setIsPrefixRule( true );
				} else {
					newRule.setIsPrefixRule( false );
				}

				// now check rule letter.
				newRule.setRuleLetter( line.charAt( 1 ) );

				// colonAt now points past the colon, so the group key includes the colon and the
				// expression starts right after it.
				++colonAt;

				int commaAt = line.indexOf( "," );

				// a new rule prefix starts a new group with the next bit.
				String tmpval = line.substring( 0, colonAt );
				// Only consecutive lines with the same text up to the colon share a bit. A key
				// that comes back after another key gets a new bit.
				if ( !tmpval.equals( lastValue ) ) {

					if ( currentBit == 0 ) {
						currentBit = 1;
					} else {
						currentBit <<= 1;
					}

					// There are seven groups per byte (bits 1 to 64), and the eighth group wraps
					// to bit 1 of the next byte. Groups 1-7 use byte 0, and group 8 gets byte 1,
					// bit 1, with ruleBytes 3. With seven or fewer groups ruleBytes stays 4.
					if ( currentBit > 0x7f ) {
						currentBit = 1;
						++currByte;
						ruleBytes = currByte + 2;
					}

					lastValue = tmpval;
				}

				newRule.setBitValue( currentBit );
				newRule.setByteValue( currByte );

				// parse expression
				String tmp = line.substring( colonAt );

				// A blank expression leaves the rule's expression unset.
				if ( !tmp.trim().equals( "" ) ) {
					newRule.setExpString( tmp );
				}

				Filters.addElement( newRule );

			}

		}

		catch ( Exception e ) {
			e.printStackTrace();

		}
		finally {
			newRule = null;
			st = null;
		}
	}

	public LanguageFilter()
			throws Exception {
		// Empty data gives no rules, empty character lists and ruleBytes 4.
		this( "" );
	}

	/**
	 * Returns the internal vector itself, so changes made through it affect this filter.
	 */
	public Vector getFilters() {
		return Filters;
	}

	public void setFilters( Vector Filters ) {
		this.Filters = Filters;
	}

	public String getValidChars() {
		return validChars;
	}

	public String getValidAddLetters() {
		return validAddLetters;
	}

	public String getCommonErrors() {
		return commonErrors;
	}

	public void setCommonErrors(String commonErrors) {
		this.commonErrors = commonErrors;
	}

	public boolean isDoNotSuggest() {
		return doNotSuggest;
	}

	public void setDoNotSuggest( boolean doNotSuggest ) {
		this.doNotSuggest = doNotSuggest;
	}

	public int getRuleBytes() {
		return ruleBytes;
	}

	public void setRuleBytes(int ruleBytes) {
		this.ruleBytes = ruleBytes;
	}

}
