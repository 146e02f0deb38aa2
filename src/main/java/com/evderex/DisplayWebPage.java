/*
 * Shows a page in an embedded WebView and lets the user share its URL and title by email, Facebook
 * or Twitter. onCreate loads the URL from the intent, attaches the shared ad banner and wires the
 * share icon to a three-button dialog. The Facebook path reuses a stored session and posts on a
 * background thread through updateFacebookWall. Without a session it runs a login whose auth
 * listener fetches the profile, stores its id and name in the facebook-session preferences, then
 * posts. The objFbAsyncRunner and objFacebook fields carry the Facebook client between these
 * steps.
 */
package com.evderex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evderex.facebook.AsyncFacebookRunner;
import com.evderex.facebook.BaseRequestListener;
import com.evderex.facebook.Facebook;
import com.evderex.facebook.FacebookError;
import com.evderex.facebook.LoginButton;
import com.evderex.facebook.SessionEvents;
import com.evderex.facebook.SessionEvents.AuthListener;
import com.evderex.facebook.SessionStore;
import com.evderex.facebook.Util;
import com.jalranix.twitterlib.TwitterPost;

import org.json.JSONException;
import org.json.JSONObject;

public class DisplayWebPage extends Activity{

	WebView webView;
	ImageView imgShare;
	String url,title;
	/**
	 * Replaced on each tap of the share icon; the button listeners dismiss whichever dialog is
	 * current.
	 */
	CustomizedDialog dialog;
	ProgressDialog dialogTwitter;
	
