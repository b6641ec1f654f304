/*
 * Drives the spell-check dialog over the texts held in the applet's textsList, one entry at a
 * time. The constructor labels and wires the dialog from applet parameters. startcheck loads the
 * current entry into TempSpellBuffer and the text area, builds a checker through reflection and
 * calls checkwords. checkwords scans the visible text from currentPos until it meets a misspelled
 * or repeated word, selects it through seltext and returns false to wait for the user. Change,
 * Ignore, Change All and Ignore All update the checkedWord records, the visible text and the
 * hidden buffer, then resume with checkwords. Navigation, close and window closing write
 * TempSpellBuffer back into textsList and call setFixedText to split combined text.
 */
package net.zalbeno.SpellChecker;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import net.zalbeno.xdeutil.xdestring;

/**
 * SpellDialog Handler.
 * This is a code link between the rest of the program and the dialog. 
 */

public class SpellDialogHandler {
protected	 static	String fixedtext	= "";
	static int	totalwordstocheck = 0;
	static int	currentwordnbr = 0;
	static String wordlistings[];
    /**
     * Markers used by tagCleaning: the content of a pre block is kept with only its two tags
     * removed, while a whole comment block is dropped.
     */
    private 	  String	preString		 = "<pre>";
    private 	  String	preCloseString	 = "</pre>";
    private 	  String	openCommentString	 = "<!--";
    private 	  String	closeCommentString	 = "-->";
	/**
	 * Characters checkwords treats as part of a word; any other character, except the twinkle
	 * escape from Settings, ends the word being collected.
	 */
	private 	  String	ValidAlpha			= Settings.getValidAlpha();
	/**
	 * Word collected by checkwords at the scan position; seltext and changetext use its length to
	 * find where the word starts, and it may hold two words joined by a space when a repeat was
	 * found.
	 */
	private 	  String	currentMisspelledWord = "";
	private 	  String	texttocheck;
	private 	  checkedWords	Words;
	/**
	 * Semicolon-terminated list of ignored words; startcheck resets it to "nbsp;". Lookups test
	 * whether word + ";" occurs anywhere in the buffer.
	 */
	private 	  StringBuffer	IgnoreAll = new StringBuffer();
	private 	  boolean	finished = false;
	boolean	isNetscape = false;
	private 	  String ApplicationVersion = "";
	private        int     TotalWords   = 1;
	/**
	 * Index into the visible text where checkwords resumes; seltext moves it to just past the
	 * selected word, and changetext shifts it by the length difference of a replacement.
	 */
	private        int     currentPos   = 0;
	/**
	 * Index into TempSpellBuffer from which changetext searches for the next occurrence to
	 * replace; startcheck sets it back to 0 for each entry.
	 */
	private        int     innerBufferPos   = 0;
    /**
     * Raw text of the current textsList entry, possibly HTML. The text area may show a stripped
     * form of it, so replacements are applied to both, and this buffer is what gets written back
     * to textsList.
     */
    String TempSpellBuffer;
    private 	int     intStartTempSpellBuffer   = 0;
    private 	int     intEndTempSpellBuffer   = 0;
    checkedWord CurrentWordObj = null;
    /**
     * Stays null until updateTextArea finds that selecting a newline does not read back as "\n";
     * from then on it is non-null and seltext subtracts a newline count from selection offsets.
     */
    private      String  textAreaIgnoreChar = null;
    private      boolean beendone = false;
    /**
     * Created as the last step of the constructor, so handlers that call it rely on construction
     * having finished.
     */
    private  HTTPnet server = null;
    protected Applet father;
    SpellDialog spDialog;
    /**
     * Checker instance created anew by startcheck for each entry; lookupWord reads its word list.
     */
    private iSpellCheckBase spl = null;
    Alert alert = new Alert();
    String uniqueSpellID = null;
    String userDictionaryLocation = null;
    /**
     * Words that textPreprocessing removes from the text wherever they occur, inside longer words
     * too.
     */
    Vector userDictionary = new Vector(0,1);
    AddToDictionaryFrame addFrame;
    ImageHolder ih;
    String helpURL = "http://vendor.example/xq/tool.spell-checker/qx/index.htm";
    String aboutURL = "http://vendor.example/";
    String app_title_version_info;
    /**
     * A button label parameter equal to this, ignoring case, hides the matching button instead of
     * labelling it.
     */
    String hidethis = "hide this";
	String ButtonIgnore;
    String ButtonChangeToSyn;
    String Buttonbsynonym;
    String ButtonAdd;
    String ButtonClose;
    String ButtonnextButton;
    String ButtonprevButton;
    String label_status		= null;
    String label_changeto		= null;
    String label_suggestions	= null;
	String	label_status_misspelled = null;
    String label_status_waitmessage = null;
    String label_status_complete = null;
	String	label_NextTextArea = null;
    int      endOfPRE_TAG  = -1;
    /**
     * Index in textsList of the entry being checked; Next and Previous move it and startcheck
     * loads from it.
     */
    protected  int textsListCounter = 0;
    boolean  ImageLoaded = true;
    boolean  fComponentsAdjusted = false;
	/**
	 * When true, checkwords moves on to the next entry by itself once an entry is finished;
	 * Previous sets it false so a finished entry stops and shows label_NextTextArea instead.
	 */
	private  boolean skipOkayFields = true; 


/**
 * Constructor for the SpellDialogHandler
 * @param title	Title for the dialog
 * @param applet The Applet anchor to use for getting parameter settings
 */
	protected SpellDialogHandler(String title,Applet applet) {
    // Registers this class's revision string with Settings.
    Settings.setVersion("SpellDialogHandler","$Revision: 1.34 $");
    spDialog = new SpellDialog();
    // The synonym lookup button starts hidden; only setButtonbsynonym makes it visible again.
    spDialog.getbtnLookup().setVisible(false);
    father = applet; 

    // If reading these parameters throws, the error is printed and both fields stay null.
    try	{		
        uniqueSpellID= father.getParameter("UniqueSpellID");
        userDictionaryLocation= father.getParameter("UserDictionaryLocation");
    }    catch (Exception eeee)	{
        eeee.printStackTrace();
    }

//Labels 
		 label_status_misspelled = father.getParameter("label_status_misspelled");
		 // Each label takes the applet parameter of the same name and falls back to the built-in
		 // text when the parameter is absent.
		 if (label_status_misspelled == null) label_status_misspelled = 
			 "is misspelled, correct or select a suggestion below.";
		 label_status_waitmessage = father.getParameter("label_status_waitmessage");
		 if (label_status_waitmessage == null) label_status_waitmessage = "Please wait..";
		 label_status_complete = father.getParameter("label_status_complete");
		 if (label_status_complete == null) label_status_complete = "Spell Check Completed.";
		 label_NextTextArea = father.getParameter("label_NextTextArea");
		 if (label_NextTextArea == null) label_NextTextArea = "Click [>] to continue spell check.";
        label_status       =  father.getParameter("label_status");
        if (label_status == null)  label_status = "Status:";
	    label_changeto	= father.getParameter("label_changeto");
		 if (label_changeto == null) label_changeto = "Change to:";
	    label_suggestions	= father.getParameter("label_suggestions");
		 if (label_suggestions == null) label_suggestions = "Suggestions:";

       // Menu labels are only needed while the menus are built below, so they are locals.
       String menu_file       =  father.getParameter("menu_file");
	    if (menu_file == null) menu_file = "File";
       String menu_close       =  father.getParameter("menu_close");
		 if (menu_close == null) menu_close = "Close";
       String menu_help       =  father.getParameter("menu_help");
		 if (menu_help == null) menu_help = "Help";
       String menu_about       =  father.getParameter("menu_about");
		 if (menu_about == null) menu_about = "About";



// end parameters

        alert.setLabel("No match was found");

        spDialog.setBackground(Color.lightGray);
        spDialog.setVisible(false);

        // If the image holder cannot be built, the error is printed and the status line says so;
        // ImageLoaded is not changed here.
        try	{		

	    ih =  new ImageHolder(father);
       }    catch (Exception eeeee)	{
	       eeeee.printStackTrace();
			updatestatus("Image load error!, turn on java console for details");
	    }

        spDialog.setMenuBar(spDialog.getmBar());

        spDialog.getfileMenu().setLabel(menu_file);
        spDialog.getcloseItem().setLabel(menu_close);
		spDialog.getcloseItem().addActionListener(new ActionAdapter() {
		    public void actionPerformed(ActionEvent e) {
			    close();
			}
		}
		);
        spDialog.gethelpMenu().setLabel(menu_help);
        spDialog.gethelpItem().setLabel(menu_help);
        // With no help_URL parameter the default help address is kept; the value "hide this"
        // disables the Help menu.
        setHelpURL(father.getParameter("help_URL"));  
		        spDialog.gethelpItem().addActionListener(new ActionAdapter() {
	        public void actionPerformed(ActionEvent e) {
		        try  {
		        // Opens the help page in a new browser window through the applet context; any
		        // failure, such as a malformed address, is only printed.
		        father.getAppletContext().showDocument(new URL(helpURL),"_blank");
		        }
	        catch (Exception ee)  {
	            ee.printStackTrace();			
	            }
	        }
        }
);
		 spDialog.addWindowListener(new DialogCloseListener(this));
        spDialog.getaboutItem().setLabel(menu_about);
        setAboutURL(father.getParameter("about_URL"));  
        spDialog.getaboutItem().addActionListener(new ActionAdapter() {
	        public void actionPerformed(ActionEvent e) {
		        try  {
                    // The About box shows the version text passed in earlier through SetVersion.
                    String AboutString = "Quill Spell Checker Version " + ApplicationVersion + " http://vendor.example";
                    alert.setLabel(AboutString);
                    alert.setVisible(true);					
	            }
	        catch (Exception ee)
	            {
	            ee.printStackTrace();				
	            }
	        }
        }
);
        // setAppTitleVersionInfo already writes the title label; the check below writes it again
        // only when the text is non-empty.
        setAppTitleVersionInfo(father.getParameter("app_title_version_info"));	
        if (app_title_version_info != null) {
           if (!app_title_version_info.equals("")) {
           spDialog.getlblTitle().setText(app_title_version_info);
	        }
        } // if nonblank info text

        spDialog.gettxtStatus().setBackground(Color.white);
        spDialog.getlblSuggestions().setText(label_suggestions);
        spDialog.getbtnAdd().setVisible(true);
        // Kept in a local so the anonymous listener below can pass the handler itself, since this
        // inside it is the listener.
        SpellDialogHandler sdh = this;
		// Add: with server security below 10 the selected word goes out through the cookie word
		// URL and checking resumes at once. Otherwise one AddToDictionaryFrame is created on first
		// use and reused afterwards with the new word. The button is hidden while this runs so it
		// cannot be pressed twice.
		spDialog.getbtnAdd().addActionListener(new ActionAdapter() {
	        	public void actionPerformed(ActionEvent e) {
                    spDialog.getbtnAdd().setVisible(false);
                    if (Settings.getServerSecurity() < 10) {
                          updateCookieDictionary(spDialog.gettxtCheck().getSelectedText());
                          checkwords();
                    } else {
	                if (addFrame == null)	{
	                    addFrame = new AddToDictionaryFrame(new Frame(),sdh,spDialog.gettxtCheck().getSelectedText());
	                 } else {
	                    addFrame.setNewWord(spDialog.gettxtCheck().getSelectedText());
                    	       addFrame.setVisible(true);
		           } // add frame pop up
                    } // security check
                    // If the selected word now appears in the Settings ignore list, the scan
                    // resumes past it.
                    if (inUserDictionary(spDialog.gettxtCheck().getSelectedText())) {
                        endOfPRE_TAG = -1;
                        checkwords();
                    } // clear out the word now that it is in the dictionary
                   spDialog.getbtnAdd().setVisible(true);
			}
		});
	    spDialog.getlblChangeTo().setText(label_changeto);
    	    spDialog.gettxtCheck().addFocusListener(new CheckTextFocusListener(this));
         spDialog.getbtnLookup().addActionListener(new ActionAdapter() {
	        public void actionPerformed(ActionEvent e) {
                // Send the word for synonym lookup
                spDialog.getbtnLookup().setEnabled(false);
				if (!spDialog.gettxtChangeTo().getText().equals("")) {
                    processSynResult(server.checkSynonym(spDialog.gettxtChangeTo().getText(),true));
				} else if (!spDialog.gettxtCheck().getSelectedText().equals("")) {
                    processSynResult(server.checkSynonym(spDialog.gettxtCheck().getSelectedText(),true));
				}
                spDialog.getbtnLookup().setEnabled(true);
	        	}
		
        }
);
         spDialog.getbtnClose().setLabel("Close");
         spDialog.getbtnClose().setVisible(true);
         spDialog.getbtnClose().addActionListener(new ActionAdapter() {
	         public void actionPerformed(ActionEvent e) {
	    		    close();
                }
		
         }
);
         spDialog.getbtnNext().addActionListener(new ActionAdapter() {
	         public void actionPerformed(ActionEvent e) {
	    		// Next sets this so entries without errors are passed over automatically.
	    		skipOkayFields = true;
			checkNextFormField();			
                }
		
         }
);
        spDialog.getbtnPrevious().setVisible(true);
        spDialog.getbtnPrevious().addActionListener(new ActionAdapter() {
	        public void actionPerformed(ActionEvent e) {
                ((SpellCheck)father).textsList[textsListCounter--] =  TempSpellBuffer.toString(); 
		    	// At the first entry there is nothing earlier, so Previous is disabled.
		    	if (textsListCounter == 0) spDialog.getbtnPrevious().setEnabled(false);				
		    	spDialog.getbtnNext().setEnabled(true);
                    setFixedText();
                if (ImageLoaded) ih.setVisible(true);
			    endOfPRE_TAG = -1;
	    		// Going back must stop on the earlier entry even if it is already correct.
	    		skipOkayFields = false;				
				startcheck();			
                }
		
        }
);
   	        spDialog.gettxtCheck().addKeyListener(new CheckTextKeyListener(this));
	// The image is placed at grid cell (0,3) spanning 2 columns and 3 rows only when both reported
	// sizes are neither -1 nor 0.
	if (ImageLoaded)  {
		if (ih.getSize().width != -1)
			if (ih.getSize().height != -1)
				if (ih.getSize().width!= 0)
					if (ih.getSize().height!= 0)
					{
						GridBagConstraints con =  new GridBagConstraints();
						con.gridx = 0;
						con.gridy = 3;
						con.gridwidth = 2;
						con.gridheight = 3;
						con.fill = GridBagConstraints.BOTH;
				        spDialog.getPanel1().add(ih,con);
						ih.setVisible(true);
                		} // figure out image size
    	} // ImageLoaded
		

	// Each button label comes from an applet parameter; a missing parameter gives the default
	// label and "hide this" hides the button.
	setButtonChange(father.getParameter("button_changeto"));
	setButtonIgnore(father.getParameter("button_ignore"));
	setButtonAdd(father.getParameter("button_add_dictionary"));
	setButtonClose(father.getParameter("button_close"));
	setButtonNext(father.getParameter("button_next"));
	setButtonPrevious(father.getParameter("button_previous"));
	setButtonIgnoreAll(father.getParameter("button_ignoreall"));
	setButtonChangeAll(father.getParameter("button_changeall"));	
	// Routes a window-closing event on the dialog to SpellDialog_WindowClosing; the
	// DialogCloseListener added earlier also receives window events.
	SymWindow aSymWindow = new SymWindow(this);

        spDialog.addWindowListener(aSymWindow);
	// One listener serves the four correction buttons and dispatches on the event source.
	SymAction lSymAction = new SymAction();
       spDialog.getbtnChange().addActionListener(lSymAction);
       spDialog.getbtnIgnore().addActionListener(lSymAction);
       spDialog.getbtnChangeAll().addActionListener(lSymAction);
       spDialog.getbtnIgnoreAll().addActionListener(lSymAction);
       spDialog.getlstSuggestions().addMouseListener(new SuggestionListMouseListener(this));
        server = new HTTPnet(this);
        spDialog.setResizable(true);
	spDialog.pack();	 
	setStatusBackground(Color.lightGray);




	} // end of constructor
 protected	void setEditable(boolean editable) {
    	  spDialog.gettxtCheck().setEditable(editable);
 	} // setEditable()
/**
 * Netscape mode makes the text area read-only; startcheck then turns line breaks into spaces and
 * refreshTextArea validates instead of repainting.
 */
protected	void SetisNetscape(boolean isNetscape) {
        this.isNetscape = isNetscape;
        if  (isNetscape)	{
             spDialog.gettxtCheck().setEditable(false);
        }
	} // SetisNetscape()
protected	void SetVersion(String ApplicationVersion) {
        this.ApplicationVersion = ApplicationVersion;
	} // SetVersion()
/**
 * Hides the dialog and stores the edited buffer in the current slot before setFixedText, so a
 * combined entry is split with the latest text; setFlag(true) is then passed to the applet.
 */
protected	void close()	{
	spDialog.setVisible(false);
    ((SpellCheck)father).textsList[textsListCounter] =  TempSpellBuffer.toString();
        setFixedText();
    ((SpellCheck)father).setFlag(true);
	if (ImageLoaded) ih.setVisible(true);
    endOfPRE_TAG = -1;
   } // close
 protected	void SetImageLoaded(boolean ImageLoaded) {
    	   this.ImageLoaded = ImageLoaded;
    }
protected	SpellDialog getSpellDialog() {
    	  return spDialog;
    }
/**
 * The int is passed to new Color(int), which reads it as 0xRRGGBB, so 0xFF0000 gives red; it is
 * applied to the panel and the three labels.
 */
protected	void setDialogBackground (int RGBColor) {
    spDialog.getPanel1().setBackground(new Color(RGBColor));
    spDialog.getlblSuggestions().setBackground(new Color(RGBColor));
    spDialog.getlblChangeTo().setBackground(new Color(RGBColor));
    spDialog.getlblTitle().setBackground(new Color(RGBColor));
    spDialog.repaint();
} // SetDialogBackground
protected	void setStatusBackground (Color background) {
    if (spDialog != null)
    	spDialog.gettxtStatus().setBackground(background);
} // setStatusBackround
/**
 * Null keeps the default "Change" label. Any other value becomes the label, and "hide this",
 * ignoring case, also hides the button; the same rule applies to the Ignore, Ignore All, Change
 * All and Add setters below.
 */
protected	void setButtonChange (String buttonlabel)	{
    if (buttonlabel != null) {
    spDialog.getbtnChange().setLabel(buttonlabel);
    if (buttonlabel.equalsIgnoreCase(hidethis)) {
            spDialog.getbtnChange().setVisible(false);
	    } // set visibility
	spDialog.getbtnChange().invalidate();    
	} else {
	spDialog.getbtnChange().setLabel("Change");
	}
} // setButtonChange
protected	void setButtonIgnore (String buttonlabel)	{
    if (buttonlabel != null) {
    spDialog.getbtnIgnore().setLabel(buttonlabel);
    if (buttonlabel.equalsIgnoreCase(hidethis)) {
    spDialog.getbtnIgnore().setVisible(false);
    } // set visibility
	spDialog.getbtnIgnore().invalidate();    
	} else {
	spDialog.getbtnIgnore().setLabel("Ignore");
	}

} // setButtonIgnore
protected	void setButtonIgnoreAll (String buttonlabel)	{
    if (buttonlabel != null) {
    spDialog.getbtnIgnoreAll().setLabel(buttonlabel);
    if (buttonlabel.equalsIgnoreCase(hidethis)) {
    spDialog.getbtnIgnoreAll().setVisible(false);
    } // set visibility
	spDialog.getbtnIgnoreAll().invalidate();    
	} else {
	spDialog.getbtnIgnoreAll().setLabel("Ignore All");
	}
} // setButtonIgnoreAll
protected	void setButtonChangeAll (String buttonlabel)	{
    if (buttonlabel != null) {
    spDialog.getbtnChangeAll().setLabel(buttonlabel);
    if (buttonlabel.equalsIgnoreCase(hidethis)) {
    spDialog.getbtnChangeAll().setVisible(false);
    } // set visibility
	spDialog.getbtnChangeAll().invalidate();    
	} else {
	spDialog.getbtnChangeAll().setLabel("Change All");
	}
} // setButtonChangeAll
/**
 * Sets the label of the same lookup button as setButtonbsynonym, but never changes its visibility.
 */
void setButtonChangeToSyn (String buttonlabel)	{
    if (buttonlabel != null) {
    spDialog.getbtnLookup().setLabel(buttonlabel);
    	spDialog.getbtnLookup().invalidate();
	} else {
	spDialog.getbtnLookup().setLabel("Change");
	}
} // setButtonChangeToSyn
/**
 * Unlike the other setters, this hides the button for "hide this" or when the local dictionary is
 * used, and shows it otherwise; a null label keeps the current visibility.
 */
protected	void setButtonbsynonym (String buttonlabel)	{
    if (buttonlabel != null) {
    spDialog.getbtnLookup().setLabel(buttonlabel);
    if (buttonlabel.equalsIgnoreCase(hidethis) || Settings.isUseLocalDictionary()) {
            spDialog.getbtnLookup().setVisible(false);
        } else {
            spDialog.getbtnLookup().setVisible(true);
        }// set visibility
	spDialog.getbtnLookup().invalidate();
	} else {
	spDialog.getbtnLookup().setLabel("Synonyms");
	}
} // setButtonbsynonym
protected	void setButtonAdd (String buttonlabel)	{
    if (buttonlabel != null) {
    spDialog.getbtnAdd().setLabel(buttonlabel);
    if (buttonlabel.equalsIgnoreCase(hidethis)) {
            spDialog.getbtnAdd().setVisible(false);
        } // set visibility
    	spDialog.getbtnAdd().invalidate();
	} else {
	spDialog.getbtnAdd().setLabel("Add");
	}
} // setButtonAdd
/**
 * Close, Next and Previous cannot be hidden this way; any non-null value only becomes the label.
 */
protected	void setButtonClose (String buttonlabel)	{
    if (buttonlabel != null) {
    spDialog.getbtnClose().setLabel(buttonlabel);
    	spDialog.getbtnClose().invalidate();
	} else {
	spDialog.getbtnClose().setLabel("Close");
	}
} // setButtonClose
protected	void setButtonNext (String buttonlabel)	{
    if (buttonlabel != null) {
    spDialog.getbtnNext().setLabel(buttonlabel);
    	spDialog.getbtnNext().invalidate();
	} else {
	spDialog.getbtnNext().setLabel(">");
	}
} // setButtonNext
protected	void setButtonPrevious (String buttonlabel)	{
    if (buttonlabel != null) {
    spDialog.getbtnPrevious().setLabel(buttonlabel);
    	spDialog.getbtnPrevious().invalidate();
	} else {
	spDialog.getbtnPrevious().setLabel("<");
	}
} // setButtonPrevious
/**
 * Null keeps the current address. "hide this" is still stored as the address, but the Help menu is
 * disabled so it is never opened.
 */
protected	void setHelpURL(String helpURL)  {
    if (helpURL != null) {
        this.helpURL = helpURL;
        if (helpURL.equalsIgnoreCase(hidethis)) {
        spDialog.gethelpMenu().setEnabled(false);
        } // set visibility
    } else {
    return;
    }
} // setHelpURL
/**
 * Has an empty body, so the about_URL parameter changes nothing.
 */
protected	void setAboutURL(String aboutURL)  {
    } // setAboutURL
/**
 * Writes the title label even when the value is null.
 */
protected	void setAppTitleVersionInfo(String app_title_version_info)  {
    this.app_title_version_info = app_title_version_info;
    spDialog.getlblTitle().setText(app_title_version_info);
} // setAppTitleVersionInfo
	/**
	 * Saves the current buffer. At the last entry Next is disabled and the same entry is checked
	 * again; otherwise the counter advances. With 3 entries and a counter of 2, entry 2 is
	 * rechecked and Next is turned off.
	 */
	private void	checkNextFormField() {
		spDialog.getbtnPrevious().setEnabled(true);
		((SpellCheck)father).textsList[textsListCounter] = TempSpellBuffer.toString();
		if (textsListCounter == ((SpellCheck)father).textsList.length-1) {
                    spDialog.getbtnNext().setEnabled(false);
		} else {
                    textsListCounter++;
	            } // at beginning or end
                setFixedText();
                if (ImageLoaded) ih.setVisible(true);
    		        endOfPRE_TAG  = -1;
	    		startcheck();
    } // checkNextFormField
protected	void setDialogTitle(String DialogTitle) {
    spDialog.setTitle(DialogTitle);
    Settings.setDialogTitle(DialogTitle);
} // setDialogTitle
	/**
	 * When a combine delimiter is set, textsList[0] holds all texts joined, and the pieces are
	 * written back into slots from 0 upward. Only text followed by a delimiter is written. After
	 * each delimiter the search also skips one more character: with "|", "ab| cd|" gives "ab" and
	 * "cd".
	 */
	void	setFixedText() {
	// with a combine delimiter, split the first text back into the texts list
    	if (!Settings.getCombineTextDelimiter().equalsIgnoreCase(""))
			{
            String delimiter	= Settings.getCombineTextDelimiter();
			String OriginalFixedText = ((SpellCheck)father).textsList[0];
			int TextToFillCount = 0;
			String tmptext=OriginalFixedText;
			int lastFoundedIndex = 0;
			while ((OriginalFixedText.indexOf(delimiter,lastFoundedIndex) != -1)) {
				tmptext = OriginalFixedText.substring(lastFoundedIndex,OriginalFixedText.indexOf(delimiter,lastFoundedIndex)); 
				((SpellCheck)father).textsList[TextToFillCount++] = tmptext;
				if (OriginalFixedText.indexOf(delimiter,lastFoundedIndex)==-1) return;
				lastFoundedIndex = OriginalFixedText.indexOf(delimiter,lastFoundedIndex)+delimiter.length()+1;
				} // while			
		} // if delimiter
} // setFixedText
/**
 * Sends the given words to the server's dictionary at the URL from Settings.
 */
protected	void updateServersDictionary(String newWords) {
	server.addWordsToServerDict(Settings.getURLtoUse(), newWords);
	} // updateServersDictionary
/**
 * A relative add-word URL, one without "//", is prefixed once with the codebase server and stored
 * back. The words are then appended as they are and the result is opened in a new window; failures
 * are only printed.
 */
protected	void updateCookieDictionary(String wordsToAdd) {
		try{ 
		    if (Settings.getAddCookieWordURL().indexOf("//") ==-1)  {
				Settings.setAddCookieWordURL(Settings.getCodebaseServer() +  Settings.getAddCookieWordURL());
		    	  }
			System.out.println("Adding " + wordsToAdd);
		    father.getAppletContext().showDocument(new URL(Settings.getAddCookieWordURL() + wordsToAdd), "_blank");
		  } // try
		catch (Exception ee) {
			ee.printStackTrace();			
	    	}

	} // Add words through the cookie word URL
/**
 * Showing the dialog also packs it and resets intStartTempSpellBuffer.
 */
protected	void setVisible(boolean visible) {
	spDialog.setVisible(visible);
	spDialog.pack();
	intStartTempSpellBuffer = 0;
	}
/**
 * Unlike close, this does not copy TempSpellBuffer into textsList before splitting.
 */
void	SpellDialog_WindowClosing(WindowEvent event)
{

     setVisible(false);
    ((SpellCheck)father).setFlag(true);
        setFixedText();

}
/**
 * Counts the newlines in TempSpellBuffer before endpos: for "a\nb\nc" and endpos 4 the result is
 * 2. seltext uses it to convert offsets when the text area counts line breaks differently.
 */
int	getoffset(int endpos) {
    int offset = 0;
    for (int icurrentbyte2 = 0; icurrentbyte2 < endpos; icurrentbyte2++) {
    	char evalcharacter2 = TempSpellBuffer.charAt(icurrentbyte2);
    	if (evalcharacter2 == '\n') offset++;
    } // for
    return offset;
} // getoffset
	/**
	 * Resumes scanning the visible text at currentPos, collecting word characters and judging each
	 * word at the next boundary. It returns false once a misspelled or repeated word has been
	 * selected and the buttons enabled, leaving currentPos at that word for the user's choice. It
	 * returns true when the scan has run past the end. It needs Words to be set by startcheck.
	 */
	boolean checkwords()	{
	String misspelledword = "";
	currentMisspelledWord = "";
	spDialog.getbtnChangeAll().setEnabled(false);
	spDialog.getbtnIgnoreAll().setEnabled(false);
	spDialog.getbtnChange().setEnabled(false);
    spDialog.getbtnIgnore().setEnabled(false);
    spDialog.getbtnAdd().setEnabled(false);
    // Buttons stay disabled until seltext selects a word, so no action can run against a stale
    // selection.
    spDialog.getlstSuggestions().removeAll();
    spDialog.gettxtChangeTo().setText("");
    spDialog.getbtnChangeAll().invalidate();
    spDialog.getbtnIgnoreAll().invalidate();
    spDialog.getbtnChange().invalidate();
    spDialog.getbtnIgnore().invalidate();
    spDialog.getbtnAdd().invalidate();
   	String tmpDisplay = spDialog.gettxtCheck().getText();
    char	evalcharacter = ' ';
	    // Keeps a negative position left by changetext from breaking the scan.
	    if  (currentPos < 0) currentPos = 0;
	while  ( currentPos < tmpDisplay.length())	{
		evalcharacter = ' ';
		try  {
		evalcharacter = (tmpDisplay).charAt(currentPos);
		} catch (Exception e) {
		evalcharacter = ' ';
		} // error catch
		if (( 		(ValidAlpha.indexOf(evalcharacter) > -1 ) |
					( evalcharacter == Settings.getTwinkleEscape() ))) {
			currentMisspelledWord = currentMisspelledWord + evalcharacter;

        } else {
// assume common word boundaries

			if (currentMisspelledWord.length() == 0) {
				// no word collected yet
    			currentPos++;
                continue;
			}
	   		// word is on the ignore-all list
			if (IgnoreAll.toString().indexOf(currentMisspelledWord+ ";") > -1) {
				Words.addNextWord(currentMisspelledWord,"",true);
				currentMisspelledWord = "";
    			currentPos++;
                continue;
			}
	   // Repeated word: the new word equals the last recorded one ignoring case, it starts at
	   // index 2 or later, and the character just before it is a space (a newline does not count).
	   // For "the the cat" at currentPos 7 the word starts at 4, 4 > 1 and index 3 is a space, so
	   // "the the" is selected with "the" as the suggestion.
	   if (( Words.size() > 0) && (currentMisspelledWord.equalsIgnoreCase(Words.getLastWord())) ) {
					if ( ( (currentPos - currentMisspelledWord.length()) > 1) && 
							((Character.isSpaceChar(tmpDisplay.charAt(currentPos - currentMisspelledWord.length()- 1))) )) {
								checkedWord lastword = Words.getLastElement();
				    				String suggestion = lastword.getText();
								lastword.setCorrect(false);
								currentMisspelledWord = lastword.getText()+" "+ currentMisspelledWord;
							// If the pair cannot be found in the visible text, the joined word
							// stays in currentMisspelledWord and goes on to lookupWord.
							if (seltext() > -1) {
								Words.addSuggestion(lastword,suggestion);
                           		spDialog.getlstSuggestions().add(lastword.getText());
								lastword.setText(currentMisspelledWord);// already both words
								updatestatus(lastword.getText() + " is repeated.");
                         		spDialog.gettxtChangeTo().setText(suggestion);
             			    		spDialog.getlstSuggestions().select(0);
				                CurrentWordObj = lastword;
				    		return false;
			    		} // seltext
			} // lastword
			
		}
	   // lookupWord has already filled the suggestion list; those entries are copied into the new
	   // record so later buttons can reach them.
	   if (lookupWord(currentMisspelledWord))	{
					   
			updatestatus(currentMisspelledWord + " " + label_status_misspelled);
		    	Words.addNextWord(currentMisspelledWord,"",false);
			int i = 0;
        		while(i < spDialog.getlstSuggestions().getItemCount())	{
		    		Words.addSuggestion(Words.getLastElement(),spDialog.getlstSuggestions().getItem(i));
			    	i++;
		    	} // addsuggestions
		    	seltext();
		    	return false;
		}
        // Words not flagged by the checker are recorded as correct, keeping Words in step with the
        // text for the repeat test.
        Words.addNextWord(currentMisspelledWord,"",true);
        currentMisspelledWord = "";
        } // spell out
        currentPos++;
    }
    // Handles a final word that reaches the end of the text with no boundary after it.
    if (!currentMisspelledWord.equals("")) {
		if (lookupWord(currentMisspelledWord))	{
			updatestatus(currentMisspelledWord + " " + label_status_misspelled);
		    	Words.addNextWord(currentMisspelledWord,"",false);
			int i = 0;
        		while(i < spDialog.getlstSuggestions().getItemCount())	{
		    		Words.addSuggestion(Words.getLastElement(),spDialog.getlstSuggestions().getItem(i));
			    	i++;
		    	} // addsuggestions
		    	seltext();
		    	return false;
		}
        Words.addNextWord(currentMisspelledWord,"",true);

	}
	
	// At the end of an entry the scan moves to the next one only when more entries exist, there
	// are at least 2, no combine delimiter is set and skipOkayFields is on. Moving on runs
	// startcheck again, which calls checkwords recursively.
	if (currentPos >= tmpDisplay.length()) {
		if ( 
				(textsListCounter < ((SpellCheck)father).textsList.length - 1) &&
				( ((SpellCheck)father).textsList.length >1) &&
			        (Settings.getCombineTextDelimiter().equalsIgnoreCase("")) )  {
		   		if (skipOkayFields) {
		   			currentPos = 0;
		   			checkNextFormField();
		   		} else
	   		    updatestatus(label_NextTextArea);			
		   } else {	       
		    updatestatus(label_status_complete);
		    if (Settings.getAutoHideApplet()) close();
	   	} // finished
	} // done checking
       return true;
    } // checkwords
/**
 * Case-insensitive test for "|word|" in the Settings ignore list, so a listed word matches only
 * when bars sit on both sides of it; null is never in the dictionary.
 */
boolean inUserDictionary(String word) {
	if (word == null) return false;
	if   (Settings.getWordsToIgnore().toLowerCase().indexOf("|"+word.toLowerCase()+"|")>-1) {
		return true;
	}
	return false;
} // inUserDictionary
/**
 * Reads an attribute value from a tag string: the text after "name=" up to the next space, with
 * quotes turned into spaces and trimmed. For TAG <img a="b" c=d> and name a the result is b. A
 * value containing a space is cut at that space.
 */
String getParameter(String TAG, String parameterName) {
 String parName 	= parameterName+"=";
 try {
 int startInd   = TAG.indexOf(parName)+parName.length();
 int endInd     = TAG.length();
 if (TAG.indexOf(" ", TAG.indexOf(parName)) != -1) endInd = TAG.indexOf(" ", TAG.indexOf(parName));
 return TAG.substring(startInd, endInd).replace('"', ' ').replace('\'', ' ').trim();
 }
 catch (Exception ee) {
  ee.printStackTrace();
  }
 return null;
 }
/**
 * Returns its input unchanged; processResult calls it and ignores the result.
 */
String  getParametersFromServer(String processedText) {
    return processedText;
 } // getParametersFromServer
/**
 * Removes style blocks first, then walks the tags left to right. A pre block keeps its content
 * without the 5-character open and 6-character close tags, a comment is dropped up to "-->", and
 * any other tag becomes one space, so "a<b>c" gives "a c".
 */
String tagCleaning(String text) {
       text=xdestring.StripBetween(text,"<style","</style>",true);
       int openInd  = text.toLowerCase().indexOf("<",0);
       int closeInd = text.toLowerCase().indexOf(">", openInd);
       while (  (openInd !=-1) && (closeInd != -1)) {
           if  (text.toLowerCase().indexOf(
           preString) == openInd) {
               closeInd = text.toLowerCase().
               indexOf(preCloseString, openInd);
               text = text.substring(0,openInd) +
               text.substring(openInd+5, closeInd) +
               text.substring(closeInd+6);
               // The unwrapped content now ends 5 characters before the old closing-tag position,
               // and the next '<' search starts 10 characters before that position.
               closeInd -= 10;
           } else if  (text.toLowerCase().indexOf(
           openCommentString) == openInd) {
               closeInd = text.toLowerCase().
               indexOf(closeCommentString, openInd);
               text = text.substring(0,openInd) +
               text.substring(closeInd+3);
			    // The text after openInd has shifted, so the next search restarts from where the
			    // removed part began.
			    closeInd = openInd;
		   } else {
				try {
                			text = text.substring(0,openInd)
						+ " "+text.substring(closeInd+1);
                        } catch (Exception e) {
                            System.out.println("text=text error");
                            e.printStackTrace();
			} // catch
		    closeInd = openInd;
           } // process <pre> or <!-- html tag                
	   openInd = text.toLowerCase().indexOf("<", closeInd);
	   closeInd = text.toLowerCase().indexOf(">", openInd);					
         } // while			
	return text;	
 } // tagCleaning
 /**
  * Removes every case-sensitive occurrence of each user dictionary word, inside longer words too,
  * and only then strips tags.
  */
 String textPreprocessing(String processedText) {
       // delete words from userdictionary
           for(int i=0; i < userDictionary.size(); i++) {
	         String curWord = (String)userDictionary.elementAt(i);
	         while (processedText.indexOf(curWord) != -1)   {
				 processedText = processedText.substring(0,processedText.indexOf(curWord)) + 
					processedText.substring(processedText.indexOf(curWord)+curWord.length());
		 } // while
        } // for loop
	processedText = tagCleaning(processedText);
	return processedText;
} // textPreprocessing
/**
 * Paragraph ends and line breaks become newlines before the other tags are stripped, so the
 * displayed text keeps its line structure.
 */
private	String ConvertHTML(String tmp2)	{
        tmp2 = xdestring.replaceIgnoreCase(tmp2,"</p>","\n");
        tmp2 = xdestring.replaceIgnoreCase(tmp2,"<br>","\n");
		tmp2 = xdestring.StripHTML(tmp2);
		return tmp2;
} // ConvertHTML
	void startcheck()	{
    try{
      // The local dictionary uses a different checker class. If loading fails, the error is
      // printed and spl keeps its previous value.
      String useClass = "net.zalbeno.SpellChecker.SpellCheckApplet";
      if (Settings.isUseLocalDictionary()) {
    	  useClass = "net.zalbeno.SpellChecker.SpellCheckBase"; }
      Class object = Class.forName(useClass);
	  spl = (iSpellCheckBase) object.newInstance();
       } catch (Exception e) {
       e.printStackTrace();
      }
    spDialog.gettxtCheck().setText("");
    currentMisspelledWord = "";
   	intStartTempSpellBuffer  = 0;
	// With fewer than 2 entries there is nothing to navigate, so both arrows are hidden.
	if ( ((SpellCheck)father).textsList.length < 2 ) {
             spDialog.getbtnNext().setVisible(false);
             spDialog.getbtnPrevious().setVisible(false);
	} // setNext
    currentwordnbr = 0;
    int WordCount = 0;
	currentPos = 0;
	innerBufferPos = 0;
    // The raw entry goes into the hidden buffer, while the text area gets the HTML-stripped and,
    // in Netscape mode, single-line form; later offsets come from the text area.
    TempSpellBuffer = ((SpellCheck)father).textsList[textsListCounter];
   	String tmp =  TempSpellBuffer.toString();
	if (Settings.getStripHTML()) tmp = ConvertHTML(tmp); 
	if (isNetscape) {
	    	tmp = xdestring.replace( tmp,"\n"," ");
	    	tmp = xdestring.replace( tmp,"\r"," ");		
	} //		
	spDialog.gettxtCheck().setText(tmp);
    spDialog.gettxtCheck().setSelectionStart(0);
 	spDialog.gettxtCheck().setSelectionEnd(0);
 	refreshTextArea();	
	updatestatus(label_status_waitmessage);
   	spDialog.gettxtChangeTo().setText("");
        spDialog.getlstSuggestions().removeAll();
	// The ignore list starts with "nbsp;", so a collected word nbsp is always treated as ignored.
	IgnoreAll.setLength(0);
	IgnoreAll.append("nbsp;");
    // Locally, Words starts empty and lookupWord runs the checker on each word. Otherwise the
    // whole text goes to the server first and Words shares the checker's list, which lookupWord
    // then searches.
    if (Settings.isUseLocalDictionary()) {
        Words = new checkedWords(); // clear out the list
        checkwords();
    } else {
    server.checkwords(spDialog.gettxtCheck().getText());
    Words  = spl.Words();
    WordCount = spl.getWordCount();
    checkwords();    
    }
}
	/**
	 * An empty reply only shows an error naming the URL in use. Otherwise the checker parses the
	 * reply; a count of 0 means nothing to correct, so the texts are split, completion is reported
	 * and the dialog closes if auto-hide is set.
	 */
	void	processResult(String textreturned) {
	if (textreturned.equals("")) {
		updatestatus("Error with setURLtoUse '" + Settings.getURLtoUse() + "'");
		return;
	} // No Result from server.
	// Process result from server
	getParametersFromServer(textreturned);
	// after finding all the spaces in the next function,
    // you will find the returned words one by one in the Words array
    int totalwordstocheck = spl.ParseServerText(textreturned);
		if (totalwordstocheck > 0)	{
		spDialog.getbtnChange().setVisible(true);
		endOfPRE_TAG = -1;
	} else { 
        setFixedText();
        updatestatus(label_status_complete);
		if (Settings.getAutoHideApplet()) close();		
  	}
} // processResult
protected	void updatestatus(String vsmessage) {
    spDialog.gettxtStatus().setText(vsmessage);
} // updatestatus
	/**
	 * Returns true only when the word matches an incorrect record in the checker's list; it then
	 * fills the suggestion list and Change to, and sets CurrentWordObj. Empty, ignored (tested in
	 * lower case) and user-dictionary words return false at once. In local mode the checker is
	 * first run on this single word.
	 */
	boolean lookupWord(String currentWordText)	{
		boolean	gotit	= false;
		if (currentWordText.length() == 0 ) return false;
		String status = "Checking :" + currentWordText;
		updatestatus(status);

		if (IgnoreAll.toString().indexOf(currentWordText.toLowerCase() + ";") > -1) return false;
		if (inUserDictionary(currentWordText)) return false;
    		if (Settings.isUseLocalDictionary()) {
    		    spl.setTextToCheck(currentWordText.trim());
    		    spl.Start();
        		}
		Enumeration e = spl.Words().getWords().elements();
		String evalword;
		      while ( e.hasMoreElements()) {
			     checkedWord NextWord = (checkedWord)e.nextElement();
                 if (NextWord.isCorrect())  continue;			
			     evalword = NextWord.getText();
			     // A trailing period on the text is carried onto the record and its suggestions:
			     // "teh." matches the record "teh", and the suggestion "the" is shown as "the.".
			     if ((currentWordText.endsWith(".") & !(evalword.endsWith(".")))) {
			    	evalword += ".";
				}
			     if (evalword.equalsIgnoreCase(currentWordText)) {
				     CurrentWordObj = NextWord;
				     gotit	= true;
				     Enumeration suggestedEnum = NextWord.getSuggestionVector().elements();
				     checkedWord suggestedWord;
				     while (suggestedEnum.hasMoreElements()) {
				    	     suggestedWord =  (checkedWord)suggestedEnum.nextElement();
			    	     		if ((currentWordText.endsWith(".") & !(suggestedWord.getText().endsWith(".")))) {
                    			spDialog.getlstSuggestions().add(suggestedWord.getText() + ".");
								continue;
							}
                    		spDialog.getlstSuggestions().add(suggestedWord.getText());
				    } // for count of suggestions
				    break;
			     }
		      }
		    if (gotit) {
			    // The first suggestion is preselected; with none, Change to holds the word itself
			    // so Change leaves it as it is.
			    if (spDialog.getlstSuggestions().getItemCount()> 0)  {
				    spDialog.getlstSuggestions().select(0);
				    spDialog.gettxtChangeTo().setText(spDialog.getlstSuggestions().getItem(0));
			    } else {
				    spDialog.gettxtChangeTo().setText(currentWordText);
			    }
		    }
		return gotit;
	}
	/**
	 * The target word goes onto the ignore list before any checks, so replaced text is not flagged
	 * again. The change happens only when both words are non-null, non-empty and different: the
	 * records are updated, then the visible text and the hidden buffer get the same whole-word
	 * replacement before the scan resumes.
	 */
	void	btnChangeAll_ActionPerformed(ActionEvent event)	{
		String changeWord = spDialog.gettxtCheck().getSelectedText();
		String toWord = spDialog.gettxtChangeTo().getText();
		int currentPos = spDialog.gettxtCheck().getSelectionStart();		
		int currentEndPos = spDialog.gettxtCheck().getSelectionEnd();		
		IgnoreAll.append(toWord + ";");		
		if	(changeWord != null) {
			 if (toWord != null) {
			 if (!changeWord.equalsIgnoreCase("")) { 
	    		         if (!toWord.equalsIgnoreCase("")) {
			 if (!changeWord.equals(toWord)) {
				spDialog.getbtnChangeAll().setEnabled(false);
				clearMisspelledWord(changeWord, toWord);
				changeAll(changeWord,toWord);
				changeAllinHiddenBuffer(changeWord,toWord);
				checkwords();
		} 
			 }
			 }
		}
		}
	}
/**
 * Case-sensitive match on record text. Matching records become correct with no suggestions and
 * take toWord when it is non-null; the displayed text is not touched.
 */
private void	clearMisspelledWord(String lookfor, String toWord) {
// note this does not affect the TMPCheck but does effect the internal cahces records
    		Enumeration e = Words.getWords().elements();
		       while ( e.hasMoreElements()) {
				checkedWord NextWord = (checkedWord)e.nextElement();
				if (NextWord.getText().equals(lookfor)) {
					// fix up resdisplay information
                			NextWord.setCorrect(true);
			                NextWord.getSuggestionVector().removeAllElements();
					if (toWord != null) NextWord.setText(toWord); 
				}
		       }
}
	/**
	 * The word is stored in lower case, its matching records are cleared, and Ignore then handles
	 * the current occurrence and resumes the scan.
	 */
	void	btnIgnoreAll_ActionPerformed(ActionEvent event)	{
		String iWord = spDialog.gettxtCheck().getSelectedText().toLowerCase();
		spDialog.getbtnIgnoreAll().setEnabled(false);
		IgnoreAll.append(iWord + ";");
		clearMisspelledWord(iWord, null);
		btnIgnore_ActionPerformed(event);
	}
/**
 * Replaces the selected occurrence in both buffers through changetext, then marks the record
 * correct under the new text. CurrentWordObj must have been set by lookupWord or the repeated-word
 * branch.
 */
void	btnChange_ActionPerformed(ActionEvent event)	{
	spDialog.getbtnChange().setEnabled(false);
    if (ImageLoaded)      ih.setVisible(true);
    changetext(spDialog.gettxtChangeTo().getText());
    CurrentWordObj.setText(spDialog.gettxtChangeTo().getText());
    CurrentWordObj.setCorrect(true);
    CurrentWordObj.getSuggestionVector().removeAllElements();
    checkwords();	
 }
	/**
	 * Collapsing the selection to its end leaves the caret after the ignored word.
	 */
	void	btnIgnore_ActionPerformed(ActionEvent event)	{
    spDialog.getbtnIgnore().setEnabled(false);
    if (ImageLoaded) ih.setVisible(true);
    CurrentWordObj.setText(spDialog.gettxtCheck().getSelectedText());
    CurrentWordObj.setCorrect(true);
    CurrentWordObj.getSuggestionVector().removeAllElements();
    spDialog.gettxtCheck().setSelectionStart(spDialog.gettxtCheck().getSelectionEnd());
    spDialog.gettxtCheck().setSelectionEnd(spDialog.gettxtCheck().getSelectionEnd());
    checkwords();
	}
/**
 * Expects the list of synonyms between the first and second "<BR>" as comma-separated items:
 * "x<BR>big,large<BR>" gives big and large. A reply missing either marker throws inside the try,
 * and the error is only printed.
 */
void	processSynResult(String text)	{
	try  {
    spDialog.getlstSuggestions().removeAll();
	String itemsText = text.substring(text.indexOf("<BR>")+4, text.indexOf("<BR>",text.indexOf("<BR>")+1));
	StringTokenizer st = new StringTokenizer(itemsText, ",");
	if (st.countTokens() == 0) {
        updatestatus("No synonyms found for " + spDialog.gettxtChangeTo().getText());
	return;
    } // No items to process

    // Hides the image so the suggestion list it overlaps can be seen.
    if (ImageLoaded) ih.setVisible(false);	
    spDialog.getlstSuggestions().setEnabled(true);
    spDialog.getlstSuggestions().setVisible(true);
    String items[] = new String[st.countTokens()];
    int i=0;
    while (st.hasMoreTokens()) {
		items[i++] = st.nextToken();
		spDialog.getlstSuggestions().add(items[i-1]);
    } // fill the suggestion list
	} catch (Exception e) {
                System.err.println("Synonym format or not supported error");
                e.printStackTrace();
           }// end of catch

	}
/**
 * Rebuilds the visible text from the hidden buffer, HTML-stripped when set. It then selects the
 * first newline: if the selection does not read back as "\n", the text area counts line breaks
 * differently, and textAreaIgnoreChar is set so seltext corrects its offsets.
 */
void	updateTextArea() {
	if (Settings.getStripHTML()){
		try	{
		// The buffer is encoded as ISO-8859-1 bytes and decoded with the platform default charset
		// before stripping.
		String tmp = new String(TempSpellBuffer.getBytes("ISO-8859-1"));
			tmp = ConvertHTML(tmp);
			spDialog.gettxtCheck().setText(tmp);
		} catch (Exception e)	{
		e.printStackTrace();
		}
	} else {
     String tmp = TempSpellBuffer.toString();
     spDialog.gettxtCheck().setText(tmp);
    } // non strip HTML
    int crlfStart = 0;
    crlfStart = spDialog.gettxtCheck().getText().indexOf("\n");
    if (crlfStart	> -1)	{
        spDialog.gettxtCheck().select(crlfStart,crlfStart+1);
	    if (!spDialog.gettxtCheck().getSelectedText().equals("\n"))	{
	        textAreaIgnoreChar += "\n";
	        }
    } // find a CRLF
    refreshTextArea();

} // updateTextArea 
private void refreshTextArea()	{
    if (isNetscape) {
        spDialog.gettxtCheck().invalidate();
        spDialog.gettxtCheck().validate();
    } else {

    spDialog.gettxtCheck().repaint();
	 }
}// refreshTextArea
/**
 * Searches the visible text from the start of the current word for that word as a whole token and
 * returns its start, or -1. Tokens are letters, digits, the twinkle escape, apostrophes and
 * periods, plus a space while building a repeated pair. When currentPos is 9 and the word is
 * "helo", the search starts at 5. On success it selects the word, enables the buttons and leaves
 * currentPos just past it.
 */
private int seltext()	{
	int oldstart = currentPos - currentMisspelledWord.length();
	if (oldstart ==  0) oldstart = 0;
	char evalChar;
    updateTextArea();
    String tmpText = spDialog.gettxtCheck().getText();
    String sTemp = "";
    int tLen = tmpText.length();
    int newstart  = -1;

    currentPos = oldstart;
	while (currentPos < tLen) {
	        evalChar = tmpText.charAt(currentPos);
		if (Character.isLetterOrDigit(evalChar) || (evalChar == Settings.getTwinkleEscape()) || ("'.".indexOf(evalChar) >-1) || (evalChar == ' ' && currentMisspelledWord.startsWith(sTemp + ' ')) ) {// a repeated word holds a space
                sTemp = sTemp + evalChar;
	        } else {
		   if (sTemp.equals(currentMisspelledWord))	{
	           newstart = currentPos - currentMisspelledWord.length();
		    break;
		    }
		sTemp="";
	        }
		currentPos++;
	    } // need to blank out sTemp
	// Covers a match that ends exactly at the end of the text.
	if (sTemp.equals(currentMisspelledWord))	{
	            newstart = currentPos - currentMisspelledWord.length();
		    }
	 if  (newstart == -1) return newstart;
		    
    // The newline count comes from TempSpellBuffer up to currentPos and is taken off both ends of
    // the selection.
    if (textAreaIgnoreChar != null) {
                int crlfCount = getoffset(currentPos);
    		spDialog.gettxtCheck().select(newstart-crlfCount,newstart+currentMisspelledWord.length()-crlfCount);
    } else {
            spDialog.gettxtCheck().select(newstart,newstart+currentMisspelledWord.length());
    }
    spDialog.gettxtCheck().invalidate();

    spDialog.getbtnChangeAll().setEnabled(true);
    spDialog.getbtnIgnoreAll().setEnabled(true);
    spDialog.getbtnChange().setEnabled(true);
    spDialog.getbtnIgnore().setEnabled(true);
    spDialog.getbtnAdd().setEnabled(true);
    spDialog.getbtnChangeAll().invalidate();
    spDialog.getbtnIgnoreAll().invalidate();
    spDialog.getbtnChange().invalidate();
    spDialog.getbtnIgnore().invalidate();
    spDialog.getbtnAdd().invalidate();
	
	return	newstart;
} // seltext
/**
 * Whole-word, case-sensitive replacement in the hidden buffer: a match counts only when the
 * characters beside it are not letters or digits, or it touches a text edge. Changing "teh" to
 * "the" in "teh tehx teh" gives "the tehx the".
 */
private void changeAllinHiddenBuffer(String change, String to) {
    String src = TempSpellBuffer.toString();
    int start = 0;
    int end   = 0;
    int nextStart = 0;
    while ((start = src.indexOf(change, nextStart)) > -1) {
	    end = change.length()+start-1;
	    // skip past matches inside a longer word
	    nextStart = start+1;
	    // The four edge cases avoid reading outside the string: a match covering everything, one
	    // at the start, one at the end, and one in the middle.
	    if (start == 0) {
		    if (end == (src.length()-1)) {
				src = to;
				} else {
			    if (Character.isLetterOrDigit(src.charAt(end+1))) continue;
			    src = to + src.substring(end+1);
				    }
    		    } else if (end == (src.length()-1)) {
			if (Character.isLetterOrDigit(src.charAt(start-1))) continue;
			src = src.substring(0,start) + to;
    		    } else {
			if (Character.isLetterOrDigit(src.charAt(end+1)) ||
				Character.isLetterOrDigit(src.charAt(start-1))) continue;
			src = src.substring(0,start) + to + src.substring(end+1);
		    }
		// Resuming after the inserted text keeps a replacement that contains the searched word
		// from being matched again.
		nextStart=start+to.length();// go on after the replacement
	    } // hidden buffer
	TempSpellBuffer = src;
	}
/**
 * Applies the same whole-word replacement as changeAllinHiddenBuffer to the visible text and
 * writes it back to the area; both are called so the two copies stay in step.
 */
private void changeAll(String change, String to) {
    String src = spDialog.gettxtCheck().getText();
    int start = 0;
    int end   = 0;
    int nextStart = 0;
    while ((start = src.indexOf(change, nextStart)) > -1) {
	    end = change.length()+start-1;
	    // skip past matches inside a longer word
	    nextStart = start+1;
	    if (start == 0) {
		    if (end == (src.length()-1)) {
				src = to;
				} else {
			    if (Character.isLetterOrDigit(src.charAt(end+1))) continue;
			    src = to + src.substring(end+1);
				    }
    		    } else if (end == (src.length()-1)) {
			if (Character.isLetterOrDigit(src.charAt(start-1))) continue;
			src = src.substring(0,start) + to;
    		    } else {
			if (Character.isLetterOrDigit(src.charAt(end+1)) ||
				Character.isLetterOrDigit(src.charAt(start-1))) continue;
			src = src.substring(0,start) + to + src.substring(end+1);
		    }
		nextStart=start+to.length();// go on after the replacement
	    } // visible
	spDialog.gettxtCheck().setText(src);
	}
	/**
	 * Finds the selected word in the hidden buffer from innerBufferPos. It skips script and style
	 * blocks and everything inside tags, where quotes are tracked so a '>' inside a quoted
	 * attribute does not end the tag. At the match it splices newItem in place of
	 * currentMisspelledWord.length() characters. Afterwards currentPos moves by the length
	 * difference, so "helo" to "hello" adds 1, and the visible text is rebuilt.
	 */
	void	changetext(String newItem){
	try{
    String oldWord  = spDialog.gettxtCheck().getSelectedText();
    String sHTMLLower = TempSpellBuffer.toLowerCase();
    String sTemp = "";
    int lSpot1 = 0;
    char evalChar;
    boolean intag = false;
    boolean inquote = false;
    boolean inopentag = false;
		    int inLen = sHTMLLower.length();
	        for (int i = innerBufferPos; i < inLen; i++) {
	        int scriptStartPos = 0;
	        evalChar = TempSpellBuffer.charAt(i);
		    	if (sHTMLLower.substring(i).startsWith("<script")) {
	    		scriptStartPos = sHTMLLower.indexOf("</script>",i);
	    		if (scriptStartPos > -1) {
		        	i = scriptStartPos+"</script>".length()-1;
		        	continue;
	        			}
	        	} else if (sHTMLLower.substring(i).startsWith("<style")) {
		    		scriptStartPos = sHTMLLower.indexOf("</style>",i);
	    			if (scriptStartPos > -1) {
	        			i = scriptStartPos+"</style>".length()-1;
		        		continue;
		        		}

	        	} // if <style
		        if (!inquote &&  
				(evalChar == '<'))
		             intag = true;
			if (intag) {
	        	    if ((evalChar == '"' || evalChar == '\'') & !inquote) 
	        		inquote = true;
		    	     else  if ((evalChar == '"' || evalChar == '\'') & inquote) 
	        		inquote = false;
			  }
		        if (!intag) {
	                if (Character.isLetterOrDigit(evalChar) || (evalChar == Settings.getTwinkleEscape()) || (evalChar == '.') || (evalChar == ' ' && oldWord.startsWith(sTemp + ' '))) {// a repeated word holds a space
                    sTemp = sTemp + evalChar;
	                 } else {
		      sTemp="";
	            	      } // if letterordigit
			} // if not intag
	    	if (!inquote &&
			(evalChar == '>'))
				if (intag) intag = false;
		// i is on the last character of the match, so its start is i minus the word length plus 1.
		if (sTemp.equals(oldWord))	{ 
	            i = i - oldWord.length()+1;	
		    innerBufferPos = i;
		    TempSpellBuffer = TempSpellBuffer.substring(0,i) + newItem + TempSpellBuffer.substring(i+currentMisspelledWord.length());
		    break;
		}
	    } // goto to offset following select
	 innerBufferPos += newItem.length();
	 currentPos = currentPos - currentMisspelledWord.length() + newItem.length();
         updateTextArea();
}
	catch (Exception  e)	{ e.printStackTrace();}
	
    } // changetext
/**
 * Fetches the style sheet through the server and colours the dialog's direct children, then those
 * of panel 1; any failure is only printed.
 */
protected void	setCSSpath(String CSSpath)	{
    try	{ 
         String cssData = server.sendRequest(CSSpath);
         updateComponentsCSS(spDialog, cssData);
         updateComponentsCSS(spDialog.getPanel1(), cssData);
         spDialog.repaint();
	} catch (Exception e)  {
		e.printStackTrace();
		}

}// setCSSpath
/**
 * Only named children are styled. A name "bg-fg" takes its background style from the part before
 * the dash and its foreground style from the part after it. Any other name is the foreground
 * style, and the parent's name is the background style. When a looked-up value cannot be decoded
 * as a colour, it is looked up once more as a style name. Errors for one child are printed so the
 * rest are still styled.
 */
private void updateComponentsCSS(Container tmpComp, String cssData)	{
try	{		
	String 	backgroundName= "";
	String 	foregroundName = "";
    String   useColor = "#cccccc";
	for (int x=0; x < tmpComp.countComponents(); x++) {
	                try	{
					Component tmp = tmpComp.getComponent(x);
					if (tmp	!=  null) {
						 String StyleName = tmp.getName();
						if (StyleName != null) {
							if ((StyleName.indexOf("-")) > -1) {
								backgroundName= StyleName.substring(0,StyleName.indexOf("-"));
								foregroundName = StyleName.substring(StyleName.indexOf("-")+1);						
							} else  {
								foregroundName = StyleName;
								backgroundName = tmp.getParent().getName();
							} // if embedded name
							useColor = getColorfromCSS(backgroundName,  cssData);
							try	{
								tmp.setBackground(Color.decode(useColor));						
							}catch (Exception e)	{
								useColor = getColorfromCSS(useColor,  cssData);
								tmp.setBackground(Color.decode(useColor));						
							} // catch
						useColor = getColorfromCSS(foregroundName,  cssData);						
							try	{
	                                tmp.setForeground(Color.decode(useColor));
							} catch (Exception e)	{
								useColor = getColorfromCSS(useColor,  cssData);
								tmp.setForeground(Color.decode(useColor));						
							} // catch
							} // hasname
						} // component not null
					} catch (Exception e)	{
					e.printStackTrace();								
					} // catch loop
				}// for loop				
			} catch (Exception e)	{
				e.printStackTrace();
		} // catch loop														
} // updateComponentsCSS
/**
 * Drops a leading '#' from the name, takes the block text after it up to the next "}", and reads
 * the value between "color:" and ";". An empty result gives grey "#cccccc", and a value without
 * '#' is prefixed, so ff0000 becomes #ff0000.
 */
private String	getColorfromCSS(String styleName, String cssData)  {
	String	tmpColor = "";
    if (styleName.startsWith("#"))	styleName= styleName.substring(1);
	String work = xdestring.getvaluebetween(cssData,styleName,"}",true);
	work = xdestring.StripNonAlpha(work,":{};0123456789");
    tmpColor = xdestring.getvaluebetween(work.trim(),"color:",";",true);
	if (tmpColor.length() == 0) {
		tmpColor = "#cccccc";
	} else if (tmpColor.indexOf("#") == -1)	{
		tmpColor	= "#"+tmpColor;	
	} // add #
return tmpColor;
} // getColorfromCSS

/**
 * Dispatches the four correction buttons by comparing the event source with each dialog button.
 */
class SymAction
	implements ActionListener
{

	public void actionPerformed(ActionEvent event)
	{
		Object object = event.getSource();
		if (object == spDialog.getbtnChange())
			btnChange_ActionPerformed(event);
		else if (object == spDialog.getbtnIgnore())
			btnIgnore_ActionPerformed(event);
		else if (object == spDialog.getbtnIgnoreAll())
			btnIgnoreAll_ActionPerformed(event);
		else if (object == spDialog.getbtnChangeAll())
			btnChangeAll_ActionPerformed(event);
	}
}
/**
 * Static so it holds the handler explicitly through owner; it reacts only to closing of the
 * handler's own dialog.
 */
static class SymWindow extends WindowAdapter
{

	public void windowClosing(WindowEvent event)
	{
		Object object = event.getSource();
		if (object == owner.spDialog)
			owner.SpellDialog_WindowClosing(event);
	}

	private final SpellDialogHandler owner;

	SymWindow(SpellDialogHandler owner)
	{
		this.owner = owner;
	}
}
/**
 * Named base type for the anonymous menu and button handlers in the constructor; it adds nothing
 * beyond ActionListener.
 */
protected abstract class ActionAdapter
    implements ActionListener
{

	public ActionAdapter()
	{
	}

	public abstract void actionPerformed(ActionEvent actionevent);
}


}// end of SpellDialogHandler class
