/*
 * Stand-in for the ad SDK (com.google.ads), not rebuilt here: the banner size.
 */
package com.google.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
