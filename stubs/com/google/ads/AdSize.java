/* Stand-in for the old Google AdMob SDK's ad sizes, which no registry serves: the banner alone. */
package com.google.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
