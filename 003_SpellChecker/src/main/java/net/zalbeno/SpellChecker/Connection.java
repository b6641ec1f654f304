/*
 * Serves one HTTP connection on its own thread: the constructor wraps the socket streams, and run
 * reads and parses a single request, builds the status line, headers and body in OutputBuffer,
 * writes them out and closes the socket. One request can shut the process down, add a word to a
 * dictionary, fetch a static file from the configured HTTP root with If-Modified-Since handling,
 * or spell check text. A spell check answers either with a plain suggestion list or with an HTML
 * page whose JavaScript fills the client's spell-check form. sendResponseHeader empties the
 * buffer, so it must be called before any AddString for the body. Binary files are streamed
 * straight to the socket after the header, and spell checks set the static Settings again on each
 * request.
 */
package net.zalbeno.SpellChecker;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.SocketException;
import java.util.Date;
import java.util.Enumeration;

import net.zalbeno.xdeutil.CopyProtect;
import net.zalbeno.xdeutil.xdestring;

/**
 * One instance handles exactly one request: run closes the streams and the socket when it
 * finishes, so an instance is not reused.
 */
class Connection extends Thread {
    private Socket client = null;
    private BufferedInputStream in;
	private BufferedOutputStream out;

	/**
	 * Stored from the caller; nothing in this class reads it after the constructor.
	 */
	private String HostAddress;
	private String httpVersion = "1.1";
	/**
	 * Chooses both how AddString appends (with or without CRLF) and whether run's final write
	 * sends OutputBuffer, because binary bodies are written directly inside the file branch.
	 */
	boolean isBinaryFile= false;

	/**
	 * Holds the whole response, header and body, until it is written; sendResponseHeader clears
	 * it, so earlier content is discarded.
	 */
	private StringBuffer OutputBuffer = new StringBuffer();
	boolean debug = false;
	private String userDir = System.getProperty("user.dir",".");
	private String pathSep= System.getProperty("file.separator","/");
	/**
	 * Stays empty unless a file was found; sendResponseHeader adds Last-Modified and Cache-control
	 * only when it is set.
	 */
	private String lastModified ="";
	/**
	 * Zero until the file branch sets it, and sendResponseHeader emits Content-Length only when it
	 * is above zero, so spell-check and error pages carry no length.
	 */
	private int fileSize = 0;
	/**
	 * Suggestions per word for normal checks; COM requests use zero instead.
	 */
	private int maxSuggestions = 5;

