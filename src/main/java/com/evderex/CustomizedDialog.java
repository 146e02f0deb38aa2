/*
 * Builds a dialog with no title bar from the customizedialog layout and exposes its title and
 * three buttons, so callers can set their texts and click actions.
 */
package com.evderex;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * A dialog with a title and three buttons whose texts and actions the caller sets.
 */
public class CustomizedDialog extends Dialog
{
	public TextView txtTitle;
	public Button btn1,btn2,btn3;
	
	//Constructor
	public CustomizedDialog(Context context)
	{
		super(context);
		// This has to come before setContentView, because Android throws if a window feature is
		// requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.customizedialog);
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		btn1 = (Button) findViewById(R.id.btn1);
		btn2 = (Button) findViewById(R.id.btn2);
		btn3 = (Button) findViewById(R.id.btn3);
	}
}
