/*
 * Stand-in for Facebook's SDK: a button whose click signs the device's account in through the
 * stand-in Facebook, with no dialog, saves the session and tells SessionEvents.
 */
package com.evderex.facebook;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

public class LoginButton extends Button {
	public LoginButton(Context context) {
		super(context);
	}

	/**
	 * permissions are ignored and every click signs in again. The SDK example's button instead
	 * opens a sign-in dialog with those permissions, and logs out when the session is already
	 * valid.
	 */
	public void init(final Activity activity, final Facebook fb, String[] permissions) {
		setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				fb.signIn();
				SessionStore.save(fb, activity);
				SessionEvents.onLoginSuccess();
			}
		});
	}
}
