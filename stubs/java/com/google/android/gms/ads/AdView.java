// Stand-in for Google Mobile Ads' banner view: no ad network can be had here, so nothing loads or shows.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View
{
	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
	}

	public void setAdUnitId(String id) {
	}

	/**
	 * Loads nothing, unlike the library's AdView.
	 */
	public void loadAd(AdRequest request) {
	}
}