	public Connection( Socket client_socket,String pHostAddress) {
		HostAddress= pHostAddress;
		debug = serverConfig.isDebug();
		if(client == null){
		client = client_socket;
		}
		try {
			// Failure to enable keep-alive is ignored, because the request can still be served
			// without it.
			client.setKeepAlive(true);
		}
		catch (java.io.IOException ex) {
			} ;

		 // Buffer sizes come from serverConfig; if wrapping fails the socket is closed and the
		 // constructor returns, leaving the streams null.
		 try {
         	 in = new BufferedInputStream(client.getInputStream()
							,serverConfig.getInBufferSize());
			 if(out == null){
			 out = new BufferedOutputStream(client.getOutputStream(),serverConfig.getOutBufferSize());
			 }else{
			  serverConfig.logMessage("out not null!!",3);
			 }
		 }catch (IOException e) {
			  e.printStackTrace(); serverConfig.logMessage(e.toString(),3); try{client.close();}catch (IOException e2) { e2.printStackTrace();} ;return;
		 }

	}


/**
 * Synchronized on this Connection, so the thread's single run cannot overlap another call on the
 * same instance.
 */
synchronized public void run(){
		request currentRequest = new request();
		int numbytesread;
		String req = null;
		boolean Busy =true; boolean found =false;
		SpellChecker spl =  new SpellChecker();
		String SaveBuf = "";
		httpVersion ="1.1";
		boolean returnAllWords = Settings.isReturnAllWords();
		try{
				//read the HTTP request
				Settings.setDebug(serverConfig.isDebug());
				StringBuffer headBuffer = new StringBuffer();
                numbytesread=0;
				try{
						// The whole request text is read at once; if reading fails the request is
						// logged and abandoned before any response is built.
						req =  xdestring.getAsString(in);
					}
					catch(Exception e){serverConfig.logMessage("Error on readline - Mac? "+e.toString(),3);spl = null;return;}

				int lcReadLength = in.available();

				// Every later branch reads the values parsed here: the request line, headers, form
				// fields and requested file.
				currentRequest.parse(req);
				/////////////////////////////////////////////////
				// shutdown the spell check server
				/////////////////////////////////////////////////
				if(currentRequest.getRequestLine().indexOf("shutdown="+serverConfig.getShutdownPassword())>-1){
					serverConfig.logMessage("Shutdown SpellServer",9);

					sendResponseHeader("text/html;charset=UTF-8","200");

					OutputBuffer.append("<html><body><b>shutdownOkay</b></body></html>");
					out.write(OutputBuffer.toString().getBytes("UTF-8"));
					out.flush();

					try {in.close();}catch (Exception e2) {};
				try {out.close();}catch (Exception e2) {};
					System.exit(0);
				/////////////////////////////////////////////////
				// END shutdown the spell check server
				/////////////////////////////////////////////////
				}



				// The full request dump is logged only when the debug level is above zero, each
				// entry at log level 4.
				if (Settings.getDebugLevel() > 0){
				serverConfig.logMessage("\nBrowser Data:\n"+req,4);
				serverConfig.logMessage("isPerformSpellCheck:"+currentRequest.isPerformSpellCheck(),4);
				serverConfig.logMessage("isUseJavaInterface():"+currentRequest.isUseJavaInterface(),4);
				serverConfig.logMessage("getDictionarytoUse:"+currentRequest.getDictionarytoUse(),4);

				serverConfig.logMessage("getCustomDictionaryName:"+currentRequest.getCustomDictionaryName(),4);
				serverConfig.logMessage("If-Modified-Since:"+currentRequest.getModifiedSince(),4);

				serverConfig.logMessage("Host:"+currentRequest.getMyhost(),4);
				serverConfig.logMessage("Referer:"+currentRequest.getReferer(),4);
				serverConfig.logMessage("getAction:"+ currentRequest.getAction(),4);
				serverConfig.logMessage("getTexttocheck:"+currentRequest.getTexttocheck(),4);
				serverConfig.logMessage("getCodebase:"+currentRequest.getCodebase(),4);
				serverConfig.logMessage("getXdewordtoadd:"+currentRequest.getXdewordtoadd(),4);

				serverConfig.logMessage("getReferer:"+currentRequest.getReferer(),4);
				serverConfig.logMessage("getContentLengthstr:"+currentRequest.getContentLengthstr(),4);
				serverConfig.logMessage("getContentLength:"+currentRequest.getContentLength(),4);
				serverConfig.logMessage("getMyhost:"+currentRequest.getMyhost(),4);
				serverConfig.logMessage("isDoget:"+currentRequest.isDoget(),4);
				serverConfig.logMessage("getRequestedFile:"+currentRequest.getRequestedFile(),4);
				serverConfig.logMessage("getRequestLine:"+currentRequest.getRequestLine(),4);
				serverConfig.logMessage("getModifiedSinceDate:"+currentRequest.getModifiedSinceDate(),4);


				}

				String requestedFile = currentRequest.getRequestedFile();
				// if adding a xdeword
				if(!currentRequest.getXdewordtoadd().equals("")){
					// Without a custom dictionary name the word is appended to the default custom
					// dictionary file; otherwise it goes into the named dictionary from the pool.
					if(currentRequest.getCustomDictionaryName()==null){
						Addword(currentRequest.getXdewordtoadd());
					}else{
					Addword(currentRequest.getCustomDictionaryName(),currentRequest.getXdewordtoadd());
					}
					requestedFile="";
				sendResponseHeader("text/html","200");
					// The ampersand is escaped first, so the ampersands added by the later escapes
					// are not escaped again; for example "a<b" becomes "a&lt;b", not "a&amp;lt;b".
					AddString("<html><body>Added word <b>"+replace(replace(replace(currentRequest.getXdewordtoadd(),"&","&amp;"),"<","&lt;"),">","&gt;")+"</b></body></html>");
				}


				SaveBuf = req;

				httpVersion ="1.1";
				// preset the response code to not modified
				String httpResponseCode = "304";

		        // Plain GET requests for files are served here; paths containing ".asp", ".jsp" or
		        // "servlet" are skipped, so they can still reach the spell-check branch.
		        if (currentRequest.isDoget() &&requestedFile.indexOf(".asp")==-1 &&requestedFile.indexOf(".jsp")==-1 &&requestedFile.indexOf("servlet")==-1) {//doget
                   serverConfig.logMessage("Do Get",4);
				   // The prefixes are stripped wherever they occur in the path; for example
				   // "/SpellChecker/editor/a.htm" becomes "/editor/a.htm" before the separators
				   // are converted.
				   requestedFile = replace(requestedFile,"/SpellChecker/","/");// remove mixed case spellchecker path
				   requestedFile = replace(requestedFile,"/spellchecker/","/");// remove lower case spellchecker path
				   requestedFile = replace(requestedFile,"/xdespellchecker/","/");// remove xdespellchecker path
				   requestedFile = replace(requestedFile,"/",serverConfig.getPathSep());// replace browser slash with OS specific one
			        File f = null;
					boolean errorhappened = false;
					//check the file is where we think it is
					try{
						// never serve files outside the http root
						if(requestedFile.indexOf("..")>-1){errorhappened =true;}
							f= new File(serverConfig.getHttpRootDir()+requestedFile);
						// Directories fail isFile, so a request for a folder or for an unreadable
						// file takes the error page; the single bar evaluates both checks.
						if(!f.isFile() | !f.canRead()){errorhappened =true;}
					}catch(Exception e){e.printStackTrace();errorhappened=true;}
					// Reset so that AddString adds CRLF line ends to a text or error body.
					isBinaryFile=false;
					if(errorhappened){
							// txt and class files get a 404 status, everything else a 200 with a link page
							if (requestedFile.indexOf(".txt")>-1 || requestedFile.indexOf(".class")>-1){
								// A 404 status makes sendResponseHeader write no Content-type, so
								// the text body follows a header-only status.
								sendResponseHeader("text/plain","404");
							}else{
									sendResponseHeader("text/plain","200");
							}
							 serverConfig.logMessage("404:"+serverConfig.getHttpRootDir()+requestedFile,4);
							// The body starts with a plain "404" line and then an HTML page of
							// test links.
							AddString("404: not found: "+requestedFile);
							AddString("<html><head><title>XDE Spell checker server reporting URL not found</title></head><body>");
							AddString("<br><A HREF=\"/xdespellchecker/editor/htmledit.htm\">Test HTML Editor</A>");
							AddString("<br><A HREF=\"/xdespellchecker/noapplet/TestNoApplet.htm\">Test No Applet</A>");
							AddString("<br><A HREF=\"/xdespellchecker/applet/Test.htm\">Test Client Server Mode</A>");
							AddString("<br><A HREF=\"/xdespellchecker/applet/Testlocal.htm\">Test Local Dictionary Only</A>");
							AddString("</body></html>");

						}else {

							//file found
							 Date fileDate= new Date(f.lastModified());
							 // The GMT text is kept both for the Last-Modified header and for the
							 // string comparison below.
							 lastModified = fileDate.toGMTString() ;
							if(currentRequest.getModifiedSinceDate()!=null){						  //if this file has been modified since the browser sent the request
							// Both tests must hold: the file is newer and the GMT texts differ, so
							// a difference under one second does not count; a file stamped half a
							// second after the If-Modified-Since time has the same GMT text and
							// stays at 304.
							if(fileDate.compareTo(currentRequest.getModifiedSinceDate())>0  &  !currentRequest.getModifiedSinceDate().toGMTString().equalsIgnoreCase(lastModified) ){
								if (Settings.getDebugLevel() > 0){
								serverConfig.logMessage("Modified :"+currentRequest.getModifiedSinceDate().toGMTString()+" newer "+lastModified,4);
								}
								// We are returning a response with a code of "200 - OK"
								httpResponseCode = "200";
							}
							} else{
										// We are returning a response with a code of "200 - OK" Request without Modified Since
										httpResponseCode = "200";
							}
							// The field feeds the Content-Length header, which must be set before
							// sendResponseHeader is called below.
							fileSize = (int)f.length();
							 if (Settings.getDebugLevel() > 0){
								serverConfig.logMessage("Sending :"+serverConfig.getHttpRootDir()+requestedFile+" "+httpResponseCode,4);
							 }
							 // set the content type from the file extension
							 if(requestedFile.indexOf(".htm")>-1 ||requestedFile.indexOf(".asp")>-1 ||requestedFile.indexOf(".jsp")>-1 ||requestedFile.indexOf("servlet")>-1){
									//return mime type text html
								   sendResponseHeader("text/html",httpResponseCode);
							 }else{
									if(requestedFile.indexOf(".js")>-1){
										 //return mime type java script
										sendResponseHeader("text/javascript",httpResponseCode);
								   }else{
										if(requestedFile.indexOf(".gif")>-1){
											 //return mime type gif image
											sendResponseHeader("image/gif",httpResponseCode);
											isBinaryFile = true;
									   }else{
										  if(requestedFile.indexOf(".jar")>-1){
											   //return mime type java archive
											  sendResponseHeader("application/java-archive",httpResponseCode);
											isBinaryFile = true;
										  }else{
											 if(requestedFile.indexOf(".jp")>-1){
											   //return mime type jpeg image
												sendResponseHeader("image/jpeg",httpResponseCode);
											isBinaryFile = true;
											   }else{
												sendResponseHeader(requestedFile.indexOf(".css")>-1 ? "text/css" : "text/plain",httpResponseCode);
											   }
										  }
										}
								   }
							   }

							 // now copy the src to the response

			                // Get the size of the file
							long fileSize = f.length();

									// Open the file
					                FileInputStream fis = new FileInputStream(f);

								// Binary files write the header bytes first and then empty the
								// buffer, so the later final write has nothing to send twice; on a
								// 304 only the header goes out.
								if(isBinaryFile){
										BufferedInputStream fdis = new BufferedInputStream(fis);
										out.write(OutputBuffer.toString().getBytes());
										OutputBuffer.setLength(0);
										if(httpResponseCode.equals("200")){outputBinary(fdis);}// only send if 200
										out.flush();
										fdis.close();
								 }else{
								   if(httpResponseCode.equals("200")){
										// Text files are read into one array the size of the file
										// and decoded with the platform charset; with a 304 the
										// body is left empty.
										byte[] tmpByte = new byte[(int)fileSize];
										DataInputStream fdis = new DataInputStream(fis);
										fdis.read(tmpByte);//write all file in one read
										 AddString(new String(tmpByte));// only send if 200
									}
								}

							    fis.close();
								f= null;
                            }
                        }
				// The spell-check branch can follow a file branch in the same request;
				// sendResponseHeader below clears anything already in the buffer.
				if (currentRequest.isPerformSpellCheck()) {//Perform spell check with java or JavaScript interface
					if (Settings.getDebugLevel() > 0){
					serverConfig.logMessage("currentRequest.isPerformSpellCheck",6);
					}
					// The codebase comes from the Referer header when present, else from the Host
					// header.
					if(currentRequest.getReferer() != null){
					Settings.setCodebase(currentRequest.getReferer());
					}else{
					Settings.setCodebase(currentRequest.getMyhost());
					}
					String MispelledWords = "";
					String SuggestionList = "";

					if(Settings.getDebugLevel() > 0){
					serverConfig.logMessage("currentRequest.getDictionarytoUse()=" + currentRequest.getDictionarytoUse(), 6);
					}
					Settings.setUserDir(userDir);
					// With a custom dictionary the language setting becomes "dictionary;custom",
					// so both are used for the check.
					if(currentRequest.getCustomDictionaryName()!=null){
						Settings.setLanguagetoUse(currentRequest.getDictionarytoUse() + ";" + currentRequest.getCustomDictionaryName());
						}else{
					Settings.setLanguagetoUse(currentRequest.getDictionarytoUse());
					}
					// Only when CopyProtect reports "false" is the resource SpellCheckerv4.txt
					// opened, through this class's loader or, lacking one, through
					// Class.getResourceAsStream, and handed to CopyProtect.
					if(CopyProtect.isRegistered().equalsIgnoreCase("false")){
					try{
						InputStream dInput =null ;
						ClassLoader cl = this.getClass().getClassLoader();
						if(cl != null){
							dInput = cl.getResourceAsStream("SpellCheckerv4.txt");
							if (Settings.getDebugLevel() > 0){
								serverConfig.logMessage("Step1.1",7);
								}
						}else{
						dInput =getClass().getResourceAsStream("SpellCheckerv4.txt");
						if (Settings.getDebugLevel() > 0){
							serverConfig.logMessage("Step1.2",7);
							}
						}
						CopyProtect.setRegStream(dInput);

						if (Settings.getDebugLevel() > 0){
							serverConfig.logMessage("Reading Dictionary file :" + Settings.getCurrentDictionary(),4);}
					}catch(Exception e){
					e.printStackTrace();
					serverConfig.logMessage("** Please verify all Jar files required are in the classpath (-cp) **", 4);
					}
					}
					long StartTime = System.currentTimeMillis();
					Settings.setUseLocalDictionary(true);
					String textToCheck =  currentRequest.getTexttocheck();
					String COMtexttocheck =  currentRequest.getComtexttocheck();
					// An empty fragment setting leaves the ignore rule that Settings already holds
					// unchanged.
					if(!serverConfig.getWordFragmentsToIgnore().equals("")){
						Settings.setIgnoreWordsContaining(serverConfig.getWordFragmentsToIgnore());
					}
					// COM text takes priority over the normal text field and asks for no
					// suggestions, since SetMisspellings sends only the misspelled words.
					if (null != COMtexttocheck) {
						textToCheck = COMtexttocheck;
						if (Settings.getDebugLevel() > 5){
							serverConfig.logMessage("COMtexttocheck=" + textToCheck, 7);
						}
						spl.setSessionMaxSuggestion(0);
						}else {
						if (Settings.getDebugLevel() > 5){
							serverConfig.logMessage("texttocheck=" + textToCheck, 7);
						}
						spl.setSessionMaxSuggestion(maxSuggestions);
					}
					// Only encoded spaces are decoded here; for example "teh%20cat" becomes "teh
					// cat".
					textToCheck = replace(textToCheck, "%20", " ");
					spl.setTextToCheck(textToCheck);

					// Start does the checking; afterwards Words() holds a checkedWord for each
					// word, with its correctness and suggestions.
					spl.Start();
					if(Settings.getDebugLevel() > 2){
					serverConfig.logMessage("getWordCount=" + spl.getWordCount(), 7);
					}
					String FirstWord = "";
					boolean HaveFirstWord = false;
					Enumeration words = spl.Words().getWords().elements();
				// The Java interface gets plain lines between "[suggestions]<BR>" and "[end]<BR>",
				// one line per word sent.
				if (currentRequest.isUseJavaInterface()) {
						if(Settings.getDebugLevel() > 0 ){
							serverConfig.logMessage("Outputting Java", 7);
						}
						sendResponseHeader("text/html","200");
						AddString("[suggestions]<BR>");
					while (words.hasMoreElements()) {
						checkedWord NextWord = (checkedWord) words.nextElement();
						if( Settings.getDebugLevel() > 3 ){
						serverConfig.logMessage("NextWord.getText()=" + NextWord.getText() + " Correct:" + NextWord.isCorrect(), 8);
						}
						// A word is sent when it is wrong or when either the global or the
						// per-request return-all-words flag is on.
						if (!NextWord.isCorrect() || returnAllWords || currentRequest.isReturnAllWords()){
							SuggestionList = NextWord.getText();
							// The comma after the word marks it as misspelled; for example "teh"
							// with suggestions "the" and "tea" gives "teh,the,tea<BR>", while a
							// correct "cat" with none gives "cat<BR>".
							if(!NextWord.isCorrect()){
							SuggestionList += ",";
							}
							Enumeration suggestedEnum = NextWord.getSuggestionVector().elements();
							int idx = 0;

							while (suggestedEnum.hasMoreElements()) {
								checkedWord suggestedWord = (checkedWord) suggestedEnum.nextElement();
								if(idx == 0){
								textToCheck = suggestedWord.getText();
								}
								idx++;
								SuggestionList += (suggestedWord.getText() + ",");
							}
							// Drops the comma left by the last suggestion, or the marker comma of
							// a misspelled word that has no suggestions.
							if(SuggestionList.endsWith(",")){
							SuggestionList= SuggestionList.substring(0,SuggestionList.length()-1);
							}
							AddString(SuggestionList + "<BR>");
							SuggestionList = "";
						}
					}
					AddString("[end]<BR>");
					if( Settings.getDebugLevel() > 3 ){
					serverConfig.logMessage("JavaOutput=" + OutputBuffer.toString(), 9);
					}
					}else {
					// Misspelled words are joined with a trailing "|XDE|" after each, and the
					// first is kept apart for the client to start on.
					while (words.hasMoreElements()) {
						checkedWord NextWord = (checkedWord) words.nextElement();
						if (null != NextWord) {
							if (Settings.getDebugLevel() > 0){
							serverConfig.logMessage("NextWord.getText()=" + NextWord.getText() + " Correct:" + NextWord.isCorrect(), 8);
							}
							if (!NextWord.isCorrect()) {
								if (!HaveFirstWord) {
									FirstWord = NextWord.getText();
									HaveFirstWord = true;
								}
								MispelledWords += (NextWord.getText() + "|XDE|");
								// Suggestions are collected only for normal checks, each followed
								// by ",,", which SetSuggestions' script splits on; for example
								// "the" and "tea" give "the,,tea,,".
								if (null == COMtexttocheck) {
									Enumeration suggestedEnum = NextWord.getSuggestionVector().elements();
									while (suggestedEnum.hasMoreElements()) {
										checkedWord suggestedWord = (checkedWord) suggestedEnum.nextElement();
										SuggestionList += (suggestedWord.getText() + ",,");
									}
								}
							}
						}
					}
					sendResponseHeader("text/html","200");
					  // COM requests get the misspelling page; other requests get the suggestion
					  // page, with the checked text as the fallback change-to value.
					  if (null != COMtexttocheck) {
						serverConfig.logMessage("MispelledWords=" + MispelledWords, 2);
						SetMisspellings(MispelledWords, FirstWord, currentRequest.getDictionarytoUse());
						}else {
						serverConfig.logMessage("SuggestionList=" + SuggestionList, 2);
						SetSuggestions(SuggestionList, textToCheck);
					}

					}
					  // total run time
					  if( Settings.getDebugLevel() > 0 ){
							long EndTime = System.currentTimeMillis();
							long TotalTime = (EndTime - StartTime);
							if( Settings.getDebugLevel() > 0 ){
							serverConfig.logMessage("Time=" + TotalTime, 5);
							}
					  }
				}// end of if perform speck check

					// Text responses over 50000 characters are written in growing pieces of 512,
					// 1024, 1536 and so on; for 60000 characters the fifteenth piece passes the
					// end, is cut to it and stops the loop.
					if(!isBinaryFile){
                         int tmpLength = OutputBuffer.toString().length();
						 if (tmpLength > 50000) {
							 int tmpMod = tmpLength / 512;
							 int start = 0;
							 int tmpx = 1;
							 for (; tmpx < tmpMod; tmpx++) {
								 int offset = (512 * tmpx);
								 int endpos = start + offset;
								 if (endpos > tmpLength) {
									 endpos = tmpLength;
								 }
								 if (Settings.getDebugLevel() > 5) {
									 serverConfig.logMessage(
											 "start=" + start + " endpos=" + endpos, 5);
								 }
								 out.write(OutputBuffer.toString().substring(start,
										 endpos).getBytes());
								 start = endpos;
								 if (start >= tmpLength) {
									 break;
								 }
							 }
						 } else {
							 out.write(OutputBuffer.toString().getBytes());
						 }
					 }
				out.flush();
			// Closing the streams before the log below is fine, because the log only reads
			// OutputBuffer.
			try {in.close();}catch (Exception e2) {};
				try {out.close();}catch (Exception e2) {};

					 if (Settings.getDebugLevel() > 0) {
						 serverConfig.logMessage("Sent " + OutputBuffer.toString().length(), 5);
					 }

				out = null;
				in = null;
			}catch(SocketException ex){
			} catch (java.io.IOException e){
				serverConfig.logMessage("IOException: "+e.toString(),4);
				e.printStackTrace();

			}
			catch(Exception e){e.printStackTrace();}
			finally{
			//shutdown of some kind can happen
					try {
						// Always runs, so the socket is closed and the buffer freed even after an
						// exception.
						client.close();
                        OutputBuffer.setLength(0);
						spl=null;
						this.interrupt();

					} catch (Exception e) {
						 e.printStackTrace();
					};
			}


	}

