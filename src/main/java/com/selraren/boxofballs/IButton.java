/*
 * Declares the four no-argument callbacks onTouthDown, onTouthUp, onTouthMoved and offState, which
 * InstructionsScene supplies to its Button.
 */
package com.selraren.boxofballs;

public interface IButton {

	public void onTouthDown ();
	
	public void onTouthUp ();
	
	public void onTouthMoved ();
	
	public void offState ();
}
