// Stand-in for the ad service's SDK: a full-screen ad. A load tells the listener at once that an
// ad arrived, as the service does; nothing is fetched, and show() only logs.
package com.google.ads;

import android.app.Activity;
import android.util.Log;

/**
 * onReceiveAd runs inside loadAd, before it returns; the SDK calls it later, after a fetch.
 */
public class InterstitialAd implements Ad {
	private static final String TAG = "InterstitialAd";
	private AdListener listener;

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		if (listener != null) listener.onReceiveAd(this);
	}

	public void show() {
		Log.i(TAG, "show");
	}
}
