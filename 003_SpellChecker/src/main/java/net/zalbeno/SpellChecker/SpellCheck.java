package net.zalbeno.SpellChecker;

import java.applet.Applet;
import java.io.InputStream;

import net.zalbeno.xdeutil.CopyProtect;

/**
 * 
 * The <code>SpellCheck</code> Class
 * <p>
 * 
 * This is the main applet for SpellChecker 4, it is started by a tag like
 * 
 * <applet code="net.zalbeno.SpellChecker.SpellCheck" codebase="" archive=
 * "SpellCheckerv4.jar" height=15 width=15
 * ><PARAM NAME="dictionaryFile" VALUE="CommonSpellWords.txt"></applet>
 * <p>
 * 
 * The "dictionaryfile" parameter gives the name of the dictionary text file.
 * <p>
 * 
 * 
 */
public class SpellCheck extends Applet
{
	private String ApplicationVersion = "4.1";

	/*
	 * The Applet Accepts the following methods
	 * 
	 * 
	 * Commands
	 * 
	 * setTexttoCheck(String pCheck) // Method to pass in the text to check
	 * Important : use \n not & # 10; as delimiter & lt ;xdesep & gt ; is used
	 * to delimit text
	 * 
	 * 
	 * setWordsToIgnore(String pCheck) // list of words to ignore seperated by
	 * spaces
	 * 
	 * String[] getTextsList() // the clean text
	 * 
	 * void doDlg() // start the spell check for the text passed to
	 * setTexttoCheck
	 * 
	 * setAutoHideApplet(boolean hide) setDebug(boolean val)
	 * // if true output is sent to the java console
	 * 
	 * setIgnoreWordsContaining(String words) // If a word contains one of the
	 * words ie HTTPd then
	 * // it will be ignored
	 * setStripHTML(boolean val) // if true Strip all HTML Tags before checking
	 * setUseLocalDictionary(boolean val) // whether to use a local dictionary
	 * 
	 * 
	 * Style setDialogTitle(String pval); // change the dialog Title
	 */

	private boolean initLoaded = false;

	private boolean UseLocalDictionary = false;

	private SpellDialog dialog;

	private SpellDialogHandler dialogHandler;

	private boolean flag = false;

	public String[] textsList = null;

	private String ptexttocheck = ""; // the text that we want to check




	/**
	 * Constructor for the SpellCheck object
	 */
	public SpellCheck() {
          // Version and applet mode are stored through Settings' static methods, so every instance
          // in the same class loader shares them.
          Settings.setVersion("net.zalbeno.SpellChecker.SpellCheck",ApplicationVersion);
          Settings.setIsApplet(true);
	}

	/**
	 * Sets the debug attribute of the SpellCheck object
	 * 
	 * @param val
	 *            The new debug value
	 */
	public void setDebug(boolean val) {
		System.out.println("Debug Mode: " + val);
		Settings.setDebug(val);
	}

	/**
	 * A new Settings object is returned on each call. The values set through this class go through
	 * Settings' static methods, not through this object.
	 */
	public Settings getSettings() {
          Settings tmpSettings = new Settings();
          return tmpSettings;

	}

	/**
	 * Sets the debugLevel attribute of the SpellCheck object
	 * 
	 * @param val
	 *            The new debug value
	 */
	public void setDebugLevel(int val) {
		System.out.println("Debug Level: " + val);
		Settings.setDebugLevel(val);
	}

	/**
	 * Sets the ignoreWordsContaining attribute of the SpellCheck object
	 * 
	 * @param words
	 *            The new ignoreWordsContaining value
	 */
	public void setIgnoreWordsContaining(String words) {
		Settings.setIgnoreWordsContaining(words);
	}

	/**
	 * Sets the stripHTML attribute of the SpellCheck object
	 * 
	 * @param val
	 *            The new stripHTML value
	 */
	public void setStripHTML(boolean val) {
		Settings.setStripHTML(val);
	}

	/**
	 * Sets the combineTextDelimiter attribute of the SpellCheck object
	 * 
	 * @param val
	 *            The new combineTextDelimiter value
	 */
	public void setCombineTextDelimiter(String val) {
		// Null is stored as an empty string, and doDlg reads an empty value as "keep each segment
		// separate".
		if (null == val) {
			val = "";
		}
		Settings.setCombineTextDelimiter(val);
	}

