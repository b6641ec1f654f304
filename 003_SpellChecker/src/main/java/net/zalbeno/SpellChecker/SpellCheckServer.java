/*
 * Starts a spell-check server that accepts socket connections and hands each one to a thread pool.
 * The constructor reads the configuration, loads custom dictionary words into the ignore list,
 * sizes a TaskPool by the configured maximum active threads, binds a ServerSocket to the
 * configured port and then starts this object as a thread. The configuration is read first because
 * the dictionary path, pool size, port and debug flag all come from it. run loops on accept,
 * wrapping each client socket with its address in a Connection queued on the pool.
 */
package net.zalbeno.SpellChecker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import net.zalbeno.xdeutil.thread.TaskPool;

/**
 * Java based spell checker server. Accepts client connections on a socket
 * and hands each one to a task pool.
 */

public final class SpellCheckServer extends Thread {
	/**
	 * The revision string is only shown in the startup log messages.
	 */
	private String SpellServerVersion = "$Revision: 1.53 $";
	private boolean debug = false;
	private ServerSocket listen_socket;
	
	private TaskPool taskPool = null;
	public Vector iprequests = new Vector();
	public SpellCheckServer(String comport, String httpRoot ,boolean isWinSrv) {
		
		try {
			serverConfig.logMessage("****Starting Spell Server Version "+ SpellServerVersion, 9);
			serverConfig.readConfigFile();
			readCustomerDictionary();
			taskPool = new TaskPool( serverConfig.getMaxActiveThreads() );
			// A non-numeric port value throws NumberFormatException, which the IOException handler
			// below does not catch.
			int servPort = (Integer.parseInt(serverConfig.getHttpPort()));
			// Any value other than a case-insensitive "true" leaves debug off.
			if (serverConfig.getDebugMode().equalsIgnoreCase("true")) {
				debug = true;
			} else {
				debug = false;
			}
			listen_socket = new ServerSocket(servPort);
		} catch (IOException e) {
			serverConfig.logMessage(e.toString(), 9);
			e.printStackTrace();
			System.exit(1); // not started
		}
		// This is only reached after the socket bound, because a failure above exits the JVM, so
		// run always sees a non-null listen_socket.
		this.start();
		serverConfig.logMessage("** XDE Spell Check Server version " + SpellServerVersion + " successfully started. **", 9);		
	}
	
	public void run() {
		try {
			while (true) {
				// accept blocks until a client connects.
				Socket client_socket = listen_socket.accept();
				InetAddress inet = client_socket.getInetAddress();
				
				String HostAddress = inet.toString();
				Connection c = new Connection(client_socket, HostAddress);
				taskPool.addTask(c);
			}
		} catch (Exception e) {
			// Any exception, including one from accept, ends the loop for good and no further
			// clients are accepted.
			e.printStackTrace();
			serverConfig.logMessage(e.toString(), 4);
			return;
		}
	} // end of run()
	
	public static void main(String[] argv) {
		String ErrorMessage;
		
		// sample request text, not used further
		String tmpStr = "POST /xdespellchecker/noapplet/SpellCheckNoApplet.jsp HTTP/1.1\n";
		tmpStr =
		tmpStr +
		"Accept: image/gif, image/x-xbitmap, image/jpeg, image/pjpeg, application/vnd.ms-powerpoint, application/vnd.ms-excel, application/msword, */*\n";
		tmpStr =
		tmpStr + "Referer: http://10.1.1.5:7001/xdespellchecker/noapplet/SpellCheckNoApplet.jsp\n";
		tmpStr = tmpStr + "Accept-Language: en-us\n";
		tmpStr = tmpStr + "Content-Type: application/x-www-form-urlencoded\n";
		tmpStr = tmpStr + "Accept-Encoding: gzip, deflate\n";
		tmpStr =
		tmpStr + "User-Agent: Mozilla/4.0 (compatible; MSIE 5.5; Windows NT 5.0; .NET CLR 1.0.3705)\n";
		tmpStr = tmpStr + "Host: 10.1.1.5:7001\n";
		tmpStr = tmpStr + "Content-Length: 32\n";
		tmpStr = tmpStr + "Connection: Keep-Alive\n";
		tmpStr = tmpStr + "Cache-Control: no-cache\n";
		tmpStr =
		tmpStr + "Cookie: sid=SESSION_ID_PLACEHOLDER; jiveLastVisited=1051112985631\n";
		tmpStr = tmpStr + "\n";
		tmpStr = tmpStr + "texttocheck=versaion&language=00\n";
		tmpStr = tmpStr + "\n";
		
		boolean debug = false;
		ErrorMessage = "usage: java -cp jarfiles ClasstoExecute [optional path to config file]\n";
		
		ErrorMessage =
		ErrorMessage +
		"e.g. java -cp xdespellchecker.jar;xdespellserver.jar;system.jar;usenglish.jar net.zalbeno.SpellChecker.SpellCheckServer [optional path to config file]\n";
		ErrorMessage =
		ErrorMessage +
		"Unix : java -cp xdespellchecker.jar:xdespellserver.jar:system.jar:usenglish.jar net.zalbeno.SpellChecker.SpellCheckServer [optional path to config file]\n";
		
		serverConfig.logMessage(("System user.dir property = " + System.getProperty("user.dir")), 4);
		// With zero or one argument the server is built and its non-daemon accept thread keeps the
		// JVM running after main returns.
		if (argv.length < 2) {
			new SpellCheckServer("7001", "", false);
		
			return;
		}
		serverConfig.logMessage(("** Too many arguments!\n\n" + ErrorMessage), 9);
	} // end of main()
	
	void readCustomerDictionary() {
		
		String tmp = "";
		BufferedReader buffer;
		FileReader fReader;
		String line = null;
		int total = 0;
		try {
			File DictionaryFile = new File(serverConfig.getCustomDictionary());
			if (DictionaryFile.exists()) {
				fReader = new FileReader(DictionaryFile);
				buffer = new BufferedReader(fReader);
				
				// The do-while reads at least once, and a null from an empty file is turned into
				// "" so nothing is added.
				do {
					try {
						line = buffer.readLine();
						if (line == null)
							line = "";
						if (!line.equals("")) {
							// Each word is wrapped in bars, so the lines "cat" and "dog" give
							// "|cat||dog|".
							tmp = tmp + "|" + line + "|";
							total++;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} while (buffer.ready() == true);
				
				buffer.close();
				fReader.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A missing dictionary file still calls this, with an empty string.
		Settings.setWordsToIgnore(tmp);
		serverConfig.logMessage(("Read " + total + " custom words from "+ serverConfig.getCustomDictionary()), 5);
	} // end of readCustomerDictionary
	
}