	/***Build the HTTP response header in the output buffer
	 * @param type content type
	 * @param status HTTP status code
	 */
	void sendResponseHeader(String type, String status){
		// Clears the buffer, so the header always starts the response and any body added earlier
		// is lost.
		OutputBuffer.setLength(0);
		httpVersion = "1.1";
		boolean doit =false;
		// 304 and 404 get only the status, Server, Date and Connection lines; any other status is
		// treated as OK and also gets the file and type headers.
		if (status.equals("304")){
			OutputBuffer.append("HTTP/"+httpVersion+" "+status+" Not Modifed\r\n");
		}else if (status.equals("404")){
			OutputBuffer.append("HTTP/"+httpVersion+" "+status+" Not Found\r\n");
		}else{
			OutputBuffer.append("HTTP/"+httpVersion+" "+status+" OK\r\n");
			doit = true;
		}
		OutputBuffer.append("Server: XDE Spell Checker Server\r\n");
		java.util.Date tmpDate = new java.util.Date();

		String tmpDateString = tmpDate.toGMTString();

		OutputBuffer.append("Date: "+tmpDateString+"\r\n");
		//now include any file info if needed

		if (doit ){

			OutputBuffer.append("Accept-Ranges: bytes\r\n");
			if (!lastModified.equals("")){
				OutputBuffer.append("Last-Modified: "+lastModified+"\r\n");
			}

			// httpVersion was set to "1.1" just above, so Cache-control is added whenever a
			// Last-Modified time is known.
			if (!httpVersion.equals("1.0")){//only send cache headers if 1.1
				if (!lastModified.equals("")){
					OutputBuffer.append("Cache-control: Public\r\n");
				}
			}

			OutputBuffer.append("Content-type: "+type+"\r\n");
			if (fileSize > 0){
				OutputBuffer.append("Content-Length: "+Integer.toString(fileSize)+"\r\n");
			}

		}
		OutputBuffer.append("Connection: close\r\n");
		OutputBuffer.append("\n");  // blank line ends the header
		if (Settings.getDebugLevel() > 10){
		   System.out.println(OutputBuffer.toString());
		}

	}

