/*
 * Declares one shared Properties constant and a propertyfile() method for implementers.
 */
package net.zalbeno.xdeutil;

import java.util.Properties;

interface intpropertyfile   {
	  public static Properties props = new Properties();
	  public void propertyfile();
}
