/*
 * Creates the shared Audience Network interstitial and starts loading it, using Julia.activity as
 * the context.
 */
package com.solterel.photoeditor.Mayara;

import com.facebook.ads.InterstitialAd;
import com.solterel.photoeditor.Gabriela.Julia;

/**
 * Interstitial ads.
 */
public class Sarah {

    public static InterstitialAd interstitialAd;

    public static void loadADAudience() {
        // Each call replaces the previous ad object.
        interstitialAd = new InterstitialAd(Julia.activity, Isadora.FB_INTERSTITIAL);
        interstitialAd.loadAd();
    }
}
