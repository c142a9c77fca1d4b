/*
 * Declares the platform-side actions that shared game code calls without knowing the platform:
 * store rating, in-app purchases, ads, mail, URLs, score posting and scene notification.
 * AboutScene reaches openUrl and sendMail through mg.actionResolver.
 */
package com.selraren.boxofballs;

/** Interface for external actions
 */
public interface ActionResolver {
	
	public void rateIt();
	
	/** Get inapp item */
	public void getInap(String value);
	
	public void setRemoveAds();
	
	/** Creates email */
	public void sendMail(String to, String subject, String messageBody);
	
	/**
	 * AboutScene passes both store-search addresses and ordinary web addresses here.
	 */
	public void openUrl(String url);
	
	public void getAdvt();
	
	public void initAdvt();
	
	public void closeAdvt();
	
	public void setVisibleAdvt(boolean visible);
	
	public void setPositionAdvt(int value);
	
	public void initInap();
	
	public void initInapAds();
	
	public void setInapValue(String value);
	
	public void setInapRemoveADS(String value);
	
	public void initScoreLoop(String GamName);
	
	public void openScoreLoop(boolean online);
	
	public void setScore(int score,int mode);
	
	public void setGlobal(IGlobalResolver value);
	
	public void disconectBilling();
	
	public void restorePurchase();
	
	public void getInterstitialAd();
	
	public void showInterstitialAd();
	
	public void setScene(Scene scene);
	

}