	/**
	 * Sets the UseLocalDictionary attribute of the SpellCheck object
	 * 
	 * @param val
	 *            The new UseLocalDictionary value
	 */
	public void setUseLocalDictionary(boolean val) {
		Settings.setUseLocalDictionary(val);
	}


	/**
	 * Sets the ignoreUpperCase attribute of the SpellCheck object
	 * 
	 * @param val
	 *            The new ignoreUpperCase value
	 */
	public void setIgnoreUpperCase(boolean val) {
		Settings.setIgnoreUpperCase(val);
	}

	/**
	 * Sets the URLtoUse attribute of the SpellCheck object
	 * 
	 * @param val
	 *            The new url
	 */
	public void setURLtoUse(String val) {
		Settings.setURLtoUse(val);
	}



	/**
	 * Sets the AddCookieWordURL attribute of the SpellCheck object
	 * 
	 * @param val
	 *            The new AddCookieWordURL value
	 */
	public void setAddCookieWordURL(String val) {

		Settings.setAddCookieWordURL(val);
	}

	/**
	 * Sets the wordstoignore attribute of the SpellCheck object
	 * 
	 * @param val
	 *            The new Words to ignore with seperation by spaces
	 */ 
	public void setWordsToIgnore(String val) {

		Settings.setWordsToIgnore(val);

	}

	public void setLanguagetoUse(String val) {

		Settings.setLanguagetoUse(val);
	}

	/**
	 * Sets the autoHideApplet attribute
	 * 
	 * @param hide
	 *            The new autoHideApplet value
	 */
	public void setAutoHideApplet(boolean hide) {
		Settings.setAutoHideApplet(hide);
	}

	/**
	 * Sets the serverSecurity attribute
	 * 
	 * @param val
	 *            The new serverSecurity value
	 */
	public void setServerSecurity(String val) {
		Settings.setServerSecurity(val);
	}

	/**
	 * Sets the maximum number of suggestions
	 * 
	 * @param val
	 *            The new maxSuggestions value
	 */
	public void setMaxSuggestions(int val) {
		Settings.setMaxSuggestions(val);
	}

	
	
	public void setMaxLinestoSearch(int val) {
		Settings.setMaxLinestoSearch(val);
	}

	/**
	 * Passes the Netscape flag to the settings and the dialog handler
	 */
	public void SetNetscapeFix(boolean isNetscape) {
             
		Settings.setIsNetscape(isNetscape);
                // dialogHandler only exists after init() has run, so call this after init().
                dialogHandler.SetisNetscape(isNetscape);
                
                
	}

	/**
	 * Gets the dialog attribute of the SpellCheck object
	 * 
	 * @return The dialog value
	 */
    public SpellDialog getDialog() { return dialog; }
	

	/**
	 * Releases the dialog
	 */
	public synchronized void finalize() {
		dialog = null;
	}

	/**
	 * Sets the texttocheck attribute of the SpellCheck object
	 * 
	 * @param text
	 *            The new texttocheck value
	 */
	public void setTexttoCheck(String text) {
		// doDlg calls equals on this value, so it must not be null. Each segment to check must end
		// with <xdesep>.
		ptexttocheck = text;
	}

	/**
	 * Sets the flag attribute of the SpellCheck object
	 * 
	 * @param value
	 *            The new flag value
	 */
	public void setFlag(boolean value) {
		flag = value;
	}

	/**
	 * Gets the flag attribute of the SpellCheck object
	 * 
	 * @return The flag value
	 */
	public boolean getFlag() {
		return flag;
	}

	/**
	 * Gets the fixedText attribute of the SpellCheck object
	 * 
	 * @param Ordinal
	 *            Index into the texts list
	 * @return The fixedText value
	 */
	public String getFixedText(int Ordinal) {
		// textsList is null until doDlg runs, and Ordinal must be below its length. Both branches
		// return the whole entry, because substring(0, length()) spans the full string.
		if (Settings.getCombineTextDelimiter().equals("")) {
			return textsList[Ordinal];
		}
		return textsList[Ordinal].substring(0, textsList[Ordinal].length());
	}

	

