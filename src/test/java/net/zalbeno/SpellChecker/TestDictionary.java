package net.zalbeno.SpellChecker;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Test helper: runs the programs as their users start them, and talks HTTP to the server. */
public class TestDictionary {
	/**
	 * This is built once per JVM and shared by every test class.
	 */
	private static File folder;

	/** A folder holding usenglish.jar, compiled by SpellUtil from the shipped dictionary/ data. */
	public static synchronized File folder() throws Exception {
		// The folder is cached only after SpellUtil succeeded, so a failed build is retried on the
		// next call.
		if (folder == null) {
			File dir = Files.createTempDirectory("xdedict").toFile();
			for (String name : new String[] { "usenglish.txt", "usenglish-f.txt", "usenglish-locale.txt" }) {
				Files.copy(new File("dictionary", name).toPath(), new File(dir, name).toPath());
			}
			if (run(dir, "net.zalbeno.SpellChecker.SpellUtil", "2", "usenglish").waitFor() != 0) {
				throw new IllegalStateException("SpellUtil failed");
			}
			folder = dir;
		}
		return folder;
	}

	/** Uses the compiled dictionary from its folder, as the library does for a local user. */
	public static void useLocalDictionary() throws Exception {
		// With no global dictionary href, only the local compiled jar is used.
		Settings.setGlobalDictionaryHref(null);
		Settings.setUseLocalDictionary(true);
		Settings.setUserDir(folder().getPath());
		Settings.setLanguagetoUse("usenglish");
	}

	public static Process run(File dir, String mainClass, String... args) throws Exception {
		String[] command = new String[args.length + 4];
		command[0] = System.getProperty("java.home") + "/bin/java";
		command[1] = "-cp";
		// usenglish.jar goes on the child's class path only once folder() has built it.
		command[2] = System.getProperty("java.class.path") + (folder == null ? "" : File.pathSeparator + new File(folder, "usenglish.jar"));
		command[3] = mainClass;
		System.arraycopy(args, 0, command, 4, args.length);
		// Output and errors go together into <mainClass>.log in dir, which tests read back.
		return new ProcessBuilder(command).directory(dir).redirectErrorStream(true)
				.redirectOutput(new File(dir, mainClass + ".log")).start();
	}

	/**
	 * The OS picks an unused port, and it is returned after the socket closes.
	 */
	public static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/** Starts SpellCheckServer in a new working folder (port on loopback, shutdown password "letmeout"). */
	public static Process startServer(File dir, int port) throws Exception {
		// The jar is copied on every start. The config is written only when absent, so a config a
		// test wrote first is kept.
		dir.mkdirs();
		Files.copy(new File(folder(), "usenglish.jar").toPath(), new File(dir, "usenglish.jar").toPath(), StandardCopyOption.REPLACE_EXISTING);
		File config = new File(dir, "xdeSpellChecker.config");
		if (!config.exists()) {
			new File(dir, "www").mkdirs();
			Files.writeString(config.toPath(), "httpPort=" + port + "\nhttpRoot=" + new File(dir, "www").getPath()
					+ "\nshutdownPassword=letmeout\nglobalDictionaryHref=http://127.0.0.1:" + port + "/xdeGlobalDictionary\n");
		}
		Process server = run(dir, "net.zalbeno.SpellChecker.SpellCheckServer");
		// Waits up to 100 × 100 ms for the port to accept a connection.
		for (int i = 0; i < 100; i++) {
			try (Socket s = new Socket("127.0.0.1", port)) {
				return server;
			} catch (Exception notYet) {
				Thread.sleep(100);
			}
		}
		throw new IllegalStateException("server did not start");
	}

	/** Sends a request; the reply is the status code, a new line, then the body. */
	public static String http(String url, String post, String... headers) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		// Headers come as name and value pairs, and an unpaired last name is ignored.
		for (int i = 0; i + 1 < headers.length; i += 2) {
			con.setRequestProperty(headers[i], headers[i + 1]);
		}
		// A non-null post turns the request into a POST carrying that UTF-8 body.
		if (post != null) {
			con.setDoOutput(true);
			con.getOutputStream().write(post.getBytes("UTF-8"));
		}
		int code = con.getResponseCode();
		// Statuses of 400 and above are read from the error stream, which may be null and then
		// gives an empty body.
		InputStream in = code < 400 ? con.getInputStream() : con.getErrorStream();
		String body = in == null ? "" : new String(in.readAllBytes(), "UTF-8");
		// The content type sits on its own line between the code and the body, for example
		// "200\ntext/css\nbody{color:red}".
		return code + "\n" + con.getContentType() + "\n" + body;
	}
}
