package com.evderex;

/**
 * Starts an asynchronous download of url. Object is the caller to be told of the result.
 */
public interface NetworkInterface 
{
	// Implement this method to start downloading.
	public void getData(Object object, String url);

}
