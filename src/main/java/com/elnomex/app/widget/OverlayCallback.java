/*
 * Empty interface with no methods or behaviour of its own.
 */
package com.elnomex.app.widget;

public interface OverlayCallback {}