	/**
	 * Applet tag parameters only fill settings that script calls have not already set, so setters
	 * called before doDlg take precedence. A null delimiter, an empty dictionary path and a
	 * ServerSecurity of 0 each count as unset.
	 */
	private void CheckParameters() {
		if (Settings.getCombineTextDelimiter() == null) {
			String Temp = getParameter("CombineTextDelimiter");
			if (Temp != null) {
				Settings.setCombineTextDelimiter(Temp);
			}
		}
		if (Settings.getDictionaryPath().equals("")) {
			String Temp = getParameter("dictionaryfile");
			if (Temp != null) {
				Settings.setDictionaryPath(Temp);
			}
		}

		if (Settings.getServerSecurity() == 0) {
			String Temp = getParameter("ServerSecurity");
			if (Temp != null) {
				Settings.setServerSecurity(Temp);
			}

		}

	}

	/**
	 * Splits the text to check and starts the spell check dialog
	 */
	public synchronized void doDlg() {

		// Runs init() itself when the browser has not, so that dialog and dialogHandler exist
		// before they are used.
		if (!initLoaded) {
			init();
		}
		Settings.setCodebase(getCodeBase().toString());
		System.out.println("Codebase: " + getCodeBase().toString());
		System.out.println("Application Version: " + ApplicationVersion);
		dialogHandler.SetVersion(ApplicationVersion);
		// Check the parameters passed
		CheckParameters();
		
		// The message ends with the delimiter, so the split below yields exactly one segment and
		// the user sees the message in the dialog.
		if (ptexttocheck.equals("")) {
			ptexttocheck = "Nothing to check, verify the setTexttoCheck method is being passed a text area or HTML element<xdesep>";
		}
		// split up text of the form into the text array
		// <xdesep> is the delimiter
		try {
			String delimiter = "<xdesep>";
			int pos = 0;
			// The handler starts again at the first segment on every run.
			dialogHandler.textsListCounter = 0;
			dialog.getbtnNext().setEnabled(true);

			pos = 0; // initialize the search position
			int i = 0;
			dialog.setVisible(true);
			dialog.pack();

			// if text has length than count element numbers
			if (ptexttocheck.length() > 0) {
				// The array size is the number of delimiters, so only text followed by <xdesep> is
				// kept. For example, "one<xdesep>two<xdesep>" gives 2 entries, while
				// "one<xdesep>two" gives 1 entry ("one").
				int textboxeselements = CountSep(ptexttocheck, delimiter);
				textsList = new String[textboxeselements];
				// scan the text looking for the delimiter and then add to array

				// If to load multiple text fields and compare them with the
				// checked versions
				// Ie Html Edit textarea and hidden html <div> tag then only
				// setCombineTextDelimiter(null) should be called
				if (Settings.getCombineTextDelimiter().equalsIgnoreCase(""))
				{
					// Separate mode puts each segment in its own slot. When the loop ends, i
					// equals the delimiter count.
					while (ptexttocheck.indexOf(delimiter, pos) != -1) {
						textsList[i++] = ptexttocheck.substring(pos, ptexttocheck
																.indexOf(delimiter, pos));

						pos = ptexttocheck.indexOf(delimiter, pos)
								+ delimiter.length();

					}
				}
				else
				{
					// Combine mode joins every segment into textsList[0], each followed by "\n" +
					// delimiter + "\n". With delimiter "|", "a<xdesep>b<xdesep>" gives
					// "a\n|\nb\n|\n". Slots after index 0 stay null.
					textsList[i] = new String();
					while (ptexttocheck.indexOf(delimiter, pos) != -1) {
						
						textsList[i] = textsList[i]
								+ ptexttocheck.substring(pos, ptexttocheck
																.indexOf(delimiter, pos))
								+ "\n" + Settings.getCombineTextDelimiter() + "\n";
						pos = ptexttocheck.indexOf(delimiter, pos)
								+ delimiter.length();
					}
				}

				// change the Next Back button depending on current in
				// textsArray
				dialog.getbtnPrevious().setEnabled(false);
				// Next is disabled only when there is a single entry. In combine mode with several
				// segments it stays enabled but is hidden below.
				if (dialogHandler.textsListCounter == textsList.length - 1) {
					dialog.getbtnNext().setEnabled(false);
				}

				textboxeselements = textsList.length;

				// will show next and back buttons if it is more than one
				// textbox
				// but not when a combine text delimiter is set
				if (Settings.getCombineTextDelimiter().equalsIgnoreCase("")
						&& i > 1)
				{
					dialog.getbtnNext().setVisible(true);
					dialog.getbtnPrevious().setVisible(true);
				} else {
					dialog.getbtnNext().setVisible(false);
					dialog.getbtnPrevious().setVisible(false);
				}

				// check the first text fields in textsArray
				dialogHandler.startcheck();
			}

		} catch (Exception e) {
			// Any failure is only printed. The dialog may already be visible at that point.
			e.printStackTrace();
		}
	}

	
	public void start() {

	}

	

