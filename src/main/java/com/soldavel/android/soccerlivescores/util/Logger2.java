/*
 * Gives callers a tagged log call that produces no output at all.
 */
package com.soldavel.android.soccerlivescores.util;

public class Logger2 {
	
	// Intentionally does nothing.
	public static void log(String tag, String message){
	}

}
