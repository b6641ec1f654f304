package net.zalbeno.xdeutil;

/**
 * Hides text by swapping letters in pairs. The letters of the key come
 * first, then the rest of the alphabet; the first letter is swapped with
 * the last, the second with the one before it, and so on. Any other
 * character is left as it is, so the same call hides and restores a text.
 */
public class Encrypt {
	private String order = "";

	public Encrypt(String key) {
		this(key, "abcdefghijklmnopqrstuvwxyz");
	}

	public Encrypt(String key, String alphabet) {
		String letters = key + alphabet;
		for (int i = 0; i < letters.length(); i++) {
			char c = letters.charAt(i);
			if (alphabet.indexOf(c) > -1 && order.indexOf(c) == -1) {
				order = order + c;
			}
		}
	}

	public String Encrypt(String text) {
		StringBuffer out = new StringBuffer(text.length());
		int last = order.length() - 1;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			int at = order.indexOf(c);
			out.append(at > -1 ? order.charAt(last - at) : c);
		}
		return out.toString();
	}
}
