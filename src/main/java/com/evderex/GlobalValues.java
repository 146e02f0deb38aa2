/*
 * Holds shared settings: log tag, Facebook app id, ad key, and ad banner size in dip.
 */
package com.evderex;

public class GlobalValues 
{
	public static String AppName = "EvdeRex";
	
	//--AdWhirl setup
	
		public static String AppID = "YOUR_FACEBOOK_APP_ID";
		/** Ad AdWhirl Key */
		public static String adwhirlKey = "YOUR_ADWHIRL_KEY";

		public static int DIP_WIDTH = 480;
		public static int DIP_HEIGHT = 52;
}
