// Stand-in for the ad service's SDK: a banner view. It takes the banner's size and shows no ad;
// nothing is fetched.
package com.google.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

/**
 * Both loadAd and destroy only log here; the SDK's destroy also frees the view's ad resources.
 */
public class AdView extends View implements Ad {
	private static final String TAG = "AdView";

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		setMinimumWidth((int) (size.width * density));
		setMinimumHeight((int) (size.height * density));
	}

	public void loadAd(AdRequest request) {
		Log.i(TAG, "loadAd");
	}

	public void destroy() {
		Log.i(TAG, "destroy");
	}
}
