/*
 * Shows the RSS items of one newspaper feed. onCreate reads the feed URL, category and newspaper
 * position from the intent and sets the header label, then downloadRSS either starts
 * NetworkActivity.getData behind a progress dialog or asks the user to open Wi-Fi settings.
 * onDownloadComplete parses a downloaded response into the static ParseJSON.arrRSSData and
 * displayList binds it through MyAdapter, whose rows open DisplayWebPage; an empty result offers
 * to send a feedback request for the URL. The dialog field is shared, so whichever progress dialog
 * was shown last is the one later steps dismiss or cancel.
 */
package com.evderex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class DisplayRSSFeed extends Activity{
  String[] arrTitle; 
  ListView listView;  
  ParseJSON obj;
  ProgressDialog dialog;
  MyAdapter myAdapter;
  int position;
  TextView txtLabel;
  LinearLayout adwhirlBar;
  NetworkActivity objNetwork;
  String url;
  String categoryName="";
  /**
   * Base of the GET request made by sendFeedBack; the feed URL is appended, URL-encoded, as the
   * value of url.
   */
  String sendURL="http://mobile.example/storytime/Data/inapp/newsapps/newserrorreport.php?url=";
  @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.displayrsslist); 
		Bundle b=getIntent().getExtras();
		url=b.getString("com.news.url");
		categoryName=b.getString("com.news.category");
		// position indexes ParseJSON.arrData and is used only to look up the newspaper label for
		// the header.
		position=b.getInt("com.news.position");
		Log.d(GlobalValues.AppName, "URL"+url);
		Log.d(GlobalValues.AppName, "CategoryName"+categoryName);
		adwhirlBar=(LinearLayout)findViewById(R.id.adwhirlBar);
		txtLabel=(TextView)findViewById(R.id.newslabel);
		// A non-empty category, e.g. newspaper "X" with category "Sports", gives the header "X >
		// Sports"; DisplayNewsPaper passes "", so its launches show the label alone.
		if(!categoryName.equals(""))
		{
		
		txtLabel.setText(ParseJSON.arrData.get(position).getStrLabel()+" > "+categoryName);
		}
		else
		{
			txtLabel.setText(ParseJSON.arrData.get(position).getStrLabel());
		}
		listView=(ListView)findViewById(R.id.listViewRss);
		downloadRSS();
  }
    public void downloadRSS()
    {
       if(isConnected())
       {
        // Kept in the dialog field so onDownloadComplete and the message methods can close it
        // later; setCancelable(true) lets the back key dismiss it.
        dialog=ProgressDialog.show(this,getResources().getText(R.string.strLoading),getResources().getText(R.string.strLoadingMsg));
       	dialog.setCancelable(true);
       	objNetwork=new NetworkActivity();
       	objNetwork.getData(this,url);
       }
       else
       {
    	   AlertDialog.Builder  builder = new AlertDialog.Builder (this);
    	   builder.setMessage("Network Settings is currently switched off.\nTo enable click on Settings Button.")
    	              .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
    	           public void onClick(DialogInterface dialog, int id) {
    	               // Request code 0 makes onActivityResult call downloadRSS again when the
    	               // user returns from Wi-Fi settings, so connectivity is re-checked.
    	               startActivityForResult(new Intent	(Settings.ACTION_WIFI_SETTINGS), 0);
    	           }
    	       })
    	       .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
    	           public void onClick(final DialogInterface dialog, int which) {
    	        	   // Cancel leaves the screen, detaching the shared ad view first like the
    	        	   // other exits here.
    	        	   adwhirlBar.removeAllViews();
    	        	   adwhirlBar.invalidate();
    	               finish();
    	           }
    	       }).setCancelable(false).create().show();
    	    
        
       }
    }
    
    public void onDownloadComplete(String response,String flag)
    {
    	Log.d(GlobalValues.AppName, "Inside download complete");
    	// Only the exact flag "downloaded" counts as success; any other flag shows the server
    	// error dialog and leaves the activity open.
    	if(flag.equals("downloaded"))
    	 {
    		dialog.dismiss();
    		Log.d(GlobalValues.AppName, "file downloaded");
		    Log.d(GlobalValues.AppName, "==========Response======"+response);
	     	obj=new ParseJSON();
		    // parseRSS runs before displayList because displayList takes its item count from
		    // ParseJSON.arrRSSData.
		    obj.parseRSS(response);
		    displayList();
    	 }
    	 else
    	 {  
    		
    		showErrorMessage();
    	 }
    }
    
    public void showErrorMessage()
    {
    	dialog.cancel();
    	new AlertDialog.Builder(this)
		   .setMessage(getResources().getText(R.string.serverError))
		   .setCancelable(false)
		   .setPositiveButton("Ok", new DialogInterface.OnClickListener(){
	
		    // Ok only closes the alert; the activity stays on screen without a list.
		    public void onClick(final DialogInterface dialog, int which) {
		    }
		   }).create().show();
		   
    	
    }
    
    public void showFeedbackMessage()
    {
    	dialog.cancel();
    	new AlertDialog.Builder(this)
		   .setMessage(getResources().getText(R.string.feedbackmsg))
		   .setCancelable(false)
		   .setPositiveButton("Send FeedBack", new DialogInterface.OnClickListener(){
	
		    public void onClick(final DialogInterface dialog, int which) {
		    	// Sending feedback keeps this activity open and hands the report request to
		    	// sendFeedBack.
		    	sendFeedBack();
		    }
		   }).setNegativeButton("No,Thanks", new DialogInterface.OnClickListener(){

			 public void onClick(DialogInterface dialog, int which) {
				 
				 	adwhirlBar.removeAllViews();
				 	adwhirlBar.invalidate();
			    	finish();
			 }
			   }).create().show();
		   
    	
    }
    public void sendFeedBack()
    {
    	// The new progress dialog replaces the dialog field, so the worker thread below dismisses
    	// this one.
    	dialog=ProgressDialog.show(this,getResources().getText(R.string.strLoading),getResources().getText(R.string.strLoadingMsg));
       	dialog.setCancelable(true);
    	Thread threadSendFeedBack=new Thread(new Runnable() {
			
			public void run() {
			
				try
				{ 
				  
				  // The feed URL is encoded before being appended so its own ':', '/', '?' and '&'
				  // stay inside the url value instead of splitting the query.
				  URL strUrl = new URL(sendURL+URLEncoder.encode(url));
				  Log.d("Log url",strUrl.toString());
			      HttpURLConnection connection = (HttpURLConnection) strUrl.openConnection();
			      connection.setRequestMethod("GET");
			      connection.setReadTimeout(50000); 
			      connection.connect();
			     
			       // The dialog is dismissed only on HTTP 200; on another status or an exception
			       // it stays up until the user cancels it.
			       if(connection.getResponseCode()!=HttpURLConnection.HTTP_OK)
			       {
			    	   Log.d(GlobalValues.AppName, "Connection Problem");
			      
			       }
			      else
			      {
			    	  dialog.dismiss();
			    	 
			      }
			      connection.disconnect();
			
				}
			      catch(Exception ee)
				  { 
			    	  ee.printStackTrace();
				  }
			}
		});
    	threadSendFeedBack.start();
        
    }
    
    public void displayList()
    {   
    	
    	// arrTitle only gives the adapter its item count; its entries stay null and getView reads
    	// each row from ParseJSON.arrRSSData by position. With zero items no adapter is set and
    	// the feedback prompt is shown instead.
    	arrTitle=new String[ParseJSON.arrRSSData.size()];
    	if(ParseJSON.arrRSSData.size()!=0)
    	{	
	    	myAdapter = new MyAdapter(this,arrTitle);
	    	listView.setAdapter(myAdapter);
    		listView.setDivider(null);
    	}
    	 else
    	 {
    		 showFeedbackMessage();
    	 }
    	  
    }
    
    public boolean isConnected()
	{
		   ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	   
		   // Either mobile or Wi-Fi being connected is enough. A device without one of them, such as
		   // a Wi-Fi-only tablet, has no info for it.
		   NetworkInfo mobile=connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), wifi=connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		   if(  (mobile!=null && mobile.isConnected())  || (wifi!=null && wifi.isConnected()) ) 
		    return true;
		   else 
		    return false;
  }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Only the Wi-Fi settings request uses code 0, so other results do not trigger a reload.
    	if(requestCode == 0) {
    		downloadRSS();
    	}
    }
    
    
    
    
    
    /**
     * Row adapter sized by arrTitle that fills rows from ParseJSON.arrRSSData; as an inner class
     * it reaches adwhirlBar and DisplayRSSFeed.this for its click handler.
     */
    class MyAdapter extends ArrayAdapter<String> {

   	public MyAdapter(Activity context, String[] objects) {
   		//calling super
   		super(context,R.layout.displayrsslistrow, objects);
   		
   		
   	}
   	
   	public View getView(final int position, View convertView, ViewGroup parent) {
   		
   		// Inflate a fresh row for each item
   		LayoutInflater inflater=(LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   		// convertView is not reused, so each call inflates a new row; position is final so the
   		// click listener keeps this row's own index.
   		View v=inflater.inflate(R.layout.displayrsslistrow, null);
   	    RelativeLayout relLayout=(RelativeLayout)v.findViewById(R.id.relrsslistlayout);
   		
   		relLayout.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				adwhirlBar.removeAllViews();
				adwhirlBar.invalidate();
		        Intent intentBrowser=new Intent(DisplayRSSFeed.this,DisplayWebPage.class);
		        // The clicked item's link and title go to DisplayWebPage under com.weburl and
		        // com.title.
		        intentBrowser.putExtra("com.weburl", ParseJSON.arrRSSData.get(position).link);
		        intentBrowser.putExtra("com.title", ParseJSON.arrRSSData.get(position).title);
		        startActivity(intentBrowser);
			}
		});
   		TextView txtTitle = (TextView)v.findViewById(R.id.txttitle);
   		TextView txtPubDate = (TextView)v.findViewById(R.id.txtPublishDate);
   		txtTitle.setText(ParseJSON.arrRSSData.get(position).title);
   		// A pubDate of "NA" leaves the date view unset for that row.
   		if(!ParseJSON.arrRSSData.get(position).pubDate.equals("NA"))
   		{	
   		   txtPubDate.setText(ParseJSON.arrRSSData.get(position).pubDate);
   		}
   		
   		return v;
   	}
   }
    
    public  boolean onKeyDown(int keyCode, KeyEvent event) {
    	
    		// Back clears the ad bar and finishes, returning true so the default back handling
    		// does not also run; other keys go to the superclass.
    		if (keyCode == KeyEvent.KEYCODE_BACK) {
    			adwhirlBar.removeAllViews();
    			adwhirlBar.invalidate();
    			finish();
    			return true;
    		}else{
    			return  super.onKeyDown(keyCode, event);
    		}
    }

	@Override
	protected void onResume() {
		super.onResume();

        float DENSITY = this.getResources().getDisplayMetrics().density;
        // Same dip-to-pixel rounding as the picker screen: dip times density plus 0.5, then
        // truncated.
        int width = (int) (GlobalValues.DIP_WIDTH * DENSITY + 0.5f);
        int height = (int) (GlobalValues.DIP_HEIGHT * DENSITY + 0.5f);
        RelativeLayout.LayoutParams adWhirlLayoutParams = new RelativeLayout.LayoutParams(width, height);
        try
		{
		ShowAdView.getInstance(this);
		// If the shared ad layout still has a parent, addView throws and the catch only prints it,
		// so the screen resumes without the ad.
		adwhirlBar.addView(ShowAdView.adWhirlLayout,adWhirlLayoutParams);
	    adwhirlBar.invalidate();
	    }
        catch(Exception e)
		{
        
			e.printStackTrace();
		}
	}


  
}
