package net.zalbeno.xdeutil;

import java.io.FileInputStream;

public class xdeFile {

	/** Returns the whole content of a file, or "" when it can not be read. */
	public static String readFile(String fileName) {
		try {
			FileInputStream in = new FileInputStream(fileName);
			String content = xdestring.streamtoString(in);
			in.close();
			return content;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
