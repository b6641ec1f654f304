/*
 * Fetches web resources through URLConnection and keeps facts about the latest request on the
 * instance. sendRequest, which getUrlContent wraps, reads a page as text lines and follows a
 * Location header by calling itself. getBinary reads the body in chunks with one char per byte,
 * and dohttppost sends form data and reads the reply. getReader returns an open reader that the
 * caller consumes and then releases with closeReader. sendRequest and getBinary overwrite the
 * content type, encoding, page date and length, so those getters describe only the latest such
 * call. MaxRetrieve, timeoutSeconds, UseCaches and the referer are set beforehand and shape the
 * requests that read them.
 */
package net.zalbeno.xdeutil;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

/**
 *  Description:  A Collection of smart components that get html information over the internet
 */
public class xdehttp
{
    /**
     * Cap on collected chars. The check runs before each append, so the result can pass the cap by
     * one line or chunk; e.g. with 100 and 95 chars held, a 20-char line makes 116 before reading
     * stops.
     */
    private int MaxRetrieve = 0;	// 0 = No Limit
    private String ContentEncoding;	
    private boolean UseCaches=true;		// Use Caching
    /**
     * Milliseconds spent in the last read loop of sendRequest or getBinary; every fetch, getReader
     * included, resets it to 0 first.
     */
    private long totalTime = 0;
	/**
	 * Used twice: times 1000 as the connection read timeout, and as the cap on the elapsed time of
	 * a read loop.
	 */
	private int timeoutSeconds = 160;	//Seconds to time out
	private int URLStatusCode =200;
	private String URLStatus="OK";
	private String useReferer = null;
	/**
	 * Text of the last getUrlContent call; getContentLength falls back to its length.
	 */
	private String activeHTTPData = "";
	private int contentLength = 0;
    private String ContentType;
    /**
     * The four active fields hold the chain that getReader(String) opens, until closeReader
     * releases them.
     */
    private BufferedReader activeReader = null;
    private URL activeURL =null;
    private URLConnection activeConnection = null;
    private InputStreamReader activeInputStreamReader = null;
    private InputStream activeInputStream = null;
    
    public synchronized String getContentEncoding() {
		return ContentEncoding;
	}
	public synchronized String getContentType() {
		return ContentType;
	}
	
