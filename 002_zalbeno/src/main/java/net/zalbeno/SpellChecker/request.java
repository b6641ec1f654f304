package net.zalbeno.SpellChecker;

import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import net.zalbeno.xdeutil.xdestring;

/**
 * POST /xdespellchecker/noapplet/SpellCheckNoApplet.jsp HTTP/1.1
 * Accept: image/gif, image/x-xbitmap, image/jpeg, image/pjpeg, application/vnd.ms-powerpoint, application/vnd.ms-excel, application/msword, *
 * Referer: http://10.1.1.5:7001/xdespellchecker/noapplet/SpellCheckNoApplet.jsp
 * Accept-Language: en-us
 * Content-Type: application/x-www-form-urlencoded
 * Accept-Encoding: gzip, deflate
 * User-Agent: Mozilla/4.0 (compatible; MSIE 5.5; Windows NT 5.0; .NET CLR 1.0.3705)
 * Host: 10.1.1.5:7001
 * Content-Length: 32
 * Connection: Keep-Alive
 * Cache-Control: no-cache
 * Cookie: sid=6b40f00a89e7043c5e4ba75a57bdddf2; jiveLastVisited=1051112985631
 * <p/>
 * texttocheck=versaion&language=00
 */

class request {
   private String action = "";
   private String dictionarytoUse = "";
   private String customDictionaryName = null;
   private String comtexttocheck = null;
   private String texttocheck = "";
   private String xdewordtoadd = "";
   private String codebase = "";
   private String Myhost = "";
   private String Referer = null;
   private String ModifiedSince = "";
   private String ContentLengthstr = "";
   private int ContentLength = 0;
   private int reqLength = 0;
   private boolean UseJavaInterface = false;
   private boolean doget = false;
   private boolean performSpellCheck = false;
   private boolean returnAllWords = false;
   private String requestLine = "";
   private String requestedFile = "";
   private Date modifiedSinceDate = null;


