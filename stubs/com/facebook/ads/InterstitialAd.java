// Stand-in for Facebook Audience Network (an ad service): never loads an ad.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }
}
