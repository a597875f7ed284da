// Stand-in for the Mobile Ads SDK's full-screen ad: it shows no ad.
package com.google.android.gms.ads;

/**
 * Has no members, unlike the SDK class, which loads and shows ads.
 */
public class InterstitialAd {
}