	/**
	 * Case-insensitive substring test, so "text/plain" and "application/xhtml+xml" both count; a
	 * missing content type gives false.
	 */
	public  synchronized boolean ishtmlFile(){
		if (ContentType== null) {
			return false;
		}
		if (ContentType.toLowerCase().indexOf("html") >-1) {
			return true;
		}
		if (ContentType.toLowerCase().indexOf("text") >-1) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Taken from the Date header; URLConnection reports 0 when the header is absent, which gives
	 * the epoch rather than null.
	 */
	public  Date  PageDate = null;
	    	public synchronized Date getPageDate() {
		return PageDate;
	}
	
	/**
	 * Fetches one fixed page, prints it, and reports whether its server date lies before a fixed
	 * cutoff.
	 */
	public static void main(String[] args)
	{ 
		xdehttp h = new xdehttp();
		try
		{ 	String il =   h.getUrlContent("http://informationtechnology.careerbuilder.com/it.ic/Illinois_Aurora/Index.htm?lr=cbnh_gg");
			System.out.println(il);
			System.out.println("Done");
			
			if (h.getPageDate().before(new Date("11/1/2001"))) {
				System.out.println("Found Expired Page");
			}
		}
		catch (Exception exception)
		{ 
			System.out.println(exception.toString());
		}
	}
	 /**
	  * Wraps sendRequest and swallows anything it throws, so callers get an empty string on
	  * failure; the text is kept for getContentLength.
	  */
	 public String getUrlContent(String sturl){
		 activeHTTPData = "";
		 try{
			 activeHTTPData = sendRequest(sturl);
		 }catch (Exception e){
			 
		    
		 }
		 return activeHTTPData;
	    
	  }

    public  BufferedReader getReader(){
    	return activeReader;
    }

	 
	 /**
	  * Closes the buffered reader, then the inner reader, then the stream, each in its own try so
	  * that a failure or a null field does not skip the rest. The fields are then cleared so a
	  * later getReader starts fresh.
	  */
	 public void finalize(){
		  try{
			  activeReader.close();
		  }catch (Exception nep0){}
		  try{
			  activeInputStreamReader.close();
		  }catch (Exception nep0){}
		  try{
			  activeInputStream.close();
		  }catch (Exception nep0){}
		  activeReader = null;
		   activeURL =null;
		   activeConnection = null;
		    activeInputStreamReader = null;
		    activeInputStream = null;

	}

	 /**
	  * Public way to release what getReader(String) opened, once reading is done.
	  */
	 public void closeReader(){
		  finalize();
	 }
	 
	/**
	 * Opens a connection and returns a reader over the body for the caller to consume, keeping the
	 * stream chain in fields for closeReader. Unlike sendRequest it sets no read timeout, follows
	 * no Location header, sends the URL itself as referer and leaves the status fields alone; any
	 * failure yields null.
	 */
	public BufferedReader getReader(String sturl)
	{ //perform the action required
	    this.totalTime =0;
	   try
		{ 
		   activeURL = new URL(sturl);
		   activeConnection = activeURL.openConnection();
		   activeConnection.setRequestProperty("User-Agent","Mozilla/4.0(compatible; MSIE 5.0; Windows NT; DigExt)");
		   activeConnection.setRequestProperty("referer",sturl);
		   activeConnection.setUseCaches(UseCaches);
		   activeConnection.setDoInput (true);
			
		   // getDate is wrapped on its own so that a failure there does not abort the request.
		   try{this.PageDate = new  Date( activeConnection.getDate());  	 
		   }catch (Exception edate){}
		   
		   this.ContentEncoding = activeConnection.getContentEncoding();
		   this.ContentType = activeConnection.getContentType();

		       activeInputStream = activeConnection.getInputStream();   
		       activeInputStreamReader = new InputStreamReader(activeInputStream);
		       activeReader = new BufferedReader(activeInputStreamReader);
		       
		       return activeReader;
		}
		
	    catch (Exception exception)
		{ 
			activeReader = null; // not the reader of an earlier request
		}
		return activeReader;
		   
	}
	
	/**
	 * Reports errors through the status fields rather than throwing, and returns whatever was read
	 * before a failure.
	 */
	public String sendRequest(String sturl) throws Exception
	{ //perform the action required
	    URLConnection url_con;
	    String stResponse;
	    
	    StringBuffer buf = new StringBuffer(50000);   //let stringbuffer allocate 50000 characters
	    this.totalTime =0;
	    URL url;
	   
	   try
		{ 
		   // Status starts as success on each call and is changed only by the catch blocks below.
		   this.setURLStatusCode(200);
		   this.setURLStatus("OKAY");
		   
		   url = new URL(sturl);
		   url_con = url.openConnection();
		   url_con.setRequestProperty("User-Agent","Mozilla/4.0(compatible; MSIE 5.0; Windows NT; DigExt)");
		   // A referer set beforehand, or by a redirect below, replaces the page's own URL; it
		   // stays set for later calls on this instance.
		   if (this.getUseReferer() == null) {
		    	   url_con.setRequestProperty("referer",sturl);
			   }else{
				   url_con.setRequestProperty("referer",this.getUseReferer());
			   }
		   url_con.setUseCaches(UseCaches);
		   url_con.setDoInput (true);
		   url_con.setReadTimeout(1000 * timeoutSeconds);
			
		   try{this.PageDate = new  Date( url_con.getDate());  	 
		   }catch (Exception edate){}
		   
		   this.ContentEncoding = url_con.getContentEncoding();
		   this.ContentType = url_con.getContentType();
		   this.contentLength = url_con.getContentLength();
		   
		   
		   // A Location header triggers a recursive fetch of the resolved target, with the current
		   // URL recorded as referer. The recursion is skipped when the target equals this URL or
		   // the referer. E.g. A redirecting to B sets referer A; if B then redirects back to A,
		   // B's own body is read.
		   String location = url_con.getHeaderField("Location");
		   if (location != null){
				   String sturl2 = fixURL(sturl, location); // a relative or a full URL
				   if (!sturl2.equals(sturl) && !sturl2.equals(this.getUseReferer())) { // not back again
				   this.setUseReferer(sturl);
				   return sendRequest(sturl2);
				   }
		   }
			
		   java.io.InputStream stinr = url_con.getInputStream();
	       	
		   java.io.InputStreamReader inp = new InputStreamReader(stinr);
		   BufferedReader bis = new BufferedReader(inp);
		   //force the program to wait until data is in the stream
		   for ( int intyy = 0;intyy <=100;intyy++){
	           // Polls up to 101 times, 100 ms apart, so it waits at most about 10 seconds, and
	           // leaves as soon as data is buffered.
	           if (!bis.ready()) {   
					java.lang.Thread.sleep(100);
			   } else {
						   break;
			   }
		   }
		   
	       { // read even if nothing has come yet: the read timeout ends a silent server
	    	   // Elapsed time is measured from here, after the wait, and is checked only after a
	    	   // line arrives.
	    	   long startTime = java.lang.System.currentTimeMillis();
			    	boolean stopreadingbuffer = false;
		    	while (( stResponse = bis.readLine())!=null)
		       	{ 
		    		
		    		if (( java.lang.System.currentTimeMillis() - startTime)  > 1000 * timeoutSeconds){
		    			System.err.println("Timeout :" + sturl);
		    			break;
		    		}
		    		if (stopreadingbuffer  ){
		    			break;
		    		}
		    		if (this.MaxRetrieve != 0){
			    		  if ( buf.length() > MaxRetrieve){
				           	 stopreadingbuffer = true;
				          	//break outof loop
				           	break;
				        }
		    		}
		    	      // readLine drops line ends, so each line is stored with a single "\n"; a
		    	      // source with CRLF line ends comes back with LF only.
		    	      buf.append(stResponse +"\n" );
		        }
		       
		       bis.close();  //closes the inputstream and inputstreamreader
		       inp.close();
			   	try {
					if (null != stinr){
						stinr.close();
					}
				} catch (Exception e) {
					throw e;
				} finally {
		       //time
		       this.totalTime = java.lang.System.currentTimeMillis()- startTime;
				}
			}
	    }
		
	    catch (FileNotFoundException notfoundexception)
		{ 
	    	// HttpURLConnection signals a not-found response by throwing FileNotFoundException
	    	// from getInputStream.
	    	this.setURLStatusCode(404);
	    	this.setURLStatus("Page not found");
		
		}
	    catch (Exception exception)
		{ 
	    	// Any other failure, such as a malformed URL or a read timeout, is also recorded as
	    	// 404, with the exception message as the status text.
	    	this.setURLStatusCode(404);
	    	this.setURLStatus(exception.getMessage());
		}
	    
		return buf.toString();
	}
	
	 


	public String getBinary(String sturl) throws Exception
	{ //perform the action required
		// ISO-8859-1 maps each byte to the char of the same value, so getBytes with this charset
		// turns the result back into the received bytes.
		String charset = "8859_1";
	    InputStream stinr;
		StringBuffer buf = new StringBuffer(50000);   //let stringbuffer allocate 50000 characters
		this.totalTime =0;
	   try
		{ 
		   URL url = new URL(sturl);
		   URLConnection url_con = url.openConnection();
		   url_con.setRequestProperty("User-Agent","Mozilla/4.0(compatible; MSIE 5.0; Windows NT; DigExt)");
		   url_con.setRequestProperty("referer",sturl);
		   url_con.setUseCaches(UseCaches);
		   url_con.setDoInput (true);
		   url_con.setReadTimeout(1000 * timeoutSeconds);
			
		   try{this.PageDate = new  Date( url_con.getDate());  	 
		   }catch (Exception edate){}
		   
		   this.ContentEncoding = url_con.getContentEncoding();
		   this.ContentType = url_con.getContentType();
		   this.contentLength = url_con.getContentLength();
			
		   stinr = url_con.getInputStream();	
		   InputStreamReader inp = new InputStreamReader(stinr, charset); // one char a byte
		   char[] chunk = new char[4096];
		   int got;
		   BufferedReader bis = new BufferedReader(inp);
		   //force the program to wait until data is in the stream
		   for ( int intyy = 0;intyy <=100;intyy++){
	           if (!bis.ready()) {   
					java.lang.Thread.sleep(100);
			   } else {
						   break;
			   }
		   }
		   
	       { // read even if nothing has come yet: the read timeout ends a silent server
	    	   long startTime = java.lang.System.currentTimeMillis();
			    	boolean stopreadingbuffer = false;
		    	while (( got = bis.read(chunk))!=-1) // the bytes as they are, line ends too
		       	{ 
		    		
		    		if (( java.lang.System.currentTimeMillis() - startTime)  > 1000 * timeoutSeconds){
		    			System.err.println("Timeout :" + sturl);
		    			break;
		    		}
		    		if (stopreadingbuffer  ){
		    			break;
		    		}
		    		// Same cap as in sendRequest, counted in chars, which here equal bytes; the
		    		// overshoot is at most one 4096-char chunk.
		    		if (this.MaxRetrieve != 0){
			    		  if ( buf.length() > MaxRetrieve){
				          	 System.err.println(MaxRetrieve + " Size Exceeded on" + sturl);
				           	 stopreadingbuffer = true;
				          	//break outof loop
				           	break;
				        }
		    		}
		    	      buf.append(chunk, 0, got);
		        }
		       
		      bis.close();  //closes the inputstream and inputstreamreader
		      inp.close();
			   	try {
					if (null != stinr){
						stinr.close();
					}
				} catch (Exception e) {
					throw e;
				} finally {
		       //time
		       this.totalTime = java.lang.System.currentTimeMillis()- startTime;
				}
			}
	    }
		
	    catch (FileNotFoundException notfoundexception)
		{ 
	    	this.setURLStatusCode(404);
	    	this.setURLStatus("Page not found");
		}
	    catch (Exception exception)
		{ 
	    	// Failures other than not-found are only printed, and the status fields keep their
	    	// earlier values.
	    	System.err.println( "sendrequest error :"+exception.getMessage());
	       exception.printStackTrace();
		}
	    
		return buf.toString();
	}
	
	public String dohttppost(String sturl,String stpost) throws Exception
	{ //perform the action required
	    // The post body is encoded as ISO-8859-1, while the reply is decoded with the platform
	    // default charset.
	    String charset = "8859_1";
	    String stResponse;
	    InputStream stinr;
		 StringBuffer liresp = new StringBuffer();
	
	   try
		{ 
	
		   URL url = new URL(sturl);
		   URLConnection urlConn = url.openConnection();
	
			//Tell connection to get output from output stream so
	
			urlConn.setDoOutput(true);
			
			// An empty referer is sent whatever useReferer holds.
			urlConn.setRequestProperty("referer","");
			
			urlConn.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
			urlConn.setRequestProperty("User-Agent","Mozilla/4.0(compatible; MSIE 5.0; Windows NT; DigExt)");
	
			//Post data must get written to output stream as byte stream
			
			OutputStream output = urlConn.getOutputStream();
	
			//We write the post data out to the stream
			output.write(stpost.getBytes(charset));
	
			//Close output stream cuz we're done
			output.close();
	
		    //	Now read the response from the connection
	
			stinr = urlConn.getInputStream();	
	
		   java.io.InputStreamReader inp = new InputStreamReader(stinr);
		   BufferedReader bis = new BufferedReader(inp);
	      
	       while ((stResponse = bis.readLine()) != null){ // until the whole reply has come
	           liresp.append(stResponse + "\n");
			   // The cap is checked after appending, so the reply is cut just past MaxRetrieve
			   // chars.
			   if (this.MaxRetrieve != 0){
				   if ( liresp.length() > MaxRetrieve){
					      System.out.println(MaxRetrieve + " Size Exceeded on" + sturl);
					      break; 
				  }// if 			      
			   }
	       }
	       bis.close();
		 
		}
		
	    catch (Exception exception)
		{ 
	    	// Failures are only printed; the caller gets what was read so far and no status
	    	// change.
	    	exception.printStackTrace();
		}
	    
		return liresp.toString();
	}
	
	/**
	 * E.g. "abc|def" gives "abc" and "abc" gives "abc", while "|def" and "" give null, because an
	 * empty result is turned into null.
	 */
	public static String getvalue(String stVal){
		  
		  String stRetVal = "";
		  int goodparam = 0;
		  
		  if (stVal == null) return null;
		  // only return the part before the first |
		  goodparam = stVal.indexOf("|");
		  if (goodparam  >=0){
			  stRetVal = stVal.substring(0,goodparam );
		  }else{
			    stRetVal =  stVal;
		  }
		  
		  if  (stRetVal.equals("")) stRetVal = null;
		
		  return stRetVal;
	  }
	
	
	/**
	 * Resolves a Location value against the request URL with java.net.URL, so a relative name
	 * replaces the last path segment of the base and a full URL stands alone; e.g. "z" against a
	 * base ending in /x/y gives /x/z. Resolution errors and results shorter than 10 chars give an
	 * empty string.
	 */
	public String fixURL(String base, String neww) {
	  	String tmp = "";
	  	try{
	 		URL url = new URL(base);
	 		URL url2 = new URL(url,neww);
	 		tmp = url2.toExternalForm();
	 	}catch (Exception e0){
	 	}
	 	
	 	if (tmp.length()<10){
	 		tmp = "";
	 	}
	  	return tmp;
	  	
	  }
	
	public int getMaxRetrieve() {
		return MaxRetrieve;
	}


	public void setMaxRetrieve(int maxRetrieve) {
		MaxRetrieve = maxRetrieve;
	}
	public boolean isUseCaches() {
		return UseCaches;
	}
	public void setUseCaches(boolean useCaches) {
		UseCaches = useCaches;
	}

	public long getTotalTime() {
		return totalTime;
	}


	public int getTimeoutSeconds() {
		return timeoutSeconds;
	}

	public void setTimeoutSeconds(int timeoutSeconds) {
		this.timeoutSeconds = timeoutSeconds;
	}
	/**
	 * Returns only the host of a URL string, without scheme, port or path.
	 */
	public static String parseDomainName(String stNamed) {
		URL contacturl = null;
		try{
			 contacturl = new URL(stNamed);
			 
		}catch (Exception ex0){
		}
		
		return contacturl.getHost();
	}

	public int getURLStatusCode() {
		return URLStatusCode;
	}

	public void setURLStatusCode(int i) {
		URLStatusCode = i;
	}

	public String getURLStatus() {
		return URLStatus;
	}

	public void setURLStatus(String string) {
		URLStatus = string;
	}

	// USE THIS to send a http referer
	public String getUseReferer() {
		return useReferer;
	}

	public void setUseReferer(String string) {
		useReferer = string;
	}

	public int getContentLength() {
		// -1 means the server sent no length. The value is then replaced, and kept, by the char
		// count of the last getUrlContent text, which counts chars rather than bytes.
		if (this.contentLength == -1) this.contentLength = this.activeHTTPData.length();
		return contentLength;
	}

	public void setContentLength(int i) {
		contentLength = i;
	}

}