	LinearLayout adwhirlBar;
	ProgressDialog progDialog;		//Progress dialoge
	/**
	 * Set by showFacebookLoginDialog and used by SampleAuthListener, so the login setup must run
	 * before an auth success arrives.
	 */
	private AsyncFacebookRunner objFbAsyncRunner = null;
	private Facebook objFacebook = null;
	String accessToken = "";
	String tokenSecret = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showwebpage);
		Bundle received = getIntent().getExtras();
		// Both extras are used later as the shared link and as its message or subject.
		url = received.getString("com.weburl");
		title = received.getString("com.title");
		Log.d(GlobalValues.AppName, ""+url);
		Log.d(GlobalValues.AppName, ""+title);
		imgShare = (ImageView) findViewById(R.id.imgViewShare);
		webView = (WebView) findViewById(R.id.webView);

		// Installing this client keeps followed links inside the WebView; see HelloWebViewClient.
		webView.setWebViewClient(new HelloWebViewClient());
		webView.loadUrl(url);
		
		adwhirlBar = (LinearLayout) findViewById(R.id.adwhirlBar);
		final float DENSITY = this.getResources().getDisplayMetrics().density;
		int width  = (int)(GlobalValues.DIP_WIDTH  * DENSITY + 0.5f);
		int height = (int) (GlobalValues.DIP_HEIGHT * DENSITY + 0.5f);
        RelativeLayout.LayoutParams adWhirlLayoutParams = new RelativeLayout.LayoutParams(width, height);
        try
        {
	        ShowAdView.getInstance(this);
	        // Attaches the banner at its dip size converted to pixels; a failure is only printed
	        // and the page still loads.
	        adwhirlBar.addView(ShowAdView.adWhirlLayout, adWhirlLayoutParams);
	        adwhirlBar.invalidate();
        }catch(Exception e)
        {
        	e.printStackTrace();
        }
		
		adwhirlBar.invalidate();
		imgShare.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View v) 
			{
				
				Log.d(GlobalValues.AppName, "click on share");
				// A new dialog is built on every tap. Its listeners are attached after show(),
				// which still works because clicks are dispatched later on this same thread.
				dialog = new CustomizedDialog(DisplayWebPage.this);
				dialog.txtTitle.setText("Share");
				dialog.btn1.setText("Email");
				dialog.btn2.setText("Facebook");
				dialog.btn3.setText("Twitter");
				dialog.show();
				dialog.btn1.setOnClickListener(new OnClickListener() 
				{
					
					public void onClick(View v) 
					{
						dialog.dismiss();
						Log.d(GlobalValues.AppName, "Email click");
						Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
						// ACTION_SEND with a text/html type lets any app that accepts that type
						// handle the share; the title becomes the subject and the URL the body.
						emailIntent.setType("text/html");
					    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
					    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, url);
					    startActivity(emailIntent);
					}
				});
				dialog.btn2.setOnClickListener(new OnClickListener() 
				{
					
					public void onClick(View v) 
					{
						dialog.dismiss();
						Log.d(GlobalValues.AppName, "Facebook click");
						initiateFacebookShare();
					}
				});
				dialog.btn3.setOnClickListener(new OnClickListener() 
				{
					
					public void onClick(View v) 
					{
						
						dialog.dismiss();
						Log.d(GlobalValues.AppName, "Twitter click");
						TwitterPost objPost = new TwitterPost();
						// The tweet text is the title and the URL separated by a newline.
						objPost.postOnTwitter(DisplayWebPage.this, title+"\n"+url);
					}
				});
			}
		});
	}
	
	public void initiateFacebookShare()
	{
		Facebook objFacebook = new Facebook(GlobalValues.AppID);
		// restore returning true means a saved session was found, so the post can go out without
		// asking the user to log in.
		if(SessionStore.restore(objFacebook, this))
		{
			updateFacebookWall();
		}
		else
		{
			showFacebookLoginDialog();
		}
	}

	
	public void updateFacebookWall()
	{
		System.out.println("in UpdateFacebookWall");
		// The indeterminate progress dialog stays up until the worker thread finishes the request.
		progDialog = ProgressDialog.show(DisplayWebPage.this, "", getResources().getString(R.string.strLoadingMsg), true);
		new Thread()
		{
			public void run()
			{
				try
				{
					objFacebook = new Facebook(GlobalValues.AppID);
					// The network call runs off the main thread. The client built in
					// initiateFacebookShare was local to that method, so a new one is restored
					// here.
					SessionStore.restore(objFacebook, DisplayWebPage.this);

					SharedPreferences objPref = getSharedPreferences("facebook-session", Context.MODE_PRIVATE);
					// The profile id is the one SampleRequestListener saved after login; the post
					// goes to that id's feed with the title as message and the URL as link.
					String strProfileID = objPref.getString("profile_id", null);

					Bundle params = new Bundle();
					params.putString("message", title);
					params.putString("link", url);

					objFacebook.request(strProfileID + "/feed", params, "POST");	
				}
				catch(Exception objMSGEx)
				{
				}

				// The alert has to be built on the main thread, so the worker only posts an empty
				// message to fbFeedHandler.
				fbFeedHandler.sendEmptyMessage(0);
				progDialog.dismiss();
			}
		}.start();
	}
	
	/**
	 * Handler for updating the wall - just states a message to user
	 */
	private Handler fbFeedHandler = new Handler()
	{
		// Runs on the main thread, because the Handler was created during the activity's field
		// initialisation; that is why the dialog can be shown here.
		@Override
		public void handleMessage(Message msg)
		{
			Log.d(GlobalValues.AppName, "Inside FBHandler");
			AlertDialog alertDialog = new AlertDialog.Builder(DisplayWebPage.this)
			.setIcon(android.R.drawable.ic_dialog_info)
			.setTitle("Facebook share")
			.setMessage("Wall updated successfully.")
			.setPositiveButton(getString(android.R.string.ok), null)
			.setCancelable(true).create();
			alertDialog.show();
	    }
	};

	
	/**
	 * Opens Facebook dialog for login if user isn't already logged in
	 */
	public void showFacebookLoginDialog() 
	{
		// These permissions are handed to the login button, which requests them during sign-in.
		final String[] PERMISSIONS = { "publish_stream", "read_stream","offline_access"};

		Facebook objFacebook = new Facebook(GlobalValues.AppID);
		objFbAsyncRunner = new AsyncFacebookRunner(objFacebook);
		SessionStore.restore(objFacebook, this);
		// The listener's onAuthSucceed continues the share once login completes.
		SessionEvents.addAuthListener(new SampleAuthListener());

		LoginButton objLoginButton = new LoginButton(this);
		objLoginButton.init(this, objFacebook, PERMISSIONS);

		// The programmatic click starts the login straight away; the button itself is never added
		// to a layout.
		objLoginButton.performClick();
	}
	
	/**
	 * Override on WebViewClient for not opening device browser
	 */
	private class HelloWebViewClient extends WebViewClient 
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) 
	    {
	         // Loading the URL here and returning true keeps navigation inside this WebView
	         // instead of handing the link to another app.
	         view.loadUrl(url);
	         return true;
	    }
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// Detaches the shared ad view when the activity is destroyed, so another screen can attach
		// it.
		adwhirlBar.removeAllViews();
		adwhirlBar.invalidate();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		
		if (keyCode == KeyEvent.KEYCODE_BACK) 
	    {   
			// Back detaches the banner before finishing, as onDestroy does, and consumes the key.
			adwhirlBar.removeAllViews();
			adwhirlBar.invalidate();
			finish();
			return true;
	    } else 
	    {
	    	return super.onKeyDown(keyCode, event);
	    }
	}
	/**
	 * For facebook authentication
	 */
	public class SampleAuthListener implements AuthListener 
	{
		public void onAuthSucceed()
		{
			System.out.println("oAuth Succeeded");
			// Asks for the signed-in user's profile; SampleRequestListener receives the reply.
			objFbAsyncRunner.request("me", new SampleRequestListener());
		}
			
		public void onAuthFail(String error) 
		{
		}
	}
	
	/**
	 * Facebook events handled in this class
	 */
	public class SampleRequestListener extends BaseRequestListener  
	{
		/**
		 * Parses the profile reply, saves its id and name under the keys updateFacebookWall reads,
		 * and posts the title and link to that id's feed.
		 */
		public void onComplete(final String response, final Object state) 
		{
			try 
			{
				System.out.println("oAuth succeeded and SampleRequestListener Called");
				JSONObject jsonObject = Util.parseJson(response);
				String facebookName = jsonObject.getString("name");
				String profileID    = jsonObject.getString("id");
	
				SharedPreferences objPref = getSharedPreferences("facebook-session", Context.MODE_PRIVATE);
				Editor editor = objPref.edit();
				editor.putString("profile_id", profileID);
				editor.putString("name", facebookName);
				editor.commit();
				// A new client is restored from the stored session for the post, replacing
				// objFacebook.
				objFacebook = new Facebook(GlobalValues.AppID);
				SessionStore.restore(objFacebook, DisplayWebPage.this);
				Bundle params = new Bundle();
				params.putString("message", title);
				params.putString("link", url);					
				objFacebook.request(profileID + "/feed", params, "POST");
			} catch (JSONException e) {
				// Errors on this path are only logged, and unlike updateFacebookWall this path
				// shows no alert after posting.
				Log.w("News Facebook", "JSON Error in response");
			} catch (FacebookError e) {
				Log.w("News Facebook", "Facebook Error: " + e.getMessage());
			}
			catch (Exception e) 
			{
			}
		}
	}
}
