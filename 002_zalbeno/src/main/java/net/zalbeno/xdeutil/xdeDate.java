package net.zalbeno.xdeutil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class xdeDate {

	/** The current date and time as yyyyMMddHHmmss. */
	public static String getTimeStamp() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}
}
