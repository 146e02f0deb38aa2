/*
 * Downloads a URL on a background thread and hands the text back on the thread that created this
 * object. getData stores the caller and starts the worker. The worker fills strBuilderResponse and
 * downloadFlag, then posts to handlerThread. The handler passes both to onDownloadComplete only
 * when the caller is a DisplayRSSFeed.
 */
package com.evderex;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkActivity implements NetworkInterface
{
	Object object;
	StringBuilder strBuilderResponse= null;
	String downloadFlag="";
	public void getData(Object object, final String url) 
	{
		System.out.println("getData"+url);
		this.object = object;
		// Spawn a new thread to download the feed;
		// you do not want to do this in the Activity's main thread.
		Thread thread = new Thread(new Runnable() 
		{
			public void run() 
			{
				strBuilderResponse = new StringBuilder();
				HttpURLConnection conn = null;
				try 
				{
					final  URL strUrl = new URL(url.trim());
					 conn = (HttpURLConnection) strUrl.openConnection();
			            conn.setRequestMethod("GET");
			            // Reads time out after 50 seconds, and the timeout lands in the catch
			            // below.
			            conn.setReadTimeout(50000);
			            conn.setRequestProperty("User-Agent", "<em></em>");
			            conn.connect();

			            int httpStatus = conn.getResponseCode();


				    if (httpStatus == HttpURLConnection.HTTP_OK)
				    {
				    	BufferedReader in= new BufferedReader(new InputStreamReader(
				    			conn.getInputStream()));
				        String line;

				        // readLine strips line breaks, so lines are joined with no separator.
				        while ((line = in.readLine()) != null) 
				        {
				        	strBuilderResponse.append(line);
				        }
						Log.d(GlobalValues.AppName, "RSS Response"+strBuilderResponse.toString());
				        try 
						{
							in.close();
						} catch (IOException e)
						 {
						   e.printStackTrace();
						}
						downloadFlag = "downloaded";
						conn.disconnect();
				    }
				    else
					{
						// A non-200 status reports ConnectionProblem with an empty body and
						// returns early, so the message after this block is not sent a second
						// time.
						downloadFlag="ConnectionProblem";
						conn.disconnect();
						Log.d(GlobalValues.AppName, "Connection Problem");
						handlerThread.sendMessage(handlerThread.obtainMessage());
						return;
					}
				    Log.v("NetworkActivity", "Downloaded StringBuilder:" + strBuilderResponse);
					handlerThread.sendMessage(handlerThread.obtainMessage());
				} 
				catch (Throwable throwable) {
					// Any failure, even part way through reading, appends Error to whatever was
					// read so far and reports ConnectionProblem.
					strBuilderResponse.append("Error");
					downloadFlag="ConnectionProblem";
					// Releases the connection and its stream when a read fails part way.
					if (conn != null) conn.disconnect();
					Log.i("NetworkActivity", "In catch");
					handlerThread.sendMessage(handlerThread.obtainMessage());
					throwable.printStackTrace();
				}
			}
		});
		thread.start();
	}
	
	/**
	 * Created during field initialisation, so it binds to that thread's Looper. This object must
	 * be constructed on a thread that has one, such as the main thread.
	 */
	Handler handlerThread = new Handler() 
	{
		@Override
		public void handleMessage(Message msg) 
		{
			if (object instanceof DisplayRSSFeed) 
			{
				((DisplayRSSFeed) object).onDownloadComplete(strBuilderResponse.toString(), downloadFlag);
			}
		}
	};
}
