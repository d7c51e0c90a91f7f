/*
 * Mutable double-precision x/y pair used to build SnotView's neck path.
 */
package com.elnomex.app.widget;

final class SnotPoint {

	final SnotView owner;
	double x;
	double y;

	public SnotPoint(SnotView view, double x,
			double y) {

		owner = view;
		this.x = x;
		this.y = y;
	}

}
