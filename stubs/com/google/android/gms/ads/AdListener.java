// Stand-in for Google Mobile Ads (an ad service, not served here): shows an empty banner, fetches no ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
