/*
 * Stand-in for the Microsoft JVM security API (com.ms.security), which no
 * current JVM has. HTTPnet asks it for network permission; like any JVM
 * without that API, this grants nothing and does nothing.
 */
package com.ms.security;

public class PolicyEngine {
	public static void assertPermission(PermissionID permission) {
	}
}
