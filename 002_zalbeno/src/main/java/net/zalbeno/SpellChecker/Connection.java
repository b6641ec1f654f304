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

class Connection extends Thread
{
	private Socket client = null;
	private BufferedInputStream in;
	private BufferedOutputStream out;
	private String HostAddress ;
	private String httpVersion="1.1" ;

	boolean isBinaryFile=false ;
	private StringBuffer OutputBuffer=new StringBuffer() ;
	boolean debug=false ;
	private String userDir = System.getProperty("user.dir","."); ;
	private String pathSep = System.getProperty("file.separator", "/");
	private String lastModified="";
	private int fileSize = 0;
	private int maxSuggestions = 5;

	public Connection(Socket client,String HostAddress)
	{
		this.HostAddress=HostAddress ;
		debug=serverConfig.isDebug() ;
		if(this.client==null)
			this.client = client;
		try {
			this.client.setKeepAlive(true);
		} catch (IOException e) {
		}

		try
		{
			in =new BufferedInputStream(this.client.getInputStream(),serverConfig.getInBufferSize()) ;
			if(out==null)
				out =new BufferedOutputStream(this.client.getOutputStream(),serverConfig.getOutBufferSize() ) ;
			else
				serverConfig.logMessage("out not null!!",3);
		}
		catch(IOException e)
		{

			e.printStackTrace();
			serverConfig.logMessage(e.toString(),3);
			try { this.client.close(); } catch (IOException e1) { e1.printStackTrace(); }

		}
	}

