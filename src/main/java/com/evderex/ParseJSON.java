/*
 * Parses two kinds of feed text into lists stored in static fields, which every instance shares
 * and each call replaces. `parse` reads the JSON "results" array into StoredData entries, each
 * holding either a category tree or its own URL. `parseRSS` cuts the RSS channel into items and
 * builds one StoredRSSData from each item's title, link and pubDate. Both RSS steps use
 * `getStringBetween`, which yields "NA" when a marker is absent.
 */
package com.evderex;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseJSON {
	public static ArrayList<StoredData> arrData;
	public static ArrayList<StoredRSSData> arrRSSData;
	/**
	 * Holds the last string passed to `parse`; `parseRSS` does not set it.
	 */
	public String strToParsed=null;
	public void parse(String strJson){
		
		strToParsed = strJson;
		
		// A JSONException from a missing key or wrong type stops the whole parse; `arrData` then
		// keeps its old list, or a new one holding only the entries read before the failure.
		try {
			JSONObject job = new JSONObject(strToParsed);
			JSONArray jArray = job.getJSONArray("results");
			arrData = new ArrayList<StoredData>();
			for(int i=0;i<jArray.length();i++) {
				StoredData objStData = new StoredData();
				JSONObject jObject = jArray.getJSONObject(i);
				objStData.setStrLabel(jObject.getString("label"));
				objStData.setStrImages(jObject.getString("images"));
				JSONArray jsonArray;
				// An entry with "category" gets a category list and no URL; otherwise its own
				// "url" is required.
				if (jObject.has("category")) {
					jsonArray = jObject.getJSONArray("category");
					objStData.arrCategory = new ArrayList<Category>();
					for(int j=0;j<jsonArray.length();j++) {
						Category objCat = new Category();
						JSONObject jInsideOBJ= jsonArray.getJSONObject(j);
						objCat.setCategoryname(jInsideOBJ.getString("categoryname"));
						// Likewise a category has either subcategories, each needing "name" and
						// "url", or its own "url".
						if(jInsideOBJ.has("subcategories")){
							objCat.arrSubcategory = new ArrayList<SubCategory>();
							JSONArray jsonSubArray =jInsideOBJ.getJSONArray("subcategories");
							for(int k=0;k<jsonSubArray.length();k++) {
								SubCategory objSubCat = new SubCategory();
								JSONObject jInsideOBJ1= jsonSubArray.getJSONObject(k);
								objSubCat.setName(jInsideOBJ1.getString("name"));
								objSubCat.setUrl(jInsideOBJ1.getString("url"));
								objCat.arrSubcategory.add(objSubCat);
							}
						}
						else {
							objCat.setCategoryURL(jInsideOBJ.getString("url"));
						}
						objStData.arrCategory.add(objCat);
					}
				}
				else {
					objStData.setStrURL(jObject.getString("url"));
				}
				arrData.add(objStData);
			}
			Log.d("News Count",""+arrData.size());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	public void parseRSS(String strRssFeed){
		arrRSSData=new ArrayList<StoredRSSData>();
		String strData=getStringBetween(strRssFeed, "<channel>", "</channel>");
		Log.d(GlobalValues.AppName, "STRDATA"+strData);
		// Limit -1 keeps the trailing part, so n items give n+1 parts;
		// "<item>A</item><item>B</item>" splits into "<item>A", "<item>B" and "".
		String[] arrItem=strData.split("</item>", -1);
		Log.d(GlobalValues.AppName, "Array Length"+arrItem.length);
		
		// Split dropped the end tags; they are put back because `getStringBetween` needs both
		// markers.
		for(int i=0;i<arrItem.length;i++){
			arrItem[i]=arrItem[i]+"</item>";
		}
		// the last split part is the tail after the final item
		for(int i=0;i<arrItem.length-1;i++){
			String strItem=getStringBetween(arrItem[i], "<item>", "</item>");
			String strRssTitle=getStringBetween(strItem, "<title>", "</title>");
			String strRssLink=getStringBetween(strItem, "<link>", "</link>");
			String strPublisDate=getStringBetween(strItem, "<pubDate>", "</pubDate>");
			
			Log.d(GlobalValues.AppName, "Title"+strRssTitle);
			Log.d(GlobalValues.AppName, "Link"+strRssLink);
			Log.d(GlobalValues.AppName, "pubDate"+strPublisDate);
			
			String strPrefix="<![CDATA[";
			String strSuffix="]]>";
			// A title wrapped as <![CDATA[Text]]> becomes Text; link and date are not unwrapped.
			if(strRssTitle.contains(strPrefix)){
				strRssTitle=getStringBetween(strRssTitle, strPrefix, strSuffix);
			}
			Log.d(GlobalValues.AppName, "*****************************************");
			
			StoredRSSData objData=new StoredRSSData(strRssTitle, strRssLink, strPublisDate);
			arrRSSData.add(objData);
		}
	}
	/**
	 * Returns the text between the first `from` and the first `to`, or "NA" when either is
	 * missing; "<a>x</a>" with "<a>" and "</a>" gives start 0+3=3, end 4, so "x". The first `to`
	 * must not start before the first `from` ends.
	 */
	public static String getStringBetween(String input, String from, String to) {
	        String res = "";
	        if ((input.indexOf(from) >= 0) && ((input.indexOf(to)) >= 0)) {
	            res = input.substring(input.indexOf(from) + from.length(), input.indexOf(to));
	        } else {
	            System.out.println("Source:" + input);
	            System.out.println("from:" + from);
	            System.out.println("NOT AVAILABLE******");
	            res = "NA";
	        }
	        return res;
	}
}
