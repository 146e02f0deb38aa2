/*
 * Plain holder for one subcategory's name and feed url, read through fields or getters.
 */
package com.evderex;

/**
 * Name and feed url of one subcategory.
 */
public class SubCategory {
	public String name;
	public String url;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
