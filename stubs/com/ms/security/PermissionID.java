/*
 * Stand-in for the Microsoft JVM security API (com.ms.security), which no
 * current JVM has: the permission HTTPnet names. It does nothing.
 */
package com.ms.security;

public class PermissionID {
	public static final PermissionID NETIO = new PermissionID();
}
