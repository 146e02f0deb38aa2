/*
 * Builds the newspaper picker. onCreate reads the bundled EvdeRex.json asset into one string and
 * passes it to ParseJSON.parse, then initializeList walks the static ParseJSON.arrData list and
 * adds one clickable image per entry to mainContainer. A click opens DisplaySubCategory when the
 * entry has an arrCategory list, otherwise DisplayRSSFeed with the entry's URL. The ad bar gets
 * the shared ShowAdView.adWhirlLayout in onResume and is emptied before each launch and in
 * onDestroy, so the next screen can attach that same ad view.
 */
package com.evderex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class DisplayNewsPaper extends Activity{
	String[] arrayListName;
	LinearLayout mainImageLayout;
	LinearLayout adwhirlBar;
	ListView listView;
	ImageView imgView;
	/**
	 * Background selectors by list position: entry ctr in initializeList uses element ctr, so the
	 * picture for an entry depends only on its position in ParseJSON.arrData.
	 */
	int newsMenuSelector[]={R.drawable.first_selector,R.drawable.second_selector,R.drawable.three_selector,R.drawable.four_selector,R.drawable.five_selector,R.drawable.six_selector,R.drawable.seven_selector,
			  R.drawable.eight_selector,R.drawable.nine_selector};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.displaynewspaper);
		// readJSON runs before initializeList because initializeList sizes and fills its labels
		// from ParseJSON.arrData right after the parse call.
		readJSON();
        mainImageLayout=(LinearLayout)findViewById(R.id.mainContainer);
        adwhirlBar=(LinearLayout)findViewById(R.id.adwhirlBar);
	    initializeList();
	   
	}
	 public void readJSON()
	 {
	    	BufferedReader br = null;
	    	// Read the bundled newspaper list and hand it to the JSON parser
	        String line = null;	        
	        StringBuilder buffer = new StringBuilder();
	        try {	            
	            br = new BufferedReader(new InputStreamReader(getAssets().open("EvdeRex.json"),"utf-8"));
	            while ((line = br.readLine()) != null) {
	                // readLine strips line endings, so each line is re-appended with '\n' to keep
	                // the text handed to the parser line for line.
	                buffer.append(line).append('\n');
	            }   
	            System.out.println("File To be Parsed:"+buffer.toString());
	            ParseJSON objParse=new ParseJSON();
	            objParse.parse(buffer.toString());
	            
	        } catch (IOException e) {
	     	  // An IOException is only printed, so onCreate still goes on to initializeList with
	     	  // whatever ParseJSON.arrData already holds.
	     	  e.printStackTrace();
	        }
	        finally{
	      	  try {
	      		  	br.close();
				  } catch (IOException e) {
					e.printStackTrace();
						}
	        }
	}
    public void initializeList()
    {	
        
         
         // Labels are copied out first and arrayListName.length then bounds the view loop, so an
         // empty arrData adds no views at all.
         arrayListName=new String[ParseJSON.arrData.size()];
         
         for(int i=0;i<ParseJSON.arrData.size();i++)
        	 arrayListName[i] = ParseJSON.arrData.get(i).getStrLabel();
    	    
         
         for (int ctr=0;ctr<arrayListName.length;ctr++)
         {
        	    LinearLayout linLayout = new LinearLayout(this);
        	    linLayout.setLayoutParams( new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        	    
        	    linLayout.setOrientation(LinearLayout.VERTICAL);
        	    linLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        	    
        		imgView=new ImageView(this); 
        		imgView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
      		  	imgView.setBackgroundDrawable(getResources().getDrawable(newsMenuSelector[ctr]));
      		    // The position is stored as an Integer tag and parsed back in onClick; for the
      		    // third image the tag is 2, so positionClick is 2 and arrData.get(2) decides which
      		    // screen opens.
      		    imgView.setTag(ctr);
      		  	imgView.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						           
						   System.out.println("Image click===>"+v.getTag());
							final int positionClick=Integer.parseInt(v.getTag().toString());
							((ImageView)v).setAlpha(255);
						   //Newspapers with categories open the sub category list,
							//the others go straight to the RSS feed list
							if(ParseJSON.arrData.get(positionClick).arrCategory!=null)
							{
								// Removing the ad view before leaving detaches
								// ShowAdView.adWhirlLayout from this bar; Android's addView
								// rejects a child that still has a parent, so the next screen's
								// onResume can only attach it once it is freed here.
								adwhirlBar.removeAllViews();
								adwhirlBar.invalidate();
								Intent newIntent=new Intent(DisplayNewsPaper.this,DisplaySubCategory.class);
								newIntent.putExtra("com.evderex.newspaperclick",positionClick);
								startActivity(newIntent);
							}
							else
							//Display RSS feed list
							{   
								   adwhirlBar.removeAllViews();
								   adwhirlBar.invalidate();
								   Intent newIntent=new Intent(DisplayNewsPaper.this,DisplayRSSFeed.class);
								   newIntent.putExtra("com.news.position", positionClick);
								   newIntent.putExtra("com.news.url", ParseJSON.arrData.get(positionClick).getStrURL());
								   // An empty category tells DisplayRSSFeed to show the newspaper
								   // label alone in its header.
								   newIntent.putExtra("com.news.category", "");
								   startActivity(newIntent);
								
							}
   				    }
				});
        		
        		linLayout.addView(imgView);
        		
        		mainImageLayout.addView(linLayout);	
          
         }
     
    }

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("on resume");
        float DENSITY = this.getResources().getDisplayMetrics().density;
        // Converts dip to pixels rounded to the nearest whole pixel: for instance 50 dip at
        // density 0.75 gives 37.5, plus 0.5 is 38.0, truncated to 38.
        int width = (int) (GlobalValues.DIP_WIDTH * DENSITY + 0.5f);
        int height = (int) (GlobalValues.DIP_HEIGHT * DENSITY + 0.5f);
        RelativeLayout.LayoutParams adWhirlLayoutParams = new RelativeLayout.LayoutParams(width, height);
        try
		{
		ShowAdView.getInstance(this);
		// addView throws if the shared layout is still attached elsewhere; the catch only prints
		// it, so the screen resumes without the ad.
		adwhirlBar.addView(ShowAdView.adWhirlLayout,adWhirlLayoutParams);
	    adwhirlBar.invalidate();
	    }
        catch(Exception e)
		{
        
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	    // Frees the shared ad view when this screen is destroyed so another screen can add it.
	    adwhirlBar.removeAllViews();
	    adwhirlBar.invalidate();
	}
	

    
	
}
