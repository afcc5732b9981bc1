/* Stand-in for play-services-ads' AdRequest: a request that the AdView stand-in ignores. */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * Returns an empty request; the real builder also accepts targeting options.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
