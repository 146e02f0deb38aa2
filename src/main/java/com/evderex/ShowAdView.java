package com.evderex;

import android.app.Activity;

import com.adwhirl.AdWhirlLayout;

public class ShowAdView {
	public static ShowAdView objShared=null;
	public static AdWhirlLayout adWhirlLayout = null;
	/**
	 * Lazy singleton; the ad layout is built with the caller's activity, and built again once the
	 * activity that it was built with is finishing.
	 */
	public static ShowAdView getInstance(Activity objActivity){
		if(objShared==null || ((Activity)adWhirlLayout.getContext()).isFinishing()){
			objShared=new ShowAdView();
			adWhirlLayout = new AdWhirlLayout(objActivity, GlobalValues.adwhirlKey);
			
		}
		return objShared;
	}
	private ShowAdView(){
		
	}
}