	/**
	 * Called after sendResponseHeader so body text follows the header; binary mode appends without
	 * a line end.
	 */
	void AddString(String str){
		if (Settings.getDebugLevel() > 10){
		   System.out.println(str);
		}
		if(isBinaryFile){
			OutputBuffer.append(str);
		}else{
		OutputBuffer.append(str+"\r\n");
		}
	}




	/**
	 * Output code to load the suggestions into the controlls
	 */

	public void SetSuggestions(String SuggestionList,String textToCheck) {
		try
		{
			serverConfig.logMessage("SetSuggestions",4);

			AddString("<html><head><title>JSP Page</title>");
			AddString("<script src=\"SpellCheckNoApplet.js\"></script>");
			AddString("</head>");
			AddString("<body ONLOAD=\"Checkaword();\">");
			AddString("<script LANGUAGE=\"JavaScript\">");
			AddString("function appendOption(Vu,Valu){var x,y;");
			AddString(" y=parent.mainframe.document.spellcheckform.suggestionlist;");
			// Cuts the last 9 characters, the length of "</select>", so a new option can be
			// appended and the tag closed again; this outerHTML path is used for MSIE on Windows.
			AddString(" x=y.outerHTML;x=x.substring(0,x.length-9);");
			AddString(" x+='<option'+((Valu)?' value='+Valu:'')+'>'+((Vu)?Vu:'');");
			AddString(" y.outerHTML=x+'</option></select>'");
			AddString("}");


			AddString("parent.mainframe.document.spellcheckform.suggestionlist.options.length=0;");

			// Splitting on ",," leaves an empty last entry because each suggestion ends with ",,";
			// the loops skip empty entries so it is not shown.
			AddString("var values = '" + jsString(SuggestionList) + "'.split(',,');");
			AddString("var icount=0;");
			AddString("if(isMSIE&&navigator.userAgent.indexOf(\"Win\")>-1){");
			AddString("for (var i in values) {");
			AddString(" if(values[i]!=''){");
			AddString("  appendOption(values[i],values[i]);");
			AddString("  icount++;");
			AddString(" }");
			AddString("}");
			AddString("}else{");

			AddString(" for (var i in values) {");
			AddString("  if(values[i]!=''){");
			AddString("   parent.mainframe.document.spellcheckform.suggestionlist.options[icount] = new Option();");
			AddString("   parent.mainframe.document.spellcheckform.suggestionlist.options[icount].text = values[i];");
			AddString("   icount++;");
			AddString("  }");
			AddString(" }");
			AddString("}");

			// With no suggestions, icount stays 0 and the change-to box gets the original text
			// instead.
			AddString("if (icount > 0) {");

			AddString(" parent.mainframe.document.spellcheckform.suggestionlist.options.selectedIndex = 0;");
			AddString(" parent.mainframe.document.spellcheckform.tchangeto.value = parent.mainframe.document.spellcheckform.suggestionlist.options[0].text;");

			AddString("} else {");
			AddString(" parent.mainframe.document.spellcheckform.tchangeto.value = '" + jsString(textToCheck) + "';");
			AddString("}");
			AddString("parent.mainframe.document.spellcheckform.tchangeto.focus();");

		    AddString("function Checkaword(){");
				AddString("RefreshText();");

			AddString("}");

			AddString("</script></body></html>");

		}
		catch (Exception e)
		{
			e.printStackTrace();

		}

	}

