// Stand-in for the maker's plugin library (com.selraren.plugin), which cannot be had.
// - Score service: a plain stand-in for a sign-in and score service. It keeps what it is told and
//   logs each call; the terms count as accepted once showTOS has run.
// - Billing: a stand-in store that answers unpaid. Only a test's own call to setStorePaid makes it
//   answer paid; then a purchase sends its SKU back through IPlugin.
// - Mail: does the real work, an ACTION_SENDTO intent from the activity.
package com.selraren.plugin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class PluginAndroid {
	public static final String TAG = "PluginAndroid";

	private final Activity activity;
	private final IPlugin plugin;
	private String scoreSecret;
	private boolean tosAccepted = false;
	private int score;
	private int mode;
	private String inapValue;
	private String removeAdsSku;
	private boolean storePaid = false;

	public PluginAndroid(Activity activity, IPlugin plugin) {
		this.activity = activity;
		this.plugin = plugin;
	}

	public void initScoreLoop(String secret) {
		scoreSecret = secret;
		Log.i(TAG, "initScoreLoop");
	}

	public void openScoreLoop() {
		Log.i(TAG, "openScoreLoop");
	}

	public void setScore(int score, int mode) {
		this.score = score;
		this.mode = mode;
		Log.i(TAG, "setScore " + score + " " + mode);
	}

	public boolean checkTOSStatus() {
		Log.i(TAG, "checkTOSStatus " + tosAccepted);
		return tosAccepted;
	}

	public void showTOS() {
		tosAccepted = true;
		Log.i(TAG, "showTOS");
	}

	public void destroyScoreLoop() {
		Log.i(TAG, "destroyScoreLoop");
	}

	public void initInap() {
		Log.i(TAG, "initInap");
	}

	public void setInapValue(String value) {
		inapValue = value;
		Log.i(TAG, "setInapValue " + value);
	}

	public void setInapRemoveADS(String sku) {
		removeAdsSku = sku;
		Log.i(TAG, "setInapRemoveADS " + sku);
	}

	public void initInapAds() {
		getInap(removeAdsSku);
	}

	public void getInap(String sku) {
		Log.i(TAG, "purchase " + sku + (storePaid ? " paid" : " unpaid"));
		if (storePaid) plugin.sendPluginMessage(sku);
	}

	public void disconectBilling() {
		Log.i(TAG, "disconectBilling");
	}

	/** For tests only: makes the store answer paid. No main code calls it. */
	public void setStorePaid(boolean paid) {
		storePaid = paid;
	}

	/** Returns true: the plugin handled nothing, so the activity passes the result on. */
	public boolean onPluginActivityResult(int requestCode, int resultCode, Intent data) {
		return true;
	}

	public void openMail(String email, String subject, String body) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Log.i(TAG, "openMail: no mail app");
		}
	}
}
