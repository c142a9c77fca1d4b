package com.selraren.boxofballs;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