	/**
	 * With misspellings, the page's Checkaword polls every 300 ms until the parent frame and its
	 * form field exist, then fills the field, sets the window title and starts on FirstWord; with
	 * none, it alerts the dictionary's message and closes the window.
	 */
	void SetMisspellings(String MispelledWords, String FirstWord, String languageList) {
		try
		{
			serverConfig.logMessage("SetMisspellings",4);

			AddString("<html><head><title>JSP Page</title>");
			AddString("<script src=\"SpellCheckNoApplet.js\"></script>");
			AddString("</head>");
			AddString("<body onload=\"Checkaword();\">");
				if (MispelledWords.length() > 0) {
					AddString("<script LANGUAGE=\"JavaScript\">");
		   				AddString("//Get our first suggestion.");
					AddString("function Checkaword(){");
						AddString("if (typeof(parent.mainframe.mainFrameLoaded)=='undefined' || !parent.mainframe.mainFrameLoaded ||");
							AddString("typeof(parent.mainframe.document.spellcheckform) == 'undefined' ||");
							AddString("typeof(parent.mainframe.document.spellcheckform.MispelledWords) == 'undefined')");
								AddString("{");
									AddString(" setTimeout('Checkaword()',300);");
									AddString(" return;");
								AddString("}");
							AddString("parent.mainframe.document.spellcheckform.MispelledWords.value='" + jsString(MispelledWords) + "';");
							AddString("parent.document.title='"+ serverConfig.getMsg_CorrectHighlightedText() +"';");
							AddString(" CheckWord('" + jsString(FirstWord) + "');");
						AddString("}");
					AddString("</script>");

				}
				else
				{
					AddString("<script LANGUAGE=\"JavaScript\">");
					AddString("function Checkaword(){");
					AddString("}");
					Settings.getDictionaryPool();
					// The alert text comes from the locale data of the dictionary chosen for
					// languageList, under the key "noMisspellingMessage".
					AddString("uAlert('"+dictionaryPool.getDictionary(languageList).getLocaleData("noMisspellingMessage")+"');");
					AddString("enableSpellCheck();");
					AddString("parent.close();");
					AddString("</script>");
				}
			AddString("</body></html>");
		  } catch (Exception e)
		  {
			e.printStackTrace();
		  }

	}

