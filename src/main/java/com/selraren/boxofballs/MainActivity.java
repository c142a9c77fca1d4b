/*
 * Hosts the libGDX game on Android in a fullscreen RelativeLayout and implements ActionResolver,
 * so game code can drive ads, the plugin's score, purchase and mail features, and browser links.
 * Banner and interstitial requests from the game are posted as messages to adHandler, which
 * creates and changes the ad views on the thread that built the activity. The interstitial flow
 * is: getInterstitialAd loads, onReceiveAd raises isShowI, and showInterstitialAd shows that load
 * once. setGlobal must be called before sendMessage, finish or onDestroy, because each of them
 * uses pIGlobalResolver.
 */
package com.selraren.boxofballs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.selraren.plugin.IPlugin;
import com.selraren.plugin.PluginAndroid;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

public class MainActivity extends AndroidApplication implements ActionResolver,
AdListener {
	
	private MyGdxGame mGameRenderer;
	private Activity mActivity;
	private AdView adView;
	private InterstitialAd interstitialAd;
	private AdRequest adRequest;
	private AdRequest adRequestI;
	private RelativeLayout.LayoutParams adParams;
	private RelativeLayout layout;
	private PluginAndroid mPlugin; 
	private IPlugin pIPlugin; 
	private boolean isShowI = false;
	
	private Scene scene;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);			
		
		mActivity = this;

		// Plugin events come back as string ids and go through sendMessage to the game's global
		// resolver.
		pIPlugin = new IPlugin() {
			@Override
			public void sendPluginMessage(String messageID) {	
				sendMessage(messageID);
			}
		};
		
		mPlugin = new PluginAndroid(this, pIPlugin);
		
		getWindow().addFlags(
				android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

		layout = new RelativeLayout(this);
		// Android requires window features to be requested before content is set, so this has to
		// stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		// The game receives this activity as its ActionResolver. The ad banner is added to the
		// same layout later, on top of the game view.
		View gameView = initializeForView(new MyGdxGame(this), config);
		layout.addView(gameView);
		 setContentView(layout);
		

	}
protected void onPause()
	{
		super.onPause();				
	}
@Override
protected void onResume() {		
	super.onResume();
}
  public void onStart()
  {
    super.onStart();    
  }
  public void onStop()
  {
    super.onStop();
  }

 
@Override
public void finish() {
	if (adView!=null) adView.destroy();
	// finish and onDestroy each destroy the banner, notify the resolver and shut down the plugin
	// before killing the whole process.
	pIGlobalResolver.onDestroy();
	mPlugin.destroyScoreLoop();
	super.finish();
	android.os.Process.killProcess(android.os.Process.myPid());
}

