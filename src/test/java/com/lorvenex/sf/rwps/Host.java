package com.lorvenex.sf.rwps;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import rajawali.primitives.Plane;

/**
 * Plays Android's part for the tests: binds rwps, gives its engine a surface and shows it, and moves
 * the host's clock.
 */
class Host {
	final WallpaperService.Engine engine;
	final MyWallpaperRenderer renderer;

	/**
	 * Stores the settings given as key, value pairs, then binds and shows the wallpaper on a
	 * portrait surface.
	 */
	Host(String... settings) {
		for (int i = 0; i < settings.length; i += 2) {
			set(settings[i], settings[i + 1]);
		}
		rwps service = Robolectric.setupService(rwps.class);
		engine = service.onCreateEngine();
		engine.onCreate(null);
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, 0, 1080, 1920);
		renderer = get(engine, "mRenderer");
		// chkvis's first poll finds the wallpaper not yet shown and stops it; once it has, the
		// wallpaper is shown and vis() called as chkvis does, so its later polls change nothing.
		for (int i = 0; i < 200 && Host.<Boolean> get(renderer, "work"); i++) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		engine.onVisibilityChanged(true);
		renderer.vis();
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("rajawalisharedprefs", Context.MODE_PRIVATE);
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * A field of the object, private ones and those of its superclasses included.
	 */
	@SuppressWarnings("unchecked")
	static <T> T get(Object object, String name) {
		for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(object);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException(name);
	}

	void touch(int action, float x, float y) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/**
	 * A touch at the surface pixel where the camera sees the body's centre.
	 */
	void touchBody(int action) {
		Plane body = field("body");
		double half = 9 * Math.tan(Math.toRadians(22.5));
		touch(action, (float) ((body.getX() / (half * 1080 / 1920) + 1) / 2 * 1080),
				(float) ((1 - body.getY() / half) / 2 * 1920));
	}

	static void set(String key, String value) {
		prefs().edit().putString(key, value).commit();
	}

	<T> T field(String name) {
		return get(renderer, name);
	}
}
