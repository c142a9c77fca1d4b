/*
 * Holds fixed build flags, purchase product IDs paired with integer values, and package
 * identifiers, and converts a purchased product ID to its value through getKey.
 */
package com.selraren.boxofballs;

public final class Dynamics {

	
    // Outline variables
	public static final boolean isFree = false;
	public static final boolean isHd = false;

	// Meta variables
    public static final String INAP_NAME_RADS = "sku_boxofballs_removeads_1";
    public static final String INAP_NAME_1 = "sku_airattack_coinspack1_1";
    public static final String INAP_NAME_2 = "sku_airattack_coinspack2_1";
    public static final String INAP_NAME_3 = "sku_airattack_coinspack3_1";
    public static final String VERSION_NUMBER = "1.0.2";
    public static final String GAME_SECRET_SCORELOOP = "YOUR_SCORELOOP_GAME_SECRET";
    public static final String PACKAGE_NAME = "com.selraren.boxofballs";

    public static final int INAP_VALUE_1 = 10000;
    public static final int INAP_VALUE_2 = 25000;
    public static final int INAP_VALUE_3 = 60000;
    public static final String INAP_TEST = "android.test.purchased";
    public static final String TAG = PACKAGE_NAME;

    
    public static int getKey(String sku)  {
		int key = 0;
		
		// The Android test product ID is treated like INAP_NAME_1 and gives 10000; INAP_NAME_2
		// gives 25000 and INAP_NAME_3 gives 60000.
		if (sku.equals("android.test.purchased") || sku.equals(INAP_NAME_1)) {
			key = INAP_VALUE_1;
		} else if (sku.equals(INAP_NAME_2)) { 
			key = INAP_VALUE_2;
		} else if (sku.equals(INAP_NAME_3)) { 
			key = INAP_VALUE_3;
		} else if (sku.equals(INAP_NAME_RADS)) { 
			key = 0;
		}
		
		return key;	
	}
    
}
