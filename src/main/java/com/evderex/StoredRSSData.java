/*
 * Holds the title, link and publication date of one feed item, as given to the constructor.
 */
package com.evderex;

/**
 * One feed item read by ParseJSON.parseRSS; a missing tag reads "NA".
 */
public class StoredRSSData 
{
	public String title,link,pubDate;
	
	//Constructor
	public StoredRSSData(String title,String link,String pubDate)
	{
		this.title = title;
		this.link = link;
		this.pubDate = pubDate;
	}
}
