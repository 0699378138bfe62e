// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members this app calls.
package com.google.android.gms.ads;

/** Told when an interstitial ad closes; the app overrides onAdClosed to go on. */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
