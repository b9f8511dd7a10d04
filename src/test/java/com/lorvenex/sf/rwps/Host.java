package com.lorvenex.sf.rwps;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
		SharedPreferences.Editor editor = prefs().edit();
		for (int i = 0; i < settings.length; i += 2) {
			editor.putString(settings[i], settings[i + 1]);
		}
		editor.commit();
		rwps service = Robolectric.setupService(rwps.class);
		engine = service.onCreateEngine();
		engine.onCreate(null);
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, 0, 1080, 1920);
		engine.onVisibilityChanged(true);
		renderer = get(engine, "mRenderer");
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

	<T> T field(String name) {
		return get(renderer, name);
	}
}
