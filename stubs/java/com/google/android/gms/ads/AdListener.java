// Stand-in for Google Mobile Ads' listener: no ad network can be had here, so the stand-ins never call it.
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
