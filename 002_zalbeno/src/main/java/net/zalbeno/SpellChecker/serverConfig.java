/*
 * Holds the spell-checker server's settings in static fields and writes timestamped log lines.
 * readConfigFile loads a property set through the shared propertyfile, fills each missing key with
 * a default, copies each value into its field, logs it and saves the set back, so the file then
 * holds every key. The getters only return those fields, so they give null or 0 (or the initial
 * defaults) until readConfigFile has run. logMessage filters by debugLevel and writes to the
 * current log path, which readConfigFile can change partway through.
 */
package net.zalbeno.SpellChecker;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Date;

import net.zalbeno.xdeutil.propertyfile;
import net.zalbeno.xdeutil.xdestring;

class serverConfig {

   private static String httpRootDir;
   private static String httpPort;
   private static String debugMode;
   private static String customDictionary;
   private static String shutdownPassword;
   private static String msg_misspelled;
   private static String wordFragmentsToIgnore = "";
   private static int inBufferSize;
   private static int outBufferSize;
   private static int maxActiveThreads;
   private static int debugLevel;
   private static int maxSuggestions = 5;

   // pathSep holds the file separator: "/" on Unix, "\" on Windows
   private static String userDir = System.getProperty("user.dir", ".");
   private static String pathSep = System.getProperty("file.separator", "/");
   /**
    * Default log location, used by logMessage until readConfigFile replaces it with the
    * logFilePath property.
    */
   private static String logFilePath = userDir + pathSep + "SpellCheckerLog.txt";


   /**
    * Becomes true only when debugMode equals "true" ignoring case; nothing shown sets it back to
    * false.
    */
   private static boolean debug = false;
   private static String msg_CorrectHighlightedText = "";
   /**
    * Shared property store; readConfigFile reads and writes its props directly, then saves it.
    */
   static propertyfile config = new propertyfile();

   /**
    * Drops any message whose level is below debugLevel; with the default level 5, a level-9
    * message is written to the file and, because 9 > 5, also echoed to stderr. The file is opened
    * in append mode and closed on every call. Synchronizing on the class keeps concurrent callers
    * from interleaving lines, and any I/O error is only printed, never thrown.
    */
   static public synchronized void logMessage(String message, int level) {
      if (level < debugLevel) {
         return;
      }
      try {
         PrintWriter log = new PrintWriter(new FileOutputStream(getLogFilePath(), true));
         Date date = new Date();
         message = date.toLocaleString() + " " + message;
         if (level > 5) {
            System.err.println(message);
         }

         log.println(message);
         log.flush();
         log.close();
      } catch (Exception exc) {
         exc.printStackTrace();
      }
   }


