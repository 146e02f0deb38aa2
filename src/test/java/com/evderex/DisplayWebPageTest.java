/*
 * Checks the article screen. The web view loads the row's link and keeps followed links inside
 * itself, and the share dialog sends by email, Twitter or Facebook. The Facebook case uses the
 * in-memory Facebook classes, whose static feeds map records every post. Signing in happens on the
 * first share, and the second share reuses the saved session.
 */
package com.evderex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.evderex.facebook.Facebook;

import java.net.URLEncoder;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class DisplayWebPageTest extends AppTest {
	static final String URL = "http://news.example/1", TITLE = "Storm & rain";

	/** Opens the page as a feed row does, once the screens before it have let go of the ad view. */
	DisplayWebPage openPage() {
		// The intent this tap starts is thrown away; DisplayWebPage is then built directly with
		// the row's extras.
		tapNewspaper(0);
		Intent row = new Intent(newsPaper, DisplayWebPage.class).putExtra("com.weburl", URL).putExtra("com.title", TITLE);
		return Robolectric.buildActivity(DisplayWebPage.class, row).setup().get();
	}

	/** Taps share, checks the dialog, and answers it. */
	static CustomizedDialog share(DisplayWebPage page) {
		page.imgShare.performClick();
		// The latest dialog must be the CustomizedDialog, or the cast fails.
		CustomizedDialog dialog = (CustomizedDialog) ShadowDialog.getLatestDialog();
		assertEquals("Share Email Facebook Twitter", dialog.txtTitle.getText() + " " + dialog.btn1.getText()
				+ " " + dialog.btn2.getText() + " " + dialog.btn3.getText());
		return dialog;
	}

	@Test
	public void loadsTheLinkAndKeepsFollowedLinksInTheWebView() {
		DisplayWebPage page = openPage();
		assertEquals(URL, shadowOf(page.webView).getLastLoadedUrl());
		assertSame(ShowAdView.adWhirlLayout, page.adwhirlBar.getChildAt(0));
		// Returning true while the web view itself loads the new url keeps navigation inside the
		// app.
		assertTrue(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "http://news.example/2"));
		assertEquals("http://news.example/2", shadowOf(page.webView).getLastLoadedUrl());
	}

	@Test
	public void emailSharesTheTitleAndUrl() {
		DisplayWebPage page = openPage();
		share(page).btn1.performClick();
		Intent email = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("text/html", email.getType());
		assertEquals(TITLE, email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(URL, email.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void twitterGoesToAKnownClientOrElseTheMobilePage() throws Exception {
		DisplayWebPage page = openPage();
		share(page).btn3.performClick();
		Intent web = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		// With no Twitter client installed, the form encoding turns the title, newline and url
		// into "Storm+%26+rain%0Ahttp%3A%2F%2Fnews.example%2F1".
		assertEquals("https://mobile.twitter.com/?status=" + URLEncoder.encode(TITLE + "\n" + URL, "utf-8"), web.getDataString());

		ResolveInfo client = new ResolveInfo();
		client.activityInfo = new ActivityInfo();
		client.activityInfo.packageName = "com.twitter.android";
		// Once a com.twitter.android activity answers text/plain, the next share targets that
		// package directly, with the text as EXTRA_TEXT.
		shadowOf(page.getPackageManager()).addResolveInfoForIntent(new Intent().setType("text/plain"), client);
		share(page).btn3.performClick();
		Intent tweet = shadowOf(page).getNextStartedActivity();
		assertEquals("com.twitter.android", tweet.getPackage());
		assertEquals(TITLE + "\n" + URL, tweet.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void facebookSignsInOnceThenPostsToTheWall() throws Exception {
		// feeds is static and outlives each test, so it is emptied first.
		Facebook.feeds.clear();
		DisplayWebPage page = openPage();
		share(page).btn2.performClick();
		// The fixed account id 100001 gives the graph path "100001/feed".
		String feed = Facebook.userId + "/feed";
		// The post happens on a background thread, so the test polls.
		waitFor(() -> Facebook.feeds.containsKey(feed));
		// profile_id and name sit in the same preferences that SessionStore uses for the token.
		SharedPreferences session = page.getSharedPreferences("facebook-session", Context.MODE_PRIVATE);
		assertEquals(Facebook.userId, session.getString("profile_id", null));
		assertEquals(Facebook.userName, session.getString("name", null));
		Bundle post = Facebook.feeds.get(feed).get(0);
		assertEquals(TITLE, post.getString("message"));
		assertEquals(URL, post.getString("link"));

		share(page).btn2.performClick();
		// This is the same list the Facebook class appends to, so its size is read only after the
		// success alert appears.
		List<Bundle> posts = Facebook.feeds.get(feed);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "Wall updated successfully.".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		assertEquals(2, posts.size());
		assertEquals(URL, posts.get(1).getString("link"));
	}

	@Test
	public void backDetachesTheAdAndFinishes() {
		DisplayWebPage page = openPage();
		pressBack(page, page.adwhirlBar);
	}
}
