/*
 * Holds one parsed "results" entry: a label, an images string, and either a category list or a
 * direct URL. `ParseJSON` fills only one of the two, so the other stays null.
 */
package com.evderex;

import java.util.ArrayList;

public class StoredData {
	public String strLabel;
	public String strImages;
	
	public ArrayList<Category> arrCategory;
	public String strURL;
	public String getStrLabel() {
		return strLabel;
	}
	public void setStrLabel(String strLabel) {
		this.strLabel = strLabel;
	}
	public String getStrImages() {
		return strImages;
	}
	public void setStrImages(String strImages) {
		this.strImages = strImages;
	}
	public ArrayList<Category> getArrCategory() {
		return arrCategory;
	}
	public void setArrCategory(ArrayList<Category> arrCategory) {
		this.arrCategory = arrCategory;
	}
	public String getStrURL() {
		return strURL;
	}
	public void setStrURL(String strUrl) {
		this.strURL = strUrl;
	}
	
}
