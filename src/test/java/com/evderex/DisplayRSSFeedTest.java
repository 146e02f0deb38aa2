/*
 * Drives the feed screen against a local HTTP server. /feed serves a two-item RSS document, /empty
 * a channel with no items, /broken a 500, and /report records the query it receives. The tests
 * cover the listed rows and the page a row opens, the server-error and empty-feed dialogs, the
 * no-network dialog and the retry after settings, a wifi-only device, and ParseJSON.parseRSS on
 * its own.
 */
package com.evderex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

public class DisplayRSSFeedTest extends AppTest {
	/**
	 * The first item has a CDATA title holding an ampersand, plus a date. The second has no
	 * pubDate, which gives the "Date not given" text.
	 */
	static final String FEED = "<rss><channel><title>Daily Post</title>"
			+ "<item><title><![CDATA[Storm & rain]]></title><link>http://news.example/1</link><pubDate>Mon, 14 Dec 2026</pubDate></item>"
			+ "<item><title>Calm</title><link>http://news.example/2</link></item></channel></rss>";
	HttpServer server;
	String base;
	/**
	 * volatile because the server's handler thread writes it while the test thread polls it in
	 * waitFor.
	 */
	volatile String reported;

	@Before
	public void serveFeeds() throws Exception {
		// Port 0 lets the system pick a free port, and base is built from the port that was
		// actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// Any other path, /broken and /report included, gets an empty body.
			byte[] body = (path.equals("/feed") ? FEED : path.equals("/empty") ? "<rss><channel></channel></rss>" : "").getBytes("utf-8");
			if (path.equals("/report")) {
				reported = exchange.getRequestURI().getRawQuery();
			}
			// A length of -1 tells HttpServer there is no body, which the empty-body paths need;
			// only /broken answers 500.
			exchange.sendResponseHeaders(path.equals("/broken") ? 500 : 200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/** Opens the feed screen as the first newspaper's tap does, on the feed at path. */
	DisplayRSSFeed openFeed(String path) {
		// Starts from the real tap intent so its other extras match, then points the url at the
		// local server.
		return Robolectric.buildActivity(DisplayRSSFeed.class, tapNewspaper(0).putExtra("com.news.url", base + path)).setup().get();
	}

	/** The alert that is showing, once the progress dialog has made way for it. */
	static AlertDialog latestDialog() throws InterruptedException {
		// A ProgressDialog is itself an AlertDialog, so it is excluded, or the wait would stop on
		// it.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Taps a button of the alert; the alert hands the tap on through the main thread. */
	static void tap(AlertDialog alert, int button) {
		alert.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void setNetwork(boolean connected) {
		setNetwork(ConnectivityManager.TYPE_MOBILE, connected);
	}

	static ConnectivityManager connectivity() {
		return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * connected sets both the detailed and the plain state. The 0 is the subtype and true marks
	 * the network available.
	 */
	static void setNetwork(int type, boolean connected) {
		shadowOf(connectivity()).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
				connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
	}

	@Test
	public void listsTheFeedsItemsAndOpensOne() throws Exception {
		DisplayRSSFeed screen = openFeed("/feed");
		assertEquals("Daily Post", screen.txtLabel.getText().toString());
		assertSame(ShowAdView.adWhirlLayout, screen.adwhirlBar.getChildAt(0));
		waitFor(() -> screen.listView.getAdapter() != null);
		assertEquals(2, screen.listView.getAdapter().getCount());
		// A null convertView makes the adapter inflate a fresh row, so each row is checked on its
		// own.
		View first = screen.myAdapter.getView(0, null, screen.listView);
		View second = screen.myAdapter.getView(1, null, screen.listView);
		assertEquals("Storm & rain", ((TextView) first.findViewById(R.id.txttitle)).getText().toString());
		assertEquals("Mon, 14 Dec 2026", ((TextView) first.findViewById(R.id.txtPublishDate)).getText().toString());
		assertEquals("Calm", ((TextView) second.findViewById(R.id.txttitle)).getText().toString());
		assertEquals("Date not given", ((TextView) second.findViewById(R.id.txtPublishDate)).getText().toString());

		// The click listener sits on the relrsslistlayout layout inside the row, so the click goes
		// there.
		second.findViewById(R.id.relrsslistlayout).performClick();
		Intent page = shadowOf(screen).getNextStartedActivity();
		assertEquals(DisplayWebPage.class.getName(), page.getComponent().getClassName());
		assertEquals("http://news.example/2", page.getStringExtra("com.weburl"));
		assertEquals("Calm", page.getStringExtra("com.title"));
	}

	@Test
	public void serverErrorShowsItsDialog() throws Exception {
		Intent intent = tapNewspaper(0).putExtra("com.news.url", base + "/broken")
				.putExtra("com.news.category", "Football").putExtra("com.news.position", 1);
		DisplayRSSFeed screen = Robolectric.buildActivity(DisplayRSSFeed.class, intent).setup().get();
		// Category "Football" and position 1 give "City Times > Football": the newspaper at that
		// position, then " > ", then the category.
		assertEquals("City Times > Football", screen.txtLabel.getText().toString());
		assertEquals(screen.getText(R.string.serverError), shadowOf(latestDialog()).getMessage());
	}

	@Test
	public void emptyFeedAsksForFeedback() throws Exception {
		DisplayRSSFeed screen = openFeed("/empty");
		AlertDialog feedback = latestDialog();
		assertEquals(screen.getText(R.string.feedbackmsg), shadowOf(feedback).getMessage());
		// Redirects the feedback request to this server. The screen appends the feed url
		// URL-encoded, which gives the query checked below.
		screen.sendURL = base + "/report?url=";
		tap(feedback, AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> reported != null);
		assertEquals("url=" + URLEncoder.encode(base + "/empty", "utf-8"), reported);

		DisplayRSSFeed declined = openFeed("/empty");
		tap(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(declined.isFinishing());
	}

	@Test
	public void withoutNetworkOffersSettingsAndRetriesOnReturn() throws Exception {
		setNetwork(false);
		DisplayRSSFeed screen = openFeed("/feed");
		// Drops whatever the screen had started so far, so the next result request read is the
		// settings one.
		shadowOf(screen).clearNextStartedActivities();
		tap(latestDialog(), AlertDialog.BUTTON_POSITIVE);
		ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.intent.getAction());
		assertEquals(0, settings.requestCode);
		setNetwork(true);
		// Coming back from settings, even with RESULT_CANCELED, makes the screen check the network
		// again, and it now loads.
		shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
		waitFor(() -> screen.listView.getAdapter() != null);

		setNetwork(false);
		DisplayRSSFeed cancelled = openFeed("/feed");
		tap(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(cancelled.isFinishing());
	}

	@Test
	public void deviceWithoutMobileRadioLoadsOverWifi() throws Exception {
		// A null mobile entry models a device without a mobile radio, so the screen has to rely on
		// the wifi entry.
		shadowOf(connectivity()).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		setNetwork(ConnectivityManager.TYPE_WIFI, true);
		DisplayRSSFeed screen = openFeed("/feed");
		waitFor(() -> screen.listView.getAdapter() != null);
	}

	@Test
	public void parseRSSReadsItemsInOrderWithNAForMissingTags() {
		// The second item has neither title nor link, so both read NA; items keep document order.
		new ParseJSON().parseRSS("<rss><channel><item><title>A</title><link>l1</link></item>"
				+ "<item><pubDate>d2</pubDate></item></channel></rss>");
		assertEquals(2, ParseJSON.arrRSSData.size());
		StoredRSSData first = ParseJSON.arrRSSData.get(0), second = ParseJSON.arrRSSData.get(1);
		assertEquals("A l1 NA", first.title + " " + first.link + " " + first.pubDate);
		assertEquals("NA NA d2", second.title + " " + second.link + " " + second.pubDate);
	}
}
