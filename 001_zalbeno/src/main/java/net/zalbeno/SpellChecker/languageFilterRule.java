package net.zalbeno.SpellChecker;

/**
 * A single rule of a language filter. Besides the expression handled by
 * regExp it holds whether it is a prefix rule, its rule letter, and the bit
 * and byte assigned to the group of rules it belongs to.
 */
public final class languageFilterRule
		extends regExp {
	private boolean isPrefixRule = false;
	private String lookFor = "";
	private int bitValue = 0;
	private int byteValue = 0;
	private char ruleLetter;

	/**
	 * Creates an empty rule.
	 */

	protected languageFilterRule() {
		Settings.setVersion( "languageFilterRule", "$Revision: 1.16 $" );
	}

	/*
	 * returns true if this rule applies to the start of a word, not an
	 * ending.
	 */
	protected boolean isIsPrefixRule() {
		return isPrefixRule;
	}

	/*
	 * sets isPrefixRule flag to true if the rule applies to the start of a
	 * word.
	 */
	protected void setIsPrefixRule( boolean isPrefixRule ) {
		this.isPrefixRule = isPrefixRule;
	}

	/*
	 * returns the text this rule looks for.
	 */
	protected String getLookFor() {
		return lookFor;
	}

	/*
	 * sets the text this rule looks for.
	 */
	protected void setLookFor( String lookFor ) {
		this.lookFor = lookFor;
	}

	protected void setReplaceWith( String okayToReplaceWith ) {
		this.replaceWith = okayToReplaceWith;
	}

	protected String getReplaceWith() {
		return replaceWith;
	}

	protected int getBitValue() {
		return bitValue;
	}

	protected void setBitValue( int bitValue ) {
		this.bitValue = bitValue;
	}

	protected int getByteValue() {
		return byteValue;
	}

	protected void setByteValue( int byteValue ) {
		this.byteValue = byteValue;
	}

	protected char getRuleLetter() {
		return ruleLetter;
	}

	protected void setRuleLetter( char ruleLetter ) {
		this.ruleLetter = ruleLetter;
	}

}
