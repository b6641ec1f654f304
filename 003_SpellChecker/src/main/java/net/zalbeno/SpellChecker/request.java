/*
 * Turns the raw text of one HTTP request into fields that the spell-check server reads through
 * getters. parse handles the first line as the GET or POST request line, reads a few known headers
 * from every line, and then splits the query string into name=value parameters. When
 * Content-Length is positive, the query string is taken from the last line of the request (the
 * body) instead. Parameters that appear later overwrite earlier ones. The getters return their
 * defaults until parse has run.
 */
package net.zalbeno.SpellChecker;

import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import net.zalbeno.xdeutil.xdestring;

class request {
    private String action = "";
    private String dictionarytoUse = "";
    /**
     * Stays null unless a customdictionaryname parameter or the setter supplies a value.
     */
    private String customDictionaryName = null;
    private String comtexttocheck = null;
    /**
     * Filled by both texttocheck and xdeapplet_texttocheck, so whichever comes later in the query
     * wins.
     */
    private String texttocheck = "";
    private String xdewordtoadd = "";
    private String codebase = "";
    private String Myhost = "";
    private String Referer = null; //must be null if not set
    private String ModifiedSince = "";
    private String ContentLengthstr = "";
    private int ContentLength = 0;
    private int reqLength = 0;

    private boolean UseJavaInterface = false;
    private boolean doget = false;
    private boolean performSpellCheck = false;
    private boolean returnAllWords = false ;

    private String requestLine = "";
    private String requestedFile = "";

    /**
     * Left null when the If-Modified-Since header is absent or cannot be parsed as a date.
     */
    private Date modifiedSinceDate = null ;


