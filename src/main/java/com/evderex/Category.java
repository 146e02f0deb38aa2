/*
 * Holds one newspaper category: its name plus either its own feed url or a list of subcategories,
 * readable through the public fields or the getters.
 */
package com.evderex;

import java.util.ArrayList;

/**
 * One category of a newspaper: ParseJSON sets arrSubcategory or the category url, never both.
 */
public class Category {
	public String categoryname;
	public String categoryURL;
	/**
	 * Left null when the category has its own url, as the parse test checks.
	 */
	public ArrayList<SubCategory> arrSubcategory;
	public String getCategoryname() {
		return categoryname;
	}
	public void setCategoryname(String categoryname) {
		this.categoryname = categoryname;
	}
	public String getCategoryURL() {
		return categoryURL;
	}
	public void setCategoryURL(String categoryURL) {
		this.categoryURL = categoryURL;
	}
}