	/**
	 * Initialize the applet.
	 */
	public void init() {

		System.out.println("Application Version: " + ApplicationVersion);
		initLoaded = true;
		Settings.setCodebase(getCodeBase().toString());

		// unregistered copies read the licence file and locate the dictionary
		if (CopyProtect.isRegistered().equalsIgnoreCase("false")) {
			// This block only runs when isRegistered() returns the string "false".
			try {
				InputStream dInput = null;
				// first read in the licence file
				ClassLoader cl = this.getClass().getClassLoader();
				// getClassLoader() returns null for classes from the bootstrap loader, so
				// Class.getResourceAsStream is used instead. There, a name without a leading slash
				// resolves relative to this class's package.
				if (cl != null) {
					dInput = cl.getResourceAsStream("SpellCheckerv4.txt");
					if (Settings.getDebugLevel() > 0) {
						// The numbered console markers trace progress through this block when the
						// debug level is above 0.
						System.out.println("1.1");
					}
				} else {
					dInput = this.getClass().getResourceAsStream("SpellCheckerv4.txt");
					if (Settings.getDebugLevel() > 0) {
						System.out.println("1.2");
					}
				}

				System.out.println("codeBase=" + Settings.getCodebase());

				CopyProtect.setRegStream(dInput);

				if (Settings.getDebugLevel() > 0) {
					System.out.println("2.1");
					System.out.println("Reading Dictionary file :" + Settings.getCurrentDictionary());
					System.out.println("2.2");
				}

				dInput = null;
				cl = new SpellCheck().getClass().getClassLoader();
				if (cl != null) {
					if (Settings.getDebugLevel() > 0) {
						System.out.println("3.1");
					}
					dInput = cl.getResourceAsStream(Settings.getCurrentDictionary());
				} else {
					if (Settings.getDebugLevel() > 0) {
						System.out.println("3.2");
					}
					dInput = this.getClass().getResourceAsStream(Settings.getCurrentDictionary());
				}
			} catch (Exception ert) {
				ert.printStackTrace();
			}
		}

		// create the dialogHandler, returns the dialog
		dialogHandler = new SpellDialogHandler(Settings.getDialogTitle(), this);
		dialog = dialogHandler.getSpellDialog();

	}

	/**
	 * Gets the textsList attribute of the SpellCheck object
	 * 
	 * @param ptextsList
	 *            Index into the texts list
	 * @return The textsList value
	 */
	public String getTextsList(int ptextsList) {
		return textsList[ptextsList];
	}

	/**
	 * Gets the textsList attribute of the SpellCheck object
	 * 
	 * @return The textsList value
	 */
	public String[] getTextsList() {
		return textsList;
	}

	/**
	 * Sets the textsList[p] attribute of the SpellCheck object
	 * 
	 * @param p
	 *            Index into the texts list
	 * @param ptextsList
	 *            The new textsList[p] value
	 */
	public void setTextsList(int p, String ptextsList) {
		textsList[p] = ptextsList;
	}

	/**
	 * Sets the textsList attribute of the SpellCheck object
	 * 
	 * @param ptextsList
	 *            The new textsList value
	 */
	public void setTextsList(String[] ptextsList) {
		textsList = ptextsList;
	}

