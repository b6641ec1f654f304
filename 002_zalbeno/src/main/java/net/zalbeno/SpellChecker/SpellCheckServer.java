package net.zalbeno.SpellChecker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

public final class SpellCheckServer extends Thread {

   private String SpellServerVersion = "$Revision: 1.52 $";
   private boolean debug = false;
   private ServerSocket listen_socket;
   private TaskPool taskPool = null;
   public Vector iprequests = new Vector();

   public SpellCheckServer(String HostName, String strPort, boolean str_debug) {
      try {
         serverConfig.logMessage("****Starting Spell Server Version " + SpellServerVersion, 9);
         serverConfig.readConfigFile();
         taskPool = new TaskPool(serverConfig.getMaxActiveThreads());
         int port = Integer.parseInt(serverConfig.getHttpPort());
         String str_config_debug = serverConfig.getDebugMode();
         if (str_config_debug.equalsIgnoreCase("true")) {
            debug = true;
         } else {
            debug = false;
         }
         listen_socket = new ServerSocket(port);
      } catch (java.io.IOException ohmygoodness) {
         serverConfig.logMessage(ohmygoodness.toString(), 9);
         ohmygoodness.printStackTrace();
      }
      start();
      serverConfig.logMessage("** XDE Spell Check Server version " + SpellServerVersion + " successfully started. **", 9);
   }

   public void run() {
      try {

         while (true) {
            Socket s = listen_socket.accept();
            String remoteAddr = s.getInetAddress().toString();
            Connection c = new Connection(s, remoteAddr);
            taskPool.addTask(c);
         }
      } catch (Exception ohno) {
         ohno.printStackTrace();
         serverConfig.logMessage(ohno.toString(), 4);
      }
   }

   public static void main(String args[]) {

      String headers = "POST /xdespellchecker/noapplet/SpellCheckNoApplet.jsp HTTP/1.1\n";
      headers = headers + "Accept: image/gif, image/x-xbitmap, image/jpeg, image/pjpeg, application/vnd.ms-powerpoint, application/vnd.ms-excel, application/msword, */*\n";

      headers = headers + "Referer: http://10.1.1.5:7001/xdespellchecker/noapplet/SpellCheckNoApplet.jsp\n";
      headers = headers + "Accept-Language: en-us\n";
      headers = headers + "Content-Type: application/x-www-form-urlencoded\n";
      headers = headers + "Accept-Encoding: gzip, deflate\n";
      headers = headers + "User-Agent: Mozilla/4.0 (compatible; MSIE 5.5; Windows NT 5.0; .NET CLR 1.0.3705)\n";
      headers = headers + "Host: 10.1.1.5:7001\n";
      headers = headers + "Content-Length: 32\n";
      headers = headers + "Connection: Keep-Alive\n";
      headers = headers + "Cache-Control: no-cache\n";
      headers = headers + "Cookie: sid=6b40f00a89e7043c5e4ba75a57bdddf2; jiveLastVisited=1051112985631\n";
      headers = headers + "\n";
      headers = headers + "texttocheck=versaion&language=00\n";
      headers = headers + "\n";

      int paramLoop = 0;

      String usage = "usage: java -cp jarfiles ClasstoExecute [optional path to config file]\n";
      usage = usage + "e.g. java -cp xdespellchecker.jar;xdespellserver.jar;system.jar;usenglish.jar net.zalbeno.SpellChecker.SpellCheckServer [optional path to config file]\n";
      String e_usage = usage;
      e_usage = e_usage + "Unix : java -cp xdespellchecker.jar:xdespellserver.jar:system.jar:usenglish.jar net.zalbeno.SpellChecker.SpellCheckServer [optional path to config file]\n";
      int argnum = args.length;
      serverConfig.logMessage("System user.dir property = " + System.getProperty("user.dir"), 4);
      if (argnum < 2) {
         SpellCheckServer xdess = new SpellCheckServer("7001", "", false);
      } else {

         serverConfig.logMessage("** Too many arguments!\n\n" + e_usage, 9);
      }
   }

   void readCustomerDictionary() {
      String fileinput_contents = "";
      String line = "";
      int linecount = 0;
      try {
         File f = new File(serverConfig.getCustomDictionary());
         if (f.exists()) {
            InputStreamReader isr = new FileReader(f);
            BufferedReader br = new BufferedReader(isr);

            do {
               try {
                  line = br.readLine();
                  if (line == null) {
                     line = "";
                  }
                  if (!line.equals("")) {
                     fileinput_contents = fileinput_contents + "|" + line + "|";
                     linecount += 1;
                  }
               } catch (Exception exc) {
                  exc.printStackTrace();
               }
            } while (br.ready());
            br.close();
            isr.close();
         }
      } catch (IOException ioe1) {
         ioe1.printStackTrace();
      }
      Settings.setWordsToIgnore(fileinput_contents);
      serverConfig.logMessage("Read " + linecount + " custom words from " + serverConfig.getCustomDictionary(), 5);
   }

}
