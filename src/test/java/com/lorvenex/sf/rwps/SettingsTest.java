/*
 * Checks the settings screen as the wallpaper picker reaches it: open() finds the activity named
 * in the wallpaper's meta-data and builds it with Robolectric. One test sets the form through the
 * screen and sees the running renderer take it up. The other checks that the market button starts
 * a view of the wallpaper's store page.
 */
package com.lorvenex.sf.rwps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Opens the screen that the wallpaper's meta-data names, as the wallpaper picker does.
	 */
	@SuppressWarnings("unchecked")
	static PreferenceActivity open() throws Exception {
		XmlResourceParser parser = RuntimeEnvironment.getApplication().getResources().getXml(R.xml.wallpaper);
		// Skips to the first start tag, the root element, which carries settingsActivity.
		while (parser.next() != XmlResourceParser.START_TAG) {
		}
		String name = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "settingsActivity");
		return Robolectric.buildActivity((Class<PreferenceActivity>) Class.forName(name)).setup().get();
	}

	@Test
	public void chosenFormIsStoredAndReachesRunningWallpaper() throws Exception {
		Host host = new Host("listPref0", "3");
		Host.idle(3000);
		assertEquals(3, host.renderer.formc);
		PreferenceActivity screen = open();
		// The screen holds seven preferences, and listPref0 offers the four forms in order, so
		// value 2 is Bat.
		assertEquals(7, screen.getPreferenceScreen().getPreferenceCount());
		ListPreference form = (ListPreference) screen.findPreference("listPref0");
		assertArrayEquals(new CharSequence[] { "Random", "Plain", "Bat", "Spider" }, form.getEntries());
		form.setValue("2");
		// setValue writes into rajawalisharedprefs at once, and within 3000 ms the renderer moves
		// to form 2.
		assertEquals("2", Host.prefs().getString("listPref0", null));
		Host.idle(3000);
		assertEquals(2, host.renderer.formc);
	}

	@Test
	public void marketButtonOpensWallpaperPage() throws Exception {
		PreferenceActivity screen = open();
		screen.findViewById(R.id.button1).performClick();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.lorvenex.sf.rwps", intent.getDataString());
	}
}
