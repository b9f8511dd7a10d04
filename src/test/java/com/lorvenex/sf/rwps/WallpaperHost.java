/*
 * Runs a script of host events against the wallpaper and prints its state as time passes. run
 * reads the script line by line, skips blank lines and # comments, and splits each line into at
 * most three words for play. play turns each event into engine calls, a settings change through
 * the real settings screen, or a wait that moves the main Looper's clock and prints state(). A
 * line whose event throws a runtime exception is reported with its line number and skipped, so the
 * rest still runs.
 */
package com.lorvenex.sf.rwps;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Locale;

import android.content.Intent;
import android.os.SystemClock;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import rajawali.primitives.Plane;

/**
 * The start: plays Android's part for the wallpaper, reading the events of the script that the
 * system property "script" names and printing the wallpaper's state as time passes. Left out of
 * the default test run; see README.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperHost {
	private WallpaperService.Engine engine;
	private MyWallpaperRenderer renderer;
	private PreferenceActivity screen;
	/**
	 * Whether onSurfaceCreated has run: the first size event creates the surface, and later ones
	 * only resize it.
	 */
	private boolean surface;
	private long start;
	/**
	 * Time of the last down event, used as the down time of every touch after it so that one
	 * gesture shares one down time.
	 */
	private long downTime;

	@Test
	public void run() throws Exception {
		List<String> lines = Files.readAllLines(Paths.get(System.getProperty("script",
				"src/test/java/com/lorvenex/sf/rwps/example.script")));
		engine = Robolectric.setupService(rwps.class).onCreateEngine();
		engine.onCreate(null);
		renderer = Host.get(engine, "mRenderer");
		start = SystemClock.uptimeMillis();
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i).trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			try {
				// The limit of three words keeps any spaces inside the third, so a set event can
				// store text with spaces.
				play(line.split("\\s+", 3));
			} catch (RuntimeException e) {
				System.out.println("line " + (i + 1) + " skipped (" + e + "): " + line);
			}
		}
	}

	private void play(String[] event) throws Exception {
		switch (event[0]) {
		case "size":
			if (!surface) {
				engine.onSurfaceCreated(null);
				surface = true;
			}
			engine.onSurfaceChanged(null, 0, Integer.parseInt(event[1]), Integer.parseInt(event[2]));
			break;
		case "show":
		case "hide":
			engine.onVisibilityChanged(event[0].equals("show"));
			// chkvis polls vis() every 50 ms of real time.
			Thread.sleep(150);
			break;
		case "scroll":
			// Only the x offset is passed; the y offset, steps and pixel offsets are all 0.
			engine.onOffsetsChanged(Float.parseFloat(event[1]), 0, 0, 0, 0, 0);
			break;
		case "down":
			downTime = SystemClock.uptimeMillis();
			touch(MotionEvent.ACTION_DOWN, event);
			break;
		case "move":
			touch(MotionEvent.ACTION_MOVE, event);
			break;
		case "up":
			touch(MotionEvent.ACTION_UP, event);
			break;
		case "set":
			Preference preference = screen().findPreference(event[1]);
			// A set with no value stores the empty string.
			String value = event.length > 2 ? event[2] : "";
			// Any preference other than a list is taken to be a text field; an unknown key gives
			// null, and the cast call then throws a NullPointerException, which run reports.
			if (preference instanceof ListPreference) {
				((ListPreference) preference).setValue(value);
			} else {
				((EditTextPreference) preference).setText(value);
			}
			break;
		case "market":
			screen().findViewById(R.id.button1).performClick();
			Intent intent = Shadows.shadowOf(screen()).getNextStartedActivity();
			System.out.println("market: " + intent.getAction() + " " + intent.getDataString());
			break;
		case "wait":
			Host.idle(Long.parseLong(event[1]));
			System.out.println(state());
			break;
		default:
			throw new IllegalArgumentException("unknown event");
		}
	}

	private PreferenceActivity screen() throws Exception {
		if (screen == null) {
			screen = SettingsTest.open();
		}
		return screen;
	}

	private void touch(int action, String[] event) {
		engine.onTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
				Float.parseFloat(event[1]), Float.parseFloat(event[2]), 0));
	}

	private String state() {
		// Until ini is true only the elapsed time is printed.
		if (!Host.<Boolean> get(renderer, "ini")) {
			return String.format(Locale.ROOT, "%6d ms  no surface yet", SystemClock.uptimeMillis() - start);
		}
		Plane body = Host.get(renderer, "body");
		// Each line gives elapsed ms, the current and next form, whether a change is running, body
		// position and scale, both eye scales, flash count, frame rate, text, visibility and
		// bgMain's x.
		return String.format(Locale.ROOT,
				"%6d ms  form %d next %d%s  body (%.2f, %.2f) scale %.2f  eyes %.2f/%.2f  flashes %d  %d fps"
						+ "  text \"%s\"  %s  background x %.2f",
				SystemClock.uptimeMillis() - start, renderer.formc, Host.<Integer> get(renderer, "formn"),
				renderer.shif ? " changing" : "", body.getX(), body.getY(), body.getScale().x,
				Host.<Plane> get(renderer, "eyeLeft").getScale().x, Host.<Plane> get(renderer, "eyeRight").getScale().x,
				renderer.flashes.size(), Host.<Integer> get(renderer, "framerate"), Host.get(renderer, "preftext"),
				engine.isVisible() ? "visible" : "hidden", Host.<Plane> get(renderer, "bgMain").getX());
	}
}
