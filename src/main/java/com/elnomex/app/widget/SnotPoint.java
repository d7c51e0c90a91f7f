package com.elnomex.app.widget;

/**
 * A coordinate pair for the link path; owner is only stored.
 */
final class SnotPoint {

	final SnotView owner;
	double x;
	double y;

	public SnotPoint(SnotView view, double paramDouble1,
			double paramDouble2) {

		owner = view;
		x = paramDouble1;
		y = paramDouble2;
	}

}
