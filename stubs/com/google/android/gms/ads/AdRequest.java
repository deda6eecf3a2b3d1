// Stand-in for Google Mobile Ads (an ad service, not served here): shows an empty banner, fetches no ad.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