@Override
protected void onDestroy() {
	if (adView!=null) adView.destroy();
	pIGlobalResolver.onDestroy();
	mPlugin.destroyScoreLoop();
	super.onDestroy();	
	android.os.Process.killProcess(android.os.Process.myPid());
}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {		
		// The base handler runs only when the plugin returns true for this result.
		if ( mPlugin.onPluginActivityResult(requestCode, resultCode, data))
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public void sendMessage(String messageID) {
		pIGlobalResolver.globalMessage(messageID);
	}
	
	@Override
	public void setScene(Scene scene) {
		this.scene = scene;
		
	}

	private IGlobalResolver pIGlobalResolver;	
	
	@Override
	public void setGlobal(IGlobalResolver pIGR) {
		pIGlobalResolver = pIGR;				
	}
	
	/**
	 * Codes passed from the ActionResolver methods to adHandler. They only need to be distinct
	 * within its switch.
	 */
	public static final int MESSAGE_AD_VISIBLE_OFF = 0;
	public static final int MESSAGE_AD_VISIBLE_ON = 1;
	public static final int MESSAGE_AD_INIT = 2;
	public static final int MESSAGE_AD_SET_POSITION_1 = 3;
	public static final int MESSAGE_AD_SET_POSITION_2 = 4;
	public static final int MESSAGE_AD_SET_POSITION_3 = 5;
	public static final int MESSAGE_INTERSTITIAL_INIT = 6;
	public static final int MESSAGE_INTERSTITIAL_GET = 7;
	public static final int MESSAGE_AD_CLOSE = 8;

	
	/**
	 * A Handler made without a Looper binds to the thread running this field initializer, the
	 * thread constructing the activity. Its messages therefore run there even when the game thread
	 * sends them.
	 */
	protected Handler adHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MESSAGE_AD_VISIBLE_OFF: {
				// The visibility and position cases use adView directly. The public methods post
				// them only after adView exists.
				adView.setVisibility(View.GONE);
				break;
			}
			case MESSAGE_AD_VISIBLE_ON: {				
				// Showing the banner again also requests a fresh ad.
				adView.setVisibility(View.VISIBLE);
				adRequest = new AdRequest();
				adView.loadAd(adRequest);
				break;
			}
			case MESSAGE_AD_INIT: {				
				// The banner starts at top centre, the same place as position 3.
				adView = new AdView(mActivity, AdSize.BANNER,
						"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");		
				adRequest = new AdRequest();
	        	adView.loadAd(adRequest);
				adParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				layout.addView(adView, adParams);
				break;
			}
			case MESSAGE_AD_SET_POSITION_1: {				
				adParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				adView.setLayoutParams(adParams);
				break;
			}
			case MESSAGE_AD_SET_POSITION_2: {				
				adParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				adView.setLayoutParams(adParams);
				break;
			}
			case MESSAGE_AD_SET_POSITION_3: {				
				adParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				adView.setLayoutParams(adParams);
				break;
			}
			case MESSAGE_AD_CLOSE: {				
				// The view leaves the layout but adView stays non-null, so initAdvt will not build
				// a new banner afterwards.
				layout.removeView(adView);
				break;
			}
			case MESSAGE_INTERSTITIAL_INIT: {				
				interstitialAd = new InterstitialAd(
						mActivity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");		
				adRequestI = new AdRequest();
	        	// The activity listens for interstitial events. onReceiveAd uses this to enable
	        	// showing.
	        	interstitialAd.setAdListener((AdListener) mActivity);
	        	interstitialAd.loadAd(adRequestI);
				break;
			}
			case MESSAGE_INTERSTITIAL_GET: {				
				// A reload reuses the existing interstitial and its listener.
				adRequestI = new AdRequest();
	        	interstitialAd.loadAd(adRequestI);
				break;
			}
			}
		}
	};
	
	@Override
	public void initAdvt() {
		// INIT is posted only while no banner object exists.
		if ( adView==null) 
			adHandler.sendEmptyMessage(MESSAGE_AD_INIT);
	}

	@Override
	public void getAdvt() {
	}
	
	@Override
	public void setPositionAdvt(int pos) {
		if ( adView!=null) {
			// 1 is bottom right, 2 is bottom centre and 3 is top centre. Any other value falls
			// back to bottom right.
			switch ( pos ) {			
			case 1:	
				adHandler.sendEmptyMessage(MESSAGE_AD_SET_POSITION_1);
				break;
			case 2:				
				adHandler.sendEmptyMessage(MESSAGE_AD_SET_POSITION_2);
				break;
			case 3:		
				adHandler.sendEmptyMessage(MESSAGE_AD_SET_POSITION_3);
				break;
			default:				
				adHandler.sendEmptyMessage(MESSAGE_AD_SET_POSITION_1);
				break;
			}
		}
	}

	@Override
	public void setVisibleAdvt(boolean visible) {
		if ( adView!=null) {
			if ( visible ) 
				adHandler.sendEmptyMessage(MESSAGE_AD_VISIBLE_ON);
			else 
				adHandler.sendEmptyMessage(MESSAGE_AD_VISIBLE_OFF);
		}
	}
	
	@Override
	public void closeAdvt() {
		if ( adView!=null)
			adHandler.sendEmptyMessage(MESSAGE_AD_CLOSE);
	}

	@Override
	public void showInterstitialAd () {
		// Shows only after onReceiveAd has flagged a loaded interstitial; clearing the flag means
		// each load is shown at most once. The game calls this from its render thread, so the
		// check and the show run on the UI thread, where onReceiveAd sets the flag.
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				if ( isShowI ) {
					interstitialAd.show();
					isShowI = false;
				}
			}
		});
	}	
	
	@Override
	public void getInterstitialAd() {
		// The first call creates and loads the interstitial, and later calls only reload it.
		if ( interstitialAd==null) 
			adHandler.sendEmptyMessage(MESSAGE_INTERSTITIAL_INIT);
		else 
			adHandler.sendEmptyMessage(MESSAGE_INTERSTITIAL_GET);
	}

	
	@Override
	public void initScoreLoop(String str) {
		mPlugin.initScoreLoop(str);
	}

	@Override
	public void openScoreLoop( boolean isScoreLoop) {
		// When the score board is asked for and the plugin reports its terms as not accepted, the
		// terms screen is shown instead.
		if ( isScoreLoop && ! mPlugin.checkTOSStatus()) {
			mPlugin.showTOS();
		} else {
			mPlugin.openScoreLoop();
		}
	}

	@Override
	public void setScore(int score, int zone) {
		mPlugin.setScore(score, zone);
	}

	@Override
	public void rateIt() {		
	}

	@Override
	public void initInap() {
		mPlugin.initInap();
	}

	@Override
	public void getInap(String str) {
		mPlugin.getInap( str );
	}

	@Override
	public void restorePurchase() {
		
	}

	@Override
	public void disconectBilling() {
		mPlugin.disconectBilling();		
	}

	@Override
	public void setInapValue(String inapValue) {		
		mPlugin.setInapValue(inapValue);
	}
	@Override
	public void initInapAds() {		
		mPlugin.initInapAds();
	}
	@Override
	public void setRemoveAds() {
		
	}

	
	@Override
	public void setInapRemoveADS(String inapNoads) {		
		mPlugin.setInapRemoveADS(inapNoads);
	}
	@Override
	public void openUrl(String url) {
				final String mUrl = url;
				mActivity.runOnUiThread(new Runnable() {
					public void run() {
						Intent browserIntent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(mUrl));
						// Any failure to start the viewer, such as no app handling the URL, is
						// swallowed.
						try {
							mActivity.startActivity(browserIntent);
						} catch (Exception ex) {
						}
					}
				});
				
				
	}
	/**
	 * These ad callbacks are required by AdListener and do nothing here.
	 */
	@Override
	public void onDismissScreen(Ad ad) {
		
	}
	@Override
	public void onLeaveApplication(Ad ad) {
		
	}
	@Override
	public void onPresentScreen(Ad ad) {
		
	}
	@Override
	public void onReceiveAd(Ad ad) {
		// Only the interstitial registers this listener, and only its receipt enables showing.
		if ( ad == interstitialAd ) {			
			isShowI = true;
		}
	}
	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
		
	}
	@Override
	public void sendMail(String email, String subject, String body) {		
		// Mail is delegated entirely to the plugin.
		mPlugin.openMail( email, subject, body);
	}
}
