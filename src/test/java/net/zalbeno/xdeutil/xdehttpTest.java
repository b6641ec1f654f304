/*
 * Exercises xdehttp against an in-process loopback HttpServer with a single handler for every
 * path. The handler answers "page <path>" plus a second line, or the 256-value binary array for
 * /bin. It adds a Location header for /moved and /self and delays the body of /slow and /post. The
 * tests cover following a redirect once, reading a late body, posting and fetching raw bytes.
 */
package net.zalbeno.xdeutil;

import static org.junit.jupiter.api.Assertions.*;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Fetching pages as the word scanner does, from a server on this machine. */
public class xdehttpTest {
	static HttpServer server;
	static String url;
	/**
	 * Filled with each value 0 to 255 once; read back through ISO-8859-1, each byte maps to one
	 * character unchanged.
	 */
	static byte[] binary = new byte[256];

	@BeforeAll
	static void start() throws Exception {
		for (int i = 0; i < binary.length; i++) {
			binary[i] = (byte) i;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Built before start so the handler can give an absolute Location for /moved.
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			if (path.equals("/moved")) {
				// The status stays 200; the test expects xdehttp to follow the Location header
				// anyway, while /self must not be followed into a loop.
				exchange.getResponseHeaders().set("Location", url + "target");
			}
			if (path.equals("/self")) {
				exchange.getResponseHeaders().set("Location", "/self");
			}
			reply(exchange, path.equals("/bin") ? binary : ("page " + path + "\nsecond line\n").getBytes(),
					path.equals("/slow") ? 11000 : path.equals("/post") ? 300 : 0);
		});
		server.start();
	}

	/** Sends the headers at once and the body after the delay. */
	static void reply(HttpExchange exchange, byte[] body, long delay) {
		try (OutputStream out = exchange.getResponseBody()) {
			exchange.getResponseHeaders().set("Content-Type", "text/html");
			// A length of 0 means a chunked body of unknown size. The flush sends the headers
			// before the delay, so only the body arrives late.
			exchange.sendResponseHeaders(200, 0);
			out.flush();
			Thread.sleep(delay);
			out.write(body);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@AfterAll
	static void stop() {
		server.stop(0);
	}

	@Test
	void redirectsAreFollowedOnceAndNeverInALoop() throws Exception {
		assertEquals("page /target\nsecond line\n", new xdehttp().sendRequest(url + "moved"));
		assertEquals("page /self\nsecond line\n", new xdehttp().sendRequest(url + "self"));
	}

	@Test
	void aPageWhoseTextComesLateIsStillRead() throws Exception {
		xdehttp http = new xdehttp();
		assertEquals("page /slow\nsecond line\n", http.sendRequest(url + "slow"));
		assertEquals(200, http.getURLStatusCode());
	}

	@Test
	void postsReturnTheWholeReplyAndBinariesTheirBytes() throws Exception {
		assertEquals("page /post\nsecond line\n", new xdehttp().dohttppost(url + "post", "a=b"));
		assertArrayEquals(binary, new xdehttp().getBinary(url + "bin").getBytes("8859_1"));
	}
}
