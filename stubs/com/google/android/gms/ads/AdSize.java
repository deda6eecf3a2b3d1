// Stand-in for Google Mobile Ads (an ad service, not served here): shows an empty banner, fetches no ad.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