	/**
	 * Counts the occurrences of a separator in a string
	 * 
	 * @param Instr
	 *            The string to search
	 * @param Sep
	 *            The separator
	 * @return The number of separators found
	 */
	int CountSep(String Instr, String Sep) {
		// Counts non-overlapping occurrences. For example, CountSep("a<x>b<x>", "<x>") returns 2.
		// Sep must be non-empty: an empty separator is found at the same position each time, so
		// the loop would never end.
		int mycount = 0;
		int pos2 = 0;
		int pos = 0;
		while ((pos = Instr.indexOf(Sep, pos2)) != -1) {
			mycount++;
			pos2 = Instr.indexOf(Sep, pos) + Sep.length();
		}
		return mycount;
	}

	/**
	 * tell the handler to set button name
	 * @param  buttonlabel Button name
	 * <dialogHandler.setButtonChange('Change')>
	 */
	public void setButtonChange(String buttonlabel) {
		dialogHandler.setButtonChange(buttonlabel);
	}

	/**
	 * Sets the buttonname attribute of the SpellCheck object
	 * 
	 * @param buttonlabel
	 *            The new button name<dialogHandler.setButtonIgnore('Ignore')>
	 */
	public void setButtonIgnore(String buttonlabel) {
		dialogHandler.setButtonIgnore(buttonlabel);

	}

	/**
	 * tell the handler to set Button name to add
	 * 
	<dialogHandler.setButtonAdd('Add')>
	 */
	public void setButtonAdd(String buttonlabel) {
		dialogHandler.setButtonAdd(buttonlabel);
	}

	/**
	 * tell the handler to set Button name to close
	 * @param buttonlabel
	 * <dialogHandler.setButtonClose('Close')>
	 * 
	 */
	public void setButtonClose(String buttonlabel) {
		dialogHandler.setButtonClose(buttonlabel);
	}

	/**
	 * tell the handler the Button name for Next
	 * @param buttonlabel
	 * <dialogHandler.setButtonNext('Next')>
	 * 
	 */
	public void setButtonNext(String buttonlabel) {
		
		dialogHandler.setButtonNext(buttonlabel);
	}

	/**
	 * tell Handler the button name for the Previous button
	 * @param buttonlabel
	 * <dialogHandler.setButtonPrevious('Previous')>
	 * 
	 */
	public void setButtonPrevious(String buttonlabel) {
		dialogHandler.setButtonPrevious(buttonlabel);

	}

	/**
	 * Sets the HelpURL
	 * @param helpURL
	 */
	public void setHelpURL(String helpURL) {
		
		dialogHandler.setHelpURL(helpURL);

	}

	/**
	 * Sets the about URL
	 * 
	<dialogHandler.setAboutURL('/base/spellCheckAbout.jsp')>
	 */
	public void setAboutURL(String aboutURL) {
		dialogHandler.setAboutURL(aboutURL);
	}

	public void updateCookieDictionary(String wordsToAdd) {
		dialogHandler.updateCookieDictionary(wordsToAdd);
	}

	/**
	 * Title of application and Version of dialog
	 * @param app_title_version_info Application name and Version of the Form
	 */
	public void setAppTitleVersionInfo(String app_title_version_info) {
		
		dialogHandler.setAppTitleVersionInfo(app_title_version_info);
	}

	/**
	 * tell the handler the color to use to make background the same as the form
	 */
	public void setDialogBackground(int RGBColor) {
		
		dialogHandler.setDialogBackground(RGBColor);
	}

	/**
	 * The dialog title
	 */
	public void setDialogTitle(String DialogTitle) {
		
		dialogHandler.setDialogTitle(DialogTitle);
	}

	/**
	 * The synonym label
	 */
	public void setSynonymLabel(String DialogTitle) {
		
		dialogHandler.setButtonbsynonym(DialogTitle);
	}
	
	/**
	 * The CSS that the user wants to use
	 */
	public void setCSSpath(String cssHTTPPath) {
		dialogHandler.setCSSpath(cssHTTPPath);
	}
	
	/**
	 * Whether the field that is flagged is an editable field
	 */
	public void setEditable(boolean isEdit) {
		dialogHandler.setEditable(isEdit);
		
	}

}
