/*
 * Shares a text message on Twitter. `postOnTwitter` asks `findTwitterClient` for a plain-text
 * intent aimed at an installed client from a fixed list. If one is found, the message goes in as
 * EXTRA_TEXT; otherwise the message is URL-encoded into a mobile web status link opened with
 * ACTION_VIEW. Any exception from starting either activity is printed and swallowed.
 */
package com.jalranix.twitterlib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

public class TwitterPost {
	 public void postOnTwitter(Context ctx,String strMsg) {
		 try{
			
			 Intent twit = this.findTwitterClient(ctx.getPackageManager());
			 if(twit != null){
				 twit.putExtra(Intent.EXTRA_TEXT, strMsg);
				 ctx.startActivity(twit);
				 
			 } else {
				    Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("https://mobile.twitter.com/?status=" + URLEncoder.encode(strMsg)));
				    ctx.startActivity(i);
				}
		 }catch(Exception e){
			 e.printStackTrace();
		 }
	 }
	 private Intent findTwitterClient(PackageManager packManager) {
			String[] testPackName = {"com.twitter.android", "com.twidroid", "com.handmark.tweetcaster", "com.thedeck.android"};
			Intent tweetIntent = new Intent();
			String targetPackName = null;
			Intent returnTargetedShareIntent = null;
	    
			tweetIntent.setType("text/plain");
			// Every activity accepting plain text is listed once and rescanned for each preferred
			// name.
			List<ResolveInfo> lstResInfo = packManager.queryIntentActivities(tweetIntent, PackageManager.MATCH_DEFAULT_ONLY);
	    
			// known clients are tried in order of preference
			for(int i=0;i<testPackName.length;i++) {
				targetPackName = testPackName[i];
				Iterator<ResolveInfo> infoIter = lstResInfo.iterator();
				// Reset per name, so a match is only reported for the name that found it.
				returnTargetedShareIntent = null;
			
				while (infoIter.hasNext()) {
					ResolveInfo info = infoIter.next();
					String pckgName = info.activityInfo.packageName;
					// Prefix match, so any package whose name starts with a listed one also
					// counts.
					if (pckgName != null && pckgName.startsWith(targetPackName)) {
						// The same intent object is returned, now bound to the matched package.
						returnTargetedShareIntent = tweetIntent;
						returnTargetedShareIntent.setPackage(pckgName);
						break;
					}
				}
	    
			if(returnTargetedShareIntent != null)
				break;
			}
			// Null when no listed client is installed, which sends the caller to the web link.
			return returnTargetedShareIntent;
	 }
}
