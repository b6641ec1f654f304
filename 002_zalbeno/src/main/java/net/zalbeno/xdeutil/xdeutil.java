package net.zalbeno.xdeutil;

/** General utilities; wordStat holds one, no member of it is called yet. */
public class xdeutil {
}