	/** Escapes a text for a single-quoted JavaScript string in a script block */
	String jsString(String text) {
		// For example, a text holding "</script>" is sent as "<\/script>", which the browser's
		// HTML parser does not read as the end of the block.
		return replace(dictionary.toJavascript(text), "</", "<\\/"); // the escapes, and no end of the script
	}

	//********************************************************************
	// This function replaces any occurence of a string with
	// another string
	//
	// ********************************************************************
	String replace(String checkMe, String toberep, String repwith)
	{
		String temp;
		int a = 0,tmpx = 0,tlen=0;
		if(checkMe == null){
		serverConfig.logMessage("Null Checkme",4);
		return "";
		}else
		{
			temp = checkMe;
		}
		try
		{
			tlen=checkMe.length();
			// Runs at most once per character of the input, and a non-empty search string has no
			// more occurrences than that.
			for(tmpx = 0; tmpx < tlen; tmpx += 1) {
				a= temp.indexOf(toberep,a);
				if(a == -1)
					return(temp);
				temp=temp.substring(0,a)+repwith+temp.substring(a + toberep.length());
				// Skipping past the inserted text stops a replacement that contains the searched
				// text from being matched again; for example replacing "&" with "&amp;" in "a&b"
				// continues after "&amp;".
				a+=repwith.length();// go on after the replacement
	 		}
			return(temp);
		} catch(Exception e) {
			e.printStackTrace();
		}
		return(temp);
	}

