package net.zalbeno.db;

import java.net.URLDecoder;

public class utility {

	/** Words are stored URL-encoded; this gives back the word itself. */
	public static String decodeSQLSafe(String stored) {
		if (stored == null) {
			return null;
		}
		try {
			return URLDecoder.decode(stored, "UTF-8");
		} catch (Exception e) {
			return stored;
		}
	}
}
