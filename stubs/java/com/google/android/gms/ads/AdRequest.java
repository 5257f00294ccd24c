// Stand-in for Google Mobile Ads' ad request: no ad network can be had here, so it asks for nothing.
package com.google.android.gms.ads;

public class AdRequest
{
	public static class Builder
	{
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
