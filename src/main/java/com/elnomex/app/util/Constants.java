/*
 * Shared integer codes for task states, a list-size limit and reply kinds, held as mutable static
 * fields.
 */
package com.elnomex.app.util;

public final class Constants {

	public static int stateIdle = 1;
	public static int stateBusy = 2;
	public static int stateDone = 3;
	public static int stateFailed = 3;
	public static int maxItems = 15;
	public static int replyReserve = 2;
	public static int replyReject = 3;
}
