/*
 * Gives each Robolectric test a freshly launched app. Before every test it finds the activity that
 * answers the launcher intent, runs it through its full start-up and keeps it as newsPaper, which
 * the helpers then drive. tapNewspaper and pressBack act on screens as a user would and read back
 * what followed. waitFor lets work started on other threads reach the main thread before a test
 * checks it.
 */
package com.evderex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app where Android starts it and follows its screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	DisplayNewsPaper newsPaper;

	@Before
	public void startApp() throws Exception {
		// The shared ad view outlives a test's activities; each test's app builds its own.
		ShowAdView.objShared = null;
		// The launcher activity is resolved through the package manager, so the test follows the
		// manifest instead of naming a class; the cast below assumes it is DisplayNewsPaper.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
		launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		newsPaper = (DisplayNewsPaper) Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
	}

	/** Taps the newspaper at position and answers the intent that the tap starts. */
	Intent tapNewspaper(int position) {
		// The position is boxed to an Integer, so it only finds a button whose tag equals that
		// Integer.
		newsPaper.mainImageLayout.findViewWithTag(position).performClick();
		return shadowOf(newsPaper).getNextStartedActivity();
	}

	/** Presses back on screen and checks that it lets go of the ad view and finishes. */
	static void pressBack(Activity screen, LinearLayout adwhirlBar) {
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(0, adwhirlBar.getChildCount());
		assertTrue(screen.isFinishing());
	}

	/** Runs the main thread's messages until done holds, for at most ten seconds. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// 500 rounds with a 20 ms sleep give the ten-second limit. idle runs the posted messages
		// before each check, so results posted from background threads are seen.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}
}
