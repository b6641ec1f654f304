package net.zalbeno.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Hashtable;
import java.util.Vector;

import net.zalbeno.xdeutil.propertyfile;

/**
 * Keeps JDBC connections to the MariaDB databases for reuse. The settings of
 * a database are read from <database>.config in the working folder: url,
 * user, password.
 */
public class CacheConnection {
	private static Hashtable idleConnections = new Hashtable(); // database -> Vector of connections
	private static Hashtable connectionDatabase = new Hashtable(); // connection -> database
	private static Hashtable checkedIn = new Hashtable(); // connection -> time of check in
	private static long idleTimeout = 600000;

	public static synchronized Connection checkOut(String database, String caller) {
		Vector idle = (Vector) idleConnections.get(database);
		while (idle != null && !idle.isEmpty()) {
			Connection conn = (Connection) idle.remove(0);
			long since = ((Long) checkedIn.remove(conn)).longValue();
			try {
				if (System.currentTimeMillis() - since < idleTimeout && conn.isValid(5)) {
					return conn;
				}
				conn.close();
			} catch (Exception e) {
			}
			connectionDatabase.remove(conn);
		}
		propertyfile config = new propertyfile(database);
		String url = config.props.getProperty("url", "jdbc:mariadb://localhost:3306/" + database);
		try {
			Connection conn = DriverManager.getConnection(url, config.props.getProperty("user", "xde"), config.props.getProperty("password", "xde"));
			connectionDatabase.put(conn, database);
			return conn;
		} catch (Exception e) {
			System.out.println(caller + ": no connection to " + url + " " + e);
			return null;
		}
	}

	public static synchronized void checkIn(Connection conn) {
		if (conn == null || !connectionDatabase.containsKey(conn) || checkedIn.containsKey(conn)) {
			return;
		}
		String database = (String) connectionDatabase.get(conn);
		if (!idleConnections.containsKey(database)) {
			idleConnections.put(database, new Vector());
		}
		((Vector) idleConnections.get(database)).addElement(conn);
		checkedIn.put(conn, Long.valueOf(System.currentTimeMillis()));
	}

	/** Connections idle longer than this many milliseconds are closed, not reused. */
	public static synchronized void setIdle(long timeout) {
		idleTimeout = timeout;
	}
}