   /**
    * Go through each of the http headers searching for the ones we are interested in.
    * We do not validate nor even care about the others.
    */
   public void parse(String request) {

      reqLength = request.length();
      String line = "";
      int linecount = 0;
      StringTokenizer st = new StringTokenizer(request, "\n\r");
      if (null != st) {
         while (st.hasMoreTokens()) {
            linecount++;
            line = st.nextToken();
            String l = line.toLowerCase();
            String h = "";
            int i = line.indexOf(":");
            if (i > -1) {
               h = line.substring(i + 1).trim();
            }
            if (linecount == 1) {
               if (l.startsWith("get ")) {
                  doget = true;
                  requestLine = line.substring(4);
               } else if (l.startsWith("post ")) {
                  doget = false;
                  requestLine = line.substring(5);
               } else {
                  serverConfig.logMessage("Not a post or a get??=" + line, 9);
               }
               if (!requestLine.equals("")) {
                  if (requestLine.indexOf(" HTTP") > -1) {
                     requestLine = requestLine.substring(0, requestLine.indexOf(" HTTP"));
                  }
               }
            }
            if (l.startsWith("if-modified-since:")) {
               ModifiedSince = xdestring.getvaluebetween(h, "", ";", false);
               try {
                  modifiedSinceDate = new Date(Date.parse(ModifiedSince));
               } catch (Exception me) {
                  modifiedSinceDate = null;
               }
            }
            if (l.startsWith("content-length:")) {
               ContentLengthstr = h;
               try {
                  if (ContentLengthstr.length() > 0) {
                     ContentLength = Integer.parseInt(ContentLengthstr);
                  } else {
                     ContentLength = 0;
                  }
               } catch (Exception ohno_fucked_up) {
                  ContentLength = 0;
               }
            }
            if (l.startsWith("host:") && (Myhost.equals(""))) {
               Myhost = h;
            }
            if (l.startsWith("referer:")) {
               Referer = h;
            }
            if (l.startsWith("codebase:")) {
               codebase = h;
               UseJavaInterface = true;
            }
         }
      }
      String params = "";
      if (requestLine.indexOf("?") > -1) {
         params = requestLine.substring(requestLine.indexOf("?") + 1);
         requestedFile = requestLine.substring(0, requestLine.indexOf("?"));
      } else {
         requestedFile = requestLine;
      }

      // a request with a body carries its parameters in the last line
      if (ContentLength > 0) {
         params = line;
      }


      // and now we have the params, pick out the name=value pairs we know about.
      st = new StringTokenizer(params, "&?");
      if (null != st) {
         while (st.hasMoreTokens()) {
            String nav = "";
            line = st.nextToken();
            if (line.indexOf("=") > -1) {
               StringTokenizer pt = new StringTokenizer(line, "=");
               if (pt != null) {
                  while (pt.hasMoreTokens()) {
                     try {
                        nav = pt.nextToken();
                        String vn = pt.nextToken();
                        String p = "";
                        String value = xdestring.decode(vn);
                        String navlc = nav.toLowerCase();

                        if (navlc.equals("texttocheck")) {
                           texttocheck = value;
                           performSpellCheck = true;
                           requestedFile = "";
                           doget = false;
                        } else if (navlc.equals("codebase")) {
                           Referer = value;
                           UseJavaInterface = true;

                        } else if (navlc.equals("xdewordtoadd")) {
                           xdewordtoadd = value;
                           performSpellCheck = false;
                        } else if (navlc.equals("customdictionaryname")) {
                           if (isPlainName(value)) {
                              customDictionaryName = value.toLowerCase();
                           }
                        } else if (navlc.equals("language")) {
                           int d = 0;
                           try {
                              d = Integer.parseInt(value);
                              if ((d == 1033) || (d == 0)) {
                                 dictionarytoUse = "usenglish";
                              } else if (d == 1034) {
                                 dictionarytoUse = "spanish";
                              } else if (d == 1036) {
                                 dictionarytoUse = "french";
                              } else if (d == 2057) {
                                 dictionarytoUse = "ukenglish";
                              } else {
                                 dictionarytoUse = "usenglish";
                              }
                           } catch (Exception exc) {
                              // not a numeric language id, so use the value
                              // itself as the dictionary name.
                              if ((value != null) && (!value.equalsIgnoreCase("null")) && isPlainName(value)) {
                                 dictionarytoUse = value;
                              }
                           }
                        } else if (navlc.equals("xdeapplet_texttocheck")) {
                           texttocheck = value;
                           UseJavaInterface = true;
                        } else if (navlc.equals("comtexttocheck")) {
                           comtexttocheck = value;
                           performSpellCheck = true;
                           doget = false;
                        } else if (navlc.equals("allwords")) {
                           if (value.equalsIgnoreCase("true")) {
                              returnAllWords = true;
                           } else {
                              returnAllWords = false;
                           }
                           performSpellCheck = true;
                        }

                     } catch (NoSuchElementException nse) {
                     }
                  }
               }
            }
         }
      }
   }


   private static boolean isPlainName(String name) {
      return (name != null) && (name.indexOf('/') < 0) && (name.indexOf('\\') < 0)
            && (name.indexOf(':') < 0) && (name.indexOf('\0') < 0) && (name.indexOf("..") < 0);
   }


   public String getAction() {
      return action;
   }


   public String getDictionarytoUse() {
      return dictionarytoUse;
   }


   public String getTexttocheck() {
      return texttocheck;
   }


   public String getCodebase() {
      return codebase;
   }


   public String getXdewordtoadd() {
      return xdewordtoadd;
   }


   public String getMyhost() {
      return Myhost;
   }


   public String getReferer() {
      return Referer;
   }


   public String getModifiedSince() {
      return ModifiedSince;
   }


   public String getContentLengthstr() {
      return ContentLengthstr;
   }


   public int getContentLength() {
      return ContentLength;
   }


   public boolean isUseJavaInterface() {
      return UseJavaInterface;
   }


   public boolean isDoget() {
      return doget;
   }

   public String getRequestedFile() {
      return requestedFile;
   }

   public String getRequestLine() {
      return requestLine;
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

   public void setCustomDictionaryName(String customDictionaryName)
   {
      this.customDictionaryName = customDictionaryName;

   }
}
