/*
 * Declares two callbacks: onDestroy, and globalMessage, which takes a single String payload.
 */
package com.selraren.boxofballs;

public interface IGlobalResolver {

	public void onDestroy ();
	
	public void globalMessage (String data);
 
}