	/**
	 * Static synchronized locks the class, so appends to the default custom dictionary file from
	 * all connections run one at a time.
	 */
	static synchronized void Addword(String WordtoAdd) // add to the default customdictionary, one connection at a time
	{
        try {
			serverConfig.logMessage("Adding word : "+WordtoAdd,4);

			// Opens in append mode, so each call adds one line and keeps the existing words.
			PrintWriter pWriter= new PrintWriter(new FileOutputStream(serverConfig.getCustomDictionary(), true));
			  pWriter.println(WordtoAdd);
			  pWriter.flush(); pWriter.close();
			  // Adds the word, wrapped in bars, to the ignore list, so later checks in this
			  // process accept it without reloading the file.
			  Settings.setWordsToIgnore(Settings.getWordsToIgnore() + "|" + WordtoAdd + "|");

        }catch (Exception e){e.printStackTrace();}
	}

	synchronized void Addword(String customDictionaryName,String WordtoAdd) // add to the passed in customDictionary
	{
		try {
			// A null name maps to the fixed name "nullCustomDictionary", so the pool lookup gets a
			// name.
			if(customDictionaryName ==null){
				customDictionaryName = "nullCustomDictionary";
			}
			// The user directory is set before the pool lookup, which it may use to find the
			// dictionary file.
			Settings.setUserDir(userDir);
			serverConfig.logMessage("Adding word : "+WordtoAdd+" to :"+userDir+ pathSep+ customDictionaryName,4);
			 SpellChecker spl =  new SpellChecker();
		     spl.getSettings();
			Settings.getDictionaryPool();
			dictionary dic = dictionaryPool.getDictionary(customDictionaryName);
			// The comma separator lets one request add several words, so "foo,bar" adds two.
			dic.addWords(WordtoAdd,",");
			// The added words are not written here; saving is left to the dictionary's auto-save
			// after 60 seconds.
			dic.setAutoSaveSeconds(60);

		}catch (Exception e){e.printStackTrace();}
	}

	/**
	* Write all the File content to the response.output buffer
	*
	* @param is
	*/
	private void outputBinary(BufferedInputStream is) {
	      int c=0; // Use int type to prevent conversion to negative values
	      try {
	          // Copies one byte at a time until read returns -1; on an I/O error the trace is
	          // printed and the bytes already written stay in the response.
	          while ((c = is.read()) != -1) {
	             out.write(c);
	          }
	      } catch (IOException ioe) {
	          ioe.printStackTrace();
		  }
	}
}