	public synchronized void run()
	{
		request currentRequest=new request();

		SpellCheckBase testspell=new SpellChecker() ;
		httpVersion="1.1" ;
		boolean returnAllWords=Settings.isReturnAllWords() ;
		try
		{
			Settings.setDebug(serverConfig.isDebug());

			String lineRead="";
			try{
				lineRead =xdestring.getAsString(in);
			} catch(Exception ue)
			{
				serverConfig.logMessage("Error on readline - Mac? "+ue.toString(),3);
				return;
			}
			in.available();
			currentRequest.parse(lineRead);

			if(currentRequest.getRequestLine().indexOf("shutdown="+serverConfig.getShutdownPassword())>-1)
			{
				serverConfig.logMessage("Shutdown SpellServer",9);
				sendResponseHeader("text/html","200") ;
				OutputBuffer.append("<html><body><b>shutdownOkay</b></body></html>");
				out.write(OutputBuffer.toString().getBytes());
				out.flush();
				try
				{
					in.close();
				}
				catch(Exception e)
				{
				}
				try
				{
					out.close();
				}
				catch(Exception e)
				{
				}
				System.exit(0);
			}
			if (Settings.getDebugLevel()>0)
			{
				serverConfig.logMessage("\nBrowser Data:\n"+lineRead,4 );

				serverConfig.logMessage("isPerformSpellCheck:"+currentRequest.isPerformSpellCheck(),4);
				serverConfig.logMessage("isUseJavaInterface():"+currentRequest.isUseJavaInterface(),4);
				serverConfig.logMessage("getDictionarytoUse:"+currentRequest.getDictionarytoUse(),4);
				serverConfig.logMessage("getCustomDictionaryName:"+currentRequest.getCustomDictionaryName(),4);
				serverConfig.logMessage("If-Modified-Since:"+currentRequest.getModifiedSince(),4);
				serverConfig.logMessage("Host:"+currentRequest.getMyhost(),4);
				serverConfig.logMessage("Referer:"+currentRequest.getReferer(),4);
				serverConfig.logMessage("getAction:"+currentRequest.getAction(),4);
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

			String requestedFile=currentRequest.getRequestedFile();
			if(currentRequest.getXdewordtoadd().equals(""))
			{
			} else
			{
				Addword(currentRequest.getCustomDictionaryName(),currentRequest.getXdewordtoadd());
				requestedFile="";
				sendResponseHeader("text/html", "200");
				OutputBuffer.append("<html><body>" + "Added word <b>" + currentRequest.getXdewordtoadd() +"</b>"+ "</body></html>");
			}

			String status="304";
			httpVersion="1.1";
			if( (currentRequest.isDoget()) && (requestedFile.indexOf(".asp")==-1) &&
			(requestedFile.indexOf(".jsp")==-1) && (requestedFile.indexOf("servlet")==-1) ) {

				serverConfig.logMessage("Do Get",4);
				String temp1,temp2;
				boolean doExit=false;
				temp1 = replace(requestedFile,"/SpellChecker/","/");
				temp2 = replace(temp1,"/spellchecker/","/");
				temp1 = replace(temp2,"/xdespellchecker/","/");
				requestedFile = replace(temp1,"/",serverConfig.getPathSep());

				temp1=serverConfig.getHttpRootDir()+requestedFile;
				File testFile = null;
				try
				{
					testFile = new File(temp1);
				  	if(!testFile.isFile())
					{
						doExit=true;
				  	}
					if(!testFile.canRead())
					{
						doExit=true;
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
					doExit=true;
				}

				isBinaryFile=false ;
				if(doExit)
				{

					if(requestedFile.indexOf(".txt")>-1||requestedFile.indexOf(".class")>-1)
					{
						sendResponseHeader("text/plain","404");
					} else
					{
						sendResponseHeader("text/plain","200");
					}

					serverConfig.logMessage("404:" + serverConfig.getHttpRootDir()+requestedFile ,4);
					AddString("404: not found: " + requestedFile);
					AddString("<html><head><title>XDE Spell checker server reporting URL not found</title></head><body>");
					AddString("<br><A HREF=\"/xdespellchecker/editor/htmledit.htm\">Test HTML Editor</A>");
					AddString("<br><A HREF=\"/xdespellchecker/noapplet/TestNoApplet.htm\">Test No Applet</A>");
					AddString("<br><A HREF=\"/xdespellchecker/applet/Test.htm\">Test Client Server Mode</A>");
					AddString("<br><A HREF=\"/xdespellchecker/applet/Testlocal.htm\">Test Local Dictionary Only</A>");
					AddString("</body></html>");
				} else
				{
					Date lm = new Date(testFile.lastModified());
					lastModified=lm.toGMTString() ;

					if(currentRequest.getModifiedSinceDate()!=null)
					{
						if(lm.compareTo(currentRequest.getModifiedSinceDate())>0 & !currentRequest.getModifiedSinceDate().toGMTString().equalsIgnoreCase(lastModified))
						{
							if (Settings.getDebugLevel()>0)
							{
								serverConfig.logMessage("Modified :"+currentRequest.getModifiedSinceDate().toGMTString() + " newer "+lastModified,4);
							}
							status="200";
						} else
						{
						}

					} else
					{
						status="200";
					}
					fileSize=(int)testFile.length() ;
					if (Settings.getDebugLevel()>0)
					{
						serverConfig.logMessage("Sending :"+serverConfig.getHttpRootDir()+requestedFile +" "+status,4);
					}
					if((requestedFile.indexOf(".htm")>-1) || (requestedFile.indexOf(".asp")>-1) || (requestedFile.indexOf(".jsp")>-1) || (requestedFile.indexOf("servlet")>-1))
					{
						sendResponseHeader("text/html",status);
					} else
					if((requestedFile.indexOf(".js")>-1) )
					{
						sendResponseHeader("text/javascript",status);
					} else
					if( (requestedFile.indexOf(".gif")>-1))
					{
						sendResponseHeader("image/gif",status);
						isBinaryFile=true ;
					}
					else if((requestedFile.indexOf(".jar")>-1)){
						sendResponseHeader("application/java-archive",status);
						isBinaryFile=true ;
					} else if( (requestedFile.indexOf(".jp")>-1))
					{

						sendResponseHeader("image/jpeg",status);
						isBinaryFile=true ;
					}
					long len = testFile.length();
					FileInputStream fin = new FileInputStream(testFile);
					if(isBinaryFile)
					{
						BufferedInputStream bin = new BufferedInputStream(fin);
						out.write(OutputBuffer.toString().getBytes());
						OutputBuffer.setLength(0);
						outputBinary(bin) ;
						out.flush();
						bin.close();
					} else
					{
						if(status.equals("200"))
						{
							byte buf[] = new byte[(int)len];
							DataInputStream data = new DataInputStream(fin);
							data.read(buf);
							AddString(new String(buf) );
						}
					}
					fin.close();
				}
			}

			if(currentRequest.isPerformSpellCheck())
			{
				if (Settings.getDebugLevel()>0)
				{
					serverConfig.logMessage("currentRequest.isPerformSpellCheck",6);
				}
				if(currentRequest.getReferer()!=null)
					Settings.setCodebase(currentRequest.getReferer());
				else
					Settings.setCodebase(currentRequest.getMyhost());
				String MispelledWords="";
				String SuggestionList="";
				if (Settings.getDebugLevel()>0)
				{
					serverConfig.logMessage("currentRequest.getDictionarytoUse()="+currentRequest.getDictionarytoUse(),6) ;
				}
				Settings.setUserDir(userDir);
				if(currentRequest.getCustomDictionaryName()!=null)
				{
					Settings.setLanguagetoUse(currentRequest.getDictionarytoUse()+";"+currentRequest.getCustomDictionaryName());
				} else
				{
					Settings.setLanguagetoUse(currentRequest.getDictionarytoUse());
				}

				if(CopyProtect.isRegistered().equalsIgnoreCase("false"))
				{

					InputStream input = null;
					try
					{
						ClassLoader cl = getClass().getClassLoader();
						if (cl!= null)
						{
							input = cl.getResourceAsStream("SpellCheckerv4.txt");
							if (Settings.getDebugLevel()>0)
							{
								serverConfig.logMessage("Step1.1",7);
							}
						} else
						{
							input = getClass().getResourceAsStream("SpellCheckerv4.txt");
							if (Settings.getDebugLevel()>0)
							{
								serverConfig.logMessage("Step1.2",7);
							}
						}

						CopyProtect.setRegStream(input);
						if (Settings.getDebugLevel()>0)
						{
							serverConfig.logMessage("Reading Dictionary file :"+Settings.getCurrentDictionary(),4);
						}
					}
					catch(Exception e)
					{
						e.printStackTrace();
						serverConfig.logMessage("** Please verify all Jar files required are in the classpath (-cp) **",4);
					}
				}
				long StartTime=System.currentTimeMillis();
				Settings.setUseLocalDictionary(true);

				String texttocheck=currentRequest.getTexttocheck() ;
				String comtexttocheck =currentRequest.getComtexttocheck() ;

				if(!serverConfig.getWordFragmentsToIgnore().equals(""))
				{
					Settings.setIgnoreWordsContaining(serverConfig.getWordFragmentsToIgnore());
				}

				if(null!=comtexttocheck)
				{
					texttocheck=comtexttocheck ;

					if (Settings.getDebugLevel()>5)
					{
						serverConfig.logMessage("COMtexttocheck="+texttocheck,7);
					}

					testspell.setSessionMaxSuggestion(0) ;
				} else
				{
					if (Settings.getDebugLevel()>5)
					{
						serverConfig.logMessage("texttocheck="+texttocheck,7);
					}
					testspell.setSessionMaxSuggestion(maxSuggestions) ;
				}
				texttocheck=replace(texttocheck,"%20"," ") ;
				testspell.setTextToCheck(texttocheck) ;
				testspell.Start() ;
				if (Settings.getDebugLevel()>2)
				{
					serverConfig.logMessage("getWordCount="+testspell.getWordCount(),7);
				}
				int firstmiss=0;
				String firstMispeltheWord = "";

				Enumeration en;
				en=testspell.Words().getWords().elements();
				if(currentRequest.isUseJavaInterface())
				{
					if (Settings.getDebugLevel()>0)
					{
						serverConfig.logMessage("Outputting Java",7);
					}
					AddString("[suggestions]<BR>") ;
					while(en.hasMoreElements()) {
						checkedWord nextWord=(checkedWord)en.nextElement();

						if (Settings.getDebugLevel()>3)
						{
							serverConfig.logMessage("NextWord.getText()="+nextWord.getText() + " Correct:"+nextWord.isCorrect(),8);
						}
						if(nextWord.isCorrect() & !returnAllWords)
						{

						} else
						{
							String line1=nextWord.getText();
							if (!nextWord.isCorrect())
								line1+=",";
							Enumeration en1=nextWord.getSuggestionVector().elements() ;
							int line=0;
							while(en1.hasMoreElements())
							{
								checkedWord nextWord1=(checkedWord)en1.nextElement();
								if(line==0)
								{
									String tempchangeto=nextWord1.getText() ;
								}
								line++;
								line1+=nextWord1.getText()+",";
							}
							// Drop the trailing separator, if any
							if(line1.endsWith(","))
								line1=line1.substring(0,line1.length()-1);
							AddString(line1+"<BR>") ;
							String newword="";
						}
					}
					AddString("[end]<BR>") ;
					if (Settings.getDebugLevel()>0)
					{
						serverConfig.logMessage("JavaOutput="+OutputBuffer.toString(),9);
					}
				} else
				{

					while(en.hasMoreElements())
					{
						checkedWord nextWord=(checkedWord)en.nextElement();
						if(null!=nextWord)
						{
							if (Settings.getDebugLevel()>0)
							{
								serverConfig.logMessage("NextWord.getText()="+nextWord.getText() + " Correct:"+nextWord.isCorrect(),8);
							}
							if(!nextWord.isCorrect())
							{
								if(firstmiss==0)
								{
									firstmiss=1;
									firstMispeltheWord=nextWord.getText() ;
								}
								MispelledWords+=nextWord.getText()+"|XDE|" ;
								if(null==comtexttocheck)
								{
									Enumeration en1=nextWord.getSuggestionVector().elements() ;
									while(en1.hasMoreElements())
									{
										checkedWord nextWord1=(checkedWord)en1.nextElement();
										SuggestionList+=nextWord1.getText()+",," ;
									}
								}
							}
						}
					}
					sendResponseHeader("text/html","200") ;
					if(null!=comtexttocheck)
					{
						serverConfig.logMessage("MispelledWords="+MispelledWords,2);

						SetMisspellings(MispelledWords,firstMispeltheWord,currentRequest.getDictionarytoUse()) ;
					} else
					{
						serverConfig.logMessage("SuggestionList="+SuggestionList,2);
						SetSuggestions(SuggestionList,texttocheck) ;
					}

				}

				if (Settings.getDebugLevel()>0)
				{
					long ProcessTime=System.currentTimeMillis()-StartTime;
					if (Settings.getDebugLevel()>0)
					{
						serverConfig.logMessage("Time="+ProcessTime,5);
					}
				}
			}
			if(!isBinaryFile)
			{

				int tlen = OutputBuffer.toString().length();
				if(tlen > 50000) {
					// Large responses are written in chunks of growing size
					int cnt = tlen / 512;
					int start = 0;
					int endpos = 0;
					for(int i=1; i < cnt; i++) {
						endpos = start + (512 * i);
						if(endpos > tlen)
							endpos = tlen;
						if (Settings.getDebugLevel()>5)
						{
							serverConfig.logMessage("start=" + start + " endpos=" + endpos, 5);
						}
						out.write(OutputBuffer.toString().substring(start, endpos).getBytes());
						start = endpos;
						if(start >= tlen)
							break;
					}
				} else
					out.write(OutputBuffer.toString().getBytes());
			}

			out.flush();
			try { in.close(); } catch (Exception e) {}
			try { out.close(); } catch (Exception e) {}

			if (Settings.getDebugLevel()>0)
			{
				serverConfig.logMessage("Sent "+OutputBuffer.toString().length() , 5);
			}
			out=null;
			in=null;

		} catch(SocketException se)
		{
		} catch(IOException ie)
		{
			serverConfig.logMessage("IOException: "+ ie.toString() , 4);
			ie.printStackTrace();
		} catch(Exception e)
		{
			e.printStackTrace();
		} finally
		{
			try {
				client.close();
				OutputBuffer.setLength(0);
				interrupt();

			} catch (Exception cl) {
				cl.printStackTrace();
			}
		}
	}

	void sendResponseHeader(String contentType,String status) {
		OutputBuffer.setLength(0);
		int usehttp10=0 ;
		httpVersion="1.1" ;

		if(status.equals("304"))
		{
			OutputBuffer.append("HTTP/" + httpVersion +" " +status +  " Not Modifed" + "\r\n");
		} else
		if(status.equals("404"))
		{
			OutputBuffer.append("HTTP/" + httpVersion +" " + status +  " Not Found" + "\r\n");
		} else
		{
			OutputBuffer.append("HTTP/" + httpVersion +" " +status +" OK" + "\r\n");
			usehttp10=1 ;
		}
		serverConfig.logMessage(OutputBuffer.toString(),4);
		OutputBuffer.append("Server: XDE Spell Checker Server" + "\r\n");
		Date timeDate = new Date ();
	 	String dateString = timeDate.toGMTString();
		OutputBuffer.append("Date: " + dateString + "\r\n");
		if(usehttp10==0)
		{}
		else
		{
			OutputBuffer.append("Accept-Ranges: bytes"+ "\r\n");
				if(!lastModified.equals(""))
			OutputBuffer.append("Last-Modified: " + lastModified + "\r\n");
				if(!httpVersion.equals("1.0"))
			{
				if(!lastModified.equals(""))
					OutputBuffer.append("Cache-control: Public" + "\r\n");
			}
			OutputBuffer.append("Content-type: " +  contentType  + "\r\n");


			if (fileSize > 0)
			OutputBuffer.append("Content-Length: " +   Integer.toString(fileSize) + "\r\n");

		}
		if(!httpVersion.equals("1.1"))
			OutputBuffer.append("Connection: close"+ "\r\n");
		else
			OutputBuffer.append("Connection: close"+ "\r\n");
		OutputBuffer.append("\n");
		if (Settings.getDebugLevel()>0)
		{
			System.out.println(OutputBuffer.toString()) ;
		}
	}

	void AddString(String ToAdd)
	{

		if (Settings.getDebugLevel()>0)
		{
			System.out.println(ToAdd);
		}
		if(isBinaryFile)
		{
			OutputBuffer.append(ToAdd);
		} else
		OutputBuffer.append(ToAdd+"\r\n");
	}

	public void SetSuggestions(String SuggestionList,String texttocheck )
	{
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
				AddString(" x=y.outerHTML;x=x.substring(0,x.length-9);");
				AddString(" x+='<option'+((Valu)?' value='+Valu:'')+'>'+((Vu)?Vu:'');");
				AddString(" y.outerHTML=x+'</option></select>'");
				AddString("}");
			AddString("parent.mainframe.document.spellcheckform.suggestionlist.options.length=0;");

				AddString("var values = '" +replace(SuggestionList,"'","\\'")  + "'.split(',,');");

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
			AddString("if (icount > 0) {");
				AddString(" parent.mainframe.document.spellcheckform.suggestionlist.options.selectedIndex = 0;");
				AddString(" parent.mainframe.document.spellcheckform.tchangeto.value = parent.mainframe.document.spellcheckform.suggestionlist.options[0].text;");
			AddString("} else {");
				AddString(" parent.mainframe.document.spellcheckform.tchangeto.value = '"+replace(texttocheck,"'","\\'")+"';");
			AddString("}");
			AddString("parent.mainframe.document.spellcheckform.tchangeto.focus();");

			AddString("function Checkaword()" +
			"{");
			AddString("RefreshText()" +
			";");

			AddString("}" +
			"");
			AddString("</script>" +
				"</body>"+
			"</html>");
	  	}catch(Exception e)
	 	{
	 		e.printStackTrace();
	  }
	}

	void SetMisspellings(String MispelledWordList,String firstMispeltheWord,String languagetouse)
	{
	  	try
	  	{
	  		serverConfig.logMessage("SetMisspellings",4);
			   AddString("<html><head><title>JSP Page</title>");
			AddString("<script src=\"SpellCheckNoApplet.js\"></script>");
			AddString("</head>");
			AddString("<body onload=\"Checkaword();\">");
		 	if(MispelledWordList.length()>0)
		 	{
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

						AddString("parent.mainframe.document.spellcheckform.MispelledWords.value='"+replace(MispelledWordList,"'","\\'")+"';");
						AddString("parent.document.title='"+serverConfig.getMsg_CorrectHighlightedText()+"';");
						AddString(" CheckWord('"+replace(firstMispeltheWord,"'","\\'")+"');");
					AddString("}");

			AddString("</script>");

	  		} else
			{
					
				AddString("<script LANGUAGE=\"JavaScript\">");

					AddString("function Checkaword()" + 
				"{");
					AddString("}");
				
					AddString("uAlert('"+Settings.getDictionaryPool().getDictionary(languagetouse).getLocaleData("noMisspellingMessage") +"');");
					AddString("enableSpellCheck();");
					AddString("parent.close();");
				AddString("</script>");
	  		}
	  		AddString("</body></html>");
		} catch(Exception e)
		{
		  	e.printStackTrace();
		}
	}


	String replace(String Originalstr,String tofind,String toadd)
	{
	  	if(Originalstr==null)
		{
			serverConfig.logMessage("Null Checkme",4);
		   return "";
		}

		String replcepoint=Originalstr;
		int searchfrom=0;
		int k=0;
		int slen=Originalstr.length();
		int pos1;

		try
		{
		  	for(k=0;k<slen;k++) {
			pos1=replcepoint.indexOf(tofind,searchfrom);
			if(pos1==-1)
			  return replcepoint;

			replcepoint=replcepoint.substring(0,pos1)+toadd+replcepoint.substring(pos1+tofind.length());

			// Continue searching right after the inserted text
			searchfrom=pos1+toadd.length();
		  }
		  return replcepoint;

	  } catch(Exception e)
	  {
		e.printStackTrace() ;
	  }
	  return replcepoint;
	}


	synchronized void Addword(String wordtoAdd)
	{
	  try
	  {

		  	serverConfig.logMessage("Adding word : " + wordtoAdd,4);
				PrintWriter fout = new PrintWriter( new FileOutputStream(serverConfig.getCustomDictionary() , true) );
				fout.println(wordtoAdd);
				fout.flush();
				fout.close();
			}
	  	catch(Exception e)
	  	{
			e.printStackTrace();
		}
	}

	/**
  	* Adds a word to the custom dictionary to ignore in future spell checking.
  	*@param customFileName  name of the custom dictionary
  	*@param wordtoAdd  word to add
  	*/
  	synchronized void Addword(String customFileName,String wordtoAdd)
  	{
		try
		{
			  if(customFileName==null)
			  {
				  customFileName="nullCustomDictionary" ;
			  }
			  Settings.setUserDir(userDir) ;

			  serverConfig.logMessage("Adding word : " + wordtoAdd+" to :"+userDir+pathSep+customFileName,4);
			  dictionary tempDictionary;
			  SpellCheckBase tempSpellCheckBase=new SpellChecker() ;
			  tempDictionary=tempSpellCheckBase.getSettings().getDictionaryPool().getDictionary(customFileName) ;
			  tempDictionary.addWords(wordtoAdd,",");
			  // Let the save thread write the file after 60 seconds
			  tempDictionary.setAutoSaveSeconds(60);
			}
		catch(Exception e)
		{
			e.printStackTrace();
		}

  	}


	  private void outputBinary(BufferedInputStream in) {
 		int ch;

		try{
		  while((ch = in.read()) != -1) {
			out.write(ch);
		  }

		} catch(IOException ie) {
		  ie.printStackTrace();
		}
	  }

}