    /**
     * The request text must contain the request line first. Header tests run against every line,
     * including the request line and the body.
     */
    public void parse(String requestData) {
        this.reqLength = requestData.length();
        String QueryString = "";

        // Splitting on CR and LF skips empty lines, so the blank line before a body is never seen
        // and the body is just the last token.
        StringTokenizer valpair = new StringTokenizer(requestData, "\n\r");
        String line;
        String lowerLine;
        String lineValue;
        int cLine = 0;
        boolean gotEmpty = false;

        // After the loop, line holds the last non-empty line. It stays "" for empty input, which
        // yields no parameters.
        line = "";

        if (null != valpair) {
            while (valpair.hasMoreTokens()) {
                cLine++;
                line = valpair.nextToken();
                lowerLine = line.toLowerCase();

                lineValue = "";
                // The value begins after the first colon, so "Host: localhost:8080" gives
                // "localhost:8080".
                int colonAt = line.indexOf(":");
                if (colonAt > -1) {
                    lineValue = line.substring(colonAt+1).trim();
                }

                //get request line "GET /index.html?q=em&start=0&timestamp=12343 HTTP/1.0"
                if (cLine == 1) {
                    // "GET /index.html?q=em HTTP/1.0" gives "/index.html?q=em HTTP/1.0" here, and
                    // the cut below leaves "/index.html?q=em".
                    if (lowerLine.startsWith("get ")) {
                        doget = true;
                        this.requestLine = line.substring(4);
                    }
                    else if (lowerLine.startsWith("post ")) {
                        doget = false;
                        this.requestLine = line.substring(5);
                    }
                    else {
                        // For any other method, requestLine and doget keep their previous values.
                        serverConfig.logMessage(("Not a post or a get??=" + line), 9);
                    }
                    //strip off " HTTP" from end of line
                    if (!this.requestLine.equals("") & this.requestLine.indexOf(" HTTP")>-1) {
                        this.requestLine = this.requestLine.substring(0,this.requestLine.indexOf(" HTTP"));
                    }

                }

                if (lowerLine.startsWith("if-modified-since:")) {
                    // The header value goes through xdestring.getvaluebetween with ";" as the end
                    // marker. Date.parse then reads the result, and any exception leaves the date
                    // null.
                    ModifiedSince = xdestring.getvaluebetween(lineValue, "", ";", false);
                    try {
                        modifiedSinceDate = new Date(Date.parse(ModifiedSince));
                    }
                    catch (Exception e) {
                        modifiedSinceDate = null ;
                    }
                }

                if (lowerLine.startsWith("content-length:")) {
                    ContentLengthstr = lineValue;
                    try {
                        if (ContentLengthstr.length() > 0) {
                            // An empty or non-numeric value gives 0. A negative number is stored
                            // as is, but it still fails the ContentLength > 0 test below.
                            ContentLength = Integer.parseInt(ContentLengthstr);
                        }
                        else {
                            ContentLength = 0;
                        }
                    }
                    catch (Exception e) {
                        ContentLength = 0;
                    }
                }

                // Only the first Host header is kept, because the field is set just while it is
                // still empty.
                if (lowerLine.startsWith("host:") & Myhost.equals("")) {
                    Myhost = lineValue;
                }

                if (lowerLine.startsWith("referer:")) {
                    Referer = lineValue;
                }

                if (lowerLine.startsWith("codebase:")) {
                    codebase = lineValue;
                    UseJavaInterface = true;
                }
            }
        }
        // if there is a query string on the request line (get)
        if (requestLine.indexOf("?") > -1) {
            QueryString = requestLine.substring(requestLine.indexOf("?") + 1);
            requestedFile = requestLine.substring(0, requestLine.indexOf("?"));
        }
        // no question mark
        else {
            requestedFile = requestLine;
        }

        // A positive length replaces any query from the request line with the last line. The real
        // body length is not compared with ContentLength.
        if (ContentLength > 0) {
            QueryString = line;
        }

        // "?" also acts as a separator, and pieces without "=" are skipped.
        valpair = new StringTokenizer(QueryString, "&?");
        if (null != valpair) {
            while (valpair.hasMoreTokens()) {
                String VarValue1 = valpair.nextToken();
                if (VarValue1.indexOf("=") > -1) {
                    // Splitting on "=" drops empty parts. With "a=b=c=d" the loop reads a as "b"
                    // and then c as "d". "x=" or "a=b=c" runs out of tokens, and the caught
                    // NoSuchElementException ends the loop for that piece.
                    StringTokenizer varvalpair = new StringTokenizer(VarValue1, "=");
                    if (null != varvalpair) {
                        while (varvalpair.hasMoreTokens()) {
                            try {
                                String VarName = varvalpair.nextToken();
                                String tmpVarValue = varvalpair.nextToken();
                                String VarValue = "";
                                VarValue = xdestring.decode(tmpVarValue);
                                // Lowercasing the name makes matching case-insensitive. Values are
                                // decoded but keep their case, except customdictionaryname.
                                VarName = VarName.toLowerCase();

                                // A texttocheck parameter marks a check request: it clears
                                // requestedFile and forces doget to false.
                                if (VarName.equals("texttocheck")) {
                                    texttocheck = VarValue;
                                    performSpellCheck = true;
                                    requestedFile = "";
                                    doget = false;
                                }
                                else if (VarName.equals("codebase")) {
                                    Referer = VarValue;
                                    UseJavaInterface = true;
                                }
                                else if (VarName.equals("xdewordtoadd")) {
                                    xdewordtoadd = VarValue;
                                    // performSpellCheck follows parameter order:
                                    // "texttocheck=a&xdewordtoadd=b" ends false, and the reverse
                                    // order ends true.
                                    performSpellCheck = false;
                                }
                                else if (VarName.equals("customdictionaryname")) {
                                    customDictionaryName = VarValue.toLowerCase();
                                }
                                else if (VarName.equals("language")) {
                                    //you could pass in a dictionary file name
                                    try {
                                        // Numeric codes map to dictionary names. 0 and any
                                        // unlisted number fall back to "usenglish", so 3082 gives
                                        // "usenglish".
                                        int numericval = Integer.parseInt(VarValue);
                                        if (numericval == 0 | numericval == 1033) {
                                            dictionarytoUse = "usenglish";
                                        }
                                        else if (numericval == 1034) {
                                            dictionarytoUse = "spanish";
                                        }
                                        else if (numericval == 1036) {
                                            dictionarytoUse = "french";
                                        }
                                        else if (numericval == 2057) {
                                            dictionarytoUse = "ukenglish";
                                        }
                                        else {
                                            dictionarytoUse = "usenglish";
                                        }
                                    } catch (Exception e) {
                                        // A non-numeric value becomes the dictionary name only if
                                        // it passes isPlainFileName and is not the text "null".
                                        // Otherwise dictionarytoUse keeps its earlier value,
                                        // initially "".
                                        if (VarValue != null && !VarValue.equalsIgnoreCase("null") && isPlainFileName(VarValue)) {
                                            dictionarytoUse = VarValue;
                                        }
                                    }
                                }
                                else if (VarName.equals("xdeapplet_texttocheck")) {
                                    // This parameter sets the text and the Java-interface flag,
                                    // but it does not set performSpellCheck.
                                    texttocheck = VarValue;
                                    UseJavaInterface = true;
                                }
                                else if (VarName.equals("comtexttocheck")) {
                                    // Kept apart from texttocheck, and unlike that parameter it
                                    // leaves requestedFile as parsed.
                                    comtexttocheck = VarValue;
                                    performSpellCheck = true;
                                    doget = false;
                                }
                                else if (VarName.equals("allwords")) {
                                    // Any value other than "true" (in any case) gives false, yet
                                    // the request is still marked for a spell check.
                                    returnAllWords = VarValue.equalsIgnoreCase("true") ? true : false ;
                                    performSpellCheck = true ;
                                }
                            } catch (NoSuchElementException e) {}
                        }
                    }
                }
            }
        }
    }

