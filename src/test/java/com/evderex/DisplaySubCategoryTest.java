/*
 * Checks the categories screen that a tap on the second newspaper opens. It shows one card per
 * category, with rulers between the rows and rounded selectors for the first, middle and last
 * rows. Each row opens its own feed, keeping the newspaper's position, and back releases the ad
 * view.
 */
package com.evderex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DisplaySubCategoryTest extends AppTest {

	DisplaySubCategory openCategories() {
		// Newspaper 1 has categories, so its tap intent starts this screen.
		return Robolectric.buildActivity(DisplaySubCategory.class, tapNewspaper(1)).setup().get();
	}

	/** The card's rows and rulers, a row's text standing for the row and "-" for a ruler. */
	static String rows(View card) {
		LinearLayout rows = (LinearLayout) card.findViewById(R.id.roundedSubLayout);
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			// For the rows Football, Tennis and Sailing this gives "Football - Tennis - Sailing";
			// trim drops the final space.
			text.append(row instanceof TextView ? ((TextView) row).getText() : "-").append(' ');
		}
		return text.toString().trim();
	}

	static Intent tap(DisplaySubCategory screen, View card, int row) {
		((LinearLayout) card.findViewById(R.id.roundedSubLayout)).getChildAt(row).performClick();
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void showsOneCardPerCategoryAndOpensEachRowsFeed() {
		DisplaySubCategory screen = openCategories();
		assertEquals("City Times", screen.txtNewsCategories.getText().toString());
		assertSame(ShowAdView.adWhirlLayout, screen.adwhirlBar.getChildAt(0));
		assertEquals(2, screen.linMainlayout.getChildCount());
		View sports = screen.linMainlayout.getChildAt(0);
		View other = screen.linMainlayout.getChildAt(1);
		assertEquals("Sports", ((TextView) sports.findViewById(R.id.txtHeaderName)).getText().toString());
		assertEquals("Football - Tennis - Sailing", rows(sports));
		LinearLayout sportsRows = (LinearLayout) sports.findViewById(R.id.roundedSubLayout);
		// Three rows get the upper, middle and bottom selectors in that order.
		int[] corners = {R.drawable.upper_corner_selector, R.drawable.middle_corner_selector, R.drawable.bottom_corner_selector};
		for (int i = 0; i < corners.length; i++) {
			// rows stand at even places, with a ruler between each two
			assertEquals(corners[i], shadowOf(sportsRows.getChildAt(2 * i).getBackground()).getCreatedFromResId());
		}
		assertEquals("Other", ((TextView) other.findViewById(R.id.txtHeaderName)).getText().toString());
		assertEquals("Business - Weather", rows(other));

		Intent football = tap(screen, sports, 0);
		assertEquals(DisplayRSSFeed.class.getName(), football.getComponent().getClassName());
		assertEquals("http://news.example/citytimes/football.xml", football.getStringExtra("com.news.url"));
		assertEquals("Football", football.getStringExtra("com.news.category"));
		// Every row carries the newspaper's position, 1, while the category extra is the row's own
		// name.
		assertEquals(1, football.getIntExtra("com.news.position", -1));
		// Opening a feed takes the ad view out of this screen's bar.
		assertEquals(0, screen.adwhirlBar.getChildCount());

		Intent weather = tap(screen, other, 2);
		assertEquals("http://news.example/citytimes/weather.xml", weather.getStringExtra("com.news.url"));
		assertEquals("Weather", weather.getStringExtra("com.news.category"));
		assertEquals(1, weather.getIntExtra("com.news.position", -1));
	}

	@Test
	public void backDetachesTheAdAndFinishes() {
		DisplaySubCategory screen = openCategories();
		pressBack(screen, screen.adwhirlBar);
	}
}
