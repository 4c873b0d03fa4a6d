// Stand-in for AdMob, an ad service.
package com.google.android.gms.ads;

/**
 * Carries no code, message or domain, unlike AdMob's AdError.
 */
public class AdError {
}