   /**
    * Any exception, such as a non-numeric value for a numeric key, skips the remaining keys and
    * the save, so later fields keep their previous values.
    */
   static void readConfigFile() {
      try {
         config.load("xdeSpellChecker");
         System.out.println("Reading : " + config.getFilepath());

         if (config.props.getProperty("debugMode") == null) {
            config.props.setProperty("debugMode", "false");
         }
         debugMode = config.props.getProperty("debugMode");

         if (config.props.getProperty("debugLevel") == null) {
            config.props.setProperty("debugLevel", "5");
         }
         // Set early so that each later logMessage call in this method is filtered against the
         // configured level.
         debugLevel = Integer.parseInt(config.props.getProperty("debugLevel"));

         if (config.props.getProperty("httpRoot") == null) {
            // Default root is the parent of the working directory: a userDir of "/opt/spell/bin"
            // gives "/opt/spell".
            String defaultRoot = userDir.substring(0, userDir.lastIndexOf(pathSep));
            if (pathSep.equals("/")) {
               config.props.setProperty("httpRoot", defaultRoot);
            } else {
               config.props.setProperty("httpRoot", defaultRoot);
            }
         }
         httpRootDir = config.props.getProperty("httpRoot");
         // Lets the property use forward slashes on any platform: with "\" as separator, "C:/web"
         // becomes "C:\web".
         httpRootDir = httpRootDir.replace('/', pathSep.charAt(0));
         logMessage("HTTP Root : " + httpRootDir,9);

         if (config.props.getProperty("httpPort") == null) {
            config.props.setProperty("httpPort", "7001");
         }
         httpPort = config.props.getProperty("httpPort");
         logMessage("HTTP Port : " + httpPort,9);


         if (config.props.getProperty("maxActiveThreads") == null) {
            config.props.setProperty("maxActiveThreads", "20");
         }
         maxActiveThreads = Integer.parseInt(config.props.getProperty("maxActiveThreads"));
         logMessage("Maximum Active Threads : " + maxActiveThreads,9);

         if (getDebugMode().equalsIgnoreCase("true")) {
            debug = true;
         }
         logMessage("Debug Mode : " + debugMode,9);

         if (config.props.getProperty("maxSuggestions") == null) {
            config.props.setProperty("maxSuggestions", "5");
         }
         maxSuggestions = Integer.parseInt(config.props.getProperty("maxSuggestions"));
         logMessage("Max Suggestions : " + maxSuggestions,9);

         // Messages logged before this point went to the default path; the ones after it go to the
         // configured one.
         if (config.props.getProperty("logFilePath") == null) {
            config.props.setProperty("logFilePath", logFilePath);
         }

         logFilePath = config.props.getProperty("logFilePath");
         logMessage("Log FilePath : " + logFilePath,9);

         if (config.props.getProperty("customDictionary") == null) {
            config.props.setProperty("customDictionary", getUserDir() + pathSep + "customdictionary.txt");
         }

         customDictionary = config.props.getProperty("customDictionary");
         logMessage("Custom Dictionary : " + customDictionary,9);

         if (config.props.getProperty("inBufferSize") == null) {
            config.props.setProperty("inBufferSize", "128");
         }
         inBufferSize = Integer.parseInt(config.props.getProperty("inBufferSize"));
         logMessage("inBufferSize : " + inBufferSize,9);

         if (config.props.getProperty("outBufferSize") == null) {
            config.props.setProperty("outBufferSize", "512");
         }
         outBufferSize = Integer.parseInt(config.props.getProperty("outBufferSize"));
         logMessage("outBufferSize : " + outBufferSize,9);


         if (config.props.getProperty("shutdownPassword") == null) {
            // Generates a 10-character password from the given letters only when none is stored;
            // it reaches the file through the save at the end.
            String randomNewPassword = xdestring.CreateRandomString("abcdefghjkmnpqrstuvwxyz", 10);
            // the password itself is kept in the config file only
            logMessage("Generated Unique Password, stored as shutdownPassword in " + config.getFilepath(),9);
            config.props.setProperty("shutdownPassword", randomNewPassword);

         }
         shutdownPassword = config.props.getProperty("shutdownPassword");
         logMessage("shutdownPassword : (see config file)",9);
         logMessage("Use \nwget -q http://localhost:7001/shutdown=<shutdownPassword> to stop spell server.",9);

         if (config.props.getProperty("msg_CorrectHighlightedText") == null) {
            config.props.setProperty("msg_CorrectHighlightedText", "Correct highlighted text");
         }
         msg_CorrectHighlightedText = config.props.getProperty("msg_CorrectHighlightedText");


         if (config.props.getProperty("wordFragmentsToIgnore") == null) {
            config.props.setProperty("wordFragmentsToIgnore", "");
         }
         wordFragmentsToIgnore = config.props.getProperty("wordFragmentsToIgnore");
         // The default href is built from httpPort, so httpPort must already be read, which
         // happens above.
         if (config.props.getProperty("globalDictionaryHref") == null) {
            config.props.setProperty("globalDictionaryHref", "http://localhost:" + httpPort + "/xdespellchecker/xdeGlobalDictionary");
         }
         Settings.setGlobalDictionaryHref(config.props.getProperty("globalDictionaryHref"));

         // Writes every defaulted key back to the file, so the next start finds them all present.
         config.save();
      } catch (Exception exc) {
         System.out.println(exc.toString());
         exc.printStackTrace();
      }
   }

   /**
    * Returns 0 until readConfigFile runs, so before then logMessage writes every message whose
    * level is not negative.
    */
   public static int getDebugLevel() {
      return debugLevel;
   }

   public static String getHttpRootDir() {
      return httpRootDir;
   }

   public static String getHttpPort() {
      return httpPort;
   }

   public static String getDebugMode() {
      return debugMode;
   }

   public static int getMaxActiveThreads() {
      return maxActiveThreads;
   }

   public static String getCustomDictionary() {
      return customDictionary;
   }

   public static String getShutdownPassword() {
      return shutdownPassword;
   }

   public static String getMsg_CorrectHighlightedText() {
      return msg_CorrectHighlightedText;
   }

   public static String getWordFragmentsToIgnore() {
      return wordFragmentsToIgnore;
   }

   public static int getInBufferSize() {
      return inBufferSize;
   }

   public static int getOutBufferSize() {
      return outBufferSize;
   }

   public static int getMaxSuggestions() {
      return maxSuggestions;
   }


   public static String getUserDir() {
      return userDir;
   }

   public static String getPathSep() {
      return pathSep;
   }


   public static String getLogFilePath() {
      return logFilePath;
   }

   /**
    * Reflects only the debugMode read by the last readConfigFile call, not later edits to the
    * file.
    */
   public static boolean isDebug() {
      return debug;
   }

}
