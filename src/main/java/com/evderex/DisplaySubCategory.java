/*
 * Builds a screen of rounded cards for one newspaper entry of ParseJSON.arrData, picked by the
 * index in the launching intent. onCreate reads that index, sets the title and calls
 * createDynamicLayout. That method adds one card for each category that has subcategories.
 * Categories with none are collected into a final card headed Other. Every row carries its feed
 * URL and label in its tag, and a tap splits the tag and starts DisplayRSSFeed. The shared ad
 * banner is attached to adwhirlBar in onResume and detached before leaving, either on a row tap or
 * on Back.
 */
package com.evderex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class DisplaySubCategory extends Activity{

	TextView txtNewsCategories;
	LinearLayout adwhirlBar;
	LinearLayout linMainlayout;
	/**
	 * Index into ParseJSON.arrData, also forwarded to DisplayRSSFeed as com.news.position.
	 */
	int position;
	/**
	 * Holds name and URL pairs for categories without a subcategory list. It stays null until the
	 * first such category is found, and only a non-null value makes the Other card appear.
	 */
	ArrayList<OtherData> arrOtherData;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.displaysubcategory);
		// getExtras() must hold this key; the value selects which entry of ParseJSON.arrData every
		// later lookup in this activity uses.
		position = this.getIntent().getExtras().getInt("com.evderex.newspaperclick");
		Log.d(GlobalValues.AppName, "Position"+position);
		txtNewsCategories = (TextView)findViewById(R.id.txtnewscategories);
		txtNewsCategories.setText(ParseJSON.arrData.get(position).getStrLabel());
		linMainlayout = (LinearLayout) findViewById(R.id.mainLayout);
		adwhirlBar = (LinearLayout) findViewById(R.id.adwhirlBar);
		createDynamicLayout();
	}
	public void createDynamicLayout()
	{
		
		LinearLayout linLayout ;
		
			// Categories are walked in order, so the cards follow the order of the parsed data and
			// the Other card is added after all of them.
			for (int i = 0; i < ParseJSON.arrData.get(position).arrCategory.size(); i++) 
			{
				LayoutInflater flater = (LayoutInflater) this.getBaseContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE);
				// Each category gets a fresh copy of the rounded card layout; rows go into its
				// roundedSubLayout and the name into txtHeaderName.
				View v = flater.inflate(R.layout.roundedlayout, null);
				linLayout = (LinearLayout) v.findViewById(R.id.roundedSubLayout);
				TextView txtHeader = (TextView) v.findViewById(R.id.txtHeaderName);
				//Code will handle category not having subcategory
				if ((ParseJSON.arrData.get(position).arrCategory.get(i).arrSubcategory)!=null)
				{	
					txtHeader.setText(ParseJSON.arrData.get(position).getArrCategory().get(i).getCategoryname());
					for (int j = 0; j < ParseJSON.arrData.get(position).arrCategory.get(i).arrSubcategory.size(); j++) 
					{
						TextView txtSubcategory = new TextView(this);
						// Rows are full width and 70 pixels tall; the height and padding are raw
						// pixels, not dip.
						txtSubcategory.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 70));
						txtSubcategory.setTextColor(Color.BLACK);
						txtSubcategory.setText(ParseJSON.arrData.get(position).arrCategory.get(i).arrSubcategory.get(j).getName());
						txtSubcategory.setPadding(10, 10, 10, 5);
						txtSubcategory.setTextSize(16f);
						txtSubcategory.setGravity(Gravity.CENTER_VERTICAL);
						// The URL and label are packed into one string joined by ##. The click
						// listener splits it back apart, sending index 0 as com.news.url and index
						// 1 as com.news.category.
						txtSubcategory.setTag(ParseJSON.arrData.get(position).arrCategory.get(i).arrSubcategory.get(j).getUrl() + "##" + ParseJSON.arrData.get(position).arrCategory.get(i).arrSubcategory.get(j).getName());
						txtSubcategory.setCompoundDrawablesWithIntrinsicBounds( null, null, getResources().getDrawable(R.drawable.sub_cat_list_ind), null);
						
						OnClickListener oclRow = new OnClickListener() 
						{
							@Override
							public void onClick(View v) 
							{
								// The ad view is removed here because it is the static
								// ShowAdView.adWhirlLayout, which other screens attach too, and an
								// Android view may have only one parent at a time.
								adwhirlBar.removeAllViews();
								adwhirlBar.invalidate();
								Intent intentRSS = new Intent(DisplaySubCategory.this, DisplayRSSFeed.class); 
								String[] arrValue = (v.getTag().toString()).split("##");
								intentRSS.putExtra("com.news.url", arrValue[0]); 
								intentRSS.putExtra("com.news.category", arrValue[1]); 
								intentRSS.putExtra("com.news.position", position); 
								Log.d(GlobalValues.AppName, "Set tag url"+v.getTag().toString());
								startActivity(intentRSS);
							}
						};
						//added on clicklistener
						txtSubcategory.setOnClickListener(oclRow);

						View ruler = new View(this);
						ruler.setBackgroundColor(Color.parseColor("#666666"));
						//To add subcategory in specific category layout
						linLayout.addView(txtSubcategory);
						
						//adding corner effect to view
						
						if (j==0)			
						{
							// The first row gets the upper-corner style even when it is also the
							// last row, so a category with one subcategory uses the upper style.
							// The last of several rows gets the bottom style and all others the
							// middle style.
							txtSubcategory.setBackgroundDrawable(getResources().getDrawable(R.drawable.upper_corner_selector));
						}
						else if (j==ParseJSON.arrData.get(position).arrCategory.get(i).arrSubcategory.size()-1)
						{
							txtSubcategory.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_corner_selector));
						}
						else
						{
							txtSubcategory.setBackgroundDrawable(getResources().getDrawable(R.drawable.middle_corner_selector));
						}
						
						//Add line between both subcategory items only
						
						if (j!=ParseJSON.arrData.get(position).arrCategory.get(i).arrSubcategory.size()-1)
						{
							// A 1-pixel grey ruler follows every row except the last, so 3 rows
							// get 2 rulers.
							linLayout.addView(ruler, new LayoutParams(LayoutParams.FILL_PARENT, 1));
						}
					}
					// The card is added only for categories with subcategories; the others wait
					// for the Other card.
					linMainlayout.addView(v);
				}
				else
				{	
					
					if (arrOtherData==null)
					{
						// Created lazily, so a newspaper whose categories all have subcategories
						// leaves the field null and skips the Other card.
						arrOtherData = new ArrayList<OtherData>();
					}
					arrOtherData.add(new OtherData(ParseJSON.arrData.get(position).arrCategory.get(i).getCategoryname(),ParseJSON.arrData.get(position).arrCategory.get(i).getCategoryURL()));
					
				}
			}
		
			//Add new category 
			if (arrOtherData!=null)
			{
				LayoutInflater flater = (LayoutInflater) this.getBaseContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE);
				View v = flater.inflate(R.layout.roundedlayout, null);
				linLayout = (LinearLayout) v.findViewById(R.id.roundedSubLayout);
				TextView txtHeader = (TextView) v.findViewById(R.id.txtHeaderName);
				// The Other card reuses the regular card layout, but its rows point straight at
				// each category's own URL.
				txtHeader.setText("Other");
			    //Add sub-category
				
				for (int i=0;i<arrOtherData.size();i++)
				{
					TextView txtSubcategory = new TextView(this);
					txtSubcategory.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 70));
					txtSubcategory.setTextColor(Color.BLACK);
					txtSubcategory.setText(arrOtherData.get(i).categoryName);
					txtSubcategory.setPadding(10, 10, 10, 5);
					txtSubcategory.setTextSize(16f);
					txtSubcategory.setGravity(Gravity.CENTER_VERTICAL);
					txtSubcategory.setTag(arrOtherData.get(i).categoryUrl + "##" + arrOtherData.get(i).categoryName);
					OnClickListener oclRow = new OnClickListener() 
					{
						@Override
						public void onClick(View v) 
						{
							adwhirlBar.removeAllViews();
							adwhirlBar.invalidate();
							Intent intentRSS = new Intent(DisplaySubCategory.this, DisplayRSSFeed.class); 
							String[] arrOtherLabel = (v.getTag().toString()).split("##");
							intentRSS.putExtra("com.news.url", arrOtherLabel[0]); 
							intentRSS.putExtra("com.news.category", arrOtherLabel[1]);
							intentRSS.putExtra("com.news.position", position); 
							Log.d(GlobalValues.AppName, "other data"+v.getTag().toString());
							startActivity(intentRSS);
						}
					};
					//added on clicklistener
					txtSubcategory.setOnClickListener(oclRow);
					txtSubcategory.setCompoundDrawablesWithIntrinsicBounds( null, null, getResources().getDrawable(R.drawable.sub_cat_list_ind), null);
					// Here the ruler goes before each row from the second one on, which gives the
					// same result as above: for 3 rows, rulers sit before rows 1 and 2.
					if (i>0 && i<arrOtherData.size())
					{
						View ruler = new View(this);
						ruler.setBackgroundColor(Color.parseColor("#666666"));
						linLayout.addView(ruler, new LayoutParams(LayoutParams.FILL_PARENT, 1));
					}
					//adding corner effect to view
					if (i==0)
					{
						txtSubcategory.setBackgroundDrawable(getResources().getDrawable(R.drawable.upper_corner_selector));
					}
					else if (i==arrOtherData.size()-1)
					{
						txtSubcategory.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_corner_selector));
					}
					else
					{
						txtSubcategory.setBackgroundDrawable(getResources().getDrawable(R.drawable.middle_corner_selector));
					}
					// The row is added after any ruler for it, so the ruler appears above it on
					// screen.
					linLayout.addView(txtSubcategory);
				}
				linMainlayout.addView(v);
			}
		
			
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		
		// Back detaches the shared ad view before finishing, so the view is free to be attached by
		// another screen, and the key is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{   
			adwhirlBar.removeAllViews();
			adwhirlBar.invalidate();
			finish();
			return true;
		} else 
		{
			return super.onKeyDown(keyCode, event);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		final float DENSITY = this.getResources().getDisplayMetrics().density;
		// Converts the banner size from dip to pixels, rounded to nearest. At density 1.5, 480 dip
		// gives 720.5 and becomes 720 px, and 52 dip gives 78.5 and becomes 78 px.
		int width  = (int)(GlobalValues.DIP_WIDTH  * DENSITY + 0.5f);
		int height = (int) (GlobalValues.DIP_HEIGHT * DENSITY + 0.5f);
        RelativeLayout.LayoutParams adWhirlLayoutParams = new RelativeLayout.LayoutParams(width, height);
        try
        {
	        // The return value is ignored and the static ShowAdView.adWhirlLayout is read
	        // afterward. Any exception, for example from addView when the view still has a parent,
	        // is printed and the screen runs without the banner.
	        ShowAdView.getInstance(this);
	        adwhirlBar.addView(ShowAdView.adWhirlLayout, adWhirlLayoutParams);
	        adwhirlBar.invalidate();
        }catch(Exception e)
        {
        	e.printStackTrace();
        }
    }

}
