/*
 * Checks the launcher screen: it shows one button per newspaper in the bundled EvdeRex.json and
 * the shared ad view in its bar. A tap leads to a different screen depending on whether the
 * newspaper has categories. The file also checks ParseJSON.parse, both on a small document and on
 * malformed text.
 */
package com.evderex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class DisplayNewsPaperTest extends AppTest {

	@Test
	public void launcherShowsOneButtonPerNewspaperAndTheAdBar() throws Exception {
		InputStream in = newsPaper.getAssets().open("EvdeRex.json");
		// The \A delimiter makes Scanner return the whole asset as one token, so the expected
		// count comes from the asset itself.
		int newspapers = new JSONObject(new Scanner(in, "utf-8").useDelimiter("\\A").next()).getJSONArray("results").length();
		assertEquals(newspapers, newsPaper.mainImageLayout.getChildCount());
		assertSame(ShowAdView.adWhirlLayout, newsPaper.adwhirlBar.getChildAt(0));
	}

	@Test
	public void theNextLauncherGetsItsOwnAdViewOnceTheFirstIsFinished() {
		// The first launcher has to be finished before the next one gets an ad view built on its
		// own context.
		newsPaper.finish();
		DisplayNewsPaper next = Robolectric.buildActivity(DisplayNewsPaper.class).setup().get();
		assertSame(next, ShowAdView.adWhirlLayout.getContext());
		assertSame(ShowAdView.adWhirlLayout, next.adwhirlBar.getChildAt(0));
	}

	@Test
	public void newspaperWithoutCategoriesOpensItsFeed() {
		Intent intent = tapNewspaper(0);
		assertEquals(DisplayRSSFeed.class.getName(), intent.getComponent().getClassName());
		assertEquals(ParseJSON.arrData.get(0).getStrURL(), intent.getStringExtra("com.news.url"));
		assertEquals(0, intent.getIntExtra("com.news.position", -1));
		// A newspaper without categories sends an empty category. The tap also hands the ad view
		// on, which leaves the launcher's bar empty.
		assertEquals("", intent.getStringExtra("com.news.category"));
		assertEquals(0, newsPaper.adwhirlBar.getChildCount());
	}

	@Test
	public void newspaperWithCategoriesOpensThem() {
		Intent intent = tapNewspaper(1);
		assertEquals(DisplaySubCategory.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("com.evderex.newspaperclick", -1));
	}

	@Test
	public void parseKeepsUrlOrCategoriesAndKeepsTheOldListOnMalformedJson() {
		new ParseJSON().parse("{\"results\":[{\"label\":\"A\",\"images\":\"a\",\"url\":\"http://a\"},"
				+ "{\"label\":\"B\",\"images\":\"b\",\"category\":[{\"categoryname\":\"C\",\"subcategories\":"
				+ "[{\"name\":\"S\",\"url\":\"http://s\"}]},{\"categoryname\":\"D\",\"url\":\"http://d\"}]}]}");
		// Kept so the malformed parse below can show that the same list object stays in place,
		// neither replaced nor cleared.
		ArrayList<StoredData> parsed = ParseJSON.arrData;
		assertEquals("http://a", parsed.get(0).getStrURL());
		assertNull(parsed.get(0).arrCategory);
		assertNull(parsed.get(1).getStrURL());
		Category withSubcategories = parsed.get(1).arrCategory.get(0);
		assertEquals("S", withSubcategories.arrSubcategory.get(0).getName());
		assertEquals("http://s", withSubcategories.arrSubcategory.get(0).getUrl());
		assertNull(withSubcategories.getCategoryURL());
		assertEquals("http://d", parsed.get(1).arrCategory.get(1).getCategoryURL());
		assertNull(parsed.get(1).arrCategory.get(1).arrSubcategory);

		// Truncated JSON: parse must not throw here, and arrData must keep the earlier list.
		new ParseJSON().parse("{\"results\":");
		assertSame(parsed, ParseJSON.arrData);
	}
}
