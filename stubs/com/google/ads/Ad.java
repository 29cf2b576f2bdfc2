/*
 * Stand-in for the ad SDK (com.google.ads), not rebuilt here: an ad that a listener hears of.
 */
package com.google.ads;

public interface Ad {
}
