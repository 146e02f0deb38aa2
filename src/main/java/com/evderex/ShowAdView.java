package com.evderex;

import android.app.Activity;

import com.adwhirl.AdWhirlLayout;

public class ShowAdView {
	public static ShowAdView objShared=null;
	public static AdWhirlLayout adWhirlLayout = null;
	/**
	 * Lazy singleton; the ad layout is built once, with the first caller's activity.
	 */
	public static ShowAdView getInstance(Activity objActivity){
		if(objShared==null){
			objShared=new ShowAdView();
			adWhirlLayout = new AdWhirlLayout(objActivity, GlobalValues.adwhirlKey);
			
		}
		return objShared;
	}
	private ShowAdView(){
		
	}
}
