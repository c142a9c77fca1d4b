// Stand-in for the ad service's SDK (com.google.ads), which no registry serves: an ad the
// listener callbacks are about.
package com.google.ads;

/**
 * Declares nothing, unlike the SDK's Ad, which has loading methods.
 */
public interface Ad {
}
