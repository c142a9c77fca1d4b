// Stand-in for the ad service's SDK: a request for one ad. Nothing is fetched.
package com.google.ads;

public class AdRequest {
	/**
	 * Empty here; the SDK's ErrorCode has constants.
	 */
	public enum ErrorCode {
	}
}
