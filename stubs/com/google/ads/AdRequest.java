/*
 * Stand-in for the ad SDK (com.google.ads), not rebuilt here: a request for an ad.
 */
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NO_FILL
	}
}