    /**
     * Accepts "french" but rejects "../french", "a/b", "a\b", "c:x" and any name containing a NUL
     * character.
     */
    private static boolean isPlainFileName(String name) {
        return name.indexOf('/') < 0 && name.indexOf('\\') < 0 && name.indexOf(':') < 0
                && name.indexOf('\0') < 0 && name.indexOf("..") < 0;
    }

    public String getAction() {
        return this.action;
    }

    public String getDictionarytoUse() {
        return this.dictionarytoUse;
    }

    public String getTexttocheck() {
        return this.texttocheck;
    }

    public String getCodebase() {
        return this.codebase;
    }

    public String getXdewordtoadd() {
        return this.xdewordtoadd;
    }

    public String getMyhost() {
        return this.Myhost;
    }

    public String getReferer() {
        // Returns null when neither a Referer header nor a codebase parameter was seen.
        return this.Referer;
    }

    public String getModifiedSince() {
        return this.ModifiedSince;
    }

    public String getContentLengthstr() {
        return this.ContentLengthstr;
    }

    public int getContentLength() {
        return this.ContentLength;
    }

    public boolean isUseJavaInterface() {
        return this.UseJavaInterface;
    }

    public boolean isDoget() {
        return this.doget;
    }

    public String getRequestedFile() {
        return this.requestedFile;
    }

    public String getRequestLine() {
        return requestLine;
    }

    public boolean isReturnAllWords() {
        return returnAllWords;
    }

    public boolean isPerformSpellCheck() {
        return performSpellCheck;
    }

    public Date getModifiedSinceDate() {
        return modifiedSinceDate;
    }

    public String getComtexttocheck() {
        return comtexttocheck;
    }

    public String getCustomDictionaryName() {
        return customDictionaryName;
    }

    /**
     * Unlike parse, this setter stores the name without lowercasing it.
     */
    public void setCustomDictionaryName(String customDictionaryName ) {
      this.customDictionaryName = customDictionaryName ;
    }

}
