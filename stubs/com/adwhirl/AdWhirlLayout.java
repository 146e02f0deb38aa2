/*
 * Stand-in for the AdWhirl ad service's layout: a plain grey bar that shows no ads and fetches
 * nothing. Only the constructor that the app calls.
 */
package com.adwhirl;

import android.app.Activity;
import android.graphics.Color;
import android.widget.RelativeLayout;

public class AdWhirlLayout extends RelativeLayout {
	/**
	 * keyAdWhirl is ignored in this stub, whereas AdWhirl's layout uses the key to fetch its ad
	 * network settings.
	 */
	public AdWhirlLayout(Activity context, String keyAdWhirl) {
		super(context);
		setBackgroundColor(Color.LTGRAY);
	}
}
