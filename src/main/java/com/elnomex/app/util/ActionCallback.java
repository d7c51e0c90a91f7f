/*
 * Single no-argument callback, so callers can hand over an action to be run later.
 */
package com.elnomex.app.util;

public interface ActionCallback {

	public abstract void execute();

}
