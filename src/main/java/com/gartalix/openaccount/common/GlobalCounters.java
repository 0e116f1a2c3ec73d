/*
 * Two process-wide static int counters that start at zero.
 */
package com.gartalix.openaccount.common;

/**
 * 全局计数器
 *
 */
public class GlobalCounters {

	public static int counterA;
	public static int counterB;
}
