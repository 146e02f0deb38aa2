/*
 * Holds one category's name and feed URL for the Other card.
 */
package com.evderex;

public class OtherData 
{
	public String categoryName,categoryUrl;
	
	//Constructor
	public OtherData(String categoryName,String categoryUrl)
	{
		this.categoryName = categoryName;
		this.categoryUrl = categoryUrl;
	}

	
}
